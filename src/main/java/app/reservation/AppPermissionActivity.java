/*
 * Shows a screen asking for location access, where tapping the button requests coarse and fine
 * location permissions through PermissionHelper. When the helper reports the grant, the screen
 * stores "true" under the preference key "Permisssion" and starts AddLocationActivity. The
 * system's permission result reaches the helper through onRequestPermissionsResult.
 */
package app.reservation;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reservation.util.AppConstant;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.master.permissionhelper.PermissionHelper;

public class AppPermissionActivity extends AppCompatActivity {
    @BindView(R.id.txt_text)
    TextView txtText;
    @BindView(R.id.btn_button)
    Button btnButton;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    private GoogleApiClient mGoogleApiClient;
    PermissionHelper permissionHelper;
    private LocationRequest mLocationRequest;

    private double currentLatitude;
    private double currentLongitude;

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_permission);
        ButterKnife.bind(this);
        btnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper with request code 100 is made on each tap. The field keeps the
                // latest helper so the result callback can reach it.
                permissionHelper = new PermissionHelper(AppPermissionActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        AppConstant.setPreferenceText("Permisssion", "true");
                        Intent intent = new Intent(AppPermissionActivity.this, AddLocationActivity.class);
                        startActivity(intent);
                        // Finishing here removes this screen from the back stack once the location
                        // screen has started.
                        finish();
                    }

                    @Override
                    public void onPermissionDenied() {

                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after the button has been tapped, so a result arriving before
        // then is passed only to the superclass.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
