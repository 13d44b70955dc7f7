/*
 * Lists toppings with their name and price, plus checkboxes that can be hidden. A tick or untick
 * writes the checkbox's new state into the matching topping's selected flag, in the caller's own
 * list. A tap anywhere on the row clicks the checkbox, so both paths update the same flag.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import java.util.List;

/**
 * Topping list with checkboxes. Selection is stored on the topping objects themselves, so
 * getToppingList() returns the current choices.
 */
public class ToppingAdapter extends RecyclerView.Adapter<ToppingAdapter.ViewHolder> {


    private List<MenuResponseModel.Topping> toppingList;
    Context context;
    /**
     * When false, each bind hides the checkbox, though a row tap still calls performClick on it.
     */
    boolean showSelection;

    public ToppingAdapter(Context context,List<MenuResponseModel.Topping> toppings,boolean showSelection) {
        this.context = context;
        this.toppingList = toppings;
        this.showSelection = showSelection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the item root has no parent params applied when it is
        // created.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customize, null);
        return new ViewHolder(itemLayoutView);
    }
    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same item_customize layout.
        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Visibility is set on every bind because holders are reused across rows.
        if (showSelection)
            viewHolder.chkSelected.setVisibility(View.VISIBLE);
        else
            viewHolder.chkSelected.setVisibility(View.GONE);
        viewHolder.txt_Name.setText(toppingList.get(position).getName());
        viewHolder.txt_price.setText(toppingList.get(position).getPrice()+" "+context.getString(R.string.kwd));
        // The checked state comes from the model, so a reused box shows this topping's choice and
        // not the previous row's.
        viewHolder.chkSelected.setChecked(toppingList.get(position).isSelected());
        // The tag holds the same topping object as toppingList.get(position), so both writes in onClick set
        // the same flag.
        viewHolder.chkSelected.setTag(toppingList.get(position));
        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked() is
                // already the new state.
                CheckBox cb = (CheckBox) v;
                MenuResponseModel.Topping topping = (MenuResponseModel.Topping) cb.getTag();
                topping.setSelected(cb.isChecked());
                 toppingList.get(position).setSelected(cb.isChecked());
            }
        });

        // Tapping the row forwards to the checkbox, which toggles and then runs the listener
        // above.
        viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.chkSelected.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return toppingList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Name, txt_price;
        public CheckBox chkSelected;
        public MenuResponseModel.Topping singleTopping;
        public RelativeLayout relative_layout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_Name = (TextView) itemLayoutView.findViewById(R.id.txt_name);
            txt_price = (TextView) itemLayoutView.findViewById(R.id.txt_price);
            relative_layout = (RelativeLayout) itemLayoutView.findViewById(R.id.relative_layout);
            chkSelected = (CheckBox) itemLayoutView.findViewById(R.id.chkSelected);
        }
    }


    // returns the list with the current selection
    public List<MenuResponseModel.Topping> getToppingList() {
        return toppingList;
    }

}
