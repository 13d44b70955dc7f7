/*
 * Shows the terms and conditions, fetched from the server as HTML, in a web view. onCreate binds
 * the views, logs an analytics event and sets up a toolbar whose navigation button finishes the
 * screen. It then calls getTermsData: with user id "0" when the "from" extra is "signup" in any
 * letter case, and with the stored user id otherwise. getTermsData shows a progress bar and
 * enqueues a Retrofit call. Its callback dismisses the bar and then either loads the returned HTML
 * or shows the server's error message.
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

import app.reservation.model.TermsModel;
import app.reservation.retriofit_interface.TermsInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TermsActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        progressBarHandler = new ProgressBarHandler(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("TermsScreen", "TermsScreen");
        mFirebaseAnalytics.logEvent("TermsScreen", bundle);

        setSupportActionBar(toolbar);
        // Only "ar" selects the forward arrow; every other value, including the "en" set by
        // SplashActivity, gets the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }


        getSupportActionBar().setDisplayShowTitleEnabled(false);//for removing default title
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtToolbar.setText(getResources().getString(R.string.terms_and_condition));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        // The "from" extra has to be present here; only "signup", in any letter case, requests the
        // terms with user id "0".
        if (getIntent().getStringExtra("from").equalsIgnoreCase("signup")) {

            getTermsData("0");
        } else {

            getTermsData(AppConstant.getPreferenceText("user_id"));
        }
    }

    public void getTermsData(String user_id) {
        progressBarHandler.show();
        String language_id = AppConstant.getLanguge_Id();
        TermsInterface apiService = ApiClient.getClient().create(TermsInterface.class);
        Call<TermsModel> call = apiService.getTermsContent(user_id,language_id);
        // enqueue sends the request off the main thread, and on Android Retrofit runs both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new retrofit2.Callback<TermsModel>() {
            @Override
            public void onResponse(Call<TermsModel> call, Response<TermsModel> response) {
                progressBarHandler.dismiss();

                if (response.isSuccessful()) {

                    // JavaScript is switched on before loading, so scripts inside the returned
                    // HTML can run.
                    webAbout.getSettings().setJavaScriptEnabled(true);
                    webAbout.loadDataWithBaseURL(null, response.body().getData().getTerms(),"text/html", "UTF-8", null);

                } else {
                    try {
                        // A non-2xx reply is read as a JSON body with a "message" field. If the
                        // body is not JSON or has no such field, a long toast shows the exception
                        // text instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(TermsActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(TermsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TermsModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure is logged and shown as the no-connection message, over an
                // empty page.
                Log.e("Error", t.toString());
                Toast.makeText(TermsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
