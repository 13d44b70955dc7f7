/*
 * Shows the user's notifications in a list and opens an order detail screen when a row is tapped.
 * onCreateView inflates and binds the views, starts the notification request, then sets up the
 * RecyclerView with an adapter over notificationList and logs an analytics screen event. When the
 * request succeeds, each notification is appended through the adapter; when it does not succeed,
 * the not-found layout replaces the list. The adapter calls back into sendData with a row
 * position, and sendData reads that row from the shared notificationList to choose a detail
 * activity by order type.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.OrderDetails;
import app.reservation.OrderDrivethroughDetail;
import app.reservation.OrderPickupDetails;
import app.reservation.OrderReserveDetails;
import app.reservation.R;
import app.reservation.adapter.NotificationAdapter;
import app.reservation.model.NotificationModel;
import app.reservation.retriofit_interface.NotificationInterface;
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

public class NotificationFrgament extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener, NotificationAdapter.SendNotificationData {

    @BindView(R.id.recycle_notification)
    RecyclerView recycleNotification;
    @BindView(R.id.linear_notfound)
    LinearLayout linearNotfound;
    /**
     * Created in onCreateView before notificationApi runs, because notificationApi calls show on
     * it straight away.
     */
    ProgressBarHandler progressBarHandler;
    /**
     * The same list object is handed to the adapter, so rows the adapter adds are the rows
     * sendData looks up by position.
     */
    List<NotificationModel.Notification> notificationList = new ArrayList<>();
    NotificationAdapter notificationAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);
        progressBarHandler = new ProgressBarHandler(getActivity());

        // The request starts before the adapter is created. Retrofit delivers the callback on the
        // main thread after this method returns, so notificationAdapter is set by the time
        // onResponse uses it.
        notificationApi();

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleNotification.setLayoutManager(layoutManager);
        // A view made again starts from an empty list; its own request fills it.
        notificationList.clear();
        notificationAdapter = new NotificationAdapter(getActivity(), notificationList, this);
        recycleNotification.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleNotification.setAdapter(notificationAdapter);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("NotificationScreen", "NotificationScreen");
        // The event is logged each time the view is created, not once per fragment instance.
        mFirebaseAnalytics.logEvent("NotificationScreen", bundle);
        return view;
    }

    /**
     * The progress indicator stays up until one of the two callbacks dismisses it.
     */
    public void notificationApi() {
        progressBarHandler.show();
        NotificationInterface apiService =
                ApiClient.getClient().create(NotificationInterface.class);
        // The request carries the stored user id and timezone preferences.
        Call<NotificationModel> call = apiService.getNotification(AppConstant.getPreferenceText("user_id"),AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));

        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                progressBarHandler.dismiss();
                // A successful response whose notification list is empty still shows the empty
                // RecyclerView, not the not-found layout.
                if (response.isSuccessful()) {
                    recycleNotification.setVisibility(View.VISIBLE);
                    linearNotfound.setVisibility(View.GONE);
                    // sendData looks rows up in notificationList by adapter position, so the items
                    // go into the adapter's list, which is that same list.
                    for (NotificationModel.Notification model : response.body().getData().getNotifications())
                        notificationAdapter.add(model);
                } else {
                    // Any non-2xx response shows the not-found layout in place of the list.
                    recycleNotification.setVisibility(View.GONE);
                    linearNotfound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure only logs the error, so the list and the not-found layout keep
                // whatever visibility they had.
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The toast appears only when the connection is lost; regaining it does nothing.
        if (!isConnected)
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendData(int position) {
        // position must be a valid index into notificationList; the adapter supplies it from the
        // tapped row.
        String order_type = notificationList.get(position).getOrderType();
        String order_id = notificationList.get(position).getOrderId();
        Intent intent = null;
        // Type "1" opens OrderDetails, "2" OrderReserveDetails, "3" OrderPickupDetails and "5"
        // OrderDrivethroughDetail. A type of "4", for example, leaves intent null.
        if (order_type.equals("1")) {
            intent = new Intent(getActivity(), OrderDetails.class);
        } else if (order_type.equals("2")) {
            intent = new Intent(getActivity(), OrderReserveDetails.class);
        } else if (order_type.equals("3")) {
            intent = new Intent(getActivity(), OrderPickupDetails.class);
        } else if (order_type.equals("5")) {
            intent = new Intent(getActivity(), OrderDrivethroughDetail.class);
        }
        // No detail screen for other order types
        if (intent == null) {
            return;
        }
        // The detail screen receives both the order id and the order type as string extras.
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_type", order_type);
        // The flag is written before startActivity, so it is already stored when the detail screen
        // starts.
        AppConstant.setPreferenceText("from_notification","yes");
        startActivity(intent);
    }
}
