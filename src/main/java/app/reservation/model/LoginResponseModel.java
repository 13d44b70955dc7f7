/*
 * Empty class with no fields or methods, so its instances carry no data of their own.
 */
package app.reservation.model;

public class LoginResponseModel {
}
