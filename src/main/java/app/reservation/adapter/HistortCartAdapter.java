/*
 * Binds each food item of a booking history order. A row shows the food name, the unit price and
 * total price as the model gives them, and the quantity. It also shows a line price computed from
 * the unit price plus every customization and topping price. Customizations and toppings are
 * merged, in that order, into two parallel HTML strings, one of names and one of prices, shown
 * side by side in txt_cusine and txt_cusine_price. Rows inflate item_history_cart, and each holder
 * looks up its views once.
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
import app.reservation.model.ReserveNPayBookingHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class HistortCartAdapter extends RecyclerView.Adapter<HistortCartAdapter.SummaryCartViewHolder> {

    /**
     * The constructor replaces this empty initial list with the caller's own list. Later changes
     * to that list need a notify call on the adapter.
     */
    private List<ReserveNPayBookingHistoryModel.Item> summaryCartModelArrayList = new ArrayList<>();
    Context context;

    public HistortCartAdapter(Context context, List<ReserveNPayBookingHistoryModel.Item> summaryCartModelArrayList) {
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
        // The unit and total price strings are shown as received, with the kwd string resource
        // appended. Only txt_item_price below is recomputed.
        summaryCartViewHolder.txt_item_name_price.setText(summaryCartModelArrayList.get(position).getFoodPrice() + " " + context.getString(R.string.kwd));
        summaryCartViewHolder.txt_item_total_price.setText(summaryCartModelArrayList.get(position).getTotalPrice() + " " + context.getString(R.string.kwd));

        String extraNames, extraPrices;
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderPrice = new StringBuilder();

        // Seeds the line price with the food's unit price. A null or non-numeric price string
        // throws here, and the row fails to bind.
        double price= Double.parseDouble(summaryCartModelArrayList.get(position).getFoodPrice());

        summaryCartViewHolder.txt_quntity.setText(" " + context.getString(R.string.qty) + ": " + summaryCartModelArrayList.get(position).getQuantity());

        List<ReserveNPayBookingHistoryModel.Customization> customizations = summaryCartModelArrayList.get(position).getCustomization();
        List<ReserveNPayBookingHistoryModel.Topping> toppings = summaryCartModelArrayList.get(position).getToppings();
        Log.e("String value", "" + (customizations != null ? customizations.size() : 0));

        // Both loops share this flag, so only the very first extra overall is appended without
        // tags. Every later extra is wrapped in br tags, including the first topping when
        // customizations exist. Html.fromHtml then puts each of those on its own line.
        boolean isFirstTime = true;

        if (customizations != null && !customizations.isEmpty()) {

            for (ReserveNPayBookingHistoryModel.Customization customization : customizations) {
                if (isFirstTime) {
                    stringBuilder.append(customization.getName());
                   stringBuilderPrice.append(customization.getPrice() + " " + context.getString(R.string.kwd));
                    // Each extra's price string is parsed and added to the sum. For example, food
                    // "1.5" with customization "0.25" and topping "0.1" gives 1.85.
                    price=price+Double.parseDouble(customization.getPrice());
                    isFirstTime = false;
                } else {
                    // Names and prices are appended in the same step and with the same tags, so
                    // line n of the names matches line n of the prices.
                    stringBuilder.append("<br>"+customization.getName()+"</br>");
                    price=price+Double.parseDouble(customization.getPrice());
                    stringBuilderPrice.append("<br>"+customization.getPrice() + " " + context.getString(R.string.kwd)+"</br>");
                }


            }
        }
        // Toppings go after customizations in both strings and continue the same line sequence.
        if (toppings != null && !toppings.isEmpty()) {
            for (ReserveNPayBookingHistoryModel.Topping topping : toppings) {
                if (isFirstTime) {
                    stringBuilder.append(topping.getName());
                    price=price+Double.parseDouble(topping.getPrice());
                    stringBuilderPrice.append(topping.getPrice() + " " + context.getString(R.string.kwd));
                    isFirstTime = false;
                } else {
                    price=price+Double.parseDouble(topping.getPrice());
                    stringBuilder.append("<br>"+topping.getName()+"</br>");
                    stringBuilderPrice.append("<br>"+topping.getPrice() + " " + context.getString(R.string.kwd)+"</br>");
                }
            }
        }

        // Formats with two decimals in the default locale. A sum of 1.85 shows as "1.85" and 2.0
        // as "2.00", each followed by the kwd string.
        summaryCartViewHolder.txt_item_price.setText(String.format("%.2f", price) + " " + context.getString(R.string.kwd));

        extraNames = stringBuilder.toString();
        extraPrices = stringBuilderPrice.toString();
        Log.e("String value name", extraNames);
        // extraNames is never null here, and an empty string means the item had no extras. Both branches
        // set visibility because a recycled row keeps the previous row's state.
        if (extraNames != null && !extraNames.isEmpty()) {
            // Html.fromHtml turns the br tags into line breaks, giving one extra per line.
            summaryCartViewHolder.txt_cusine.setText(Html.fromHtml(extraNames));
            summaryCartViewHolder.txt_cusine_price.setText(Html.fromHtml(extraPrices));
            summaryCartViewHolder.txt_cusine.setVisibility(View.VISIBLE);
            summaryCartViewHolder.txt_cusine_price.setVisibility(View.VISIBLE);
        } else {
            // Clearing both views here matters because this holder may previously have shown an
            // item that had extras.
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
            // Ids come from item_history_cart, the layout that HistoryCartPickupAdapter also
            // inflates.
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
