/*
 * Declares a Retrofit call that posts a restaurant review as form fields to common/addUserReviews
 * and reads the reply as SelectLocationResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.SelectLocationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddReviewInterface {

    @FormUrlEncoded
    @POST("common/addUserReviews")
    Call<SelectLocationResponse> postResturantReview(@Field("timezone") String timezone,
                                           @Field("user_id") String user_id ,
                                           @Field("restaurant_id") String restaurant_id ,
                                           @Field("rating") String rating ,
                                                     @Field("review_text") String review_text);
}
