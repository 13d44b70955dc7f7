/*
 * Empty class with no fields or methods; CashPaymentInterface uses it as its response type.
 */
package app.reservation.model;

public class CashPaymentModel {
}
