/*
 * Collects a vehicle's name, number, model and color, sends them to the server and then opens
 * PaymentType. onCreate binds the views and keeps the total amount, payment type and pickup option
 * from the launching intent. It also fills each input whose stored preference value is non-empty.
 * Tapping the confirm layout trims the four inputs into fields, checks them in order and calls
 * addVehicleDetail. That method reads those fields for the request and, on success, passes the
 * three intent values on to PaymentType.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.VehicleModel;
import app.reservation.retriofit_interface.AddVehicleInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VehicalActivity extends AppCompatActivity {
    /**
     * Created in onCreate and shown for the length of one request; both callbacks dismiss it.
     */
    ProgressBarHandler progressBarHandler;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_vehicale_number )
    EditText edtVehicaleNumber;

    @BindView(R.id.edt_vehicale_model)
    EditText edtVehicaleModel;

    @BindView(R.id.edt_vehicale)
    EditText edtVehicale;

    @BindView(R.id.txt_confirm_order)
    TextView txtConfirmOrder;

    @BindView(R.id.layout_confirm)
    LinearLayout layoutConfirm;

    /**
     * Copied from the launching intent and passed on unchanged to PaymentType; each stays null
     * when the intent lacks that extra.
     */
    String total_anount;
    String payment_type;
    String pickup_option;

    @BindView(R.id.img_add_vehicle)
    ImageView imgAddVehicle;

    @BindView(R.id.edt_vehicale_color)
    EditText edtVehicaleColor;

    /**
     * Set by the confirm click after trimming and read by addVehicleDetail, so they must be filled
     * before that call.
     */
    String vehicle_number;
    String vehicle_name;
    String vehicle_model;
    String vehicle_color;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehical);
        ButterKnife.bind(this);
        progressBarHandler = new ProgressBarHandler(VehicalActivity.this);
        Intent intent = getIntent();
        if(intent!=null){

            total_anount = intent.getStringExtra("total_anount");
            payment_type = intent.getStringExtra("payment_type");
            pickup_option = intent.getStringExtra("pickup_option");
        }

        // prefill the form with previously saved vehicle details
        if(AppConstant.getPreferenceText("vehicle_name") != null && !AppConstant.getPreferenceText("vehicle_name").isEmpty()){

            edtVehicale.setText(AppConstant.getPreferenceText("vehicle_name"));
        }
        if(AppConstant.getPreferenceText("vehicle_number") != null && !AppConstant.getPreferenceText("vehicle_number").isEmpty()){

            edtVehicaleNumber.setText(AppConstant.getPreferenceText("vehicle_number"));
        }
        if(AppConstant.getPreferenceText("vehicle_model") != null && !AppConstant.getPreferenceText("vehicle_model").isEmpty()){

            edtVehicaleModel.setText(AppConstant.getPreferenceText("vehicle_model"));
        }

        if(AppConstant.getPreferenceText("vehicle_color") != null && !AppConstant.getPreferenceText("vehicle_color").isEmpty()){

            edtVehicaleColor.setText(AppConstant.getPreferenceText("vehicle_color"));

        }



        layoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty. Example: "  AB 12 " is sent
                // as "AB 12".
                vehicle_number = edtVehicaleNumber.getText().toString().trim();
                vehicle_name = edtVehicale.getText().toString().trim();
                vehicle_model = edtVehicaleModel.getText().toString().trim();
                vehicle_color = edtVehicaleColor.getText().toString().trim();

                // Only the first empty field is reported, checked in the order number, name,
                // model, color; nothing is sent until all four hold text.
                if(vehicle_number.equals("") && vehicle_number.isEmpty()){
                    Toast.makeText(VehicalActivity.this, getResources().getString(R.string.enter_vehicle_number),Toast.LENGTH_SHORT).show();
                }
                else if(vehicle_name.equals("") && vehicle_name.isEmpty()){
                    Toast.makeText(VehicalActivity.this, getResources().getString(R.string.enter_vehicle_name),Toast.LENGTH_SHORT).show();
                }
                else if(vehicle_model.equals("") && vehicle_model.isEmpty()){
                    Toast.makeText(VehicalActivity.this, getResources().getString(R.string.enter_vehicle_model),Toast.LENGTH_SHORT).show();
                }
                else if(vehicle_color.equals("") && vehicle_color.isEmpty()){
                    Toast.makeText(VehicalActivity.this, getResources().getString(R.string.enter_vehicle_color),Toast.LENGTH_SHORT).show();
                }

                else {

                    addVehicleDetail();
                }

            }
        });
    }


    /**
     * Sends the stored user id, the stored int "booking_id" as text, a fixed "0", the four vehicle
     * fields and the language id. The vehicle fields come from the last confirm click, not from
     * the inputs directly.
     */
    public void addVehicleDetail(){

        progressBarHandler.show();
        AddVehicleInterface apiService = ApiClient.getClient().create(AddVehicleInterface.class);
        Log.e("user_id",AppConstant.getPreferenceText("user_id"));
        Call<VehicleModel> call = apiService.addVehicleDetails(AppConstant.getPreferenceText("user_id"), String.valueOf(AppConstant.getPreferenceInt("booking_id")),"0",vehicle_name,vehicle_number,vehicle_model,vehicle_color,AppConstant.getLanguge_Id());
        call.enqueue(new retrofit2.Callback<VehicleModel>() {
            @Override
            public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
                progressBarHandler.dismiss();

                // On success PaymentType starts while this screen stays on the back stack, so Back
                // returns to the filled form.
                if (response.isSuccessful()){
                    Intent intent = new Intent(VehicalActivity.this,PaymentType.class);
                    intent.putExtra("total_anount",total_anount);
                    intent.putExtra("pickup_option",pickup_option);
                    intent.putExtra("payment_type",payment_type);
                    startActivity(intent);
                }else {
                    try {
                        // An error body that is not JSON or has no "message" field leads to a long
                        // toast with the exception text.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(VehicalActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(VehicalActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // A network failure only dismisses the progress bar and logs the error; the user stays
            // on the form and can tap confirm again.
            @Override
            public void onFailure(Call<VehicleModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());

            }
        });
    }
}
