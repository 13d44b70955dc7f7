/*
 * Retrofit definition that fetches the reviews for a restaurant from common/getUserReviews as
 * ReviewModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ReviewModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetAllReviews {
    /**
     * AddReviewInterface posts reviews to common/addUserReviews; this call reads them back and
     * also sends language_id.
     */
    @FormUrlEncoded
    @POST("common/getUserReviews")
    Call<ReviewModel> getReviews(@Field("timezone") String timezone ,
                                    @Field("user_id") String user_id ,
                                    @Field("restaurant_id") String restaurant_id ,
                                    @Field("language_id") String language_id);

}
