/*
 * Shows a home screen of four tappable service frames and four image tiles filled from a category
 * list fetched from the server. onCreateView inflates the layout, binds the views, sets up a
 * cached image loader and hides each tile's button and text, then sends the category request only
 * when a connection is present. The asynchronous Retrofit callback loads up to four category
 * images and reveals a tile's overlay only once its image has finished loading. The progress
 * dialog is shown before the request and dismissed in each outcome: success, error response or
 * network failure. Tapping a frame stores a service type and its numeric id in preferences before
 * opening ResturantActivity.
 */
package app.reservation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.R;
import app.reservation.ResturantActivity;
import app.reservation.model.GetCategoryModelResponse;
import app.reservation.retriofit_interface.CategoryListInteface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.frame_reservetable)
    FrameLayout frameReservetable;
    @BindView(R.id.frame_reserve_pay)
    FrameLayout frameReservePay;
    @BindView(R.id.frame_pickup)
    FrameLayout framePickup;
    @BindView(R.id.txt_first)
    TextView txtFirst;
    @BindView(R.id.txt_second)
    TextView txtSecond;
    @BindView(R.id.txt_third)
    TextView txtThird;
    @BindView(R.id.img_first)
    ImageView imgFirst;
    @BindView(R.id.img_second)
    ImageView imgSecond;
    @BindView(R.id.img_third)
    ImageView imgThird;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.img1_btn)
    ImageView img1Btn;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.img2_btn)
    ImageView img2Btn;
    @BindView(R.id.progress3)
    ProgressBar progress3;
    @BindView(R.id.img3_btn)
    ImageView img3Btn;
    @BindView(R.id.relative_container)
    RelativeLayout relativeContainer;
    @BindView(R.id.img_fourth)
    ImageView imgFourth;
    @BindView(R.id.progress4)
    ProgressBar progress4;
    @BindView(R.id.img4_btn)
    ImageView img4Btn;
    @BindView(R.id.txt_fourth)
    TextView txtFourth;
    @BindView(R.id.frame_drivethu)
    FrameLayout frameDrivethu;
    /**
     * Created anew with the host activity each time the view is created; getCategoryListApi shows
     * it, and each callback branch dismisses it.
     */
    ProgressBarHandler progressBarHandler;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Set from AppConstant on each request and sent along with the user id.
     */
    String language_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Binding has to happen before the visibility calls below, because every view field is
        // null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        progressBarHandler = new ProgressBarHandler(getActivity());
        imageLoader = ImageLoader.getInstance();
        // Memory and disk caching let a repeated load of the same image URL be served from cache
        // instead of the network.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        // Logs the stored user id at error level under the tag "user_id".
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        // Every tile's button and text start hidden and are revealed only in that tile's
        // onLoadingComplete, so a tile whose image fails or is never requested keeps them hidden.
        img1Btn.setVisibility(View.GONE);
        txtFirst.setVisibility(View.GONE);
        img2Btn.setVisibility(View.GONE);
        txtSecond.setVisibility(View.GONE);
        img3Btn.setVisibility(View.GONE);
        txtThird.setVisibility(View.GONE);
        img4Btn.setVisibility(View.GONE);
        txtFourth.setVisibility(View.GONE);
        // Connectivity is checked once here; when offline, only a toast is shown and this class
        // makes no later attempt to fetch the categories.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            getCategoryListApi();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getCategoryListApi() {
        // Shown before the call is queued; each branch of the callback below dismisses it.
        progressBarHandler.show();
        CategoryListInteface categoryListInteface = ApiClient.getClient().create(CategoryListInteface.class);
        String user_id = AppConstant.getUser_Id();
        language_id = AppConstant.getLanguge_Id();
        Call<GetCategoryModelResponse> call = categoryListInteface.getCategoryList(user_id, language_id);
        // enqueue returns at once and the request runs in the background; on Android, Retrofit
        // runs the callback on the main thread, so the views can be changed directly inside it.
        call.enqueue(new Callback<GetCategoryModelResponse>() {
            @Override
            public void onResponse(Call<GetCategoryModelResponse> call, Response<GetCategoryModelResponse> response) {
                // Each index feeds the tile in the same position, so the server's order decides
                // which image lands on which tile. A tile past the end of a shorter list gets no
                // image, as after a failed load.
                if (response.isSuccessful()) {
                    // The count guards each index below; with 2 categories, for example, only the
                    // first two displayImage calls run, and tiles three and four keep their
                    // overlays hidden.
                    int count = response.body().getData().getCategories().size();
                    String cat1 = count > 0 ? response.body().getData().getCategories().get(0).getName() : null;
                    String cat2 = count > 1 ? response.body().getData().getCategories().get(1).getName() : null;
                    String cat3 = count > 2 ? response.body().getData().getCategories().get(2).getName() : null;
                    // The listener reveals the first tile's button and text only on a completed
                    // load; failure and cancellation leave them hidden.
                    if (count > 0) imageLoader.displayImage(response.body().getData().getCategories().get(0).getImage(), imgFirst, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            img1Btn.setVisibility(View.VISIBLE);
                            txtFirst.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    if (count > 1) imageLoader.displayImage(response.body().getData().getCategories().get(1).getImage(), imgSecond, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            img2Btn.setVisibility(View.VISIBLE);
                            txtSecond.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    // Unlike the first two tiles, tiles three and four hide their overlay again
                    // when a load starts, in addition to the hiding done in onCreateView.
                    if (count > 2) imageLoader.displayImage(response.body().getData().getCategories().get(2).getImage(), imgThird, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            img3Btn.setVisibility(View.GONE);
                            txtThird.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            img3Btn.setVisibility(View.VISIBLE);
                            txtThird.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    if (count > 3) imageLoader.displayImage(response.body().getData().getCategories().get(3).getImage(), imgFourth, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            img4Btn.setVisibility(View.GONE);
                            txtFourth.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            img4Btn.setVisibility(View.VISIBLE);
                            txtFourth.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    // The dialog is dismissed once all image loads have been started, not when
                    // they finish, so images can keep appearing after it is gone.
                    progressBarHandler.dismiss();
                } else {
                    // The dialog is dismissed before the error body is read, so it goes away even
                    // if parsing throws.
                    progressBarHandler.dismiss();
                    // The error body's message reaches the user as a toast, or, when the body
                    // cannot be read or parsed, the exception message does.
                    try {
                        // Expects the error body to be a JSON object with a "message" string;
                        // errorBody().string() consumes the body, so it can be read only once.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getActivity(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // For example, a body that is not JSON raises a JSONException, and that
                        // exception's message is what the toast shows.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCategoryModelResponse> call, Throwable t) {
                // A network failure is only logged; the user sees the dialog close but gets no
                // message.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });

    }

    /**
     * Handles the same four frame ids that the view binder wires to this method.
     */
    @OnClick({R.id.frame_reservetable, R.id.frame_reserve_pay, R.id.frame_pickup, R.id.frame_drivethu})
    public void onClick(View view) {
        // Each case writes a type string and a type id, 1 for reserve table, 2 for reserve and
        // pay, 3 for pickup and 4 for drive-through, before starting ResturantActivity, so both
        // values are already saved when it opens. Any other id does nothing.
        switch (view.getId()) {
            case R.id.frame_reservetable:
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "1");
                Intent intent = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent);
                // overridePendingTransition takes effect only when called right after
                // startActivity; the new screen slides in from the right while the current one
                // stays still.
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
                break;
            case R.id.frame_reserve_pay:
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE_AND_PAY);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "2");
                Intent intent1 = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
                break;
            case R.id.frame_pickup:
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_PICKUP);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "3");
                Intent intent2 = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
                break;
            case R.id.frame_drivethu:
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_DRIVETHRU);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "4");
                Intent intent3 = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
                break;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; when the connection returns, the category request is
        // not sent again.
        if (!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
