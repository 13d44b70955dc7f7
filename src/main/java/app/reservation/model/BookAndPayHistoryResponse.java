package app.reservation.model;

/**
 * Reserve-and-pay booking history (booking/getReserveNPayBookingHistory): the same JSON as the
 * table booking history, so its nested BookingHistory is HistoryModel's.
 */
public class BookAndPayHistoryResponse extends HistoryModel {
}
