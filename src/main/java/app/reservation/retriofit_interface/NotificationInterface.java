/*
 * Retrofit definition that fetches a user's notification list from common/getNotificationList with
 * their timezone, converted to NotificationModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.NotificationModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationInterface {

    @FormUrlEncoded
    @POST("common/getNotificationList")
    Call<NotificationModel> getNotification(@Field("user_id") String user_id,
                                    @Field("timezone") String timezone);
}
