/*
 * Gson model in which "data" holds a "categories" array, each entry with a name and an image
 * string.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCategoryModelResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("categories")
        @Expose
        private List<Category> categories;

        public List<Category> getCategories() {
            return categories;
        }
    }

    /**
     * The image field is kept exactly as the JSON sends it; no loading or URL handling happens
     * here.
     */
    public static class Category {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
