/*
 * Shows a full-screen splash for 3000 ms and then sends the user to the next screen. With a
 * deep-link path it opens HotelDetailsActivity1; otherwise it opens MainActivity if a time zone is
 * stored, or AddLocationActivity if not. onCreate logs an analytics event, sets the language
 * preference, reads the link path into qrId and posts a delayed message to handler. The handler's
 * callback chooses the next screen. onStop removes that message and onRestart posts it again, so
 * the user moves on only while this screen is visible.
 */
package app.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.reservation.util.AppConstant;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity {

    String qrId;
    String path;

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    private FirebaseAnalytics mFirebaseAnalytics;

    Handler handler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("SplashScreen", "SplashScreen");
        mFirebaseAnalytics.logEvent("SplashScreen", bundle);

        // request for fullscreen
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // requestWindowFeature must run before setContentView below, or Android throws because
            // content was already added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash);


        // Must follow setContentView, because binding looks up img_logo in the content view.
        ButterKnife.bind(this);
        // The language is set to English on every launch; TermsActivity later picks its toolbar
        // arrow from this value.
        AppConstant.setPreferenceText("language", "en");
        AppConstant.setPreferenceText("header", getResources().getString(R.string.home));

        // a deep link path carries the restaurant id after the leading slash
        try {

            // When the screen opens without a link, getData() is null and the exception falls into
            // the empty catch. qrId then stays null and the handler takes the route without a
            // link. Example: path "/12" gives qrId "12".
            path = getIntent().getData().getPath();
            AppConstant.setPreferenceText("path", path);
            Log.d("Orlin", "path:--->" + path);
            // A bare "/" gives an empty qrId, which the handler also treats as no link.
            if (!path.equals("")) {
                qrId = path.substring(1);
            }

        } catch (Exception e) {

        }

        Log.e("language", AppConstant.getPreferenceText("language"));

        if (AppConstant.getPreferenceText("language") == null || AppConstant.getPreferenceText("language").isEmpty()) {
            AppConstant.setPreferenceText("language", "en");
        }


        // Fires 3000 ms after onCreate, on the main thread, unless the screen stops first: onStop
        // drops the pending message and onRestart sends it again. Every branch calls finish(), so
        // Back never returns to this screen.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (qrId != null && !qrId.isEmpty()) {

                    Intent next = new Intent(SplashActivity.this, HotelDetailsActivity1.class);
                    // The id is passed under the extra key "returant_id", so the receiving screen
                    // must read that exact spelling.
                    next.putExtra("returant_id", qrId);
                    startActivity(next);
                    finish();

                } else {

                    String timeZone = AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE);

                    // MainActivity opens only when STR_TIMEZONE holds a non-empty value; null and
                    // empty both lead to AddLocationActivity.
                    if (timeZone != null && !timeZone.isEmpty()) {
                        Intent next = new Intent(SplashActivity.this, MainActivity.class);
                        AppConstant.setPreferenceText("resturant_activity","no");
                        startActivity(next);
                        finish();
                    } else {
                        Intent next = new Intent(SplashActivity.this, AddLocationActivity.class);
                        startActivity(next);
                        finish();
                    }
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing here because Handler is not subclassed.
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts again the what=0 message that onStop removed, so the full 3000 ms wait starts
        // over.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A user who has left must not be taken to the next screen.
        handler.removeMessages(0);
    }
}
