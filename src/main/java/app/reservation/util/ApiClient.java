/*
 * Builds one Retrofit instance the first time it is needed, stores it in AppConstant.retrofit and
 * returns that same object on every later call. The timeouts, main-thread callbacks, Gson
 * converter and base URL are therefore fixed once. The base URL is read through
 * AppController.context, which must exist before the first call.
 */
package app.reservation.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.reservation.AppController;
import app.reservation.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance for the app's REST backend; the base URL is the base_url setting.
 */
public class ApiClient {

    public static Retrofit getClient() {
        if (AppConstant.retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Connect and read each allow 30 seconds; a slower server makes the call fail with a
            // timeout instead of waiting forever.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            AppConstant.retrofit = new Retrofit.Builder()
                    .baseUrl(AppController.context.getString(R.string.base_url))
                    .client(client)
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to a Handler on the main looper runs every Retrofit callback
                            // on the UI thread, so callbacks may touch views directly.
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return AppConstant.retrofit;
    }
}
