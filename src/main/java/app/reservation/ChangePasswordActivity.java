/*
 * Lets a signed-in user change their password by entering the current and new values. Tapping the
 * button runs onClick, which trims both inputs into fields, rejects empty ones with a toast, and
 * then calls changePassword. changePassword posts the stored user id with those fields. On success
 * it shows the server's reply and closes the screen. On error it shows the server's message in an
 * alert.
 */
package app.reservation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.ChangePasswordModel;
import app.reservation.retriofit_interface.ChangePasswordInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * old_password and new_password hold the trimmed inputs from the latest click, and
     * changePassword reads them from here.
     */
    String old_password, new_password, confirm_password;
    ProgressBarHandler progressBarHandler;
    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (AppConstant.getPreferenceText("language").equals("ar")){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.change_password));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An analytics event is logged each time this screen is created, whether or not a change
        // is submitted.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ChangePassword", "ChangePassword");
        mFirebaseAnalytics.logEvent("ChangePassword", bundle);

        progressBarHandler = new ProgressBarHandler(ChangePasswordActivity.this);

    }

    public void changePassword() {
        progressBarHandler.show();
        ChangePasswordInterface apiService = ApiClient.getClient().create(ChangePasswordInterface.class);
        // This relies on onClick having filled old_password and new_password first, because
        // changePassword does not read the inputs itself.
        Call<ChangePasswordModel> call = apiService.changePassword(AppConstant.getPreferenceText("user_id"), old_password, new_password);

        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // On success the text from the response body is shown and the screen closes.
                    Toast.makeText(ChangePasswordActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    try {
                        // The error body must be JSON with a "message" key. A null body or bad
                        // JSON falls to the catch and shows the exception's message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(ChangePasswordActivity.this,jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(ChangePasswordActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // On failure the spinner closes with no message on screen, and the cause goes only
                // to the log.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        // Trimming means input made only of spaces counts as empty. For example, "  " becomes ""
        // and is rejected.
        old_password = edtOldPassword.getText().toString().trim();
        new_password = edtNewPassword.getText().toString().trim();

        // Both tests are true exactly when the trimmed text is empty, so the current password is
        // checked before the new one.
        if (old_password.equals("") && old_password.isEmpty()) {
            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.enter_current_password), Toast.LENGTH_SHORT).show();
        } else {
            if (new_password.equals("") && new_password.isEmpty()) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.enter_new_password), Toast.LENGTH_SHORT).show();
            } else {
                changePassword();
            }
        }
    }
}
