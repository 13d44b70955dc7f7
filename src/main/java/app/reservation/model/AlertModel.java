/*
 * Empty class with no fields or methods; DriveAlertApiInterface uses it as its response type.
 */
package app.reservation.model;

public class AlertModel {
}
