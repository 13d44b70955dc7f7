/*
 * Empty class with no fields or methods; ChangeLanguageInterface uses it as its response type.
 */
package app.reservation.model;

public class ChangeLanguageModel {
}
