/*
 * Displays a restaurant fetched from the server and starts the menu, gallery, image, map, review,
 * login and booking screens from what it shows. Many fields below the views are set only in
 * getHotelDetailsApi's success callback: galleries, today_time, capacity, str_time, latitude,
 * longitude, resturant_name and isFavourite stay null until then. The click and menu handlers
 * either check these for null or depend on that callback having run. Values the next screens need,
 * such as the restaurant's id, name, address, capacity and time, are largely written to
 * AppConstant preferences, so a later reader sees the restaurant written last. Phone, share and
 * route actions each start a permission request whose granted callback does the real work.
 */
package app.reservation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.HotelDetailImageAdapter;
import app.reservation.adapter.OpeningHoursAdapter;
import app.reservation.adapter.ReviewAdapter;
import app.reservation.model.BooktableModel;
import app.reservation.model.ConfirmTableBookingModel;
import app.reservation.model.HotelDetailResponseModel;
import app.reservation.model.OpeningHoursModel;
import app.reservation.model.ResturantSharingModel;
import app.reservation.retriofit_interface.FavauoriteInterface;
import app.reservation.retriofit_interface.HotelDetailInterface;
import app.reservation.retriofit_interface.HotelSharing;
import app.reservation.retriofit_interface.PickupAddOrderInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.master.permissionhelper.PermissionHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one restaurant. It reloads details on every resume and fills the header, photos,
 * reviews and weekly hours. The bottom button is routed by the stored STR_TYPE mode. Gallery taps
 * arrive from HotelDetailImageAdapter through passImagePosition.
 */
public class HotelDetailsActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, HotelDetailImageAdapter.PassImageArrayList {

    /**
     * The view fields are assigned by ButterKnife.bind in onCreate through
     * HotelDetailsActivity$$ViewBinder and nulled only by its unbinder. They are package-private
     * because that binder writes them directly, and every id must exist in activity_hoteldetail or
     * binding fails.
     */
    @BindView(R.id.app_bar)
    SmoothAppBarLayout app_bar;
    @BindView(R.id.cordinate)
    CoordinatorLayout cordinate;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.relative_rating)
    RelativeLayout relative_rating;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.img_hotel)
    ImageView imgHotel;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.txt_hotelname)
    TextView txtHotelname;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_aboutrestaurant)
    TextView txtAboutrestaurant;
    @BindView(R.id.btn_menu)
    Button btnMenu;
    @BindView(R.id.recycle_photo)
    RecyclerView recyclePhoto;
    @BindView(R.id.txt_see_all_photo)
    TextView txtSeeAllPhoto;
    @BindView(R.id.txt_map_address)
    TextView txtMapAddress;
    @BindView(R.id.txt_get_map_route)
    TextView txtGetMapRoute;
    @BindView(R.id.txt_totalreviews)
    TextView txtTotalreviews;
    @BindView(R.id.rating_star)
    AppCompatRatingBar ratingStar;
    @BindView(R.id.txt_rating)
    TextView txtRating;
    @BindView(R.id.recycle_reviews)
    RecyclerView recycleReviews;
    @BindView(R.id.txt_see_all_reviews)
    TextView txtSeeAllReviews;
    @BindView(R.id.recycle_timing)
    RecyclerView recycleTiming;
    @BindView(R.id.layoutBottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(R.id.txt_star)
    TextView txtStar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_bookconfirm)
    LinearLayout layoutBookconfirm;
    @BindView(R.id.mLlayoutBottomButtons)
    RelativeLayout mLlayoutBottomButtons;
    @BindView(R.id.img_hotel1)
    ImageView imgHotel1;
    @BindView(R.id.txt_booktable)
    TextView txtBooktable;
    @BindView(R.id.img_location)
    ImageView img_location;
    @BindView(R.id.card_review)
    CardView cardReview;
    @BindView(R.id.card_photos)
    CardView cardPhotos;
    @BindView(R.id.relative_id)
    RelativeLayout relativeId;
    @BindView(R.id.linear_opennow)
    LinearLayout linearOpennow;
    @BindView(R.id.txt_opennow)
    TextView txtOpennow;
    @BindView(R.id.txt_timepickup)
    TextView txtTimepickup;
    @BindView(R.id.txt_pickup_time)
    TextView txtPickupTime;
    @BindView(R.id.linear_pickuptime)
    RelativeLayout linearPickuptime;
    @BindView(R.id.pickup_view)
    View pickupView;

    /**
     * Starts empty, but each successful detail response replaces it with the server's list, which
     * may be null. onClick therefore checks for null as well as for empty before choosing between
     * the review list and the add-review flow.
     */
    List<HotelDetailResponseModel.Review> reviewModelArrayList = new ArrayList<>();
    /**
     * Set from the detail response, then read by the see-all handler and by passImagePosition.
     */
    List<HotelDetailResponseModel.Gallery> galleries;
    /**
     * Shown when a request starts and dismissed in its callbacks; getHotelDetailsApi dismisses it
     * on any HTTP response and on failure.
     */
    ProgressBarHandler progressBarHandler;
    /**
     * Begins as the intent extra and is replaced by the id the detail response returns. The menu,
     * booking, review, favourite, share and order requests all use this field.
     */
    String resturant_id;
    ImageLoader imageLoader;
    DisplayImageOptions options, mapOptions;
    /**
     * user_id is refreshed on every resume and sent with the detail and favourite calls.
     * resturant_name comes from the response and labels the collapsing title, the share text and
     * the map screen. latitude and longitude are passed on to MapActivity as the strings received.
     */
    String user_id, resturant_name, latitude, longitude;
    /**
     * Rebuilt by each phone, share and route tap; phone and route use request code 100, share uses
     * 200.
     */
    PermissionHelper permissionHelper;
    /**
     * Both email and mobile must be non-empty for the like, booking and add-review actions to
     * proceed; otherwise those actions open LoginActivity. resturant_image is the image URL from
     * the intent.
     */
    String resturant_image, email, mobile;
    /**
     * Stays null until the first successful detail response. isFavouriteLoaded guards the read in
     * onPrepareOptionsMenu.
     */
    String isFavourite = null;
    /**
     * Set true by the first successful detail response and never reset.
     */
    boolean isFavouriteLoaded = false;
    /**
     * Parsed with Integer.valueOf in the reserve modes: above 0 opens BookTableActivity, while 0
     * or less shows the no-capacity toast.
     */
    String capacity;
    /**
     * Both this field and str_time hold the day's time string from the response. today_time gates
     * booking in onClick, while str_time is what pickup and drive-through store as resturant_time.
     */
    String today_time;
    String address;
    /**
     * Read once in onCreate and sent with each detail request, so a language id stored later is
     * used only after onCreate runs again.
     */
    String language_id;
    String str_time;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Order matters here: ButterKnife.bind must follow setContentView so the ids resolve.
     * setSupportActionBar must precede the getSupportActionBar calls so they act on this toolbar.
     * The scroll content starts hidden and is first shown by the detail callback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetail);
        ButterKnife.bind(this);
        scrollView.setVisibility(View.GONE);
        progressBarHandler = new ProgressBarHandler(this);
        imageLoader = ImageLoader.getInstance();
        setSupportActionBar(toolbar);
        // This covers the hotel image and falls back to the landing placeholder on failure or an
        // empty URI. mapOptions below does the same for the map snapshot with its own fallback.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_landing_page)
                .showImageForEmptyUri(R.drawable.placeholder_landing_page)
                .cacheOnDisc()
                .build();
        mapOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.google)
                .showImageForEmptyUri(R.drawable.google)
                .cacheOnDisc()
                .build();
        // Under the "ar" language setting the up indicator uses the forward-arrow icon, since in a
        // right-to-left layout back points the other way.
        if (AppConstant.getPreferenceText("language").equals("ar"))
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        language_id = AppConstant.getLanguge_Id();
        // The action bar title is hidden because the collapsing toolbar carries the restaurant
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged once per creation of this screen, not on each resume.
        Bundle bundle = new Bundle();
        bundle.putString("ResturantDetails", "ResturantDetails");
        mFirebaseAnalytics.logEvent("ResturantDetails", bundle);


        // The id extra key is spelled "returant_id", so callers must use that exact key. The
        // intent's image appears in imgHotel1 at once, before any response, and shareRestaurent
        // later reads its bitmap back from that view.
        Intent intent = getIntent();
        if (intent != null) {
            resturant_id = intent.getStringExtra("returant_id");
            resturant_image = intent.getStringExtra("resturant_image");
            imageLoader.displayImage(resturant_image, imgHotel1, options);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        txtSeeAllPhoto.setText(getResources().getString(R.string.see_all));
        // Reserve mode shows the menu button, and the bottom bar keeps its layout text.
        // Reserve-and-pay hides the menu button and the pickup row and relabels the bar
        // book-and-pay. Every other mode, such as pickup or drive-through, shows the pickup row
        // and its divider view and relabels the bar online-menu.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
            btnMenu.setVisibility(View.VISIBLE);
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            btnMenu.setVisibility(View.GONE);
            linearPickuptime.setVisibility(View.GONE);
            txtBooktable.setText(getResources().getString(R.string.book_and_pay));
        } else {
            btnMenu.setVisibility(View.GONE);
            linearPickuptime.setVisibility(View.VISIBLE);
            pickupView.setVisibility(View.VISIBLE);
            txtBooktable.setText(getResources().getString(R.string.online_menu));
        }

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandAppBar);
        // Tracks whether the bar is fully collapsed; isShow makes each branch act once per change
        // instead of on every offset event.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first event, once the bar has been laid out, and cached
                // for all later events.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the range when collapsed. With
                // a range of 400, an offset of -400 gives 0 here, so the title becomes a single
                // space and the rating row appears. A later offset such as -150 takes the else
                // branch once, hiding the rating row and clearing the title.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(" ");
                    relative_rating.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    if (scrollRange == 0)
                        collapsingToolbar.setTitle(resturant_name);
                    else
                        collapsingToolbar.setTitle("");
                    relative_rating.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });


        ratingStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
            }
        });
        // Asks for CALL_PHONE with code 100; once granted, it places the call to the shown number
        // directly with ACTION_CALL. The catch covers a SecurityException if the call starts
        // without that permission held.
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper = new PermissionHelper(HotelDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        try {
                            String uri = "tel:" + txtPhone.getText().toString();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                            startActivity(callIntent);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(HotelDetailsActivity.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });

        // Tapping the map snapshot opens the same route flow as the get-route link.
        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMapRoute();
            }
        });

    }

    /**
     * Every request replaces the permissionHelper field, so results go to the most recent helper.
     * Code 200 is the storage request from the share item; its helper's callback shares.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a send intent with the header image and the server link, then opens a chooser. The
     * image comes from imgHotel1's drawable cast to BitmapDrawable; when that holds no bitmap, a
     * resource URI for the app logo is used. Any exception along the way is caught and printed,
     * and no chooser appears.
     */
    public void shareRestaurent(String url) {
        try {
            Bitmap bitmap = ((BitmapDrawable) imgHotel1.getDrawable()).getBitmap();
            Uri imageUri = null;
            if (bitmap != null) {
                imageUri = getImageUri(this, bitmap);
            } else {
                imageUri = Uri.parse("android.resource://" + this.getPackageName() + "/mipmap/logo");
            }
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey! check this new cool restaurant " + resturant_name + " on Reservation Time cutter app.\n\n\n" + url);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! I found cool restaurant " + resturant_name);
            // The stream type matches the JPEG image inserted by getImageUri, and the read-grant
            // flag lets the receiving app open the content URI.
            sharingIntent.setType("image/jpeg");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "send"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here, not once in onCreate: a login started from this screen ends back on it.
        email = AppConstant.getPreferenceText("email");
        mobile = AppConstant.getPreferenceText("mobile");
        user_id = AppConstant.getUser_Id();
        // Every resume refetches details, so returning from the login, review or booking screens
        // shows fresh data. Offline, the old views stay and only a toast appears. A response
        // without reviews leaves the list null.
        if (reviewModelArrayList != null)
            reviewModelArrayList.clear();
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            getHotelDetailsApi();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the user id, stored time zone, restaurant id and language id, then fills the whole
     * screen from the answer. Retrofit on Android runs enqueue callbacks on the main thread, so
     * views are updated directly inside them.
     */
    private void getHotelDetailsApi() {
        progressBarHandler.show();
        HotelDetailInterface apiService =
                ApiClient.getClient().create(HotelDetailInterface.class);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("resturant_id", AppConstant.getPreferenceText("resturant_id"));
        Log.e("timeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Call<HotelDetailResponseModel> call = apiService.getHotelDetails(user_id, AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), resturant_id, language_id);
        call.enqueue(new retrofit2.Callback<HotelDetailResponseModel>() {
            @Override
            public void onResponse(Call<HotelDetailResponseModel> call, Response<HotelDetailResponseModel> response) {

                // Progress is dismissed and the content shown for any HTTP response, successful or
                // not.
                HotelDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarHandler.dismiss();
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
                if (response.isSuccessful()) {
                    // The server's id replaces the intent's, and every later request and stored
                    // preference uses it.
                    resturant_id = response.body().getData().getId();
                    txtStar.setText(response.body().getData().getRating());
                    // The rating string is shown as-is in txtStar and parsed for the star bar.
                    // txtRating and the review screen's overall value are later built from
                    // txtStar's text.
                    ratingStar.setRating(Float.parseFloat(response.body().getData().getRating()));
                    try {
                        String avarage_time = response.body().getData().getAvg_pickup_time();
                        // Everything except digits and dots is removed, so "15 mins" becomes "15",
                        // which is stored as avg_time and shown as "15 Mins". An exception here,
                        // such as from a null value, is only printed, so the rest of the screen
                        // still fills.
                        avarage_time = avarage_time.replaceAll("[^\\d.]", "");
                        AppConstant.setPreferenceText("avg_time", avarage_time);
                        txtPickupTime.setText(avarage_time + " Mins");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    txtAddress.setText(response.body().getData().getAddress());
                    txtHotelname.setText(response.body().getData().getName());
                    // Stored so the booking and review screens read this restaurant; onClick
                    // stores them again before booking.
                    AppConstant.setPreferenceText("resturant_name", response.body().getData().getName());
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    AppConstant.setPreferenceText("resturant_address", response.body().getData().getAddress());
                    capacity = response.body().getData().getCapacity();
                    resturant_name = response.body().getData().getName();
                    collapsingToolbar.setTitle(response.body().getData().getName());
                    txtPhone.setText(response.body().getData().getPhone());
                    txtAboutrestaurant.setText(Html.fromHtml(response.body().getData().getDescription()));
                    // Splits on commas and drops the spaces around them; more than two items shows
                    // the first two plus a count of the rest. For "Thai , Indian,Chinese, Sushi"
                    // the list has 4 items and the text becomes "Thai, Indian, +2". Two or fewer
                    // items show the server string unchanged.
                    List<String> items = Arrays.asList(response.body().getData().getCuisine().split("\\s*,\\s*"));
                    Log.e("Size id", "" + items.size());
                    if (items.size() > 2) {
                        txtCategory.setText(items.get(0) + ", " + items.get(1) + ", +" + String.valueOf(items.size() - 2));
                    } else {
                        txtCategory.setText(response.body().getData().getCuisine());
                    }
                    // Both branches store the server value and call invalidateOptionsMenu, which
                    // reruns onPrepareOptionsMenu to set the like icon.
                    isFavouriteLoaded = true;
                    if (response.body().getData().getIsFavourite().equals("1")) {
                        isFavourite = response.body().getData().getIsFavourite();
                        invalidateOptionsMenu();
                    } else {
                        isFavourite = response.body().getData().getIsFavourite();
                        invalidateOptionsMenu();
                    }
                    // An empty time hides the whole open-now row, while a time equal to the
                    // localized close string hides only the open-now label.
                    str_time = response.body().getData().getTime();
                    if (response.body().getData().getTime().equals("")) {
                        linearOpennow.setVisibility(View.GONE);
                    }
                    if (response.body().getData().getTime().equalsIgnoreCase(getResources().getString(R.string.close))) {
                        txtOpennow.setVisibility(View.GONE);
                        txtTime.setGravity(Gravity.CENTER);
                    }
                    address = response.body().getData().getAddress();
                    txtMapAddress.setText(response.body().getData().getAddress());

                    // The day, when present, is appended in parentheses with a trailing space:
                    // time "10:00 - 22:00" and day "Mon" give "10:00 - 22:00 (Mon) ".
                    if (response.body().getData().getDay() != null && !response.body().getData().getDay().isEmpty()) {
                        txtTime.setText(response.body().getData().getTime() + " (" + response.body().getData().getDay() + ") ");
                    } else {
                        txtTime.setText(response.body().getData().getTime());
                    }
                    txtTime.setGravity(Gravity.CENTER);
                    galleries = response.body().getData().getGallery();
                    today_time = response.body().getData().getTime();
                    // An empty gallery hides the photo card and sets no adapter. So passImagePosition
                    // can only be reached when galleries holds items.
                    if (galleries.size() > 0) {
                        // The adapter gets this activity both as its context and as the
                        // PassImageArrayList listener that receives photo taps.
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(HotelDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclePhoto.setLayoutManager(horizontalLayoutManagaer);
                        HotelDetailImageAdapter horizontalAdapter = new HotelDetailImageAdapter(HotelDetailsActivity.this, galleries, HotelDetailsActivity.this);
                        recyclePhoto.setAdapter(horizontalAdapter);
                    } else {
                        cardPhotos.setVisibility(View.GONE);
                    }
                    latitude = response.body().getData().getLatitude();
                    longitude = response.body().getData().getLongitude();
                    // The full list stays in the field for the see-all screen, while this card
                    // shows at most the first two. With 5 reviews, items 0 and 1 are shown and the
                    // count reads "(5 " plus the reviews string plus ")".
                    reviewModelArrayList = response.body().getData().getReviews();
                    if (reviewModelArrayList != null && !reviewModelArrayList.isEmpty()) {
                        List<HotelDetailResponseModel.Review> reviewsList = new ArrayList<>();
                        recycleReviews.setVisibility(View.VISIBLE);
                        if (reviewModelArrayList.size() > 2) {
                            reviewsList.add(reviewModelArrayList.get(0));
                            reviewsList.add(reviewModelArrayList.get(1));
                        } else {
                            reviewsList.addAll(reviewModelArrayList);
                        }
                        recycleReviews.setLayoutManager(new LinearLayoutManager(HotelDetailsActivity.this));
                        ReviewAdapter reviewAdapter = new ReviewAdapter(HotelDetailsActivity.this, reviewsList);
                        txtTotalreviews.setText("(" + reviewModelArrayList.size() + " " + getResources().getString(R.string.reviews) + ")");
                        recycleReviews.setAdapter(reviewAdapter);
                        // Built from the rating text set above, giving for example "4.5 / 5.0".
                        // Without reviews the value is fixed at "0.0 / 5.0" and the see-all link
                        // becomes the add-review prompt.
                        txtRating.setText(txtStar.getText().toString() + " / " + "5.0");
                    } else {
                        txtSeeAllReviews.setText(getResources().getString(R.string.add_review));
                        recycleReviews.setVisibility(View.GONE);
                        txtTotalreviews.setText("(" + getResources().getString(R.string.no_review) + ")");
                        txtRating.setText("0.0" + " / " + "5.0");
                    }
                    // The map snapshot uses mapOptions; progressBar spins while it loads and is
                    // hidden on failure, completion or cancel alike.
                    imageLoader.displayImage(response.body().getData().getMapimage(), img_location, mapOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                    // EEE formats today's short weekday name in the default locale, and each row
                    // compares it case-insensitively with MON through SUN. The matching row is
                    // flagged as today and given the day's time string through setSet24Hours.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE");
                    Date d = new Date();

                    String dayOfTheWeek = sdf.format(d);


                    // Seven rows, Monday first; each row's time is built as start plus " - " plus
                    // end from the response, for example "09:00 - 21:00".
                    ArrayList<OpeningHoursModel> openingHoursModelArrayList = new ArrayList<>();

                    OpeningHoursModel openingHoursModel = new OpeningHoursModel();


                    openingHoursModel.setDayName(getString(R.string.mon));
                    openingHoursModel.setTime(response.body().getData().getMondayStartTime() + " - " + response.body().getData().getMondayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("MON")) {
                        openingHoursModel.setToday(true);
                        openingHoursModel.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel.setToday(false);
                    }

                    OpeningHoursModel openingHoursModel1 = new OpeningHoursModel();

                    openingHoursModel1.setDayName(getString(R.string.tue));
                    openingHoursModel1.setTime(response.body().getData().getTuesdayStartTime() + " - " + response.body().getData().getTuesdayEndTime());

                    if (dayOfTheWeek.equalsIgnoreCase("TUE")) {
                        openingHoursModel1.setToday(true);
                        openingHoursModel1.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel1.setToday(false);
                    }

                    OpeningHoursModel openingHoursModel2 = new OpeningHoursModel();

                    openingHoursModel2.setDayName(getString(R.string.wed));
                    openingHoursModel2.setTime(response.body().getData().getWednesdayStartTime() + " - " + response.body().getData().getWednesdayEndTime());

                    if (dayOfTheWeek.equalsIgnoreCase("WED")) {
                        openingHoursModel2.setToday(true);
                        openingHoursModel2.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel2.setToday(false);
                    }


                    OpeningHoursModel openingHoursModel3 = new OpeningHoursModel();

                    openingHoursModel3.setDayName(getString(R.string.thu));
                    openingHoursModel3.setTime(response.body().getData().getThursdayStartTime() + " - " + response.body().getData().getThursdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("THU")) {
                        openingHoursModel3.setToday(true);
                        openingHoursModel3.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel3.setToday(false);
                    }


                    OpeningHoursModel openingHoursModel4 = new OpeningHoursModel();

                    openingHoursModel4.setDayName(getString(R.string.fri));
                    openingHoursModel4.setTime(response.body().getData().getFridayStartTime() + " - " + response.body().getData().getFridayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("FRI")) {
                        openingHoursModel4.setToday(true);
                        openingHoursModel4.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel4.setToday(false);
                    }


                    OpeningHoursModel openingHoursModel5 = new OpeningHoursModel();

                    openingHoursModel5.setDayName(getString(R.string.sat));
                    openingHoursModel5.setTime(response.body().getData().getSaturdayStartTime() + " - " + response.body().getData().getSaturdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("SAT")) {
                        openingHoursModel5.setToday(true);
                        openingHoursModel5.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel5.setToday(false);
                    }

                    OpeningHoursModel openingHoursModel6 = new OpeningHoursModel();

                    openingHoursModel6.setDayName(getString(R.string.sun));
                    openingHoursModel6.setTime(response.body().getData().getSundayStartTime() + " - " + response.body().getData().getSundayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("SUN")) {
                        openingHoursModel6.setToday(true);
                        openingHoursModel6.setSet24Hours(response.body().getData().getTime());
                    } else {
                        openingHoursModel6.setToday(false);
                    }
                    // The list stays in Monday-to-Sunday order whatever the current day is.
                    openingHoursModelArrayList.add(openingHoursModel);
                    openingHoursModelArrayList.add(openingHoursModel1);
                    openingHoursModelArrayList.add(openingHoursModel2);
                    openingHoursModelArrayList.add(openingHoursModel3);
                    openingHoursModelArrayList.add(openingHoursModel4);
                    openingHoursModelArrayList.add(openingHoursModel5);
                    openingHoursModelArrayList.add(openingHoursModel6);

                    recycleTiming.setLayoutManager(new LinearLayoutManager(HotelDetailsActivity.this));
                    OpeningHoursAdapter openingHoursAdapter = new OpeningHoursAdapter(HotelDetailsActivity.this, openingHoursModelArrayList);
                    recycleTiming.setAdapter(openingHoursAdapter);
                    // Only pickup and drive-through relabel the average-time row; other modes keep
                    // the layout's text.
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                        txtTimepickup.setText(getResources().getString(R.string.avg_time_pickup));

                    } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                        txtTimepickup.setText(getResources().getString(R.string.avg_time_drive));
                    }

                } else {
                    // Only an exception while reading or parsing the error body reaches the user,
                    // as a long toast of its message.
                    try {
                        new JSONObject(response.errorBody().string());

                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<HotelDetailResponseModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the share and like items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.retaurant_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The icon changes only after a detail response has set isFavouriteLoaded; before that the menu keeps
     * its inflated icon. "0" means not a favourite; any other value means a favourite.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem likeItem = menu.findItem(R.id.like);
        if (isFavouriteLoaded) {
            if (isFavourite.equals("0")) {
                likeItem.setIcon(R.mipmap.like_deactive);
            } else {
                likeItem.setIcon(R.mipmap.like_active);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                // Storage access lets getImageUri insert the header image into MediaStore before
                // sharing.
                permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getSharingText();
                    }

                    @Override
                    public void onPermissionDenied() {

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
                return true;
            case R.id.like:
                // Offline, only a toast appears. When signed in, meaning email and mobile are both
                // non-empty, the tap toggles the favourite. Otherwise "fav" is stored under "from"
                // and login opens; because onResume re-reads email and mobile, the first tap after
                // returning can toggle.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {
                    if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
                        // Nothing to toggle until a detail response has set isFavourite.
                        if (isFavourite != null)
                            makeFav();
                    } else {
                        AppConstant.setPreferenceText("from", "fav");
                        Intent intent = new Intent(HotelDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Inserts the bitmap into MediaStore images with the title "Title" and returns the URI of the
     * new entry. This needs the storage permissions requested under code 200.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Receives clicks from the five views wired by the binder and branches on the clicked view's
     * id.
     */
    @OnClick({R.id.btn_menu, R.id.txt_see_all_photo, R.id.txt_get_map_route, R.id.txt_see_all_reviews, R.id.layout_bookconfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                // MenuActivity receives the id under the key "retaurant_id".
                Intent intent1 = new Intent(this, MenuActivity.class);
                intent1.putExtra("retaurant_id", resturant_id);
                startActivity(intent1);
                break;
            case R.id.txt_see_all_photo:
                // No photos to show until a detail response has set galleries.
                if (galleries == null)
                    break;
                // Copied into an ArrayList so the whole list travels as one intent extra.
                Intent intent = new Intent(this, GalleryActivity.class);
                ArrayList<HotelDetailResponseModel.Gallery> galleriesList = new ArrayList<>();
                galleriesList.addAll(galleries);
                intent.putExtra("list", galleriesList);
                startActivity(intent);
                break;
            case R.id.txt_get_map_route:
                getMapRoute();
                break;
            case R.id.layout_bookconfirm:
                // Nothing to book until a detail response has set today_time. A closed restaurant
                // is detected by comparing with the localized "close" string, the same check the
                // detail response uses.
                if (today_time == null)
                    break;
                if (today_time.equalsIgnoreCase(getResources().getString(R.string.close))) {
                    Toast.makeText(HotelDetailsActivity.this, getString(R.string.resturant_closed), Toast.LENGTH_SHORT).show();

                } else {
                    // Written before every route so the next screen reads this restaurant, not one
                    // stored earlier.
                    AppConstant.setPreferenceText("resturant_name", resturant_name);
                    AppConstant.setPreferenceText("resturant_address", address);
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    AppConstant.setPreferenceText("capacity", capacity);
                    // Pickup and drive-through go straight to BookAndPayMenuActivity with no
                    // sign-in check, storing the day's time as resturant_time. The reserve modes
                    // need a sign-in and a capacity above 0: capacity "12" opens
                    // BookTableActivity, while "0" shows the no-capacity toast. A signed-in user
                    // in any other mode gets no action.
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                        AppConstant.setPreferenceText("resturant_time", str_time);
                        Intent intent3 = new Intent(HotelDetailsActivity.this, BookAndPayMenuActivity.class);
                        startActivity(intent3);
                    } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                        AppConstant.setPreferenceText("resturant_time", str_time);
                        Intent intent3 = new Intent(HotelDetailsActivity.this, BookAndPayMenuActivity.class);
                        startActivity(intent3);
                    } else {
                        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
                            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
                                if (Integer.valueOf(capacity) > 0) {
                                    Intent intent2 = new Intent(HotelDetailsActivity.this, BookTableActivity.class);
                                    startActivity(intent2);
                                } else {
                                    Toast.makeText(HotelDetailsActivity.this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                                }
                            } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                                if (Integer.valueOf(capacity) > 0) {
                                    Intent intent2 = new Intent(HotelDetailsActivity.this, BookTableActivity.class);
                                    startActivity(intent2);
                                } else {
                                    Toast.makeText(HotelDetailsActivity.this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // When not signed in, "details" is stored under "from" and login
                            // opens.
                            AppConstant.setPreferenceText("from", "details");
                            Intent intent2 = new Intent(HotelDetailsActivity.this, LoginActivity.class);
                            startActivity(intent2);
                        }
                    }
                }
                break;
            case R.id.txt_see_all_reviews:
                // With reviews, the full list, the overall rating text and the restaurant id go to
                // ReviewActivity. Without reviews, "review" is stored under "from" and the user
                // goes to AddReviewActivity if signed in, or to login first.
                if (reviewModelArrayList != null && !reviewModelArrayList.isEmpty()) {
                    ArrayList<HotelDetailResponseModel.Review> reviewArrayList = new ArrayList<>();
                    reviewArrayList.addAll(reviewModelArrayList);
                    Intent intent2 = new Intent(this, ReviewActivity.class);
                    intent2.putExtra("reviewList", reviewArrayList);
                    intent2.putExtra("overAll", txtStar.getText().toString());
                    intent2.putExtra("resturant_id", resturant_id);
                    startActivity(intent2);
                } else {
                    AppConstant.setPreferenceText("from", "review");
                    // No reviews here, so nothing of another restaurant's review is pre-filled.
                    AppConstant.setPreferenceText("review", "");
                    AppConstant.setPreferenceText("review_star", "");
                    if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
                        Intent intent2 = new Intent(HotelDetailsActivity.this, AddReviewActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(HotelDetailsActivity.this, LoginActivity.class);
                        startActivity(intent2);
                    }
                }
                break;
        }
    }

    /**
     * Sends the same request whether adding or removing. The local flag flips only after a
     * successful response, "0" to "1" and anything else to "0", and then the menu icon is
     * refreshed. An error body's "message" is shown in an alert, while a network failure is only
     * logged and leaves the flag unchanged.
     */
    public void makeFav() {
        FavauoriteInterface apiService =
                ApiClient.getClient().create(FavauoriteInterface.class);
        Call<ConfirmTableBookingModel> call = apiService.makeFavourite(user_id, AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), resturant_id);
        call.enqueue(new retrofit2.Callback<ConfirmTableBookingModel>() {
            @Override
            public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
                if (response.isSuccessful()) {
                    if (isFavourite.equals("0")) {
                        isFavourite = "1";
                    } else {
                        isFavourite = "0";
                    }
                    invalidateOptionsMenu();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(HotelDetailsActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Listener callback for connectivity changes: losing the connection shows a toast, while
     * regaining it fetches nothing until the next onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an order for today, with the date formatted as yyyy-MM-dd in Locale.US so the digits
     * are ASCII. It sends the stored time zone, the user id from preferences, the restaurant id
     * and the fixed value "3". A success stores the returned booking id and opens
     * BookAndPayMenuActivity with the restaurant id.
     */
    public void addOrderApi() {
        progressBarHandler.show();
        PickupAddOrderInterface apiService =
                ApiClient.getClient().create(PickupAddOrderInterface.class);
        Date date = new Date();
        String modifiedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        Call<BooktableModel> call = apiService.addOrder(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), modifiedDate, resturant_id, "3");
        call.enqueue(new retrofit2.Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    AppConstant.setPreferenceInt("booking_id", response.body().getData().getBookingId());
                    Intent intent3 = new Intent(HotelDetailsActivity.this, BookAndPayMenuActivity.class);
                    intent3.putExtra("resturant_id", resturant_id);
                    startActivity(intent3);
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(HotelDetailsActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<BooktableModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * @param position opens the gallery in the image viewer at this position
     */

    @Override
    public void passImagePosition(int position) {
        // galleries is copied into an ArrayList and sent along with the tapped position, so
        // ImageActivity gets the full list.
        Intent intent = new Intent(this, ImageActivity.class);
        ArrayList<HotelDetailResponseModel.Gallery> galleriesList = new ArrayList<>();
        galleriesList.addAll(galleries);
        intent.putExtra("list", galleriesList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * method to get sharing link from server
     */
    public void getSharingText() {
        // Called from the share item's granted storage permission. A successful response's link is
        // passed to shareRestaurent, and an error body's "message" is shown in an alert.
        progressBarHandler.show();
        HotelSharing apiService =
                ApiClient.getClient().create(HotelSharing.class);
        Call<ResturantSharingModel> call = apiService.getSharingDetails(resturant_id);
        call.enqueue(new retrofit2.Callback<ResturantSharingModel>() {
            @Override
            public void onResponse(Call<ResturantSharingModel> call, Response<ResturantSharingModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    shareRestaurent(response.body().getData().getLink());
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(HotelDetailsActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResturantSharingModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }


    /**
     * Requests coarse and fine location with code 100, the same code the phone call uses. When
     * granted, it opens MapActivity with the coordinates and name from the last detail response;
     * all three are null before a response arrives.
     */
    public void getMapRoute() {
        permissionHelper = new PermissionHelper(HotelDetailsActivity.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(HotelDetailsActivity.this, MapActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("resturant_name", resturant_name);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });
    }
}
