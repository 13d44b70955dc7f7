/*
 * A RecyclerView adapter that lists toppings as two kinds of row. A topping whose has_topping
 * value is 0 is a plain row showing its name, its price and an optional checkbox. Any other value
 * gives a group row with a customize button and a nested list of that group's selected items.
 * Checkbox clicks write the selection straight into the topping list shared with the caller, which
 * getToppingList hands back. The customize button passes its row position to the ChooseTopping
 * callback. The nested list is rebuilt only when the row is bound, so changes to a group's items
 * show only after that row is bound again.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import java.util.ArrayList;
import java.util.List;

public class ToppingAdapterCustomize extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Applies to every plain row: when false, their checkboxes are hidden and the row cannot be
     * ticked from the checkbox.
     */
    boolean showChecks;
    public ChooseTopping chooseTopping;
    /**
     * Kept by reference, not copied, so selection flags set here are visible in the caller's list.
     */
    private List<MenuResponseModel.Topping> toppingList;

    public ToppingAdapterCustomize(Context context, List<MenuResponseModel.Topping> toppings, boolean showChecks, ChooseTopping chooseTopping) {
        this.context = context;
        this.toppingList = toppings;
        this.showChecks = showChecks;
        this.chooseTopping = chooseTopping;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;
        View itemLayoutView;
        // View type 0 comes from getItemViewType for has_topping == 0 and gets the plain layout;
        // every other type gets the group layout.
        if (viewType == 0) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customize, null);
            holder = new ViewHolder(itemLayoutView);
        } else {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customize_topping, null);
            holder = new ViewHolderChoose(itemLayoutView);
        }

        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, has_topping 0 gives type 0 (plain row), while 1 or any other non-zero value
        // gives type 1 (group row).
        return toppingList.get(position).getHas_topping() == 0 ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 0) {
            // Visibility is set in both branches because recycled holders keep whatever state
            // their last bind left behind.
            if (showChecks) {
                ((ViewHolder) viewHolder).chkSelected.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).chkSelected.setVisibility(View.GONE);
            }
            ((ViewHolder) viewHolder).txt_Name.setText(toppingList.get(position).getName());
            ((ViewHolder) viewHolder).txt_price.setText(toppingList.get(position).getPrice() + " " + context.getString(R.string.kwd));
            ((ViewHolder) viewHolder).chkSelected.setChecked(toppingList.get(position).isSelected());
            ((ViewHolder) viewHolder).chkSelected.setTag(toppingList.get(position));

            ((ViewHolder) viewHolder).chkSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the topping set during the most recent bind of this holder.
                    CheckBox cb = (CheckBox) v;
                    MenuResponseModel.Topping topping = (MenuResponseModel.Topping) cb.getTag();
                    topping.setSelected(cb.isChecked());
                    // Also stores the state on the list entry at the position captured when this
                    // listener was created during the bind.
                    toppingList.get(position).setSelected(cb.isChecked());
                }
            });


            ((ViewHolder) viewHolder).relative_layout.setOnClickListener(new View.OnClickListener() {
                // A tap anywhere on the row calls performClick on the checkbox, which toggles it
                // and runs the checkbox listener above, so the selection is stored the same way.
                @Override
                public void onClick(View v) {
                    ((ViewHolder) viewHolder).chkSelected.performClick();
                }
            });

        } else {
            ((ViewHolderChoose) viewHolder).txt_topping_name.setText(toppingList.get(position).getName());
            ((ViewHolderChoose) viewHolder).btn_customize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time, which the caller uses to find the
                    // group in its list.
                    chooseTopping.choose(position);
                }
            });
            // Keeps only the selected items of this group. For example, with items A (selected), B
            // (not selected) and C (selected), the nested list shows A and C.
            ArrayList<MenuResponseModel.Toppingitem> toppingitems = new ArrayList<>();
            for (int i=0;i<toppingList.get(position).getToppingitem().size();i++){
                if (toppingList.get(position).getToppingitem().get(i).isSelected())
                    toppingitems.add(toppingList.get(position).getToppingitem().get(i));
            }
            ((ViewHolderChoose) viewHolder).reyclerSelectedTopping.setData(toppingitems);

        }

    }


    @Override
    public int getItemCount() {
        return toppingList.size();
    }

    /**
     * Returns the same list instance the adapter renders, with the selection flags set by the
     * checkbox clicks.
     */
    public List<MenuResponseModel.Topping> getToppingList() {
        return toppingList;
    }

    /**
     * Implemented by the caller to react when a group row's customize button is tapped.
     */
    public interface ChooseTopping {
        void choose(int position);
    }

    /**
     * Holds the views of a plain row inflated from item_customize; relative_layout is the whole
     * tappable row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Name;
        public TextView txt_price;
        public MenuResponseModel.Topping singleTopping;
        public RelativeLayout relative_layout;
        public CheckBox chkSelected;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_Name = (TextView) itemLayoutView.findViewById(R.id.txt_name);
            txt_price = (TextView) itemLayoutView.findViewById(R.id.txt_price);
            relative_layout = (RelativeLayout) itemLayoutView.findViewById(R.id.relative_layout);
            chkSelected = (CheckBox) itemLayoutView.findViewById(R.id.chkSelected);
        }
    }

    /**
     * Holds the views of a group row. Its nested RecyclerView gets a vertical layout manager and
     * its own adapter once, when the holder is created, and they are reused on every later bind.
     */
    public static class ViewHolderChoose extends RecyclerView.ViewHolder {

        public TextView txt_topping_name;
        public Button btn_customize;
        RecyclerView recycle_topping_selected;
        ReyclerSelectedTopping reyclerSelectedTopping;

        public ViewHolderChoose(View itemView) {
            super(itemView);
            txt_topping_name = (TextView) itemView.findViewById(R.id.txt_topping_name);
            btn_customize = (Button) itemView.findViewById(R.id.btn_customize);
            recycle_topping_selected = (RecyclerView) itemView.findViewById(R.id.recycle_topping_selected);
            recycle_topping_selected.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            reyclerSelectedTopping =  new ReyclerSelectedTopping();
            recycle_topping_selected.setAdapter(reyclerSelectedTopping);
        }
    }

    /**
     * A display-only adapter for the selected items of one group. It reuses the item_customize
     * layout with the checkbox hidden.
     */
    public static class ReyclerSelectedTopping extends RecyclerView.Adapter<ReyclerSelectedTopping.ViewHolder> {
        /**
         * Starts empty, so the count is 0 until setData is called.
         */
        ArrayList<MenuResponseModel.Toppingitem> toppingitems = new ArrayList<>();
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customize, null);
            // create ViewHolder
            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Hidden because these rows only show what is already chosen.
            holder.chkSelected.setVisibility(View.GONE);
            holder.txt_Name.setText(toppingitems.get(position).getName());
            holder.txt_price.setText(toppingitems.get(position).getPrice() + " " + holder.itemView.getContext().getString(R.string.kwd));
        }

        @Override
        public int getItemCount() {
            return toppingitems.size();
        }

        /**
         * Swaps in the given list by reference and redraws every nested row.
         */
        public void setData(ArrayList<MenuResponseModel.Toppingitem> toppingitems) {
            this.toppingitems = toppingitems;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_Name;
            public TextView txt_price;
            public CheckBox chkSelected;

            public ViewHolder(View itemView) {
                super(itemView);
                txt_Name = (TextView) itemView.findViewById(R.id.txt_name);
                txt_price = (TextView) itemView.findViewById(R.id.txt_price);
                chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
            }
        }
    }
}
