/*
 * Retrofit definition that posts a new full name and mobile number to user/updateUserProfile,
 * answered as ChangeProfileModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ChangeProfileModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EditProfileInteface {

    /**
     * A null fullname or mobile is left out of the form body by Retrofit rather than sent as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("user/updateUserProfile")
    Call<ChangeProfileModel> editProfile(@Field("user_id") String user_id,
                                         @Field("timezone") String timezone,
                                         @Field("fullname") String fullname ,
                                         @Field("mobile") String mobile );
}
