/*
 * An empty class with no fields or methods, so it carries no data.
 */
package app.reservation.model;

public class SelectLocationResponse {
}
