/*
 * Retrofit definition that fetches locations from user/getLocations for a user and language as
 * GetLocationResponseModel, the type GetSearchLocationInterface also returns.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.GetLocationResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetLocationInterface {

    @FormUrlEncoded
    @POST("user/getLocations")
    Call<GetLocationResponseModel> getLocations(@Field("user_id") String user_id,
                                    @Field("language_id") String language_id);
}
