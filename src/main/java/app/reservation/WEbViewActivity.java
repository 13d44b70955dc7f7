/*
 * Hosts an online payment page in a web view and turns the page's navigation into app results.
 * onCreate logs an analytics event, reads the target URL from the intent, sets up the toolbar with
 * a language-dependent arrow and loads the page through MyWebViewClient. That client shows the
 * progress bar while pages load and intercepts links. The success page clears the stored booking
 * id and local database and returns to MainActivity at a tab chosen from the stored order type.
 * The fail page closes this screen, and any other URL loads inside the same view.
 */
package app.reservation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.database.DatabaseHandler;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

public class WEbViewActivity extends AppCompatActivity {
    /**
     * url stays null if the launching intent has no "url" extra.
     */
    String url, postData = "";
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled from the same view id as webview. Loading, back navigation and the client all go
     * through this field.
     */
    WebView webView;
    ProgressBarHandler progressBarHandler;
    private FirebaseAnalytics mFirebaseAnalytics;
    String booking_id;
    DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.bind(this);
        //Firebase  Event

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("OnlinePaymentScreen", "OnlinePaymentScreen");
        mFirebaseAnalytics.logEvent("OnlinePaymentScreen", bundle);


        progressBarHandler = new ProgressBarHandler(this);

        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra("url");
        }

        databaseHandler = new DatabaseHandler(this);

        //---------toolbar--------
        setSupportActionBar(toolbar);
        // For Arabic the forward arrow serves as the up indicator, and any other language gets the
        // back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }




        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(Html.fromHtml(getResources().getString(R.string.paymnent)));

        // The toolbar arrow closes the screen outright, unlike the back key, which first steps
        // back through web history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
        //to enable java script.
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onBackPressed() {
        // Back first walks through the pages visited inside the web view and leaves the activity
        // only when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {


            // Shown at each page start and hidden again in onPageFinished or onReceivedError.
            progressBarHandler.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarHandler.dismiss();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBarHandler.dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // pos chooses the MainActivity tab from the stored order type: 1 by default, 2 for
            // reserve-and-pay, 3 for pickup and 4 for drive-thru. For example, a stored drive-thru
            // type gives 4.
            int pos = 1;
            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                pos = 2;
            } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                pos = 3;
            } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                pos = 4;
            }


            if (url.equals("http://booking.example/backpanel/success.php")) {
                if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
                    Toast.makeText(WEbViewActivity.this, getResources().getString(R.string.alert_arrive), Toast.LENGTH_SHORT).show();
                    pos = 4;
                }


                // The booking is complete here, so its stored id and all rows in the local
                // database are cleared before leaving.
                AppConstant.clearTextSharedPref("booking_id");
                databaseHandler.deleteAll();
                Toast.makeText(WEbViewActivity.this, "Payment done Successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(WEbViewActivity.this, MainActivity.class);
                intent.putExtra("position", pos);
                intent.putExtra("fragPosition", 4);
                // If MainActivity is already in the task, CLEAR_TOP removes the screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (url.equals("http://booking.example/backpanel/fail.php")) {
                Toast.makeText(WEbViewActivity.this, "Your payment is fail", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                view.loadUrl(url);
            }
            // Returning true means the app handles every URL itself. Ordinary links still open
            // because the else branch loads them explicitly.
            return true;
        }

    }

}
