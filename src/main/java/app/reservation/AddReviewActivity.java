/*
 * Shows a screen where the signed-in user rates a restaurant with stars and an optional comment,
 * prefilled from any saved review, and posts the review to the server. Views are bound in
 * onCreate, and the rating bar listener keeps floatRating in step with the stars. The submit
 * button's onClick checks connectivity and a nonzero rating before addUserRating sends the
 * request. The restaurant ID, user ID, time zone, name and photo come from stored preference
 * values read through AppConstant. A successful reply closes the screen, while an error reply or a
 * failure keeps it open with a message.
 */
package app.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.SelectLocationResponse;
import app.reservation.retriofit_interface.AddReviewInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AddReviewActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rating)
    RatingBar rating;
    /**
     * Star value last reported by the rating bar. It stays 0 until the user or a saved review sets
     * the stars, and 0 blocks submission.
     */
    float floatRating;
    /**
     * Trimmed comment text, captured in onClick just before addUserRating sends it.
     */
    String str_comment;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ProgressBarHandler progressBarHandler;
    String resturant_id;
    String language;
    String review, review_star;


    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle event = new Bundle();
        event.putString("AddReview", "AddReview");
        // Logs one AddReview analytics event each time onCreate runs, which includes recreation of
        // the screen.
        mFirebaseAnalytics.logEvent("AddReview", event);
        imageLoader = ImageLoader.getInstance();
        // Profile images are cached in memory and on disc. The placeholder is shown when the URI
        // is empty or loading fails.
        options = new DisplayImageOptions.Builder().cacheInMemory().showImageOnFail(R.mipmap.user_placeholder)
                .showImageForEmptyUri(R.mipmap.user_placeholder).cacheOnDisc().build();
        progressBarHandler = new ProgressBarHandler(this);
        setSupportActionBar(toolbar);
        // With the stored language "ar" the up indicator is the forward arrow. Any other value
        // uses the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.add_review));
        // The navigation icon simply finishes this screen and does not start a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader.displayImage(AppConstant.getPreferenceText("image"), imgProfile, options);
        // The listener is attached before the saved star value is applied below. Because setRating
        // also notifies the listener, floatRating is filled from a saved review.
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                floatRating = rate;
            }
        });
        resturant_id = AppConstant.getPreferenceText("resturant_id");
        review = AppConstant.getPreferenceText("review");
        review_star = AppConstant.getPreferenceText("review_star");
        // A saved comment and saved stars are applied only when present and non-empty. For
        // example, a saved review_star of "3.5" is parsed to 3.5f and passed to setRating.
        if (review != null && !review.isEmpty()) {
            edtComment.setText(review);
        }
        if (review_star != null && !review_star.isEmpty()) {
            rating.setRating(Float.parseFloat(review_star));
        }
        txtName.setText(AppConstant.getPreferenceText("fullname"));
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(AddReviewActivity.this, AddReviewActivity.this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Connectivity is checked first, so an offline tap shows the no-internet toast without
        // validating the rating.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            str_comment = edtComment.getText().toString().trim();
            // A zero rating means no stars were chosen, so the user is asked to rate. Any positive
            // value, even 0.5, goes on to submission, and the comment may be empty.
            if (floatRating == 0) {
                Toast.makeText(AddReviewActivity.this, AddReviewActivity.this.getResources().getString(R.string.apply_rating), Toast.LENGTH_SHORT).show();
            } else {
                addUserRating();
            }
        } else {
            Toast.makeText(AddReviewActivity.this, AddReviewActivity.this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void addUserRating() {
        // The progress bar shown here is dismissed in both onResponse and onFailure, whatever the
        // outcome.
        progressBarHandler.show();
        Log.e("timeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));

        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("resturant_id", resturant_id);
        Log.e("floatRating", String.valueOf(floatRating));
        Log.e("str_comment", str_comment);
        AddReviewInterface apiService = ApiClient.getClient().create(AddReviewInterface.class);
        // The rating is sent as text from String.valueOf, so four stars go as "4.0". The time zone
        // and user ID are read from preferences on each call.
        Call<SelectLocationResponse> call = apiService.postResturantReview(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"), resturant_id, String.valueOf(floatRating), str_comment);
        // enqueue runs the request in the background and delivers the callbacks later, so this
        // method returns at once.
        call.enqueue(new Callback<SelectLocationResponse>() {
            @Override
            public void onResponse(Call<SelectLocationResponse> call, retrofit2.Response<SelectLocationResponse> response) {
                progressBarHandler.dismiss();
                // Any successful reply closes the screen without reading the body.
                if (response.isSuccessful()) {
                    finish();
                } else {
                    try {
                        // An error body is expected to be a JSON object with a message field. If
                        // reading or parsing fails, or the field is missing, the exception's
                        // message is toasted instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(AddReviewActivity.this, jsonObject.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(AddReviewActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectLocationResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure is logged and reported, and the screen stays open.
                Log.e("Error", t.toString());
                Toast.makeText(AddReviewActivity.this, AddReviewActivity.this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
