/*
 * Declares no fields, so parsing into it keeps no data from the response.
 */
package app.reservation.model;

public class BookAndPayModelResponse {
}
