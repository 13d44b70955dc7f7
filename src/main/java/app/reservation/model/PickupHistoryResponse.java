package app.reservation.model;

/**
 * Pickup and drive-through history: the same JSON as the table booking history, with the pickup
 * time in booking_time, so its nested BookingHistory is HistoryModel's.
 */
public class PickupHistoryResponse extends HistoryModel {
}
