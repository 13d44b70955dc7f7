/*
 * Shows the restaurant gallery as a grid of thumbnails and opens ImageActivity for a tapped one.
 * onCreate reads the "list" extra into galleriesList, which GalleryAdapter reads on every call to
 * count, fetch and draw cells. The tap handler sends that same list back out with the tapped
 * position, so both screens index the same data.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.reservation.model.HotelDetailResponseModel;
import app.reservation.util.AppConstant;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A grid of the restaurant's gallery passed as the "list" extra. A tap opens ImageActivity with
 * the same list and the tapped position.
 */
public class GalleryActivity extends AppCompatActivity {

    TextView txtToolbar;
    Toolbar toolbar;
    GridView gridGallery;

    /**
     * Starts empty so the adapter has a list to count even when no extra arrives.
     */
    ArrayList<HotelDetailResponseModel.Gallery> galleriesList = new ArrayList<>();
    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        txtToolbar = (TextView) findViewById(R.id.txt_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gridGallery = (GridView) findViewById(R.id.grid_gallery);

        setSupportActionBar(toolbar);
        // "ar" is the code for Arabic, which is laid out right to left, so the up button there
        // shows a forward arrow.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.gallery_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageLoader = ImageLoader.getInstance();
        // Thumbnails are cached in memory and on disk, so cells drawn again while scrolling load
        // from cache rather than the network.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        ArrayList<HotelDetailResponseModel.Gallery> list =
                (ArrayList<HotelDetailResponseModel.Gallery>) getIntent().getSerializableExtra("list");
        // Without the extra the empty list stays, and the grid shows no cells (getCount returns
        // 0).
        if (list != null) {
            galleriesList = list;
        }

        gridGallery.setAdapter(new GalleryAdapter());
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GalleryActivity.this, ImageActivity.class);
                // The whole list goes along with the index, so ImageActivity can look up the image
                // itself; position 2 of a five-item list opens the third image.
                intent.putExtra("list", galleriesList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Draws each cell from galleriesList by position; row ids are the positions themselves.
     */
    class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return galleriesList.size();
        }

        @Override
        public Object getItem(int position) {
            return galleriesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Grid cells scrolled out of view come back as convertView, so a layout is inflated
            // only when none is offered for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.item_gallery_image, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_gallery);
            // The grid loads the small thumbnail, while ImageActivity loads the full image for the
            // same item.
            imageLoader.displayImage(galleriesList.get(position).getImageThumb(), imageView, options);
            return convertView;
        }
    }
}
