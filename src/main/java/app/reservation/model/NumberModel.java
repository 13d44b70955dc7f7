/*
 * Pairs an int id with a number string; with private fields and no setters, both stay as the
 * constructor set them.
 */
package app.reservation.model;

public class NumberModel {

    private int id;
    private String number;

    public NumberModel(int id, String number) {
        this.id = id;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
