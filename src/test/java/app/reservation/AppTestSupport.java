package app.reservation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once on the port that the base_url setting names, resets it
 * before each test, and waits for answers the way the main looper receives them.
 */
public abstract class AppTestSupport {

    protected static BackendServer backend;

    @Before
    public void resetState() {
        if (backend == null) {
            backend = BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        backend.reset();
        AppConstant.retrofit = null;
    }

    @After
    public void dropListener() {
        // Runs what the test left queued, such as ButterKnife's static click debouncer re-enabling.
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    interface ReplyEdit {
        void apply(JSONObject data) throws JSONException;
    }

    /** Replies to the given paths reach the app with their "data" changed by edit, as a server may send them. */
    public static void editReplies(final ReplyEdit edit, final String... paths) {
        AppConstant.retrofit = ApiClient.getClient().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Response reply = chain.proceed(chain.request());
            for (String path : paths) {
                if (chain.request().url().encodedPath().endsWith("/" + path)) {
                    try {
                        JSONObject body = new JSONObject(reply.body().string());
                        edit.apply(body.getJSONObject("data"));
                        return reply.newBuilder().body(ResponseBody.create(reply.body().contentType(), body.toString())).build();
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
            }
            return reply;
        }).build()).build();
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    public static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets in-flight requests answer: idles until nothing arrives for a short while. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** The first view of the type in the tree under view, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows of MainActivity's drawer. */
    public static ListView drawer(Activity activity) {
        return find(activity.getWindow().getDecorView(), ListView.class);
    }

    /** Taps a drawer row as the user does and lets the screen settle. */
    public static void tapRow(Activity activity, int row) {
        drawer(activity).performItemClick(null, row, row);
        settle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
