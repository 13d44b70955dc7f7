/*
 * Shows restaurants as RecyclerView rows with address, name, time and an image loaded through
 * Universal Image Loader, and opens HotelDetailsActivity for the tapped restaurant. The adapter
 * reads the caller's list directly, and addData appends further restaurants to it. On Lollipop and
 * later, the row image is shared with the detail screen through a scene transition named by the
 * img_hotel string, while older versions start the activity plainly. Both paths pass the
 * restaurant id and image URL and cast the context to Activity, so the adapter must be built with
 * an Activity context.
 */
package app.reservation.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.reservation.HotelDetailsActivity;
import app.reservation.R;
import app.reservation.model.ResturantModelResponse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, so addData appends to that list.
     */
    private List<ResturantModelResponse.Restaurant> favouriteModelArrayList=new ArrayList<>();
    ImageLoader imageLoader;
    Context context;
    DisplayImageOptions options;
    public FavouriteAdapter(Context context,List<ResturantModelResponse.Restaurant> favouriteModelArrayList){
        this.favouriteModelArrayList=favouriteModelArrayList;
        this.context=context;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc()
                .build();
    }

    /**
     * No notify call is made here, so the new rows appear only once the adapter is next notified
     * of a change.
     */
    public void addData(List<ResturantModelResponse.Restaurant> restaurants){
        favouriteModelArrayList.addAll(restaurants);
    }

    @Override
    public int getItemCount() {
        return favouriteModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(final FavouriteViewHolder favouriteViewHolder, final int position) {
        favouriteViewHolder.txt_location.setText(favouriteModelArrayList.get(position).getAddress());
        Log.e("Address",favouriteModelArrayList.get(position).getAddress());
        favouriteViewHolder.txt_name.setText(favouriteModelArrayList.get(position).getName());
        favouriteViewHolder.txt_time.setText(favouriteModelArrayList.get(position).getTime());
        // The progress bar is hidden when loading starts and again on completion. Failed and
        // cancelled loads leave it untouched, and options shows the placeholder on failure.
        imageLoader.displayImage(favouriteModelArrayList.get(position).getImage(),favouriteViewHolder.img_favourite,options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                favouriteViewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                favouriteViewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        favouriteViewHolder.layout_resturant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ActivityOptions.makeSceneTransitionAnimation exists only from API 21, which is
                // why the version is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent=new Intent(context,HotelDetailsActivity.class);
                    intent.putExtra("returant_id",favouriteModelArrayList.get(position).getId());
                    intent.putExtra("resturant_image",favouriteModelArrayList.get(position).getImage());
                    View sharedView = favouriteViewHolder.img_favourite;
                    // Shared-element transitions pair views by transition name, so the target view
                    // in HotelDetailsActivity must carry this same name for the image to animate
                    // across.
                    String transitionName = context.getString(R.string.img_hotel);
                    ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context, sharedView, transitionName);
                    ((Activity)context).startActivity(intent, transitionActivityOptions.toBundle());
                } else {
                    // Same extras as above, without the shared-element animation.
                    Intent intent=new Intent(context,HotelDetailsActivity.class);
                    intent.putExtra("resturant_image",favouriteModelArrayList.get(position).getImage());
                    intent.putExtra("returant_id",favouriteModelArrayList.get(position).getId());
                    ((Activity)context).startActivity(intent);
                }
            }
        });
    }



    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_favourite, viewGroup, false);

        return new FavouriteViewHolder(itemView);
    }



    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public TextView txt_time;
        public TextView txt_location;
        public ProgressBar progressBar;
        public ImageView img_favourite;
        public LinearLayout layout_resturant;

        /**
         * Looks up every row view once per holder, so binds only set values and listeners.
         */
        public FavouriteViewHolder(View v) {
            super(v);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_time = (TextView) v.findViewById(R.id.txt_time);
            txt_location = (TextView) v.findViewById(R.id.txt_location);
            img_favourite = (ImageView) v.findViewById(R.id.img_favourite);
            progressBar=(ProgressBar) v.findViewById(R.id.progress);
            layout_resturant=(LinearLayout)v.findViewById(R.id.layout_resturant);
        }
    }

}
