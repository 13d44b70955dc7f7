/*
 * Shows hotel reviews as rows inflated from item_review, each with the reviewer's name, the review
 * text and a star rating parsed from the rating string. The adapter keeps the list it was given
 * and has no methods that change it.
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
import app.reservation.model.HotelDetailResponseModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ResturantViewHolder> {

    private List<HotelDetailResponseModel.Review> reviewModelArrayList = new ArrayList<>();
    Context context;



    public ReviewAdapter(Context context, List<HotelDetailResponseModel.Review> reviewModelArrayList) {
        this.reviewModelArrayList = reviewModelArrayList;
        this.context = context;


    }



    @Override
    public int getItemCount() {
        return this.reviewModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(final ResturantViewHolder resturantViewHolder, final int position) {



        resturantViewHolder.txt_name.setText(reviewModelArrayList.get(position).getUserName());
        resturantViewHolder.txt_review.setText(reviewModelArrayList.get(position).getText());
        // Float.parseFloat turns "4.5" into 4.5f. A null rating throws NullPointerException, and
        // an empty or non-numeric one throws NumberFormatException, during the bind.
        resturantViewHolder.rating.setRating(Float.parseFloat(reviewModelArrayList.get(position).getRating()));
    }

    @Override
    public ResturantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_review,
                        viewGroup, false);
        return new ResturantViewHolder(itemView);
    }


    public class ResturantViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_review;
        public RatingBar rating;
        public ImageView img_user;



        public ResturantViewHolder(View v) {
            super(v);
            // The shown code looks up this view but never sets it.
            img_user = v.findViewById(R.id.img_user);
            txt_name = v.findViewById(R.id.txt_name);
            txt_review = v.findViewById(R.id.txt_review);
            rating = v.findViewById(R.id.rating);

        }
    }
}
