/*
 * Requests a password reset for an email address. onClick trims the entered email into strEmail,
 * rejects it if empty or invalid, and then calls forgotPassword. forgotPassword sends strEmail to
 * the server. On success it saves the email as a preference, shows the server's message and
 * returns to LoginActivity. An error reply is shown in an alert, while a network failure is only
 * logged.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.reservation.model.ForgotPasswordModel;
import app.reservation.retriofit_interface.ForgotPasswordInterface;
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

public class ForgotPassword extends AppCompatActivity {

    ProgressBarHandler progressBarHandler;
    /**
     * strEmail is set on each click and read by both the request and the success handler.
     */
    String strEmail;

    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ForgotPassword", "ForgotPassword");
        mFirebaseAnalytics.logEvent("ForgotPassword", bundle);

        progressBarHandler = new ProgressBarHandler(ForgotPassword.this);

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        strEmail = edtEmail.getText().toString().trim();
        // Emptiness is checked first, so a blank field shows the "enter email" message rather than
        // the invalid-email message.
        if (strEmail.isEmpty()) {
            Toast.makeText(ForgotPassword.this, getResources().getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
        } else if (AppConstant.isEmailValid(strEmail)) {
            forgotPassword();
        } else {
            Toast.makeText(ForgotPassword.this, getResources().getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
        }
    }


    public void forgotPassword() {
        progressBarHandler.show();
        ForgotPasswordInterface apiService = ApiClient.getClient().create(ForgotPasswordInterface.class);
        Call<ForgotPasswordModel> call = apiService.setforgotPassword(strEmail);

        call.enqueue(new Callback<ForgotPasswordModel>() {
            @Override
            public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The email is saved only after the server accepts the request.
                    AppConstant.setPreferenceText("email", strEmail);
                    Toast.makeText(ForgotPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
                    // CLEAR_TOP closes the activities above an existing LoginActivity, and finish
                    // then removes this screen too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        // The error body is expected as JSON with a "message" key. Any read or
                        // parse failure shows the exception's message instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(ForgotPassword.this,jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(ForgotPassword.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                // After a failure the spinner is dismissed so the user can try again, and the
                // cause goes only to the log.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });

    }
}
