/*
 * Shows the pickup order history of the user stored under user_id as a paged list, asking the
 * server for the next page when the user scrolls to the bottom, and showing an empty-state layout
 * when there is no history. onCreateView binds the views, starts the first request when connected,
 * logs an analytics event, wires a button that opens the restaurant screen for pickup, and
 * attaches the adapter and scroll listener. getHistory and the scroll listener share loadedCount,
 * the offset of the next page, and the loading flag. The listener clears that flag before each
 * request, and a response sets it again only when the page has rows.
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
import app.reservation.adapter.PickupHistoryadapter;
import app.reservation.model.PickupHistoryResponse;
import app.reservation.retriofit_interface.PickUpHistoryInterface;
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

public class OrderHistoryPickupFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Reassigned to each response's page in onResponse, so after the first response it is no
     * longer the list passed to the adapter's constructor.
     */
    List<PickupHistoryResponse.BookingHistory> historyModelArrayList=new ArrayList<>();
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    PickupHistoryadapter historyAdapter;
    @BindView(R.id.btn_button)
    Button btnButton;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Number of rows the adapter accepted so far; it is sent as the offset of the next request and
     * tells an empty history apart from one that has run out of pages.
     */
    int loadedCount = 0;
    /**
     * True while the scroll listener may start another request; it starts true, so the first
     * bottom scroll can request even before any response.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LinearLayoutManager mLayoutManager;
    ProgressBarHandler progressBarHandler;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);

        ButterKnife.bind(this, view);

        progressBarHandler = new ProgressBarHandler(getActivity());

        // Without a connection no request starts and the list stays empty; the listener method
        // below only shows a message.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {

            // The request is asynchronous and Retrofit delivers its response on the main thread
            // later, so historyAdapter, created further down, exists by the time the rows are
            // added.
            createRecycleView();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString("PickupOrderList", "PickupOrderList");
        mFirebaseAnalytics.logEvent("PickupOrderList", bundle);

        btnButton.setText(getActivity().getResources().getString(R.string.pickup));
        btnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the pickup type and its id in preferences before the restaurant screen
                // opens.
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_PICKUP);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "3");
                Intent intent = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleOrderhistory.setLayoutManager(mLayoutManager);
        historyAdapter = new PickupHistoryadapter(getActivity(), historyModelArrayList, 2);
        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleOrderhistory.setAdapter(historyAdapter);

        recycleOrderhistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end of the list, so upward scrolls skip the
                // check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last item is on screen: for example, 6 visible rows
                        // starting at position 4 with 10 items in total gives 6 + 4 >= 10, so the
                        // next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (loading) {
                                // Cleared before the call so that further scroll events during the
                                // request don't send the same offset again.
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


    public void createRecycleView() {
        getHistory();
    }

    public void getHistory() {
        progressBarHandler.show();
        PickUpHistoryInterface apiService = ApiClient.getClient().create(PickUpHistoryInterface.class);
        Log.e("i value", loadedCount + "");
        Log.e("Hello", "picikup");

        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("TimeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        // loadedCount is sent as a string offset: after a first page of 10 accepted rows, the next
        // request sends "10".
        Call<PickupHistoryResponse> call = apiService.getHistory(AppConstant.getPreferenceText("user_id"), AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),String.valueOf(loadedCount));
        call.enqueue(new Callback<PickupHistoryResponse>() {
            @Override
            public void onResponse(Call<PickupHistoryResponse> call, Response<PickupHistoryResponse> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {

                    historyModelArrayList=response.body().getData().getBookingHistory();

                    if (historyModelArrayList != null && !historyModelArrayList.isEmpty()) {
                        mainLayout.setVisibility(View.GONE);
                        recycleOrderhistory.setVisibility(View.VISIBLE);
                        historyModelArrayList=response.body().getData().getBookingHistory();
                        for (PickupHistoryResponse.BookingHistory model : historyModelArrayList) {
                            // Counts only the rows that the adapter's add reports as added, so the
                            // offset follows what is actually listed.
                            if (historyAdapter.add(model)) {
                                loadedCount++;
                            }
                        }
                        // Paging is enabled again because this page had rows, so the next bottom
                        // scroll asks for the following offset.
                        loading = true;
                    } else {
                        loading = false;
                        // an empty later page only ends paging; the empty view is for no history at all
                        if (loadedCount == 0) {
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);
                        }

                    }


                } else {
                    loading = false;
                    // The empty screen replaces the list only if nothing has loaded yet, whether
                    // or not the error body parses as JSON. Otherwise the visible rows stay.
                    if (loadedCount == 0) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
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
            public void onFailure(Call<PickupHistoryResponse> call, Throwable t) {
                // A transport failure only hides the progress bar and logs the error; loading and
                // the views keep the state they had.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining the connection does nothing here.
        if (!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
