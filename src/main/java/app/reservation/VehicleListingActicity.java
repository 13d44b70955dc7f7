/*
 * Shows the user's vehicles as a single-choice list and, once one is confirmed, records it against
 * the current booking before opening the payment screen. onCreate binds the views, reads the
 * amount, payment type and pickup option from the launching intent, sets up the list and fetches
 * the vehicles. The fetch callback stores them in list_vehicle and attaches the adapter. The
 * adapter and the confirm button share selected_position: tapping a row sets it, and confirming
 * sends that row's vehicle id. The three intent values are passed on unchanged to the next screen,
 * whether that is adding a vehicle or paying.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.VehicleListingModel;
import app.reservation.model.VehicleModel;
import app.reservation.retriofit_interface.SelectVehicleInterface;
import app.reservation.retriofit_interface.VehicleListingInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VehicleListingActicity extends AppCompatActivity {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.txt_confirm_vehicle_selection)
    TextView txt_confirm_vehicle_selection;
    @BindView(R.id.img_add_vehicle)
    ImageView img_add_vehicle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_vehicle)
    RecyclerView recycle_vehicle;

    /**
     * Shared by both network calls: each call shows it before sending and dismisses it in its
     * callbacks.
     */
    ProgressBarHandler progressBarHandler;
    /**
     * Starts empty, so getItemCount returns 0 until the fetch replaces this list with the
     * server's. Both the adapter and the confirm call index into it.
     */
    ArrayList<VehicleListingModel.VehicleDetail> list_vehicle = new ArrayList<>();
    /**
     * -1 means nothing has been picked yet. Confirming is refused until a row tap sets this to
     * that row's index.
     */
    int selected_position = -1;
    /**
     * Copied from the launching intent and left null when an extra is absent. They are forwarded
     * as-is to whichever screen opens next.
     */
    String total_anount, payment_type, pickup_option;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listing_vehicle);
        ButterKnife.bind(this);
        img_add_vehicle.setVisibility(View.VISIBLE);
        txtToolbar.setText(getResources().getString(R.string.vehicle_list));
        progressBarHandler = new ProgressBarHandler(this);

        Intent intent = getIntent();
        if (intent != null) {
            total_anount = intent.getStringExtra("total_anount");
            payment_type = intent.getStringExtra("payment_type");
            pickup_option = intent.getStringExtra("pickup_option");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VehicleListingActicity.this);
        recycle_vehicle.setLayoutManager(linearLayoutManager);
        recycle_vehicle.setHasFixedSize(true);

        // Runs asynchronously, so the list stays empty until its callback sets the adapter.
        getVehicleListingAPI();
        img_add_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four stored vehicle values are blanked before VehicalActivity starts, so
                // they are already empty when it starts.
                AppConstant.setPreferenceText("vehicle_name", "");
                AppConstant.setPreferenceText("vehicle_number", "");
                AppConstant.setPreferenceText("vehicle_model", "");
                AppConstant.setPreferenceText("vehicle_color", "");

                Intent intent = new Intent(VehicleListingActicity.this, VehicalActivity.class);
                intent.putExtra("total_anount", total_anount);
                intent.putExtra("pickup_option", pickup_option);
                intent.putExtra("payment_type", payment_type);
                startActivity(intent);
            }
        });

        txt_confirm_vehicle_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value of 0 or more is a row the user tapped. At -1 only a toast is shown and
                // no request is sent.
                if (selected_position > -1) {
                    addVehicleDetail();
                } else {
                    Toast.makeText(VehicleListingActicity.this, "Select Vehicle", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //-----------------------add vehicle Details------------------
    public void addVehicleDetail() {
        // Sends the booking id from preferences together with the selected row's vehicle id. It
        // depends on selected_position being a valid index into list_vehicle, which the confirm
        // button checks before calling.
        progressBarHandler.show();

        Log.e("Vhicle id", list_vehicle.get(selected_position).getVehicel_id());

        Retrofit retrofit = ApiClient.getClient();
        SelectVehicleInterface apiService = retrofit.create(SelectVehicleInterface.class);
        // Concatenating with an empty string turns the stored int booking id into the string the
        // call expects.
        Call<VehicleModel> call = apiService.selectVehicle(AppConstant.getPreferenceInt("booking_id") + "",
                list_vehicle.get(selected_position).getVehicel_id());
        call.enqueue(new Callback<VehicleModel>() {
            @Override
            public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
                progressBarHandler.dismiss();
                // On success the three intent values travel on to PaymentType. This activity stays
                // underneath it because finish is not called.
                if (response.isSuccessful()) {
                    Intent intent = new Intent(VehicleListingActicity.this, PaymentType.class);
                    intent.putExtra("total_anount", total_anount);
                    intent.putExtra("pickup_option", pickup_option);
                    intent.putExtra("payment_type", payment_type);
                    startActivity(intent);
                } else {
                    try {
                        // An error body is read as JSON and its message field shown in an alert.
                        // If the body cannot be read, is not JSON or lacks message, the
                        // exception's text is shown in a toast instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(VehicleListingActicity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(VehicleListingActicity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleModel> call, Throwable t) {
                // On a network failure the error is only logged, so the user stays on the list and
                // can confirm again.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }


    /**
     * Fetches the vehicles for the stored user and language ids. On a successful response it swaps
     * in the returned list and attaches a new adapter over it.
     */
    private void getVehicleListingAPI() {
        progressBarHandler.show();
        Retrofit retrofit = ApiClient.getClient();
        VehicleListingInterface apiService = retrofit.create(VehicleListingInterface.class);
        Call<VehicleListingModel> call = apiService.getVehicleData(AppConstant.getUser_Id(), AppConstant.getLanguge_Id());
        call.enqueue(new Callback<VehicleListingModel>() {
            @Override
            public void onResponse(Call<VehicleListingModel> call, Response<VehicleListingModel> response) {
                if (response.isSuccessful()) {

                    // The field is replaced rather than filled, and the adapter created next reads
                    // this new list through the activity's field.
                    list_vehicle = (ArrayList<VehicleListingModel.VehicleDetail>) response.body().getData().getVehiceldetail();
                    RecycleVehicleAdapter recycleVehicleAdapter = new RecycleVehicleAdapter();
                    recycle_vehicle.setAdapter(recycleVehicleAdapter);
                }
                // Dismissed for both successful and unsuccessful HTTP statuses, so the progress
                // bar is hidden after any response.
                progressBarHandler.dismiss();

            }

            @Override
            public void onFailure(Call<VehicleListingModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * An inner class, so it reads list_vehicle and selected_position straight from the activity
     * instead of holding its own copies.
     */
    public class RecycleVehicleAdapter extends RecyclerView.Adapter<RecycleVehicleAdapter.ViewHolders> {


        @Override
        public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
            return new ViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(ViewHolders holder, final int position) {
            // Number, model and colour are shown with a ": " prefix, while the name is shown
            // as-is.
            holder.txt_vehicle_name.setText(list_vehicle.get(position).getVehicel_name());
            holder.txt_vehicle_number.setText(": " + list_vehicle.get(position).getVehicle_number());
            holder.txt_vehicle_model.setText(": " + list_vehicle.get(position).getVehicle_model());
            holder.txt_vehicle_color.setText(": " + list_vehicle.get(position).getVehicle_color());

            // Only the row whose index equals selected_position shows the checked image. While it
            // is -1, every row shows the blank box.
            if (selected_position == position) {
                holder.img_selected_vehicle.setImageResource(R.mipmap.add_on_checkbox);
            } else {
                holder.img_selected_vehicle.setImageResource(R.mipmap.add_on_checkbox_blank);
            }

            holder.ll_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index at bind time. notifyDataSetChanged rebinds every
                    // visible row, so the previously checked row switches back to blank. Example:
                    // tapping row 2 after row 0 sets selected_position to 2, and the rebind checks
                    // row 2 and clears row 0.
                    selected_position = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a fetch succeeds, because list_vehicle starts empty.
            return list_vehicle.size();
        }

        /**
         * Looks up the row's child views by id once for each inflated row, so binding does not
         * search the layout again.
         */
        public class ViewHolders extends RecyclerView.ViewHolder {
            TextView txt_vehicle_name, txt_vehicle_number, txt_vehicle_model, txt_vehicle_color;
            ImageView img_selected_vehicle;
            LinearLayout ll_rootview;

            public ViewHolders(View itemView) {
                super(itemView);
                txt_vehicle_name = (TextView) itemView.findViewById(R.id.txt_vehicle_name);
                txt_vehicle_number = (TextView) itemView.findViewById(R.id.txt_vehicle_number);
                txt_vehicle_model = (TextView) itemView.findViewById(R.id.txt_vehicle_model);
                txt_vehicle_color = (TextView) itemView.findViewById(R.id.txt_vehicle_color);
                img_selected_vehicle = (ImageView) itemView.findViewById(R.id.img_selected_vehicle);
                ll_rootview = (LinearLayout) itemView.findViewById(R.id.ll_rootview);
            }
        }
    }
}
