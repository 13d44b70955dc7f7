/*
 * Retrofit definition that fetches the category list from common/getCategories for a user and
 * language, converted to GetCategoryModelResponse.
 */
package app.reservation.retriofit_interface;

import app.reservation.model.GetCategoryModelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryListInteface {

    @FormUrlEncoded
    @POST("common/getCategories")
    Call<GetCategoryModelResponse> getCategoryList(@Field("user_id") String user_id,
                                                   @Field("language_id") String language_id);
}
