/*
 * Shows the privacy policy text fetched from the server inside a web view. onCreate binds the
 * views, logs a screen event, sets up the toolbar and then calls getPrivacyPolicy. That method
 * sends the stored user and language ids and loads the returned HTML into the web view. An error
 * response shows the server's message in an alert, and a failed request shows a no-internet toast.
 */
package app.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.model.PrivacyModel;
import app.reservation.retriofit_interface.PrivacyPolicyInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_about)
    WebView webAbout;

    private ProgressBarHandler progressBarHandler;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar, title and web_about ids bound below, or binding
        // fails.
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        progressBarHandler = new ProgressBarHandler(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString("PrivacyPolicyScreen", "PrivacyPolicyScreen");
        mFirebaseAnalytics.logEvent("PrivacyPolicyScreen", bundle);

        setSupportActionBar(toolbar);
        // equals is called on the stored language, so that preference must be non-null; "ar"
        // selects the forward arrow image.
        if(AppConstant.getPreferenceText("language").equals("ar")){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        }else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.privacy_policy));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow just closes this screen and returns to the one below it.
                finish();
            }
        });

        // The policy is requested on every onCreate, so recreating the activity fetches it again.
        getPrivacyPolicy();

    }

    public void getPrivacyPolicy(){
        // The progress indicator is dismissed first in both callbacks.
        progressBarHandler.show();

        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();

        PrivacyPolicyInterface apiService = ApiClient.getClient().create(PrivacyPolicyInterface.class);
        Call<PrivacyModel> call = apiService.getPrivacyPolicy(user_id,language_id);

        call.enqueue(new Callback<PrivacyModel>() {
            @Override
            public void onResponse(Call<PrivacyModel> call, Response<PrivacyModel> response) {
                progressBarHandler.dismiss();
                if(response.isSuccessful()){
                    // JavaScript is enabled just before loading, so scripts in the returned HTML
                    // can run.
                    webAbout.getSettings().setJavaScriptEnabled(true);
                    // With a null base URL the WebView uses "about:blank" as the base, so relative
                    // links in the policy HTML do not resolve to the server.
                    webAbout.loadDataWithBaseURL(null, response.body().getData().getPolicy(),"text/html","UTF-8", null);
                }else {
                    try {
                        // The error body is read as JSON and its "message" shown; a parse failure
                        // or missing key shows the exception text instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(PrivacyPolicyActivity.this,jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(PrivacyPolicyActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<PrivacyModel> call, Throwable t) {
                // A failed request gets the same no-internet toast as the OTP screen uses.
                progressBarHandler.dismiss();
                Log.e("Error",t.toString());
                Toast.makeText(PrivacyPolicyActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
