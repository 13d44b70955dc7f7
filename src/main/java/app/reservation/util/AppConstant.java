/*
 * Holds the preference key names and static helpers over one private SharedPreferences file named
 * by PREF_NAME, plus the Retrofit field that ApiClient fills. Every read and write goes through
 * preferences(), which reaches the file via AppController.context, so that context must be set
 * before any call. Writes use apply(), which updates the in-memory copy at once and saves to disk
 * later, so a read right after a write sees the new value. The remaining helpers derive user and
 * language ids from stored text, check email syntax, switch the locale and look up an address.
 */
package app.reservation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.util.Patterns;

import java.util.List;
import java.util.Locale;

import app.reservation.AppController;
import retrofit2.Retrofit;

/**
 * Preference keys and helpers shared by the screens. Values live in one SharedPreferences file
 * reached through AppController.context.
 */
public class AppConstant {

    public static final String PREF_NAME = "reservation";

    public static final String STR_TYPE = "type";
    public static final String STR_TYPE_ID = "type_id";
    public static final String STR_RESERVE = "reserve";
    public static final String STR_RESERVE_AND_PAY = "reserve_and_pay";
    public static final String STR_PICKUP = "pickup";
    public static final String STR_DRIVETHRU = "drivethru";
    public static final String STR_TIMEZONE = "timezone";
    public static final String STR_LATITUDE = "latitude";
    public static final String STR_LONGITUDE = "longitude";
    public static final String STR_DEVICE_ID = "device_id";

    /**
     * The instance made by ApiClient.getClient(); ErrorUtils reads error bodies with its converter.
     */
    public static Retrofit retrofit;

    /**
     * Looks the file up on each call. The platform hands back the same cached instance for a given
     * name, so an edit made through one call is seen by the next.
     */
    private static SharedPreferences preferences() {
        return AppController.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreferenceText(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is unset.
     */
    public static String getPreferenceText(String key) {
        return preferences().getString(key, "");
    }

    public static void setPreferenceInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static int getPreferenceInt(String key) {
        // Returns 0 for an unset key, so an absent value cannot be told apart from a stored 0.
        return preferences().getInt(key, 0);
    }

    /**
     * After removal, getPreferenceText returns "" for this key.
     */
    public static void clearTextSharedPref(String key) {
        preferences().edit().remove(key).apply();
    }

    public static void clearSharedPref() {
        // Wipes every key in the file, language and location included, not only the user's data.
        preferences().edit().clear().apply();
    }

    /**
     * "0" stands for a guest.
     */
    public static String getUser_Id() {
        String userId = getPreferenceText("user_id");
        // An unset user_id and an empty one both read as "0". For example, this returns "0" after
        // clearSharedPref().
        return userId.isEmpty() ? "0" : userId;
    }

    /**
     * "1" for English, "2" for Arabic.
     */
    public static String getLanguge_Id() {
        // Any stored value other than exactly "ar", unset included, yields "1".
        return getPreferenceText("language").equals("ar") ? "2" : "1";
    }

    public static boolean isEmailValid(String email) {
        // Checks only the syntax, against the platform's email pattern. A null argument returns
        // false instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void changeLanguageFun(Context context, String language) {
        // Falls back to English for a null or empty language code.
        if (language == null || language.isEmpty()) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates only the given context's resources. Views already inflated keep their old text
        // until they are rebuilt.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * The first address line for the coordinates, or "" when none is found.
     */
    public static String getCompleteAddressString(Context context, double latitude, double longitude) {
        String strAdd = "";
        try {
            // Asks for at most one match. The lookup blocks, and it can throw IOException when no
            // service is reachable; the catch turns that into the empty result.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                strAdd = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }
}
