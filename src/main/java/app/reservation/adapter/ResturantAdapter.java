/*
 * Shows restaurant records as cards inflated from item_resturant. For each card, onBindViewHolder
 * fills in the texts, shortens the cuisine list, pulls the number out of the average pickup time,
 * and toggles the average-time row according to the stored order type. It loads the image while a
 * progress spinner is shown. addData and clear change the list that was passed to the constructor
 * and then redraw everything. Tapping a card calls deleteAll on the adapter's DatabaseHandler and
 * opens HotelDetailsActivity with the restaurant's id and image, using a shared-element transition
 * on Lollipop and later.
 */
package app.reservation.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.CardView;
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
import app.reservation.database.DatabaseHandler;
import app.reservation.model.ResturantModelResponse;
import app.reservation.util.AppConstant;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResturantAdapter extends RecyclerView.Adapter<ResturantAdapter.ResturantViewHolder> {

    private List<ResturantModelResponse.Restaurant> resturantArraylist = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    DatabaseHandler databaseHandler;


    public ResturantAdapter(Context context, List<ResturantModelResponse.Restaurant> resturantArraylist) {
        this.resturantArraylist = resturantArraylist;
        this.context = context;
        imageLoader = ImageLoader.getInstance();

        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_landing_page)
                .showImageForEmptyUri(R.drawable.placeholder_landing_page)
                .cacheOnDisc().build();

        // One handler is made per adapter, and its only use here is the deleteAll call on a card
        // tap.
        databaseHandler = new DatabaseHandler(context);

    }


    /**
     * Appends with no check for duplicates, so the same restaurant can appear twice.
     */
    public void addData(ResturantModelResponse.Restaurant restaurant) {
        resturantArraylist.add(restaurant);
        notifyDataSetChanged();

    }


    /**
     * This empties the caller's list itself, because the adapter holds that list and not a copy.
     */
    public void clear() {
        resturantArraylist.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.resturantArraylist.size();
    }

    @Override
    public void onBindViewHolder(final ResturantViewHolder resturantViewHolder, final int position) {


        // For pickup, neither branch runs, so the row keeps the visibility from the layout or from
        // an earlier bind.
        if (!AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU))
                resturantViewHolder.linear_avg_time.setVisibility(View.VISIBLE);
            else
                resturantViewHolder.linear_avg_time.setVisibility(View.GONE);
        }



        Log.e("Cuisene", resturantArraylist.get(position).getCuisine());

        // The pattern also removes spaces around each comma, so "Indian , Chinese,Thai, Italian"
        // gives four items. A null cuisine throws NullPointerException here.
        List<String> items = Arrays.asList(resturantArraylist.get(position).getCuisine().split("\\s*,\\s*"));

        Log.e("Size id", "" + items.size());


        // With the four items above, the text reads "Indian, Chinese, +2". A list of one or two
        // items shows the raw cuisine string, including its original spacing.
        if (items.size() > 2)
            resturantViewHolder.txt_location.setText(items.get(0) + ", " + items.get(1) + ", " + "+" + (String.valueOf(items.size() - 2)));
        else
            resturantViewHolder.txt_location.setText(resturantArraylist.get(position).getCuisine());


         try {
                // Removes every character that is not a digit or a dot, so "15 min" becomes "15"
                // and is shown as "15 Mins". If the value is null, the exception is caught and the
                // text view keeps whatever it showed before.
                String pickupMinutes = resturantArraylist.get(position).getAvg_pickup_time().replaceAll("[^\\d.]", "");

                resturantViewHolder.txt_pickuptime.setText(pickupMinutes + " Mins");
            }catch (Exception e){
                e.printStackTrace();
            }

        resturantViewHolder.txt_name.setText(resturantArraylist.get(position).getName());
        resturantViewHolder.txt_time.setText(resturantArraylist.get(position).getTime());
        resturantViewHolder.txt_star.setText(resturantArraylist.get(position).getRating());
        resturantViewHolder.txt_distance.setText(resturantArraylist.get(position).getDistance());
        // The spinner is shown when loading starts and hidden on each of the three endings:
        // failed, complete or cancelled.
        imageLoader.displayImage(resturantArraylist.get(position).getImage(), resturantViewHolder.img_hotel, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                resturantViewHolder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                resturantViewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                resturantViewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                resturantViewHolder.progressBar.setVisibility(View.GONE);
            }
        });

        resturantViewHolder.card_restaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before the API check, so it happens on every tap.
                databaseHandler.deleteAll();
                // Scene transitions need API 21. In both branches the context must be an Activity,
                // or the cast throws ClassCastException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(context, HotelDetailsActivity.class);
                    // The receiving screen must read the key "returant_id" spelled exactly as
                    // written here.
                    intent.putExtra("returant_id", resturantArraylist.get(position).getId());
                    intent.putExtra("resturant_image", resturantArraylist.get(position).getImage());
                    View sharedView = resturantViewHolder.img_hotel;
                    // The transition name comes from a string resource, and the target screen's
                    // shared view must use the same name for the animation to pair them.
                    String transitionName = context.getString(R.string.img_hotel);
                    ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context, sharedView, transitionName);
                    ((Activity) context).startActivity(intent, transitionActivityOptions.toBundle());
                } else {
                    Intent intent = new Intent(context, HotelDetailsActivity.class);
                    intent.putExtra("resturant_image", resturantArraylist.get(position).getImage());
                    intent.putExtra("returant_id", resturantArraylist.get(position).getId());
                    ((Activity) context).startActivity(intent);
                }
                Log.e("resturant_id", resturantArraylist.get(position).getId());
            }
        });


    }

    @Override
    public ResturantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_resturant,
                        viewGroup, false);
        return new ResturantViewHolder(itemView);
    }


    public class ResturantViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_distance, txt_name, txt_star, txt_location, txt_time, txt_pickuptime;
        public ImageView img_hotel;
        public CardView card_restaurant;
        public LinearLayout linear_avg_time;


        public ProgressBar progressBar;

        public ResturantViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
            txt_star = v.findViewById(R.id.txt_star);
            txt_name = v.findViewById(R.id.txt_name);
            txt_location = v.findViewById(R.id.txt_location);
            txt_pickuptime = v.findViewById(R.id.txt_pickuptime);
            linear_avg_time = v.findViewById(R.id.linear_avg_time);
            txt_distance = v.findViewById(R.id.txt_distance);
            txt_time = v.findViewById(R.id.txt_time);
            img_hotel = v.findViewById(R.id.img_hotel);
            card_restaurant = v.findViewById(R.id.card_restaurant);
        }
    }
}
