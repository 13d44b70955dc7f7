/*
 * Shows location entries as tappable rows and hands the tapped entry back through the
 * PassOtherInterface callback given to the constructor. A row shows the entry's first name when
 * the stored language preference is "en" and its second name otherwise. A tap on the text or on
 * the surrounding layout ends in the same callback.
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

public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.OtherViewHolder> {

    private List<GetLocationResponseModel.Other> otherArrayList = new ArrayList<>();
    Context context;
    PassOtherInterface passOtherInterface;

    public OtherAdapter(Context context, List<GetLocationResponseModel.Other> otherArrayList, PassOtherInterface passOtherInterface) {
        this.otherArrayList = otherArrayList;
        this.context = context;
        this.passOtherInterface = passOtherInterface;
    }

    @Override
    public int getItemCount() {
        return otherArrayList.size();
    }


    @Override
    public void onBindViewHolder(OtherViewHolder otherViewHolder, final int position) {

        // The preference is read on every bind, so a language change reaches each row only when
        // that row is rebound.
        if (AppConstant.getPreferenceText("language").equals("en"))
            otherViewHolder.txt_lopcation.setText(otherArrayList.get(position).getName());
        else
            otherViewHolder.txt_lopcation.setText(otherArrayList.get(position).getName2());

        otherViewHolder.txt_lopcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling the layout's performClick sends taps on the text to the same callback as
                // taps anywhere else in the row.
                otherViewHolder.main_layout.performClick();
            }
        });

        otherViewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback receives the exact list element at the bound position, read when
                // the tap happens.
                passOtherInterface.passOtherValue(otherArrayList.get(position));

            }
        });
    }

    @Override
    public OtherViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_location, viewGroup, false);

        return new OtherViewHolder(itemView);
    }


    public class OtherViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_lopcation;
        public LinearLayout main_layout;

        public OtherViewHolder(View v) {
            super(v);

            txt_lopcation = (TextView) v.findViewById(R.id.txt_lopcation);
            main_layout = (LinearLayout) v.findViewById(R.id.main_layout);

        }
    }

    /**
     * Implemented by whoever builds the adapter. passOtherValue is called once per tap with the
     * tapped entry.
     */
    public interface PassOtherInterface {
        void passOtherValue(GetLocationResponseModel.Other other);
    }
}
