/*
 * Shows one restaurant's details and sends the user on to booking, ordering, menu, gallery,
 * review, map, share and favourite actions. onCreate binds the views, reads the restaurant id and
 * image from the launching intent, and shapes the screen by the STR_TYPE preference. Every
 * onResume re-reads the login preferences and, when online, runs getHotelDetailsApi. That response
 * fills the views and sets fields the click and menu handlers rely on, such as resturant_name,
 * capacity, galleries, today_time, isFavourite, latitude and longitude. It also writes the name,
 * id and address into preferences. Permission-gated actions share the permissionHelper field.
 */
package app.reservation;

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
 * Registered as the connectivity listener and as the gallery adapter's callback, which reports a
 * tapped photo through passImagePosition.
 */
public class HotelDetailsActivity1 extends AppCompatActivity implements
        ConnectivityReceiver.ConnectivityReceiverListener, HotelDetailImageAdapter.PassImageArrayList {
    /**
     * Options for the restaurant photo: cached in memory and on disk, with the landing placeholder
     * shown when the URL is empty or loading fails.
     */
    DisplayImageOptions options;
    /**
     * Same caching for the map thumbnail in img_location, but with its own fallback drawable.
     */
    DisplayImageOptions mapOptions;
    @BindView(R.id.cordinate)
    CoordinatorLayout cordinate;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.relative_rating)
    RelativeLayout relative_rating;
    @BindView(R.id.app_bar)
    SmoothAppBarLayout app_bar;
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
     * Plain strings taken from the intent, the detail response and preferences. Each stays null
     * until its source has been read, and every handler that uses one sees whatever value was set
     * last.
     */
    String resturant_id, resturant_name,latitude,longitude,address,str_time,resturant_image,
            user_id,email,mobile,capacity;

    ImageLoader imageLoader;
    /**
     * Read once per creation and sent with every detail request, so a language change applies only
     * when the screen is created again.
     */
    String language_id;
    /**
     * Gallery from the last successful detail response. It is null before that, which onClick
     * checks, and when empty the photos card is hidden.
     */
    List<HotelDetailResponseModel.Gallery> galleries;
    /**
     * Starts as an empty list and is then replaced by the response's review list, which may be
     * null. onResume and the see-all handler both check for null.
     */
    List<HotelDetailResponseModel.Review> reviewModelArrayList = new ArrayList<>();
    /**
     * Each permission request builds a new helper here, so only the latest one receives forwarded
     * results. The codes in use are 100 for phone and location and 200 for storage.
     */
    PermissionHelper permissionHelper;
    ProgressBarHandler progressBarHandler;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Today's hours text from the detail response; the booking branch of onClick compares it with
     * the localized close string.
     */
    String today_time;
    /**
     * Stays null until the first successful detail response. isFavouriteLoaded guards
     * onPrepareOptionsMenu from calling equals on it before then.
     */
    String isFavourite = null;
    boolean isFavouriteLoaded = false;
    /**
     * Runs before the first onResume. The detail response started there writes into the views
     * bound here and starts from the resturant_id taken from the intent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetail);
        ButterKnife.bind(this);
        // Hidden until a detail response arrives, so the unfilled layout is not shown; the
        // response callback makes it visible.
        scrollView.setVisibility(View.GONE);
        progressBarHandler = new ProgressBarHandler(this);
        imageLoader = ImageLoader.getInstance();
        setSupportActionBar(toolbar);
        // Both option sets cache loaded images in memory and on disk, so later displays of the
        // same URL can be served from the cache.
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_landing_page).showImageForEmptyUri
                        (R.drawable.placeholder_landing_page)
                .cacheOnDisc().build();
        mapOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageOnFail(R.drawable.google)
                .showImageForEmptyUri(R.drawable.google)
                .cacheOnDisc().build();
        // For the "ar" language preference the up indicator uses the forward arrow image; for any
        // other value it uses the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
         language_id = AppConstant.getLanguge_Id();

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one analytics event each time the screen is created, not on each resume.
        Bundle bundle = new Bundle();
        bundle.putString("ResturantDetails", "ResturantDetails");
        mFirebaseAnalytics.logEvent("ResturantDetails", bundle);
        // The id is read under the key "returant_id", while this screen writes and passes
        // "resturant_id" everywhere else; the launching screen has to use the former. The image is
        // shown in imgHotel1 at once, and that drawable is the picture shareRestaurent later
        // sends.
        Intent intent = getIntent();
        if (intent != null) {
            resturant_id = intent.getStringExtra("returant_id");
            resturant_image = intent.getStringExtra("resturant_image");
            imageLoader.displayImage(resturant_image, imgHotel1, options);
        }
        // The toolbar's up arrow goes through onBackPressed, so it also ends at MainActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtSeeAllPhoto.setText(getResources().getString(R.string.see_all));
        // STR_TYPE chooses the layout. Reserve shows the menu button. Reserve-and-pay hides the
        // button and the pickup-time row and relabels the booking button. Any other value, such as
        // pickup or drive-thru, shows the pickup-time row and its divider and labels the button as
        // the online menu.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
            btnMenu.setVisibility(View.VISIBLE);
        } else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)){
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
        // Swaps the title and the rating strip as the app bar collapses. verticalOffset is 0 when
        // the bar is fully expanded and falls to minus the total scroll range when it is fully
        // collapsed.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the collapsed state is currently applied; scrollRange stays
            // -1 until it has been measured.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is measured once, on the first callback, and reused for every later
                // offset.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Example: with a range of 300, an offset of -300 gives 0, so the bar is fully
                // collapsed, the title is blanked with a space and relative_rating is shown. At
                // -299 the sum is 1, and if the collapsed state was applied the next branch undoes
                // it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(" ");
                    relative_rating.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    // Reached once per exit from the collapsed state, since isShow is reset just
                    // below. The restaurant name becomes the title only when the range is 0;
                    // otherwise the title is cleared.
                    if (scrollRange == 0) {
                        collapsingToolbar.setTitle(resturant_name);
                    } else {
                        collapsingToolbar.setTitle("");
                    }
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

        // Builds a fresh helper with code 100 on each tap. Once CALL_PHONE is granted, it dials
        // the number shown in txtPhone directly with ACTION_CALL.
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper = new PermissionHelper(HotelDetailsActivity1.this, new String[]{
                        android.Manifest.permission.CALL_PHONE}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                        // The number comes from the view text, so it is whatever the last detail
                        // response put there. startActivity with ACTION_CALL throws
                        // SecurityException when the permission is not held at that moment, and
                        // the catch only prints it.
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
                        Toast.makeText(HotelDetailsActivity1.this, getResources().getString(R.string.permission_make_call), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });

        // The map thumbnail starts the same route flow as the route link handled in onClick.
        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMapRoute();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only after some helper has been created; for code 200 (storage,
        // for sharing) the helper's callback shares.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Sends the restaurant's picture through a chooser, with text built from resturant_name and
     * str_link. The bitmap is read from the drawable currently in imgHotel1, so that view must
     * hold a BitmapDrawable. A non-null bitmap is written to the media store by getImageUri to get
     * a shareable Uri.
     */
    public void shareRestaurent(String str_link) {
        Bitmap bitmap = ((BitmapDrawable) imgHotel1.getDrawable()).getBitmap();
        Uri imageUri;
        if (bitmap != null) {
            imageUri = getImageUri(this, bitmap);
        } else {
            // Used when the drawable holds no bitmap; it points at the app's own logo resource.
            imageUri = Uri.parse("android.resource://" + getPackageName() + "/mipmap/logo");
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey! check this new cool restaurant "+ resturant_name + " on Reservation Time cutter app.\n\n\n" + str_link);
        shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! I found cool restaurant " + resturant_name);
        shareIntent.setType("image/jpeg");
        // Lets the app chosen in the chooser read the image Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "send"));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read here, not once in onCreate: a login started from this screen ends back on it.
        email = AppConstant.getPreferenceText("email");
        mobile = AppConstant.getPreferenceText("mobile");
        user_id = AppConstant.getUser_Id();
        // Details are fetched again every time the screen returns to the foreground, e.g. after
        // login or after adding a review, so the old review list is dropped first. A response
        // without reviews leaves the list null.
        if (reviewModelArrayList != null)
            reviewModelArrayList.clear();
        // Offline, no request is made. On the first resume the scroll view then stays hidden until
        // a later resume finds a connection.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            getHotelDetailsApi();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the details and fills the screen in the callback. The progress dialog shown here is
     * dismissed on every response and on failure.
     */
    private void getHotelDetailsApi() {
        progressBarHandler.show();
        HotelDetailInterface apiService = ApiClient.getClient().create(HotelDetailInterface.class);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("resturant_id", AppConstant.getPreferenceText("resturant_id"));
        Log.e("timeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        // user_id is the value read in the latest onResume, so a login finished elsewhere is sent
        // with this request.
        Call<HotelDetailResponseModel> call = apiService.getHotelDetails(user_id, AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), resturant_id, language_id);
        call.enqueue(new retrofit2.Callback<HotelDetailResponseModel>() {
            @Override
            public void onResponse(Call<HotelDetailResponseModel> call, Response<HotelDetailResponseModel> response) {
                // Runs for any response, successful or not, so a failed request still reveals the
                // details layout, unfilled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarHandler.dismiss();
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
                if (response.isSuccessful()) {
                    // resturant_id is replaced by the id the server returns, which later calls and
                    // the stored preferences then use.
                    resturant_id = response.body().getData().getId();
                    txtStar.setText(response.body().getData().getRating());
                    // The rating arrives as a string, for example "4.5", and fills both the star
                    // text and the rating bar; it must parse as a float.
                    ratingStar.setRating(Float.parseFloat(response.body().getData().getRating()));
                    try {
                        // Keeps only digits and dots: "25 mins" becomes "25", which is stored as
                        // avg_time and shown as "25 Mins". The try keeps a missing value from
                        // stopping the rest of the screen from filling.
                        String avg_time = response.body().getData().getAvg_pickup_time().replaceAll("[^\\d.]", "");
                        AppConstant.setPreferenceText("avg_time", avg_time);
                        txtPickupTime.setText(avg_time + " Mins");
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    txtAddress.setText(response.body().getData().getAddress());
                    txtHotelname.setText(response.body().getData().getName());

                    // Saved so that later booking and menu screens can read the current restaurant
                    // from preferences.
                    AppConstant.setPreferenceText("resturant_name", response.body().getData().getName());
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    AppConstant.setPreferenceText("resturant_address", response.body().getData().getAddress());
                    capacity = response.body().getData().getCapacity();
                    resturant_name = response.body().getData().getName();
                    collapsingToolbar.setTitle(response.body().getData().getName());

                    // Html.fromHtml renders the description's markup as styled text.
                    txtPhone.setText(response.body().getData().getPhone());
                    txtAboutrestaurant.setText(Html.fromHtml(response.body().getData().getDescription()));
                    // Splits on commas with any surrounding spaces. Example: "Italian, Thai
                    // ,Indian, Chinese" gives four items, shown as "Italian, Thai, +2"; two or
                    // fewer items show the raw string.
                    List<String> cuisineList = Arrays.asList(response.body().getData().getCuisine().split("\\s*,\\s*"));
                    Log.e("Size id", "" + cuisineList.size());
                    if (cuisineList.size() > 2) {
                        txtCategory.setText(cuisineList.get(0) + ", " + cuisineList.get(1) + ", +" + (String.valueOf(cuisineList.size() - 2)));
                    } else {
                        txtCategory.setText(response.body().getData().getCuisine());
                    }
                    // Set before isFavourite. Both branches store the server value and call
                    // invalidateOptionsMenu, which makes onPrepareOptionsMenu pick the like icon.
                    isFavouriteLoaded = true;

                    if (response.body().getData().getIsFavourite().equals("1")) {
                        isFavourite = response.body().getData().getIsFavourite();
                        invalidateOptionsMenu();
                    } else {
                        isFavourite = response.body().getData().getIsFavourite();
                        invalidateOptionsMenu();
                    }
                    // str_time is later passed to the pickup flow as "resturant_time". An empty
                    // time hides the whole open-now row; a time equal to the localized close
                    // string hides only the open-now label.
                    str_time = response.body().getData().getTime();
                    if(response.body().getData().getTime().equals("")){
                        linearOpennow.setVisibility(View.GONE);
                    }
                    if (response.body().getData().getTime().equalsIgnoreCase(getResources().getString(R.string.close))){
                        txtOpennow.setVisibility(View.GONE);
                        txtTime.setGravity(Gravity.CENTER);
                    }
                    address = response.body().getData().getAddress();
                    txtMapAddress.setText(response.body().getData().getAddress());
                    // With a day value the text reads "<time> (<day>) "; a null or empty day shows
                    // the time alone.
                    if ((response.body().getData().getDay() == null) || (response.body().getData().getDay().isEmpty())) {
                        txtTime.setText(response.body().getData().getTime());
                    }else {
                        txtTime.setText(response.body().getData().getTime() + " (" + response.body().getData().getDay() + ") ");
                    }
                    txtTime.setGravity(Gravity.CENTER);
                    // today_time gets the same time text as str_time and is what the booking
                    // handler checks. An empty gallery hides the photos card. Otherwise a
                    // horizontal list shows the photos and reports taps through passImagePosition.
                    galleries = response.body().getData().getGallery();
                    today_time = response.body().getData().getTime();
                    if (galleries.size() > 0) {
                        LinearLayoutManager horizontalLayoutManagaer
                                = new LinearLayoutManager(HotelDetailsActivity1.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclePhoto.setLayoutManager(horizontalLayoutManagaer);
                        HotelDetailImageAdapter horizontalAdapter = new HotelDetailImageAdapter(HotelDetailsActivity1.this, galleries,HotelDetailsActivity1.this);
                        recyclePhoto.setAdapter(horizontalAdapter);
                    } else {
                        cardPhotos.setVisibility(View.GONE);
                    }
                            // Latitude and longitude are kept as strings for getMapRoute.
                            latitude = response.body().getData().getLatitude();
                            longitude = response.body().getData().getLongitude();
                            // At most two reviews are shown here. Example: five reviews show the
                            // first two, with the count "(5 ...)" taken from the full list.
                            // onClick passes the full list to ReviewActivity. txtRating reuses the
                            // star text, such as "4.5 / 5.0".
                            reviewModelArrayList= response.body().getData().getReviews();
                            if (reviewModelArrayList != null && !reviewModelArrayList.isEmpty()) {
                                List<HotelDetailResponseModel.Review> reviewsList = new ArrayList<>();
                                recycleReviews.setVisibility(View.VISIBLE);
                                if (reviewModelArrayList.size() > 2) {
                                    reviewsList.add(reviewModelArrayList.get(0));
                                    reviewsList.add(reviewModelArrayList.get(1));
                                } else {
                                    reviewsList.addAll(reviewModelArrayList);
                                }
                                // A new layout manager and adapter are set on each response,
                                // replacing those from an earlier resume; the hours list below
                                // works the same way.
                                recycleReviews.setLayoutManager(new LinearLayoutManager(HotelDetailsActivity1.this));
                                ReviewAdapter reviewAdapter = new ReviewAdapter(HotelDetailsActivity1.this, reviewsList);
                                txtTotalreviews.setText("(" + reviewModelArrayList.size() + " " + getResources().getString(R.string.reviews) + ")");
                                recycleReviews.setAdapter(reviewAdapter);
                                txtRating.setText(txtStar.getText().toString() + " / " +  "5.0");
                            }
                            else {
                                // With no reviews, the see-all link is relabelled to add a review.
                                // This matches onClick, which opens AddReviewActivity when the
                                // list is empty. The rating then reads "0.0 / 5.0" whatever the
                                // server rating is.
                                txtSeeAllReviews.setText(getResources().getString(R.string.add_review));
                                recycleReviews.setVisibility(View.GONE);
                                txtTotalreviews.setText("(" + getResources().getString(R.string.no_review) + ")");
                                txtRating.setText("0.0" +  " / " +  "5.0");
                            }

                    // progressBar is visible only while the map thumbnail loads; it is hidden on
                    // completion, failure or cancellation.
                    imageLoader.displayImage(response.body().getData().getMapimage(), img_location,mapOptions,new ImageLoadingListener() {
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

                            // Builds the weekly hours list, Monday to Sunday, each entry as "start
                            // - end" from the matching pair of fields. Today is found from the
                            // default-locale "EEE" day name, compared case-insensitively, for
                            // example "Mon" against "MON". That entry is flagged as today and also
                            // gets the current time text through setSet24Hours.
                            SimpleDateFormat sdf = new SimpleDateFormat("EEE");
                            Date d = new Date();
                            String dayOfTheWeek = sdf.format(d);
                            ArrayList<OpeningHoursModel> openingHoursModelArrayList = new ArrayList<>();
                            OpeningHoursModel openingHoursModel = new OpeningHoursModel();
                            openingHoursModel.setDayName(HotelDetailsActivity1.this.getString(R.string.mon));
                            openingHoursModel.setTime(response.body().getData().getMondayStartTime() + " - " + response.body().getData().getMondayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("MON")) {
                        openingHoursModel.setToday(true);
                        openingHoursModel.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel.setToday(false);

                            OpeningHoursModel openingHoursModel1 = new OpeningHoursModel();
                            openingHoursModel1.setDayName(HotelDetailsActivity1.this.getString(R.string.tue));
                            openingHoursModel1.setTime( response.body().getData().getTuesdayStartTime() + " - " + response.body().getData().getTuesdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("TUE")) {
                        openingHoursModel1.setToday(true);
                        openingHoursModel1.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel1.setToday(false);

                            OpeningHoursModel openingHoursModel2 = new OpeningHoursModel();
                            openingHoursModel2.setDayName(HotelDetailsActivity1.this.getString(R.string.wed));
                            openingHoursModel2.setTime( response.body().getData().getWednesdayStartTime() + " - " + response.body().getData().getWednesdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("WED")) {
                        openingHoursModel2.setToday(true);
                        openingHoursModel2.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel2.setToday(false);

                            OpeningHoursModel openingHoursModel3 = new OpeningHoursModel();
                            openingHoursModel3.setDayName(HotelDetailsActivity1.this.getString(R.string.thu));
                    openingHoursModel3.setTime(response.body().getData().getThursdayStartTime() + " - " + response.body().getData().getThursdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("THU")) {
                        openingHoursModel3.setToday(true);
                        openingHoursModel3.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel3.setToday(false);

                            OpeningHoursModel openingHoursModel4 = new OpeningHoursModel();
                            openingHoursModel4.setDayName(HotelDetailsActivity1.this.getString(R.string.fri));
                    openingHoursModel4.setTime(response.body().getData().getFridayStartTime() + " - " + response.body().getData().getFridayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("FRI")) {
                        openingHoursModel4.setToday(true);
                        openingHoursModel4.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel4.setToday(false);

                            OpeningHoursModel openingHoursModel5 = new OpeningHoursModel();
                            openingHoursModel5.setDayName(HotelDetailsActivity1.this.getString(R.string.sat));
                    openingHoursModel5.setTime(response.body().getData().getSaturdayStartTime() + " - " + response.body().getData().getSaturdayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("SAT")) {
                        openingHoursModel5.setToday(true);
                        openingHoursModel5.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel5.setToday(false);

                            OpeningHoursModel openingHoursModel6 = new OpeningHoursModel();
                            openingHoursModel6.setDayName(HotelDetailsActivity1.this.getString(R.string.sun));
                    openingHoursModel6.setTime(response.body().getData().getSundayStartTime() + " - " + response.body().getData().getSundayEndTime());
                    if (dayOfTheWeek.equalsIgnoreCase("SUN")) {
                        openingHoursModel6.setToday(true);
                        openingHoursModel6.setSet24Hours(response.body().getData().getTime());
                    } else
                        openingHoursModel6.setToday(false);

                    // Added in a set order, so the list starts at Monday whatever day it is.
                    openingHoursModelArrayList.add(openingHoursModel);
                    openingHoursModelArrayList.add(openingHoursModel1);
                    openingHoursModelArrayList.add(openingHoursModel2);
                    openingHoursModelArrayList.add(openingHoursModel3);
                    openingHoursModelArrayList.add(openingHoursModel4);
                    openingHoursModelArrayList.add(openingHoursModel5);
                    openingHoursModelArrayList.add(openingHoursModel6);
                    recycleTiming.setLayoutManager(new LinearLayoutManager(HotelDetailsActivity1.this));
                            OpeningHoursAdapter openingHoursAdapter = new OpeningHoursAdapter(HotelDetailsActivity1.this,openingHoursModelArrayList);
                            recycleTiming.setAdapter(openingHoursAdapter);

                    // Only pickup and drive-thru relabel the average-time caption; other types
                    // keep the layout's text.
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                            txtTimepickup.setText(getResources().getString(R.string.avg_time_pickup));
                    }
                    else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                        txtTimepickup.setText(getResources().getString(R.string.avg_time_drive));
                    }
                } else {
                    // An error body is parsed but its content is not shown; only an exception
                    // while reading or parsing it appears as a toast.
                    try {
                        new JSONObject(response.errorBody().string());
                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity1.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelDetailResponseModel> call, Throwable t) {
                // Log error here since request failed
                progressBarHandler.dismiss();
                // Only the progress dialog is closed; the scroll view keeps its previous
                // visibility, so a failure on first load leaves it hidden.
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Inflates the share and like items; onPrepareOptionsMenu then sets the like icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.retaurant_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Before the first detail response, the like item keeps the icon from the menu resource. After
     * it, "0" shows the inactive icon and any other value shows the active one.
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

    /**
     * Share and like are consumed here; any other item, including home, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case R.id.share:

                // Storage access is requested with code 200 because sharing writes the image into
                // the media store. When granted, getSharingText fetches the link and shares; a
                // denial does nothing.
                permissionHelper = new PermissionHelper(this, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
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
                // The like action needs a connection; offline it only shows a toast and still
                // consumes the event.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {
                    // Both email and mobile are required. They are read in onResume, so a login
                    // finished from here is seen on return. "from" records which action started
                    // the login.
                    if (email == null || email.isEmpty() || mobile == null || mobile.isEmpty()) {
                        AppConstant.setPreferenceText("from", "fav");
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else if (isFavourite != null) {
                        // Nothing to toggle until a detail response has set isFavourite.
                        makeFav();
                    }
                    return true;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    return true;
                }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes the bitmap into the device media store under the title "Title" and turns the returned
     * location string into a Uri for the share intent.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Handles the five click views wired by the view binder, telling them apart by id.
     */
    @OnClick({R.id.btn_menu, R.id.txt_see_all_photo, R.id.txt_get_map_route, R.id.txt_see_all_reviews, R.id.layout_bookconfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bookconfirm:
                // Nothing to book until a detail response has set today_time; then the same
                // localized "close" comparison as in the detail response.
                if (today_time == null)
                    break;
                if (today_time.equalsIgnoreCase(getResources().getString(R.string.close))) {
                    Toast.makeText(this, getString(R.string.resturant_closed), Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the restaurant's name, address, id and capacity for the next screen,
                    // whichever branch follows.
                    AppConstant.setPreferenceText("resturant_name", resturant_name);
                    AppConstant.setPreferenceText("resturant_address", address);
                    AppConstant.setPreferenceText("resturant_id", resturant_id);
                    AppConstant.setPreferenceText("capacity", capacity);
                    // Pickup and drive-thru go straight to the menu screen without the login check,
                    // passing today's hours through "resturant_time".
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)
                            || AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                        AppConstant.setPreferenceText("resturant_time", str_time);
                        Intent intent = new Intent(HotelDetailsActivity1.this, BookAndPayMenuActivity.class);
                        startActivity(intent);
                    } else {
                        // The reserve modes need both email and mobile; if either is missing,
                        // login starts with "from" set to "details".
                        if (email == null || email.isEmpty() || mobile == null || mobile.isEmpty()) {
                            AppConstant.setPreferenceText("from", "details");
                            Intent intent = new Intent(HotelDetailsActivity1.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE)) {
                                // capacity must be an integer string: "12" opens
                                // BookTableActivity, and "0" shows the no-capacity toast. Reserve
                                // and reserve-and-pay behave the same here. A logged-in user with
                                // any other type gets no action.
                                if (Integer.valueOf(capacity) > 0) {
                                    Intent intent = new Intent(HotelDetailsActivity1.this, BookTableActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                                }
                            }
                            else if(AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)){
                                if (Integer.valueOf(capacity) > 0) {
                                    Intent intent = new Intent(HotelDetailsActivity1.this, BookTableActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.not_capacity), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btn_menu:
                // MenuActivity receives the id under the extra key "retaurant_id".
                Intent menuIntent = new Intent(this, MenuActivity.class);
                menuIntent.putExtra("retaurant_id", resturant_id);
                startActivity(menuIntent);
                break;
            case R.id.txt_see_all_photo:
                // galleries is set only by a successful detail response; until then there is
                // nothing to show.
                if (galleries == null)
                    break;
                Intent intent = new Intent(this, GalleryActivity.class);
                ArrayList<HotelDetailResponseModel.Gallery> galleriesList = new ArrayList<>();
                // Copied into an ArrayList because putExtra needs a Serializable list and a List
                // reference is not one.
                galleriesList.addAll(galleries);
                intent.putExtra("list", galleriesList);
                startActivity(intent);
                break;

            case R.id.txt_get_map_route:
                getMapRoute();
                break;

            case R.id.txt_see_all_reviews:

                // The full review list, the overall star text and the id go to ReviewActivity as
                // extras.
                if (reviewModelArrayList != null && !reviewModelArrayList.isEmpty())
                {
                    ArrayList<HotelDetailResponseModel.Review> reviewArrayList = new ArrayList<>();
                    reviewArrayList.addAll(reviewModelArrayList);
                    Intent reviewIntent = new Intent(this, ReviewActivity.class);
                    reviewIntent.putExtra("reviewList", reviewArrayList);
                    reviewIntent.putExtra("overAll", txtStar.getText().toString());
                    reviewIntent.putExtra("resturant_id", resturant_id);
                    startActivity(reviewIntent);
                }
                else {
                    // No reviews here, so nothing of another restaurant's review is pre-filled.
                    AppConstant.setPreferenceText("review", "");
                    AppConstant.setPreferenceText("review_star", "");
                    Intent reviewIntent = new Intent(this, AddReviewActivity.class);
                    reviewIntent.putExtra("resturant_id", resturant_id);
                    startActivity(reviewIntent);
                }
                break;
        }
    }

    /**
     * Sends a favourite request for the current restaurant. Only on success does it flip
     * isFavourite between "0" and "1" and refresh the menu icon; the response body is not read.
     * Callers must make sure isFavourite is set, as the like handler does.
     */
    public void makeFav() {
        FavauoriteInterface apiService = ApiClient.getClient().create(FavauoriteInterface.class);
        Call<ConfirmTableBookingModel> call = apiService.makeFavourite(user_id,
                AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), resturant_id);
        call.enqueue(new retrofit2.Callback<ConfirmTableBookingModel>() {
            @Override
            public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
                if (response.isSuccessful()) {
                    if (isFavourite.equals("0"))
                        isFavourite = "1";
                    else
                        isFavourite = "0";
                    invalidateOptionsMenu();

                } else {
                    try {
                        // Shows the "message" field of a JSON error body. If the body cannot be
                        // read or has no such field, the exception message appears as a toast
                        // instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(HotelDetailsActivity1.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity1.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
                // On failure only a log line is written, and the like icon keeps its state.
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Reacts only to losing the connection; regaining it does not fetch again, which happens on
     * the next onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected)
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates an order for the current restaurant, dated today in "yyyy-MM-dd" form. Locale.US
     * keeps the digits in ASCII. On success it stores the returned booking id and opens
     * BookAndPayMenuActivity with the restaurant id.
     */
    public void addOrderApi() {
        progressBarHandler.show();
        PickupAddOrderInterface apiService = ApiClient.getClient().create(PickupAddOrderInterface.class);
        Date date = new Date();
        String modifiedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(date);
       // Unlike the other calls, this uses the user id stored in preferences rather than the field
       // read in onResume.
       Call<BooktableModel> call = apiService.addOrder(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
               AppConstant.getPreferenceText("user_id"),
                modifiedDate, resturant_id,"3");
        call.enqueue(new retrofit2.Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The booking id is kept as an int preference for later screens.
                    AppConstant.setPreferenceInt("booking_id", response.body().getData().getBookingId());
                    Intent intent = new Intent(HotelDetailsActivity1.this, BookAndPayMenuActivity.class);
                    intent.putExtra("resturant_id",resturant_id);
                    startActivity(intent);
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(HotelDetailsActivity1.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity1.this, e.getMessage(), Toast.LENGTH_LONG).show();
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
     * Called by the gallery adapter with the tapped index. galleries is set here because the
     * adapter is built only from it. The whole list is copied and passed with the index so
     * ImageActivity can open at that photo.
     */
    @Override
    public void passImagePosition(int position) {
        Intent intent = new Intent(this, ImageActivity.class);
        ArrayList<HotelDetailResponseModel.Gallery> galleriesList = new ArrayList<>();
        galleriesList.addAll(galleries);
        intent.putExtra("list", galleriesList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Fetches the share link for resturant_id and passes it to shareRestaurent; the progress
     * dialog closes on every outcome.
     */
    public void getSharingText() {
        progressBarHandler.show();
        HotelSharing apiService = ApiClient.getClient().create(HotelSharing.class);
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
                        AlertUtil.showAlert(HotelDetailsActivity1.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(HotelDetailsActivity1.this, e.getMessage(), Toast.LENGTH_LONG).show();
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

    public void getMapRoute(){
        // Location permission is requested with code 100, the same code as the phone request. On
        // grant, MapActivity gets latitude and longitude as strings, which stay null until a
        // detail response sets them; a denial does nothing.
        permissionHelper = new PermissionHelper(this, new String[]{
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(HotelDetailsActivity1.this, MapActivity.class);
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

    /**
     * After the default back handling finishes this screen, a new MainActivity is started, so
     * leaving always lands there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
