/*
 * Gson reads a profile picture response into data, which holds the profile_pic and
 * profile_pic_thumb strings, both returned as received. Either is null when its key is absent, and
 * getData is null when data itself is absent.
 */
package app.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePicModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("profile_pic")
        @Expose
        private String profilePic;
        @SerializedName("profile_pic_thumb")
        @Expose
        private String profilePicThumb;

        public String getProfilePic() {
            return profilePic;
        }

        public String getProfilePicThumb() {
            return profilePicThumb;
        }
    }
}
