/*
 * Shows a restaurant's name and coordinates and hands them to a maps app. onCreate reads the
 * extras once into the three fields and fills the toolbar and both labels; the button builds its
 * URI from the same fields when tapped.
 */
package app.reservation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.util.AppConstant;

/**
 * Shows a restaurant's name and position from the extras "resturant_name", "latitude" and
 * "longitude"; the button hands the position to a maps app through a geo: intent.
 */
public class MapActivity extends AppCompatActivity {

    TextView txtToolbar;
    Toolbar toolbar;
    TextView txtName;
    TextView txtPosition;
    Button btnOpenMap;

    /**
     * Filled once in onCreate and read again by the button's click handler.
     */
    String resturant_name, latitude, longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        txtToolbar = (TextView) findViewById(R.id.txt_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtName = (TextView) findViewById(R.id.txt_map_name);
        txtPosition = (TextView) findViewById(R.id.txt_map_position);
        btnOpenMap = (Button) findViewById(R.id.btn_open_map);

        setSupportActionBar(toolbar);
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Callers put the coordinates as strings or numbers, so both are read through get().
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            resturant_name = extras.getString("resturant_name");
            // String.valueOf turns a Double 24.7 and a String "24.7" into the same text, and turns
            // a missing key into "null".
            latitude = String.valueOf(extras.get("latitude"));
            longitude = String.valueOf(extras.get("longitude"));
        }
        txtToolbar.setText(resturant_name);
        txtName.setText(resturant_name);
        // Labels read, for example, "24.7, 46.6".
        txtPosition.setText(latitude + ", " + longitude);

        btnOpenMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing name becomes an empty label rather than the text "null".
                String name = resturant_name == null ? "" : resturant_name;
                // With latitude 24.7, longitude 46.6 and name "Cafe A" this builds
                // geo:24.7,46.6?q=24.7,46.6(Cafe%20A); the query repeats the point so a pin
                // carries the encoded name.
                Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                        + "(" + Uri.encode(name) + ")");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MapActivity.this, getResources().getString(R.string.map_no_app), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
