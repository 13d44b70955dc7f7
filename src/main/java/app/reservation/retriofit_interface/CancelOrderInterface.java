/*
 * Retrofit definition that posts an order cancellation with timezone, user_id and order_id to
 * common/cancelOrder and reads the reply as CancleOrderModel, which declares no fields.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.CancleOrderModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CancelOrderInterface{

    @FormUrlEncoded
    @POST("common/cancelOrder")
    Call<CancleOrderModel> cancelOrder(@Field("timezone") String timezone,
                                           @Field("user_id") String user_id ,
                                           @Field("order_id") String order_id );
}
