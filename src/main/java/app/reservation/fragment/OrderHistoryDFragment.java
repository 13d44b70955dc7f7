/*
 * Lists history entries from a second Retrofit service page by page and shows an empty-state
 * layout when there are none. Its button stores the STR_DRIVETHRU type and opens
 * ResturantActivity. onCreateView binds views and issues the first request if the device is
 * connected. It then attaches the adapter and a scroll listener that fetches the next page once
 * the last row is visible. Each request carries the user id and timezone preferences plus
 * loadedCount as offset, and the callback adds the page's entries to the adapter, with the loading
 * flag keeping scroll requests one at a time.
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
import app.reservation.adapter.DriveThroughHistoryAdapter;
import app.reservation.model.PickupHistoryResponse;
import app.reservation.retriofit_interface.DriveThrwListInterface;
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

public class OrderHistoryDFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Handed to the adapter when it is built; every response then points this field at its own
     * page, and the adapter gains entries only through add.
     */
    List<PickupHistoryResponse.BookingHistory> historyModelArrayList = new ArrayList<>();

    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    DriveThroughHistoryAdapter historyAdapter;
    @BindView(R.id.btn_button)
    Button btnButton;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;


    ProgressBarHandler progressBarHandler;


    /**
     * Gate for paging: cleared by the scroll listener just before it requests, set again by a page
     * with entries, and cleared by an empty page or an error reply.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Running offset for the service, increased only for entries add accepts; while it is zero, an
     * empty or error reply switches to the empty layout.
     */
    int loadedCount = 0;

    LinearLayoutManager mLayoutManager;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        ButterKnife.bind(this, view);
        // Must exist before createRecycleView, since getHistory shows it at once.
        progressBarHandler = new ProgressBarHandler(getActivity());
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            // This runs before the adapter is created below. Retrofit delivers the response on the
            // main thread after onCreateView returns, so historyAdapter is set by then.
            createRecycleView();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        params.putString("PickupOrderList", "PickupOrderList");
        mFirebaseAnalytics.logEvent("PickupOrderList", params);
        btnButton.setText(getActivity().getResources().getString(R.string.drivethru));
        btnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Written before the activity launches; the type id is stored as the string "4".
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, AppConstant.STR_DRIVETHRU);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE_ID, "" + 4);
                Intent intent = new Intent(getActivity(), ResturantActivity.class);
                startActivity(intent);
                // Placed after startActivity so the given animations apply to this launch.
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.stable);
            }
        });
        mLayoutManager=new LinearLayoutManager(getActivity());
        recycleOrderhistory.setLayoutManager(mLayoutManager);
        historyAdapter = new DriveThroughHistoryAdapter(getActivity(), historyModelArrayList, 2);
        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleOrderhistory.setAdapter(historyAdapter);
        recycleOrderhistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checks run only on downward scrolls.
                if (dy > 0) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // Example: first visible position 8, 4 rows visible and 12 items loaded
                        // gives 4 + 8 >= 12, so the next page is fetched.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (loading) {

                                // Cleared first so scroll events arriving while the call is
                                // pending can't request the same offset twice.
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
     * Starts the first fetch only; the adapter and listener are attached by onCreateView.
     */
    public void createRecycleView()
    {
        getHistory();
    }

    /**
     * Requests the page starting at offset loadedCount. Every callback path dismisses the progress bar shown
     * here.
     */
    public void getHistory()
    {
        progressBarHandler.show();
        DriveThrwListInterface apiService = ApiClient.getClient().create(DriveThrwListInterface.class);
        Log.e("i value",""+loadedCount);
        Log.e("Hello","picikup");
        Log.e("user_id",AppConstant.getPreferenceText("user_id"));
        Log.e("TimeZone",AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        // loadedCount becomes the offset string, for example "0" for the first page.
        Call<PickupHistoryResponse> call = apiService.getHistory(AppConstant.getPreferenceText("user_id"),AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),String.valueOf(loadedCount));
        call.enqueue(new Callback<PickupHistoryResponse>() {
            @Override
            public void onResponse(Call<PickupHistoryResponse> call, Response<PickupHistoryResponse> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {

                    historyModelArrayList = response.body().getData().getBookingHistory();
                    if (historyModelArrayList != null && !historyModelArrayList.isEmpty())
                    {
                        mainLayout.setVisibility(View.GONE);
                        recycleOrderhistory.setVisibility(View.VISIBLE);
                        historyModelArrayList = response.body().getData().getBookingHistory();
                        for (PickupHistoryResponse.BookingHistory model :historyModelArrayList) {
                            // Counting only accepted entries keeps the offset in step with the
                            // adapter: 12 prior entries plus 5 of 6 accepted gives 17 for the next
                            // call.
                            if (historyAdapter.add(model))
                            {
                                loadedCount++;
                            }
                        }
                        // Lets the scroll listener request again.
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
                    // An error reply ends paging; entries already listed stay on screen.
                    loading = false;
                    // The empty view is shown for a first-page error, whether or not its body
                    // parses as JSON.
                    if (loadedCount == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);
                        } catch (Exception e)
                        {
                            mainLayout.setVisibility(View.VISIBLE);
                            recycleOrderhistory.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<PickupHistoryResponse> call, Throwable t) {
                // Failures only dismiss and log; loading is not touched, so after a
                // scroll-triggered call it stays false and no more pages are asked for.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        // A regained connection triggers no reload; only loss shows a message.
        if (!isConnected)
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
