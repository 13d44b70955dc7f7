/*
 * Shows a hotel's gallery as thumbnails and reports each tap to the host through
 * PassImageArrayList. The callback passes the tapped row's position, not an image or URL.
 * Thumbnails, and the full image in showDialog, load through the ImageLoader singleton with one
 * options object that caches in memory and on disc. showDialog opens a MaterialDialog with the
 * item_image layout and loads the given URL into its square image view. It shows a progress bar
 * while the load starts and hides it when the load completes or fails.
 */
package app.reservation.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.reservation.R;
import app.reservation.model.HotelDetailResponseModel;
import app.reservation.util.SquareImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailImageAdapter extends RecyclerView.Adapter<HotelDetailImageAdapter.HotelDetailImageViewholder> {

    private List<HotelDetailResponseModel.Gallery> hotelDetailImageModelArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Supplied by the host and called from every thumbnail's click listener, so it must be
     * non-null before any row is tapped.
     */
    PassImageArrayList passImageArrayList;

    public HotelDetailImageAdapter(Context context, List<HotelDetailResponseModel.Gallery> hotelDetailImageModelArrayList, PassImageArrayList passImageArrayList) {
        this.hotelDetailImageModelArrayList = hotelDetailImageModelArrayList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // No placeholder images are set, unlike the review adapter; only the two cache flags are
        // applied.
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .cacheOnDisc().build();
        this.passImageArrayList = passImageArrayList;
    }

    @Override
    public int getItemCount() {
        return hotelDetailImageModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(HotelDetailImageViewholder hotelDetailImageViewholder, final int position) {
        // Rows load getImageThumb. A larger image is shown only when the host calls showDialog
        // with a URL of its choosing.
        imageLoader.displayImage(hotelDetailImageModelArrayList.get(position).getImageThumb(), hotelDetailImageViewholder.img_hotel, options);
        // Each bind installs a new listener, which replaces the one left from the row's previous
        // item.
        hotelDetailImageViewholder.img_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position value captured when the row was bound.
                passImageArrayList.passImagePosition(position);
            }
        });

        // Reads the system short animation time in milliseconds into mShortAnimationDuration on
        // every bind.
        mShortAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

    }


    @Override
    public HotelDetailImageViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotelimage, viewGroup, false);
        // Holds the parent from the latest onCreateViewHolder call.
        this.viewGroup = viewGroup;
        return new HotelDetailImageViewholder(itemView);
    }

    private Animator mCurrentAnimator;

    // The system "short" animation time duration, in milliseconds.
    private int mShortAnimationDuration;
    ViewGroup viewGroup;

    public class HotelDetailImageViewholder extends RecyclerView.ViewHolder {

        public ImageView img_hotel;
        public CardView container;

        public HotelDetailImageViewholder(View v) {
            super(v);
            img_hotel = (ImageView) v.findViewById(R.id.img_hotel);
            container = (CardView) v.findViewById(R.id.container);
        }
    }

    public interface PassImageArrayList {
        public void passImagePosition(int pos);
    }

    public void showDialog(String url) {
        // Inflated with a null parent, because the dialog's custom view container becomes its
        // parent.
        final View _view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        // The dialog is shown first, then its image view and progress bar are looked up in the
        // same inflated view. The false argument keeps the custom view out of a scroll view
        // wrapper.
        new MaterialDialog.Builder(context)
                .customView(_view, false).show();
        final SquareImageView imageView = (SquareImageView) _view.findViewById(R.id.img_hotel);
        final ProgressBar progress = (ProgressBar) _view.findViewById(R.id.progress);

        // The listener only toggles the progress bar. The image itself is set by the loader, with
        // the same cache options as the thumbnails.
        imageLoader.displayImage(url, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
            }

            // A cancelled load leaves the progress bar as it was.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

}
