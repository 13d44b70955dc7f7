/*
 * Retrofit definition that fetches filter data from common/getFilerData for a user and language,
 * converted to FilterModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.FilterModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FilterInterface {

    @FormUrlEncoded
    @POST("common/getFilerData")
    Call<FilterModel> getFilterData(@Field("user_id") String user_id,
                                            @Field("language_id") String language_id);
}
