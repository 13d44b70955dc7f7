/*
 * Empty class with no fields or methods; AddVehicleInterface uses it as its response type.
 */
package app.reservation.model;

public class VehicleModel {
}
