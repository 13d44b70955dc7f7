/*
 * Lists the user's favourite restaurants fetched from the server. onCreateView binds views, hides
 * the list and logs a screen event. onResume calls createRecycleView on every visit; it checks
 * connectivity and then calls favouriteResturant. That method sends the request, and its callbacks
 * show either the list or an empty-state message. favouriteModelArrayList and favouriteAdapter are
 * shared across loads and replaced on each successful response.
 */
package app.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.R;
import app.reservation.adapter.FavouriteAdapter;
import app.reservation.model.ResturantModelResponse;
import app.reservation.retriofit_interface.FavouriteResturantIterface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.DividerItemDecoration;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    @BindView(R.id.txt_text)
    TextView txtText;
    @BindView(R.id.btn_button)
    Button btnButton;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    ProgressBarHandler progressBarHandler;
    FavouriteAdapter favouriteAdapter;
    /**
     * Cleared before each request and replaced by the response's list on success.
     */
    List<ResturantModelResponse.Restaurant> favouriteModelArrayList = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        ButterKnife.bind(this, view);
        progressBarHandler = new ProgressBarHandler(getActivity());
        // Stays hidden until a successful response makes it visible.
        recycleOrderhistory.setVisibility(View.GONE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("FavouriteScreen", "FavouriteScreen");
        mFirebaseAnalytics.logEvent("FavouriteScreen", bundle);
        return view;
    }

    /**
     * When offline, no request is sent and only a toast appears, so whatever the screen showed
     * before stays in place.
     */
    public void createRecycleView() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            favouriteResturant();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void favouriteResturant() {
        // Shown before the request; both callbacks dismiss it.
        progressBarHandler.show();
        favouriteModelArrayList.clear();
        FavouriteResturantIterface apiService = ApiClient.getClient().create(FavouriteResturantIterface.class);
        // The timezone and user id are read from stored preferences at call time, so each reload
        // uses the current values.
        Call<ResturantModelResponse> call = apiService.getResturatant(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"));
        // Retrofit runs the request asynchronously and delivers the callbacks on the Android main
        // thread, which is why they can touch views directly.
        call.enqueue(new Callback<ResturantModelResponse>() {
            @Override
            public void onResponse(Call<ResturantModelResponse> call, Response<ResturantModelResponse> response) {
                // Dismissed on both branches so the spinner stops whatever the status code. An
                // answer arriving after the fragment is detached has no screen left to fill.
                progressBarHandler.dismiss();
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    recycleOrderhistory.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    favouriteModelArrayList = response.body().getData().getRestaurant();
                    // The layout manager and adapter are set again on each successful load; the
                    // divider is added once.
                    recycleOrderhistory.setLayoutManager(new LinearLayoutManager(getActivity()));
                    favouriteAdapter = new FavouriteAdapter(getActivity(), favouriteModelArrayList);
                    if (recycleOrderhistory.getItemDecorationCount() == 0)
                        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
                    recycleOrderhistory.setAdapter(favouriteAdapter);

                } else {
                    // A non-success status is treated like an empty list: the list is hidden and
                    // the no-favourites text is shown, with the button kept hidden.
                    recycleOrderhistory.setVisibility(View.GONE);
                    btnButton.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    txtText.setVisibility(View.VISIBLE);
                    txtText.setText(getActivity().getString(R.string.no_fav));
                    try {
                        // favouriteAdapter stays null until a load succeeds. The catch keeps a
                        // first, unsuccessful load from crashing.
                        favouriteAdapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResturantModelResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                // If the fragment is detached when this runs, getActivity() returns null and
                // getString throws; the catch swallows that instead of an explicit check.
                try {
                    recycleOrderhistory.setVisibility(View.GONE);
                    btnButton.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    txtText.setVisibility(View.VISIBLE);
                    txtText.setText(getActivity().getString(R.string.no_fav));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads each time the fragment resumes, so changes made on other screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        createRecycleView();

    }

    /**
     * Reacts only to losing the connection, with a toast; regaining it does not trigger a reload.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected)
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

    }
}
