/*
 * Declares one Retrofit call that form-posts a user's chosen coordinates, timezone and location
 * name to user/selectLocation and parses the reply as a SelectLocationResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.SelectLocationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SelectLocationInterface {

    /**
     * Timezone comes after the coordinates here, unlike most calls, where it comes first.
     */
    @FormUrlEncoded
    @POST("user/selectLocation")
    Call<SelectLocationResponse>
    insertLocation(
            @Field("user_id") String user_id,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("timezone") String timezone,
            @Field("location_name") String location_name
    );
}
