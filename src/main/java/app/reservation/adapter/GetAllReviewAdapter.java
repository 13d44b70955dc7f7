/*
 * Shows a list of reviews, one row per ReviewModel.Review, each with the reviewer's name, the
 * review text, a star rating and an avatar image. The adapter keeps the list object the caller
 * passes in and reads it on every count and bind, so the caller must notify the adapter after
 * changing that list. Avatars load through the shared ImageLoader singleton, using one options
 * object built in the constructor.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.ReviewModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GetAllReviewAdapter extends RecyclerView.Adapter<GetAllReviewAdapter.ResturantViewHolder> {

    private List<ReviewModel.Review> reviewModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    public int getItemCount() {
        return reviewModelArrayList.size();
    }

    public GetAllReviewAdapter(Context context, List<ReviewModel.Review> reviewModelArrayList) {
        this.reviewModelArrayList = reviewModelArrayList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Built once and reused for every row. Images are cached in memory and on disc, and the
        // user placeholder drawable is shown when a row's image URI is empty or its load fails.
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageOnFail(R.mipmap.user_placeholder)
                .showImageForEmptyUri(R.mipmap.user_placeholder)
                .cacheOnDisc().build();
    }

    @Override
    public void onBindViewHolder(ResturantViewHolder resturantViewHolder, final int position) {
        resturantViewHolder.txt_name.setText(reviewModelArrayList.get(position).getUserName());
        resturantViewHolder.txt_review.setText(reviewModelArrayList.get(position).getText());
        // The rating arrives as a string, so "4.5" becomes 4.5f here. A null or non-numeric rating
        // throws during binding.
        resturantViewHolder.rating.setRating(Float.parseFloat(reviewModelArrayList.get(position).getRating()));

        // displayImage loads asynchronously into this row's ImageView and applies the options
        // built in the constructor.
        imageLoader.displayImage(reviewModelArrayList.get(position).getImage(), resturantViewHolder.img_user, options);
    }


    @Override
    public ResturantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_review, viewGroup, false);

        return new ResturantViewHolder(itemView);
    }

    public class ResturantViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_user;
        public TextView txt_name, txt_review;
        public RatingBar rating;


        public ResturantViewHolder(View v) {
            super(v);
            // The ids in item_review are resolved once for each inflated view, so a bind only sets
            // values on cached views.
            img_user = (ImageView) v.findViewById(R.id.img_user);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_review = (TextView) v.findViewById(R.id.txt_review);
            rating = (RatingBar) v.findViewById(R.id.rating);
        }
    }

}
