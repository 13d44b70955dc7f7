/*
 * Gson reads a menu response into these classes: the root holds data, data holds a list of menus,
 * each menu holds a list of foods, and each food holds its customization and topping lists, with
 * each topping holding its own list of topping items. A JSON key that is absent leaves its field
 * null, 0 or false. Food, Customization, Topping and Toppingitem also carry fields with no
 * @SerializedName, such as a quantity or a selected flag, which are filled through setters, so one
 * object holds both what the server sent and the values the app sets later.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the data key is mapped at the top level; Gson skips any other top-level keys because no
 * field names them.
 */
public class MenuResponseModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * getMenu returns null, not an empty list, when the menu key is missing, so a caller has to
     * check before iterating.
     */
    public static class Data {

        @SerializedName("menu")
        @Expose
        private List<Menu> menu;

        public List<Menu> getMenu() {
            return menu;
        }
    }

    /**
     * One menu section whose id stays a string as sent; getFood returns the held list itself, not
     * a copy, so changes the caller makes to it show up here too.
     */
    public static class Menu {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("food")
        @Expose
        private List<Food> food;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Food> getFood() {
            return food;
        }
    }

    /**
     * One dish. The fields from id to toppings come from JSON, and the five fields after toppings
     * do not, so a Food read straight from a response has them null or 0 until their setters run.
     */
    public static class Food {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("food_type")
        @Expose
        private String foodType;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The price stays a string as sent and nothing in this class parses it, so any arithmetic
         * on it has to convert it first.
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * Read as an int, so Gson accepts a JSON number such as 1 or a string holding one, fails
         * the whole parse on other text, and leaves 0 when the key is missing.
         */
        @SerializedName("is_customize")
        @Expose
        private int isCustomize;
        /**
         * Kept as a String here, while Topping maps the same key to an int, so a caller using this
         * one as a limit has to parse it and handle null.
         */
        @SerializedName("max_selection")
        @Expose
        private String max_selection;
        /**
         * Both lists are null when their keys are absent, and Food has no setter for them, so they
         * change only through Gson or through the list the getter returns.
         */
        @SerializedName("customization")
        @Expose
        private List<Customization> customization;
        @SerializedName("toppings")
        @Expose
        private List<Topping> toppings;
        private String menu_id;
        /**
         * A primitive int, so it reads 0 rather than null until setQunatity is called.
         */
        private int qunatity;
        private String sequence;
        private int squence_qty;
        /**
         * Held as a string like the JSON prices; this class never computes it, so it keeps
         * whatever value was last set.
         */
        private String item_total_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIsCustomize() {
            return isCustomize;
        }

        public void setIsCustomize(int isCustomize) {
            this.isCustomize = isCustomize;
        }

        public String getMax_selection() {
            return max_selection;
        }

        public List<Customization> getCustomization() {
            return customization;
        }

        public List<Topping> getToppings() {
            return toppings;
        }

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public int getQunatity() {
            return qunatity;
        }

        public void setQunatity(int qunatity) {
            this.qunatity = qunatity;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public int getSquence_qty() {
            return squence_qty;
        }

        public void setSquence_qty(int squence_qty) {
            this.squence_qty = squence_qty;
        }

        public String getItem_total_price() {
            return item_total_price;
        }

        public void setItem_total_price(String item_total_price) {
            this.item_total_price = item_total_price;
        }
    }

    /**
     * One option that a food offers. Price and quantity stay strings as sent, and item_id and
     * selected are not mapped from JSON, so they start null and false.
     */
    public static class Customization {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        private String item_id;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A topping group: besides its own name and price it carries has_topping, max_selection and a
     * nested list of Toppingitem choices.
     */
    public static class Topping {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        /**
         * Mapped as an int, so a missing key reads 0; a number or numeric string parses, and other
         * text fails the parse.
         */
        @SerializedName("has_topping")
        @Expose
        private int has_topping;
        /**
         * An int here but a String on Food under the same key name; a missing key gives 0, not
         * null.
         */
        @SerializedName("max_selection")
        @Expose
        private int max_selection;
        /**
         * Null when the key is absent; the getter hands back the list itself, and no setter exists
         * for it.
         */
        @SerializedName("toppingitem")
        @Expose
        private List<Toppingitem> toppingitem;
        private String item_id;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public int getHas_topping() {
            return has_topping;
        }

        public int getMax_selection() {
            return max_selection;
        }

        public List<Toppingitem> getToppingitem() {
            return toppingitem;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One choice inside a topping group. Only id, name and price are mapped; item_id and selected
     * are set through setters, as on Customization.
     */
    public static class Toppingitem {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        private String item_id;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
