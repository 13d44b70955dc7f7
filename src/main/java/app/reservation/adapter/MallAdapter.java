/*
 * Lists malls by name, in the language stored in preferences, and passes the tapped mall to the
 * host through PassMallInterface. It reuses the item_location row layout, and forwards label taps
 * to the row's main layout so that every tap ends in a single callback. The caller's list is kept
 * as given and read on each count, bind and click.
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

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.MallViewHolder> {

    private List<GetLocationResponseModel.Mall> mallArrayList = new ArrayList<>();
    Context context;
    PassMallInterface passMallInterface;

    @Override
    public int getItemCount() {
        // A null list makes size() throw, and the catch turns that into 0, so the RecyclerView
        // shows no rows. Any other exception also yields 0.
        int count=0;
        try {
            count=mallArrayList.size();
        }catch (Exception e)
        {

        }
        return count;
    }

    public MallAdapter(Context context, List<GetLocationResponseModel.Mall> mallArrayList, PassMallInterface passMallInterface) {
        this.mallArrayList = mallArrayList;
        this.context = context;
        this.passMallInterface = passMallInterface;


    }

    @Override
    public void onBindViewHolder(final MallViewHolder mallViewHolder, final int position) {
        // "en" selects getName and every other stored language selects getName2. The preference is
        // checked again on each bind.
        if (AppConstant.getPreferenceText("language").equals("en")) {
            mallViewHolder.txt_lopcation.setText(mallArrayList.get(position).getName());

        } else {
            mallViewHolder.txt_lopcation.setText(mallArrayList.get(position).getName2());
        }
        mallViewHolder.txt_lopcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding the click means taps on the text and on the layout both run the
                // listener below.
                mallViewHolder.main_layout.performClick();
            }
        });

        mallViewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Mall at the position captured when this row was bound.
                passMallInterface.passMallValue(mallArrayList.get(position));
            }
        });

    }

    @Override
    public MallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_location, viewGroup, false);

        return new MallViewHolder(itemView);
    }

    public class MallViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_lopcation;
        public LinearLayout main_layout;

        public MallViewHolder(View v) {
            super(v);
            // These are the same ids as in LocationAdapter, because both adapters inflate
            // item_location.
            txt_lopcation = (TextView) v.findViewById(R.id.txt_lopcation);
            main_layout = (LinearLayout) v.findViewById(R.id.main_layout);


        }
    }

    public interface PassMallInterface {
        public void passMallValue(GetLocationResponseModel.Mall mall);
    }

}
