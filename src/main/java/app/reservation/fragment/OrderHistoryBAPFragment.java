/*
 * Lists the user's book-and-pay order history page by page and offers a button that starts a new
 * reserve-and-pay flow. onCreateView binds the views and fetches the first page if connected,
 * otherwise it shows a toast. It then wires the button, builds the RecyclerView with
 * historyAdapter and adds a scroll listener that calls getHistory when the user scrolls down to
 * the last row. getHistory sends loadedCount as the offset, and its callback adds rows through the
 * adapter while counting the accepted ones. The loading flag decides whether another page may be
 * requested, and mainLayout replaces the list only when the first page is empty or fails.
 */
package app.reservation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.R;
import app.reservation.ResturantActivity;
import app.reservation.adapter.ReserveOrderHistoryadapter;
import app.reservation.model.BookAndPayHistoryResponse;
import app.reservation.retriofit_interface.ReserveAndPayHistoryInterface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.DividerItemDecoration;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryBAPFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    ReserveOrderHistoryadapter historyAdapter;
    @BindView(R.id.btn_button)
    Button btnButton;
    List<BookAndPayHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    ProgressBarHandler progressBarHandler;
    /**
     * Counts the rows the adapter has accepted. It serves both as the next request's offset and as
     * the test for whether anything has been loaded yet.
     */
    int loadedCount = 0;
    /**
     * Shown in place of the list when no history has been loaded.
     */
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        ButterKnife.bind(this, view);
        progressBarHandler = new ProgressBarHandler(getActivity());
        // The first request is sent before historyAdapter exists. Its callback runs on the main
        // thread after onCreateView returns, and by then the adapter has been set.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected)
            createRecycleView();
        else
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("BookAndPayOrderList", "BookAndPayOrderList");
        mFirebaseAnalytics.logEvent("BookAndPayOrderList", bundle);

        btnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type preferences are stored before the restaurant screen starts, with "2" as
                // the type id for reserve and pay.
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_RESERVE_AND_PAY);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "2");

                Intent intent = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent);
                // Called right after startActivity so that the slide-in animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);

            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleOrderhistory.setLayoutManager(mLayoutManager);
        historyAdapter = new ReserveOrderHistoryadapter(getActivity(), historyModelArrayList, 1);

        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleOrderhistory.setAdapter(historyAdapter);


        recycleOrderhistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the end of the list is reached.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // This fires when the last row is on screen. For example, 5 visible rows
                        // starting at position 15 of 20 gives 5 + 15 = 20 >= 20, so the next page
                        // is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (loading) {
                                // Clearing loading first stops further scroll events from sending
                                // a second request while this one is in flight.
                                loading = false;
                                getHistory();
                            }
                        }
                    }
                }
            }
        });
        return view;
    }
    /**
     * Scratch values the scroll listener refreshes on every downward scroll.
     */
    int totalItemCount;
    int pastVisiblesItems;
    int visibleItemCount;
    /**
     * getHistory clears this flag when it starts. A non-empty page sets it again, while an empty
     * page or an error response leaves it false, which ends paging for this view.
     */
    private boolean loading = true;
    public void createRecycleView() {
        getHistory();
    }

    public void getHistory() {
        progressBarHandler.show();
        loading = false;
        ReserveAndPayHistoryInterface apiService =
                ApiClient.getClient().create(ReserveAndPayHistoryInterface.class);

        Log.e("Hello", "book and pay");
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("TimeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));

        // The offset is loadedCount. After pages that added 10 and 10 rows, the next call sends "20".
        Call<BookAndPayHistoryResponse> call = apiService.getHistory(AppConstant.getPreferenceText("user_id"), AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), String.valueOf(loadedCount));

        call.enqueue(new Callback<BookAndPayHistoryResponse>() {
            @Override
            public void onResponse(Call<BookAndPayHistoryResponse> call, Response<BookAndPayHistoryResponse> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {

                    // From here on the field refers to this page's rows, not to the list object
                    // that was passed to the adapter.
                    historyModelArrayList = response.body().getData().getBookingHistory();
                    if (historyModelArrayList != null && !historyModelArrayList.isEmpty()) {
                        mainLayout.setVisibility(View.GONE);
                        recycleOrderhistory.setVisibility(View.VISIBLE);
                        historyModelArrayList = response.body().getData().getBookingHistory();

                        for (BookAndPayHistoryResponse.BookingHistory model : historyModelArrayList) {

                            // Only rows the adapter accepts move the offset forward. A rejected
                            // row leaves loadedCount unchanged.
                            if (historyAdapter.add(model)) {
                                loadedCount++;

                            }

                        }

                        // Allows the scroll listener to ask for the next page.
                        loading = true;
                    } else {
                        // An empty page while rows are already shown, for example after
                        // loadedCount reached 20, keeps the list visible and stops paging.
                        loading = false;
                        // Only show the empty state when nothing has been loaded yet
                        if (loadedCount == 0) {
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);
                        }
                    }

                } else {
                    loading = false;
                    // The empty state appears for a first-page error, whether or not its body
                    // parses as JSON.
                    if (loadedCount == 0) {
                        try {
                            new JSONObject(response.errorBody().string());
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);

                        } catch (Exception e) {
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BookAndPayHistoryResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure leaves loading false and changes no visibility, so scrolling
                // does not retry the request.
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows a toast only when the connection drops; nothing is reloaded when it returns.
        if (!isConnected)
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
