/*
 * Plain holder for a menu item's name, weight, details and type. It has setters only, with no
 * getters or Gson annotations.
 */
package app.reservation.model;

public class MenuModel {

    private String name;
    private String weight;
    private String details;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setType(String type) {
        this.type = type;
    }
}
