/*
 * Shows an about page. onCreate inflates the layout, binds the views, sets up a toolbar whose
 * arrow direction follows the saved language, logs an analytics event and then calls getAboutData.
 * That method shows a progress indicator and sends an asynchronous request with the stored user
 * and language ids, and both callbacks dismiss the indicator. A successful reply's HTML is loaded
 * into the web view, an error reply's JSON message is shown as an alert, and a failed request
 * shows a no-connection toast.
 */
package app.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.R;
import app.reservation.model.AboutModel;
import app.reservation.retriofit_interface.AboutInterface;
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

public class AboutFragment extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;


    private ProgressBarHandler progressBarHandler;

    @BindView(R.id.web_about)
    WebView webAbout;
    private FirebaseAnalytics mFirebaseAnalytics;


    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_about);
        // Binding must come before setSupportActionBar and txtToolbar.setText, which both use the
        // bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Arabic reads right to left, so it gets the forward arrow as the up indicator. Any other
        // saved code gets the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }

        // The built-in title is hidden because the screen title is shown in txtToolbar instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.about_us));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        progressBarHandler = new ProgressBarHandler(this);

        //set Firebase analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("AboutScreen", "AboutScreen");

        mFirebaseAnalytics.logEvent("AboutScreen", bundle);

        // Runs after progressBarHandler is created, because getAboutData shows it straight away.
        getAboutData();
    }


    //here get About data

    public void getAboutData() {
        progressBarHandler.show();
        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();

        AboutInterface apiService = ApiClient.getClient().create(AboutInterface.class);

        Call<AboutModel> call = apiService.getAboutData(user_id, language_id);
        call.enqueue(new Callback<AboutModel>() {
            @Override
            public void onResponse(Call<AboutModel> call, Response<AboutModel> response) {
                // Dismissed before the branch, so the indicator goes away on both success and
                // server error.
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {

                    webAbout.getSettings().setJavaScriptEnabled(true);

                    // The server sends the about text as HTML, which is loaded as UTF-8 text, so
                    // Arabic, '#' and '%' show as written.
                    webAbout.loadDataWithBaseURL(null, response.body().getData().getAbout(), "text/html", "UTF-8", null);


                } else {
                    try {
                        // A non-success reply is expected to carry a JSON body with a "message"
                        // key. A body that is not JSON or lacks that key falls into the catch, and
                        // the exception text is shown in a long toast instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(AboutFragment.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(AboutFragment.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutModel> call, Throwable t) {
                // Log error here since request failed
                progressBarHandler.dismiss();
                // A network failure is logged; the user sees the spinner go away and the
                // no-connection message.
                Log.e("Error", t.toString());
                Toast.makeText(AboutFragment.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
