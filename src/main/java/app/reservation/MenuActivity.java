/*
 * Shows one restaurant's menu as swipeable tabs, one tab per menu entry returned by the server.
 * onCreate binds the views, sets up a toolbar whose navigation icon finishes the activity, and
 * reads the restaurant id from the launching intent; only when connected does it call
 * createMenuInterface. A successful response builds ViewPagerAdapter from the returned menus, and
 * TabLayout takes its tab titles from the adapter's page titles. Without a connection the user
 * sees a toast and the request is not retried.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.fragment.MenuFragment;
import app.reservation.model.MenuResponseModel;
import app.reservation.retriofit_interface.ResturantMenuInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Response;

public class MenuActivity extends AppCompatActivity implements MaterialTabListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * ButterKnife.bind in onCreate fills these through MenuActivity$$ViewBinder, which assigns the
     * fields directly, so they are null until then and cannot be private.
     */
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ViewPagerAdapter mAdapter;
    private String resturant_id;
    /**
     * Empty until a successful response replaces it with the server's list.
     */
    List<MenuResponseModel.Menu> menuArrayList = new ArrayList<>();
    ProgressBarHandler progressBarHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // bind has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        progressBarHandler = new ProgressBarHandler(this);
        setSupportActionBar(toolbar);
        // The "ar" language setting gets the forward-arrow icon for the up button, and every other
        // language gets the back arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.menu));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The extra key is "retaurant_id". When that extra is absent, getStringExtra yields null,
        // and the fallback "1" is used only when there is no intent at all.
        if (intent != null) {
            resturant_id = intent.getStringExtra("retaurant_id");
        } else {
            resturant_id = "1";
        }
        // The menu is fetched only if connected at creation; a later reconnect does not trigger
        // it.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            createMenuInterface();
        } else {
            Toast.makeText(MenuActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void createMenuInterface() {
        // Sends the stored timezone, user id, restaurant id and language id. The progress
        // indicator is dismissed in both callbacks.
        progressBarHandler.show();
        String user_id = AppConstant.getUser_Id();
        String language_id = AppConstant.getLanguge_Id();
        ResturantMenuInterface apiService =
                ApiClient.getClient().create(ResturantMenuInterface.class);
        Call<MenuResponseModel> call = apiService.getResturantMenu(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), user_id, resturant_id, language_id);
        call.enqueue(new retrofit2.Callback<MenuResponseModel>() {
            @Override
            public void onResponse(Call<MenuResponseModel> call, final Response<MenuResponseModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The adapter is built only after data arrives, so the pager has no adapter
                    // and no tabs until a successful response.
                    menuArrayList = response.body().getData().getMenu();
                    mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), menuArrayList);
                    viewPager.setAdapter(mAdapter);
                    // setupWithViewPager creates one tab per adapter page, labelled by
                    // getPageTitle.
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    // Error bodies are read as JSON with a "message" field; if reading or parsing
                    // fails, the exception message is toasted instead.
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(MenuActivity.this, jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuResponseModel> call, Throwable t) {
                // A failed request leaves the pager empty and only logs the error.
                progressBarHandler.dismiss();
                // Log error here since request failed
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onTabSelected(MaterialTab tab) {

    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining it shows nothing and does not reload the
        // menu.
        if (!isConnected) {
            Toast.makeText(MenuActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the HTML and returns its visible text with tags removed and entities decoded; for
     * example "<p>Hot &amp; spicy</p>" gives "Hot & spicy".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Pages come from the menu list passed in, one page per entry, and the adapter holds that same
     * list object.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fragmentManager;
        List<MenuResponseModel.Menu> menuList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<MenuResponseModel.Menu> menuArrayList) {
            super(fm);
            fragmentManager = fm;
            menuList = menuArrayList;

        }

        @Override
        public Fragment getItem(int position) {
            MenuFragment menuFragment = new MenuFragment();
            menuFragment.newInstance(menuList.get(position));
            return menuFragment;
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menuList.get(position).getName();
        }
    }
}
