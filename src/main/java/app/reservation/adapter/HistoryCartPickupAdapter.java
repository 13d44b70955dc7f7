/*
 * Binds each food item of a pickup order from history. It follows the same steps as the booking
 * history adapter, but over PickupHistoryModel types. Each row shows the name, the unit and total
 * price strings as received, and the quantity. Its price line is the unit price plus the prices of
 * all customizations and toppings, formatted to two decimals. The extras are joined into matching
 * HTML strings of names and prices, customizations first, and both views are hidden when there are
 * none. Rows inflate item_history_cart.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.PickupHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryCartPickupAdapter extends RecyclerView.Adapter<HistoryCartPickupAdapter.SummaryCartViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's own list. Counts and binds read
     * that list directly.
     */
    private List<PickupHistoryModel.Item> summaryCartModelArrayList = new ArrayList<>();
    Context context;

    public HistoryCartPickupAdapter(Context context, List<PickupHistoryModel.Item> summaryCartModelArrayList) {
        this.summaryCartModelArrayList = summaryCartModelArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return summaryCartModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(SummaryCartViewHolder summaryCartViewHolder, final int position) {

        summaryCartViewHolder.txt_item_name.setText(summaryCartModelArrayList.get(position).getFoodName());
        summaryCartViewHolder.txt_item_name_price.setText(summaryCartModelArrayList.get(position).getFoodPrice() + " " + context.getString(R.string.kwd));
        // Unit and total prices are shown as received, with the kwd string resource appended, and
        // are not recomputed.
        summaryCartViewHolder.txt_item_total_price.setText(summaryCartModelArrayList.get(position).getTotalPrice() + " " + context.getString(R.string.kwd));

        String extraNames, extraPrices;
        // Starting value of the line price. A null or non-numeric food price throws here.
        double price = Double.parseDouble(summaryCartModelArrayList.get(position).getFoodPrice());
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderPrice = new StringBuilder();

        // Unlike the booking history row, this quantity label has no leading space: the qty
        // string, ": ", then the quantity.
        summaryCartViewHolder.txt_quntity.setText(context.getResources().getString(R.string.qty)+": "+summaryCartModelArrayList.get(position).getQuantity());

        List<PickupHistoryModel.Customization> customizations = summaryCartModelArrayList.get(position).getCustomization();
        List<PickupHistoryModel.Topping> toppings = summaryCartModelArrayList.get(position).getToppings();
        Log.e("String value", "" + (customizations != null ? customizations.size() : 0));

        // The flag is shared across both loops, so only the first extra of the whole item is
        // appended bare. Each later one is wrapped in br tags and goes on its own line after
        // Html.fromHtml.
        boolean isFirstTime = true;

        if (customizations != null && !customizations.isEmpty()) {

            for (PickupHistoryModel.Customization customization : customizations) {
                if (isFirstTime) {
                    stringBuilder.append(customization.getName());
                    // Each price string is parsed and summed. For example, food "2" with
                    // customizations "0.5" and "0.25" gives 2.75.
                    price = price + Double.parseDouble(customization.getPrice());
                    stringBuilderPrice.append(customization.getPrice() + " " + context.getString(R.string.kwd));
                    isFirstTime = false;
                } else {
                    Log.e("cname", customization.getName());
                    // The name and price of one extra are appended with identical tags, keeping
                    // the two strings aligned line for line.
                    stringBuilder.append("<br>" + customization.getName() + "</br>");

                    price = price + Double.parseDouble(customization.getPrice());
                    stringBuilderPrice.append("<br>" + customization.getPrice() + " " + context.getString(R.string.kwd) + "</br>");
                }


            }
        }
        // Toppings come after customizations, so a first topping gets tags if any customization
        // was already written.
        if (toppings != null && !toppings.isEmpty()) {
            for (PickupHistoryModel.Topping topping : toppings) {
                if (isFirstTime) {
                    stringBuilder.append(topping.getName());
                    price = price + Double.parseDouble(topping.getPrice());
                    stringBuilderPrice.append(topping.getPrice() + " " + context.getString(R.string.kwd));
                    isFirstTime = false;
                } else {

                    stringBuilder.append("<br>" + topping.getName() + "</br>");
                    price = price + Double.parseDouble(topping.getPrice());
                    stringBuilderPrice.append("<br>" + topping.getPrice() + " " + context.getString(R.string.kwd) + "</br>");
                }
            }
        }

        // Two decimals in the default locale, so 2.75 shows as "2.75" and 3.0 as "3.00", followed
        // by the kwd string.
        summaryCartViewHolder.txt_item_price.setText(String.format("%.2f", price) + " " + context.getString(R.string.kwd));

        extraNames = stringBuilder.toString();
        extraPrices = stringBuilderPrice.toString();
        Log.e("String value name", extraNames);
        // An empty extraNames means no extras. Visibility is set in both branches because a recycled row
        // may still show the last row's extras.
        if (extraNames != null && !extraNames.isEmpty()) {
            // The br tags become line breaks, giving one extra per line in each view.
            summaryCartViewHolder.txt_cusine.setText(Html.fromHtml(extraNames));
            summaryCartViewHolder.txt_cusine_price.setText(Html.fromHtml(extraPrices));
            summaryCartViewHolder.txt_cusine.setVisibility(View.VISIBLE);
            summaryCartViewHolder.txt_cusine_price.setVisibility(View.VISIBLE);
        } else {
            // Hiding both views matters because a reused holder may still show a previous item's
            // extras.
            summaryCartViewHolder.txt_cusine_price.setVisibility(View.GONE);
            summaryCartViewHolder.txt_cusine.setVisibility(View.GONE);
        }
    }


    @Override
    public SummaryCartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_history_cart, viewGroup, false);

        return new SummaryCartViewHolder(itemView);
    }

    public class SummaryCartViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_item_name_price, txt_item_price, txt_item_total_price, txt_quntity, txt_cusinie, txt_cusine, txt_cusine_price;
        public View cart_quantity;
        LinearLayout relative_price;
        public TextView txt_item_name;


        public SummaryCartViewHolder(View v) {
            super(v);
            // These ids match those used by HistortCartAdapter, because both adapters inflate
            // item_history_cart.
            txt_item_name = (TextView) v.findViewById(R.id.txt_item_name);
            txt_item_price = (TextView) v.findViewById(R.id.txt_item_price);
            txt_item_total_price = (TextView) v.findViewById(R.id.txt_item_total_price);
            txt_quntity = (TextView) v.findViewById(R.id.txt_quntity);
            txt_cusinie = (TextView) v.findViewById(R.id.txt_cusinie);
            txt_cusine = (TextView) v.findViewById(R.id.txt_cusine);
            txt_cusine_price = (TextView) v.findViewById(R.id.txt_cusine_price);
            txt_item_name_price = (TextView) v.findViewById(R.id.txt_item_name_price);

            relative_price = (LinearLayout) v.findViewById(R.id.cuisine_linaer);

        }
    }
}
