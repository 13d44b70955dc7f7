/*
 * Shows a restaurant's reviews with its overall star rating and sends the user on to write or edit
 * their own review. onCreate binds the views, logs an analytics event, sets up the toolbar and
 * reads the restaurant id, overall rating and a review list from the launching intent. Each
 * onResume fetches the reviews from the server with Retrofit, and on success they replace the
 * reviews field and a new adapter is built. Tapping the review text finds the current user's entry
 * in that field and stores it in preferences with the restaurant id. It then opens either the
 * login screen or the add-review screen.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.GetAllReviewAdapter;
import app.reservation.model.HotelDetailResponseModel;
import app.reservation.model.ReviewModel;
import app.reservation.retriofit_interface.GetAllReviews;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ReviewActivity extends AppCompatActivity {


    @BindView(R.id.txt_star)
    TextView txtStar;
    @BindView(R.id.rating)
    AppCompatRatingBar rating;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    @BindView(R.id.recycler_review)
    RecyclerView recycler_review;
    ProgressBarHandler progressBarHandler;
    String overAll;
    /**
     * Read from the intent in onCreate, sent with every review request, and copied into
     * preferences before another screen opens.
     */
    String resturant_id;
    ArrayList<ReviewModel> reviewModelArrayList = new ArrayList<>();
    ArrayList<HotelDetailResponseModel.Review> reviewArrayList = new ArrayList<>();

    /**
     * Holds the last list received from the server and stays empty until the first successful
     * fetch, so a tap before then prefills nothing.
     */
    List<ReviewModel.Review> reviews = new ArrayList<>();

    @BindView(R.id.txt_review)
    TextView txt_review;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        progressBarHandler = new ProgressBarHandler(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ReviewList", "ReviewList");
        mFirebaseAnalytics.logEvent("ReviewList", bundle);

        setSupportActionBar(toolbar);
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(Html.fromHtml("<b>" + getResources().getString(R.string.review) + "</b>"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        rating.setEnabled(true);
        rating.setFocusable(true);
        // The listener also runs for rating changes made in code, with fromUser false, so the
        // setRating call below can rewrite txtStar in float form, such as 4.0.
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("Rating", rating + "");
                ratingBar.setRating(rating);
                txtStar.setText("" + rating);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            resturant_id = intent.getStringExtra("resturant_id");
            reviewArrayList = (ArrayList<HotelDetailResponseModel.Review>) intent.getSerializableExtra("reviewList");
            overAll = intent.getStringExtra("overAll");
            txtStar.setText(overAll);
            // overAll must be a numeric string such as "4.5"; a missing or non-numeric extra makes
            // parseFloat throw here.
            rating.setRating(Float.parseFloat(overAll));

        }
        txt_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String review = "";
                String review_star = "";
                // Prefill with the current user's existing review, if any
                for (ReviewModel.Review reviewItem : reviews) {

                    // If several entries match the stored user id, the last one wins; with no
                    // match, both values stay empty strings and are stored that way.
                    if (reviewItem.getUser_id().equals(AppConstant.getPreferenceText("user_id"))) {
                        review = reviewItem.getText();
                        review_star = reviewItem.getRating();
                    }

                }
                String email = "";
                String mobile = "";
                email = AppConstant.getPreferenceText("email");
                mobile = AppConstant.getPreferenceText("mobile");

                // These preferences are written before either screen opens, so they are set
                // whether the user lands on login or on the review form.
                AppConstant.setPreferenceText("review", review);
                AppConstant.setPreferenceText("review_star", review_star);
                AppConstant.setPreferenceText("resturant_id", resturant_id);
                AppConstant.setPreferenceText("from", "review");
                // Email and mobile must both be non-empty to go straight to AddReviewActivity; if
                // either is missing, the user goes to LoginActivity.
                if (email == null || email.isEmpty() || mobile == null || mobile.isEmpty()) {
                    Intent intent = new Intent(ReviewActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ReviewActivity.this, AddReviewActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the list each time the screen comes back to
        // the front, for example after returning from AddReviewActivity.
        getReview();
    }

    public void createRecycleView() {
        recycler_review.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each call because getReview replaces the reviews field with a
        // new list rather than filling the old one.
        GetAllReviewAdapter reviewAdapter = new GetAllReviewAdapter(this, reviews);
        recycler_review.setAdapter(reviewAdapter);

    }

    public void getReview() {
        progressBarHandler.show();
        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();
        GetAllReviews apiService =
                ApiClient.getClient().create(GetAllReviews.class);
        Call<ReviewModel> call = apiService.getReviews(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, resturant_id, language_id);
        call.enqueue(new retrofit2.Callback<ReviewModel>() {
            @Override
            public void onResponse(Call<ReviewModel> call, Response<ReviewModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {

                    reviews = response.body().getData().getReviews();
                    createRecycleView();

                } else {
                    try {
                        // Error bodies are read as JSON with a message key; if reading or parsing
                        // fails, or the key is absent, a toast shows the exception's own message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(ReviewActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(ReviewActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ReviewModel> call, Throwable t) {
                // On a network or conversion failure, only the spinner is closed and the error
                // logged, and the list keeps what it showed before.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

}
