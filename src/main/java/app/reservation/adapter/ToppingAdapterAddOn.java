/*
 * Lists the items of a topping group with checkboxes and lets at most max_selection of them be
 * picked. Selection is kept in each Toppingitem's selected flag, inside the caller's list.
 * Unchecking always clears the flag. Checking first counts the flags already set across the whole
 * list; if that count has reached max_selection, the box is unticked and a toast is shown instead.
 * A tap on the row forwards to the checkbox, so both paths share this limit.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import java.util.List;

public class ToppingAdapterAddOn extends RecyclerView.Adapter<ToppingAdapterAddOn.ViewHolder> {


    private List<MenuResponseModel.Toppingitem> toppingItemList;
    Context context;
    boolean showSelection;
    /**
     * Upper limit on selected items. With 0, every check is refused, because no count is below it.
     */
    public int max_selection = 0;

    public ToppingAdapterAddOn(Context context, List<MenuResponseModel.Toppingitem> toppingItems, int max_selection, boolean showSelection) {
        this.context = context;
        this.toppingItemList = toppingItems;
        this.showSelection = showSelection;
        this.max_selection = max_selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the item root gets no parent layout params at creation.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customize, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Set on every bind because holders are reused across rows.
        if (showSelection)
            viewHolder.chkSelected.setVisibility(View.VISIBLE);
        else
            viewHolder.chkSelected.setVisibility(View.GONE);
        viewHolder.txt_Name.setText(toppingItemList.get(position).getName());
        viewHolder.txt_price.setText(toppingItemList.get(position).getPrice() + " " + context.getString(R.string.kwd));
        // The checked state comes from the model, so a reused box shows this item's choice.
        viewHolder.chkSelected.setChecked(toppingItemList.get(position).isSelected());
        // The tag is the same object as the list entry at this position, so both writes below set
        // one flag.
        viewHolder.chkSelected.setTag(toppingItemList.get(position));
        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.d("checked", "" + cb.isChecked());
                // The box has already toggled, so false means the user is unchecking; that path
                // never checks the limit.
                if (cb.isChecked() == false) {
                    MenuResponseModel.Toppingitem toppingItem = (MenuResponseModel.Toppingitem) cb.getTag();
                    toppingItem.setSelected(cb.isChecked());
                    toppingItemList.get(position).setSelected(cb.isChecked());
                } else {
                    // The count is taken before the tapped item's flag is set, so it counts only
                    // the others. For example, with max_selection 2 and two already on, 2 < 2
                    // fails and the tap is undone.
                    int selection_count = 0;
                    for (int i = 0; i < toppingItemList.size(); i++) {
                        if (toppingItemList.get(i).isSelected()) {
                            selection_count++;
                        }

                    }
                    if (selection_count < max_selection) {
                        MenuResponseModel.Toppingitem toppingItem = (MenuResponseModel.Toppingitem) cb.getTag();
                        toppingItem.setSelected(cb.isChecked());
                        toppingItemList.get(position).setSelected(cb.isChecked());
                    } else {
                        // Undoes the toggle the tap made, so the box matches the unchanged flag.
                        cb.setChecked(false);
                        Toast.makeText(context, "Maximum " + max_selection + " topping item you select", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Tapping the row forwards to the checkbox, so the limit check above also applies to row
        // taps.
        viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.chkSelected.performClick();
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count covers every item in the group, whether selected or not.
        return toppingItemList.size();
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
    public List<MenuResponseModel.Toppingitem> getToppingItemList() {
        return toppingItemList;
    }

}
