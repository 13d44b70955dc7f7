/*
 * Shows a list of food items in a RecyclerView, one item_menu row per entry. The constructor keeps
 * the caller's list and builds image display options once. onCreateViewHolder inflates a row, and
 * the holder looks up its views a single time. onBindViewHolder then fills in the name, the price
 * with the currency text, the description, a food-type icon and the remote photo for the given
 * position. The list is read on each bind, so changes to it show up only after the caller notifies
 * the adapter.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    Context context;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * The only constructor overwrites this with the caller's list, so the empty list is never
     * displayed, and a null argument makes getItemCount throw.
     */
    private List<MenuResponseModel.Food> menuModelArrayList = new ArrayList<>();

    public MenuAdapter(Context _context, List<MenuResponseModel.Food> menuModelArrayList1) {
        menuModelArrayList = menuModelArrayList1;
        context = _context;
        imageLoader = ImageLoader.getInstance();
        // Memory and disk caching let a recycled row reuse an already loaded image. The
        // placeholder is shown when the URL is empty or loading fails.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc()
                .build();
    }


    @Override
    public int getItemCount() {
        return menuModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, final int position) {
        menuViewHolder.txt_name.setText(menuModelArrayList.get(position).getName());
        // The price is shown as given, then a space, then the kwd string; for example, a price of
        // "2.500" becomes "2.500 " followed by that text.
        menuViewHolder.txt_weight.setText(menuModelArrayList.get(position).getPrice() + " " + context.getString(R.string.kwd));
        menuViewHolder.txt_detail.setText(menuModelArrayList.get(position).getDescription());
        // Only a food type exactly equal to "1" gets the veg icon. Any other value, including an
        // empty one, gets the non-veg icon, and a null type throws here.
        if(menuModelArrayList.get(position).getFoodType().equals("1")){
            menuViewHolder.img_food_type.setImageResource(R.mipmap.veg_icon);
        } else {
            menuViewHolder.img_food_type.setImageResource(R.mipmap.non_veg_icon);
        }
        // Each bind points the holder's ImageView at the current item's URL, so a recycled row
        // does not keep showing the previous item's photo.
        imageLoader.displayImage(menuModelArrayList.get(position).getImage(), menuViewHolder.img_food,options);
    }


    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_menu, viewGroup, false);
        return new MenuViewHolder(itemView);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_weight, txt_detail;
        public ImageView img_food, img_food_type;
        public ProgressBar progressBar;

        public MenuViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_weight = (TextView) view.findViewById(R.id.txt_weight);
            txt_detail = (TextView) view.findViewById(R.id.txt_detail);
            img_food = (ImageView) view.findViewById(R.id.img_food);
            img_food_type = (ImageView) view.findViewById(R.id.img_food_type);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }
}
