/*
 * Shows one gallery image at full size. onCreate sets up the toolbar, then reads the gallery list
 * and position that GalleryActivity sends and loads that item's full image into imgFull.
 */
package app.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.reservation.model.HotelDetailResponseModel;
import app.reservation.util.AppConstant;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows one gallery image full size: the "list" extra holds the gallery, "position" the image.
 */
public class ImageActivity extends AppCompatActivity {

    TextView txtToolbar;
    Toolbar toolbar;
    ImageView imgFull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        txtToolbar = (TextView) findViewById(R.id.txt_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgFull = (ImageView) findViewById(R.id.img_full);

        setSupportActionBar(toolbar);
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title reuses the gallery heading, matching the grid screen this one opens from.
        txtToolbar.setText(getResources().getString(R.string.gallery_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<HotelDetailResponseModel.Gallery> list =
                (ArrayList<HotelDetailResponseModel.Gallery>) getIntent().getSerializableExtra("list");
        // A missing "position" extra means the first image.
        int position = getIntent().getIntExtra("position", 0);
        // Guards the lookup: with a three-item list, position 3 or -1 fails the check and the
        // image view stays empty instead of throwing.
        if (list != null && position >= 0 && position < list.size()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            // getImage is the full-size address, while the grid used getImageThumb for the same
            // item.
            ImageLoader.getInstance().displayImage(list.get(position).getImage(), imgFull, options);
        }
    }
}
