/*
 * Retrofit definition that uploads a profile picture as a multipart POST to user/uploadProfilePic,
 * answered as ProfilePicModel.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.ProfilePicModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EditProfileImage {

    @Multipart
    @POST("user/uploadProfilePic")
    Call<ProfilePicModel> updateProfile(@Part("user_id") RequestBody userId,@Part("timezone") RequestBody timezone ,
                                    @Part MultipartBody.Part profile_image);
}
