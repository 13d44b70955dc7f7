/*
 * Lists a menu item's customization options with a price and a checkbox, and enforces a maximum
 * number of selected options. Selection state lives in the selected flag of each Customization in
 * the caller's list. Each click counts those flags across the list, compares the count with
 * max_selection, and then either stores the checkbox state or reverts it. Tapping the row forwards
 * to the checkbox click, so both paths run the same check, and getCustomizationList lets the owner
 * read the chosen options afterwards.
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
import android.widget.Toast;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import java.util.List;

public class CustomizeAdapter extends RecyclerView.Adapter<CustomizeAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Name;
        public TextView txt_price;
        public CheckBox chkSelected;
        public MenuResponseModel.Customization singleCustomization;
        public RelativeLayout relative_layout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            txt_Name = (TextView) itemLayoutView.findViewById(R.id.txt_name);
            relative_layout = (RelativeLayout) itemLayoutView.findViewById(R.id.relative_layout);
            txt_price = (TextView) itemLayoutView.findViewById(R.id.txt_price);
            chkSelected = (CheckBox) itemLayoutView.findViewById(R.id.chkSelected);



        }

    }
    Context context;
    boolean showSelection;
    /**
     * Kept as text and parsed on every click. It must hold an integer string, or Integer.parseInt
     * throws NumberFormatException as soon as a checkbox is clicked.
     */
    String max_selection;
    private List<MenuResponseModel.Customization> customizationList;
    /**
     * The list is kept by reference, so selections made here are visible to whoever passed it in.
     */
    public CustomizeAdapter(Context context,List<MenuResponseModel.Customization> customizations,boolean showSelection,String max_selection) {
        this.customizationList = customizations;
        this.context=context;
        this.showSelection=showSelection;
        this.max_selection=max_selection;
    }

    @Override
    public CustomizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customize, null);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

       // When showSelection is false the checkboxes are hidden and nothing can be selected from this
       // list.
       if (showSelection){
           viewHolder.chkSelected.setVisibility(View.VISIBLE);
       }else {
           viewHolder.chkSelected.setVisibility(View.GONE);
       }
        viewHolder.txt_Name.setText(customizationList.get(position).getName());
        viewHolder.txt_price.setText(customizationList.get(position).getPrice()+" "+context.getString(R.string.kwd));
        // Setting the checked state from the model on each bind clears a recycled row's old check.
        // The tag carries this row's Customization to the click handler.
        viewHolder.chkSelected.setChecked(customizationList.get(position).isSelected());
        viewHolder.chkSelected.setTag(customizationList.get(position));

        viewHolder.chkSelected.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v ;
                MenuResponseModel.Customization customization = (MenuResponseModel.Customization) cb.getTag();
                // Counts over the whole list, not just the visible rows, so options scrolled off
                // screen still count toward the limit.
                int selection_count=0;
                for (MenuResponseModel.Customization item : customizationList) {
                    if (item.isSelected()) {
                        selection_count++;
                    }
                }
                // selection_count counts selections before this click. With max_selection "2" and two items
                // already checked, checking a third gives selection_count=2, so the box is reverted and the
                // toast shows. Unchecking one of those two also lands here: it ends unselected,
                // with no toast.
                if (selection_count<Integer.parseInt(max_selection)){
                    // With max "2" and one option already selected, checking another gives
                    // selection_count 1, which is below 2, so the new checked state is stored.
                    customization.setSelected(cb.isChecked());
                    customizationList.get(position).setSelected(cb.isChecked());
                }else {
                    // Unchecking at the limit is allowed silently
                    if (!(selection_count==Integer.parseInt(max_selection)&&!cb.isChecked())){
                        Toast.makeText(context, "Select only "+max_selection, Toast.LENGTH_SHORT).show();
                    }
                    // Reverts both the box and the model, so the list never holds more selected
                    // flags than the limit.
                    cb.setChecked(false);
                    customization.setSelected(false);
                }
            }
        });
        viewHolder.relative_layout.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // A tap anywhere on the row toggles the checkbox and then runs the same limit
                // check, unless the checkboxes are hidden.
                if (showSelection) {
                    viewHolder.chkSelected.performClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return customizationList.size();
    }

    /**
     * Returns the live list, so the selected flags set by clicks are what the owner reads.
     */
    public List<MenuResponseModel.Customization> getCustomizationList() {
        return customizationList;
    }
}
