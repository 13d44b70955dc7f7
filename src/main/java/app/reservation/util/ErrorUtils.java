/*
 * Converts an unsuccessful Retrofit response's error body into an APIError, using the converter
 * registered on the shared AppConstant.retrofit instance.
 */
package app.reservation.util;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {
    public static APIError parseError(Response<?> response) {
        // Using the app's own Retrofit instance makes the error body go through the same converter
        // setup as normal replies.
        Converter<ResponseBody, APIError> converter =
                AppConstant.retrofit.responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // A read failure returns an empty APIError instead of null, so callers can call
            // getters safely but get null message and 0 ids.
            return new APIError();
        }

        return error;
    }
}
