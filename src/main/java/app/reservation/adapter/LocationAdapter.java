/*
 * Lists locations by name, in the language stored in preferences, and hands the tapped location
 * object to the host through PassLocationInterface. A tap on the label is forwarded to the row's
 * main layout, so both the text and the rest of the row reach the same callback. The adapter keeps
 * the caller's list and reads it on each count, bind and click.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.GetLocationResponseModel;
import app.reservation.util.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    private List<GetLocationResponseModel.Location> locationArrayList = new ArrayList<>();
    Context context;
    PassLocationInterface passLocationInterface;

    @Override
    public int getItemCount() {
        return locationArrayList.size();
    }

    public LocationAdapter(Context context, List<GetLocationResponseModel.Location> locationArrayList, PassLocationInterface passLocationInterface) {
        this.locationArrayList = locationArrayList;
        this.context = context;
        this.passLocationInterface = passLocationInterface;


    }

    @Override
    public void onBindViewHolder(final LocationViewHolder locationViewHolder, final int position) {

        // Only the exact stored value "en" selects getName; any other value shows getName2. The
        // preference is read on every bind, so a language change appears as rows are rebound.
        if (AppConstant.getPreferenceText("language").equals("en")) {

            locationViewHolder.txt_lopcation.setText(locationArrayList.get(position).getName());

        } else {
            locationViewHolder.txt_lopcation.setText(locationArrayList.get(position).getName2());
        }
        locationViewHolder.txt_lopcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs main_layout's listener, so the location callback is defined in
                // a single place.
                locationViewHolder.main_layout.performClick();
            }
        });
        locationViewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, using the position captured at bind.
                passLocationInterface.passLocationValue(locationArrayList.get(position));
            }
        });

    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_location, viewGroup, false);


        return new LocationViewHolder(itemView);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_lopcation;
        public LinearLayout main_layout;

        public LocationViewHolder(View v) {
            super(v);
            // Ids come from item_location, the layout that MallAdapter also inflates.
            txt_lopcation = (TextView) v.findViewById(R.id.txt_lopcation);
            main_layout = (LinearLayout) v.findViewById(R.id.main_layout);

        }
    }

    /**
     * Implemented by the host to receive the whole Location model of the tapped row.
     */
    public interface PassLocationInterface {
        public void passLocationValue(GetLocationResponseModel.Location location);
    }

}
