/*
 * Shows the cart summary in a RecyclerView, one row per food item with its name, unit price,
 * quantity, row total and any customizations and toppings. The food list is the caller's own list,
 * and the customizations and toppings of a row are read from the local database on every bind,
 * keyed by the item's sequence. Plus and minus taps do not change the list. They pass the row
 * position, and whether the item's isCustomize value is 1, to the AddQuantity and RemoveQuantity
 * callbacks, so the caller must update the list and refresh the adapter itself.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.database.DatabaseHandler;
import app.reservation.model.MenuResponseModel;

import java.util.ArrayList;
import java.util.List;

public class SummaryCartAdapter extends RecyclerView.Adapter<SummaryCartAdapter.SummaryCartViewHolder> {
    /**
     * The constructor always replaces this with the caller's list, so the empty list set here is
     * never read by a constructed adapter.
     */
    private List<MenuResponseModel.Food> summaryCartModelArrayList = new ArrayList<>();
    /**
     * Used to read the kwd string appended after every price, and to build the database handler.
     */
    Context context;
    /**
     * Looks up the row's views once when the holder is created, so binds reuse them; cart_quantity
     * is found under the img_qnt id and only its visibility is changed.
     */
    public class SummaryCartViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_item_name,txt_item_price,txt_item_total_price,txt_cusine,txt_cusine_price,txt_item_name_price,txt_quntity;
        public ImageView img_add,img_minus;
        public View cart_quantity;

        public SummaryCartViewHolder(View v) {
            super(v);
            txt_item_name = (TextView) v.findViewById(R.id.txt_item_name);
            txt_item_price = (TextView) v.findViewById(R.id.txt_item_price);
            txt_item_total_price = (TextView) v.findViewById(R.id.txt_item_total_price);
            txt_cusine = (TextView) v.findViewById(R.id.txt_cusine);
            txt_cusine_price = (TextView) v.findViewById(R.id.txt_cusine_price);
            txt_item_name_price = (TextView) v.findViewById(R.id.txt_item_name_price);
            txt_quntity = (TextView) v.findViewById(R.id.txt_quntity);
            img_add = (ImageView) v.findViewById(R.id.img_add);
            img_minus= (ImageView) v.findViewById(R.id.img_minus);
            cart_quantity= v.findViewById(R.id.img_qnt);
        }
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list show after a
     * notify call. One DatabaseHandler is built here and reused by every bind.
     */
    public SummaryCartAdapter(Context context, List<MenuResponseModel.Food> summaryCartModelArrayList, AddQuantity addQuantity, RemoveQuantity removeQuantity) {
        this.summaryCartModelArrayList = summaryCartModelArrayList;
        this.context = context;
        this.databaseHandler = new DatabaseHandler(context);
        this.addQuantity = addQuantity;
        this.removeQuantity = removeQuantity;
    }
    @Override
    public int getItemCount() {
        return summaryCartModelArrayList.size();
    }
    @Override
    public void onBindViewHolder(SummaryCartViewHolder summaryCartViewHolder, final int position) {
        summaryCartViewHolder.txt_item_name.setText(summaryCartModelArrayList.get(position).getName());

        // The listener keeps the position of this bind; the boolean tells the callback whether
        // this item is a customized one.
        summaryCartViewHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (summaryCartModelArrayList.get(position).getIsCustomize() == 1) {
                    addQuantity.add(position, true);
                } else {
                    addQuantity.add(position, false);
                }
            }
        });
        String extraNames = "", extraPrices = "";
        // isFirstTime is true until the first name is written. That first entry has no tag, and each later
        // one is wrapped in <br>...</br>. For example, customizations A and B plus topping C give
        // "A<br>B</br><br>C</br>".
        boolean isFirstTime = true;
        // Names and prices are built side by side with the same tags, so each line of the names
        // text sits beside its price in the prices text.
        StringBuilder stringBuilder = new StringBuilder(),stringBuilderPrice = new StringBuilder();
        // DB call to retrieve customizations and toppings
        List<MenuResponseModel.Customization> customizations = databaseHandler.getCustomizeById(summaryCartModelArrayList.get(position).getSequence());
        // Both queries run each time the row is bound, including when it scrolls back into view.
        List<MenuResponseModel.Topping> toppingList = databaseHandler.getToppingById(summaryCartModelArrayList.get(position).getSequence());
        Log.e("String value", "" + customizations.size());

        // && binds tighter than ||, so the block runs when either list is non-null and has
        // entries.
        if (customizations != null && !customizations.isEmpty() || toppingList != null && !toppingList.isEmpty()) {
            // Customizations go first, then toppings. isFirstTime carries over from one loop to
            // the next, so only the first entry across both lists is left untagged.
            for (MenuResponseModel.Customization customization : customizations) {
                if (isFirstTime) {
                    stringBuilder.append(customization.getName());
                    // Each price is followed by a space and the kwd string, in the same form as
                    // the item price.
                    stringBuilderPrice.append(customization.getPrice()+" "+context.getString(R.string.kwd));
                    isFirstTime = false;
                } else {
                    stringBuilder.append("<br>" +customization.getName()+ "</br>");
                    stringBuilderPrice.append("<br>" +customization.getPrice()+ " "+context.getString(R.string.kwd) + "</br>");
                }
            }
            for (MenuResponseModel.Topping topping : toppingList) {
                if (isFirstTime) {
                    stringBuilder.append(topping.getName());
                    stringBuilderPrice.append(topping.getPrice()+" "+context.getString(R.string.kwd));
                    isFirstTime = false;
                } else {
                    stringBuilder.append("<br>" +topping.getName()+ "</br>");
                    stringBuilderPrice.append("<br>" +topping.getPrice()+ " "+context.getString(R.string.kwd)+ "</br>");
                }
            }
            extraNames = stringBuilder.toString();
            extraPrices = stringBuilderPrice.toString();
            Log.e("String value name", extraNames);
        }
        // extraNames stays "" when both lists are empty, which hides both views. Rows are recycled, so both
        // branches must set visibility.
        if (extraNames != null && !extraNames.isEmpty()) {
            // Html.fromHtml renders the br tags as line breaks, so each extra and its price appear
            // on their own line.
            summaryCartViewHolder.txt_cusine.setText(Html.fromHtml(extraNames));
            summaryCartViewHolder.txt_cusine_price.setText(Html.fromHtml(extraPrices));
            summaryCartViewHolder.txt_cusine.setVisibility(View.VISIBLE);
            summaryCartViewHolder.txt_cusine_price.setVisibility(View.VISIBLE);
        } else {
            summaryCartViewHolder.txt_cusine_price.setVisibility(View.GONE);
            summaryCartViewHolder.txt_cusine.setVisibility(View.GONE);
        }
        // Same pattern as the add button: the bound position and the customize flag go to the
        // remove callback.
        summaryCartViewHolder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (summaryCartModelArrayList.get(position).getIsCustomize() == 1) {
                    removeQuantity.remove(position, true);
                } else {
                    removeQuantity.remove(position, false);
                }
            }
        });
        // A quantity of 0 hides the img_qnt view and any other value shows it. Both cases are set
        // because the holder may carry another row's state.
        if (summaryCartModelArrayList.get(position).getSquence_qty() == 0) {
            summaryCartViewHolder.cart_quantity.setVisibility(View.GONE);
        } else {
            summaryCartViewHolder.cart_quantity.setVisibility(View.VISIBLE);
        }
        try {
            // The row total is the item_total_price string parsed as a double, times the quantity,
            // shown to two decimals. For example, "2.5" with quantity 3 shows "7.50" followed by
            // the kwd string. Parsing a null price throws NullPointerException; that is caught,
            // and the total text is cleared, so a recycled row shows no other item's amount.
            Double price =Double.parseDouble(summaryCartModelArrayList.get(position).getItem_total_price());
            int qty=summaryCartModelArrayList.get(position).getSquence_qty();
            Double total_item_price=price*qty;
            summaryCartViewHolder.txt_item_total_price.setText(String.format("%.2f",total_item_price)+" "+context.getString(R.string.kwd));
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            summaryCartViewHolder.txt_item_total_price.setText("");
        }
        // Unit price with the currency text. txt_item_price below gets the raw item_total_price
        // string with no suffix.
        summaryCartViewHolder.txt_item_name_price.setText(summaryCartModelArrayList.get(position).getPrice()+" "+context.getString(R.string.kwd));
        summaryCartViewHolder.txt_item_price.setText(summaryCartModelArrayList.get(position).getItem_total_price());
        // Joining with an empty string turns the int into text. Passing the int straight to
        // setText would treat it as a string resource id.
        summaryCartViewHolder.txt_quntity.setText(""+summaryCartModelArrayList.get(position).getSquence_qty());
    }
    @Override
    public SummaryCartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false: the layout params come from the
        // RecyclerView, and RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_summary_cart, viewGroup, false);
        return new SummaryCartViewHolder(itemView);
    }

    /**
     * Implemented by the screen that owns the cart. It is called with the row position and true
     * when the item's isCustomize is 1.
     */
    public interface AddQuantity {
        public void add(int position, boolean customize);
    }

    /**
     * Counterpart of AddQuantity for the minus button, with the same arguments.
     */
    public interface RemoveQuantity {
        public void remove(int position, boolean customize);
    }
    /**
     * Set only in the constructor and invoked by the row click listeners.
     */
    public AddQuantity addQuantity;
    public RemoveQuantity removeQuantity;
    DatabaseHandler databaseHandler;
}
