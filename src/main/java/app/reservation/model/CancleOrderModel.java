/*
 * Empty class with no fields or methods; CancelOrderInterface uses it as its response type.
 */
package app.reservation.model;

public class CancleOrderModel {
}
