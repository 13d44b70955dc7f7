/*
 * Retrofit definition that asks Common/getrestaurantstimevalidation whether a time suits a
 * restaurant, returning CheckTimeModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.CheckTimeModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckTimeInterface{

    /**
     * The time string is sent unchanged alongside timezone, so the caller picks its format.
     */
    @FormUrlEncoded
    @POST("Common/getrestaurantstimevalidation")
    Call<CheckTimeModel> isValidTime(@Field("timezone") String timezone,
                                           @Field("time") String time ,
                                           @Field("restaurant_id") String restaurant_id );
}
