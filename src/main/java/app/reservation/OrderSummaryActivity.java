/*
 * Shows the order summary: customer and restaurant details from stored preferences, the cart rows
 * from the local database, and a running total, and then submits the order. Row buttons in
 * SummaryCartAdapter call add and remove. These change the quantity in dataBasemenus, write it
 * through DatabaseHandler, report it to the server with sendMenuData, and recompute totalPrice
 * with displayTotal. The confirm button checks connectivity, a non-empty cart and a positive
 * totalPrice, then calls confirmOrder, which posts the order and opens the next screen based on
 * the booking type and the response. totalPrice is only valid after displayTotal has run, which
 * onCreate does before the confirm listener can fire.
 */
package app.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.adapter.BookAndPayMenuAdapter;
import app.reservation.adapter.CustomizeAdapter;
import app.reservation.adapter.SummaryCartAdapter;
import app.reservation.adapter.ToppingAdapter;
import app.reservation.database.DatabaseHandler;
import app.reservation.model.BookAndPayModelResponse;
import app.reservation.model.ConfirmTableBookingModel;
import app.reservation.model.MenuResponseModel;
import app.reservation.retriofit_interface.AddToCartInterface1;
import app.reservation.retriofit_interface.ConfirmOrderInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryActivity extends AppCompatActivity implements SummaryCartAdapter.AddQuantity, SummaryCartAdapter.RemoveQuantity, ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.txt_toolbar)
    TextView txtToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_cart)
    RecyclerView recycler_cart;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_name)
    EditText txtName;
    @BindView(R.id.txt_phone)
    EditText txtPhone;
    @BindView(R.id.txt_note)
    EditText txtNote;
    @BindView(R.id.txt_confirm_order)
    TextView txtConfirmOrder;
    @BindView(R.id.txt_man_name)
    TextView txtManName;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.img_summary_phone)
    ImageView imgSummaryPhone;
    @BindView(R.id.txt_resturant_name)
    TextView txtResturantName;
    @BindView(R.id.txt_addrsss)
    TextView txtAddrsss;
    @BindView(R.id.order_details)
    TextView orderDetails;
    @BindView(R.id.txt_selected_item)
    TextView txtSelectedItem;
    @BindView(R.id.txt_total_name)
    TextView txt_total_name;

    TextView txtTotalPrice;

    String name, mobile;

    BookAndPayMenuAdapter menuAdapter;
    SummaryCartAdapter cartAdapter;
    ArrayList<MenuResponseModel.Food> summaryCartModelArrayList = new ArrayList<>();
    /**
     * confirmOrder sets booking_type to "2", "3" or "4". It keeps its previous value, initially
     * empty, when the stored type matches none of the three known types.
     */
    String booking_type = "", cart_id, booking_id;
    /**
     * Holds the sum of price times quantity over dataBasemenus, recomputed by displayTotal. It is
     * null until the first call, so reading it earlier would throw on unboxing.
     */
    Double totalPrice;
    DatabaseHandler databaseHandler;
    /**
     * The rows shown in the cart list. add and remove edit these objects in place, and remove
     * drops a row once its quantity reaches zero.
     */
    List<MenuResponseModel.Food> dataBasemenus = new ArrayList<MenuResponseModel.Food>();
    /**
     * These three lists are refilled from the database on every sendMenuData call for one item's
     * sequence, then joined into comma-separated id strings.
     */
    List<MenuResponseModel.Customization> customizationList = new ArrayList<>();
    List<MenuResponseModel.Topping> toppingList = new ArrayList<>();
    List<MenuResponseModel.Toppingitem> toppingItemList = new ArrayList<>();
    int total_all = 0;
    ProgressBarHandler progressBarHandler;
    CustomizeAdapter mainCustomAdapter;
    ToppingAdapter toppingAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // ButterKnife.bind must come after setContentView, because it looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        progressBarHandler = new ProgressBarHandler(this);
        // The getSupportActionBar calls below rely on the toolbar having been installed as the
        // action bar first.
        setSupportActionBar(toolbar);
        // When the stored language is "ar", the forward arrow is used as the up indicator;
        // otherwise the back arrow is used. A null preference value would throw on equals here.
        if (AppConstant.getPreferenceText("language").equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.forward_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_arrow);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbar.setText(getResources().getString(R.string.order_summery));
        // Tapping navigation only finishes the activity and leaves the cart untouched.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("OrderSummery", "OrderSummery");
        mFirebaseAnalytics.logEvent("OrderSummery", bundle);
        // The full name is wrapped in <b> and parsed by Html.fromHtml so it shows in bold. Any
        // markup characters inside the name would be read as HTML too.
        txtManName.setText(Html.fromHtml("<b>" + AppConstant.getPreferenceText("fullname") + "</b>"));
        txtPhoneNumber.setText(getResources().getString(R.string.phone) + ": " + AppConstant.getPreferenceText("mobile"));
        txtEmail.setText(getResources().getString(R.string.email) + ": " + AppConstant.getPreferenceText("email"));
        // The booking line is shown only for reserve-and-pay, and pickup hides it. Any other type,
        // such as drive-thru, keeps the layout's own visibility. The member number, date and slot
        // are set in bold between the booking_for and at strings, with a literal "on" between the
        // number and the date.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            orderDetails.setVisibility(View.VISIBLE);
            orderDetails.setText(Html.fromHtml(getResources().getString(R.string.booking_for) + "<b>  " + AppConstant.getPreferenceText("MEMBER_NUMBER") + "  </b>on<b>" + "  " + AppConstant.getPreferenceText("date") + "  </b>" + getResources().getString(R.string.at) +"<b>  " +  AppConstant.getPreferenceText("BOOK_SLOT") + "</b>"));
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            orderDetails.setVisibility(View.GONE);

        }

        txtResturantName.setText(Html.fromHtml("<b>" + AppConstant.getPreferenceText("resturant_name") + "</b>"));
        txtAddrsss.setText(AppConstant.getPreferenceText("resturant_address"));
        // The handler must exist before createRecycleView and before the add, remove and confirm
        // paths, which all read or write through it. getSequenceQantityData supplies the rows that
        // are displayed.
        databaseHandler = new DatabaseHandler(this);
        dataBasemenus = databaseHandler.getSequenceQantityData();
        Log.e("size", "Order summery" + dataBasemenus.size());
        // createRecycleView assigns cartAdapter, which add and remove refresh, and displayTotal
        // sets totalPrice, which the confirm click reads. Both must run here, before any user
        // interaction.
        createRecycleView();
        displayTotal();

        txtConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: connectivity, then a non-empty cart, then a positive
                // total. Each failure shows its own toast and does not call confirmOrder.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {

                    // Emptiness is judged from databaseHandler.getAllCart(), not from the
                    // displayed list. getAllCart is called a second time for the loop.
                    if (databaseHandler.getAllCart().size() > 0) {
                        // Entries are "menuId#itemId@quantity", comma separated
                        StringBuilder stringBuilder = new StringBuilder();
                        for (MenuResponseModel.Food food : databaseHandler.getAllCart()) {
                            String strMenu = food.getMenu_id() + "#" + food.getId() + "@" + food.getQunatity();
                            stringBuilder.append(strMenu + ",");
                        }
                        String strMenu = stringBuilder.toString();
                        // Drops the trailing comma. For example, menu 3 with item 12 at quantity 2
                        // and item 15 at quantity 1 gives "3#12@2,3#15@1," and is trimmed to
                        // "3#12@2,3#15@1". The string only feeds the emptiness check and is not
                        // passed to confirmOrder.
                        strMenu = strMenu.substring(0, strMenu.toString().length() - 1);
                        if (strMenu == null || strMenu.isEmpty()) {
                            Toast.makeText(OrderSummaryActivity.this, getResources().getString(R.string.add_item_to_cart), Toast.LENGTH_SHORT).show();
                        } else {
                            // totalPrice comes from the last displayTotal, so a cart whose rows
                            // all have zero quantity or zero price is refused just like an empty
                            // one.
                            if (totalPrice > 0) {
                                confirmOrder();
                            } else {
                                Toast.makeText(OrderSummaryActivity.this, getResources().getString(R.string.add_item_to_cart), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(OrderSummaryActivity.this, getResources().getString(R.string.add_item_to_cart), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderSummaryActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts dataBasemenus in a vertical list. The activity itself fills the adapter's other
     * arguments and implements the AddQuantity and RemoveQuantity callbacks the adapter invokes.
     */
    public void createRecycleView() {
        recycler_cart.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new SummaryCartAdapter(this, dataBasemenus, this, this);
        recycler_cart.setAdapter(cartAdapter);
    }

    /**
     * Raises a row's quantity by one, but only when online; an offline tap changes nothing. Plain
     * items store the new sequence quantity, insert or update the cart row, and report status "1".
     * Customized items need both their customization and a cart row to exist; then sequence
     * quantity and quantity both go up, for example 2 to 3, before updateCartCustomise and the
     * same report. Both paths end by recomputing the total and refreshing the list.
     */
    @Override
    public void add(int position, boolean customized) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            int quantity;
            if (!customized) {
                 quantity = dataBasemenus.get(position).getSquence_qty();
                quantity++;
                dataBasemenus.get(position).setSquence_qty(quantity);
                MenuResponseModel.Food food = dataBasemenus.get(position);
                String id = food.getId();
                // isExits, keyed by item id, decides between updating an existing cart row and
                // inserting a new one.
                if (databaseHandler.isExits(id)) {
                    databaseHandler.updateCart(food);
                } else {

                    databaseHandler.addCart(food);
                }
                sendMenuData(food, "1");
            } else {
                // A customized row can only be incremented if the customization lookup by sequence
                // and the item's cart row both succeed. Otherwise a toast is shown and the
                // quantity stays the same, though the total and list are still refreshed below.
                if (  databaseHandler.getDatabyCustomization(dataBasemenus.get(position).getSequence())&&databaseHandler.isExits(dataBasemenus.get(position).getId())) {
                    quantity = dataBasemenus.get(position).getSquence_qty();
                    quantity++;
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    food.setSquence_qty(quantity);
                    food.setQunatity(quantity);
                    Log.e("sequence", food.getSequence());
                    databaseHandler.updateCartCustomise(food);
                    sendMenuData(food, "1");
                }
                else{
                    Toast.makeText(this, "Not Possible" , Toast.LENGTH_SHORT).show();
                }
            }
            displayTotal();
            cartAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lowers a row's quantity by one and reports status "2" in every branch. For example, 3
     * becomes 2 and the row stays, while 1 becomes 0 and the row leaves dataBasemenus. At zero,
     * plain items first have the zero quantity written with updateCart, and customized items have
     * their toppings and customizations deleted by sequence. The list removal comes last because
     * the earlier steps still read the row at position, which would shift if removed first.
     */
    @Override
    public void remove(final int position, boolean customized) {

        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            int quantity = dataBasemenus.get(position).getSquence_qty();
            quantity--;
            Log.e("Quantity", "" + quantity);
            MenuResponseModel.Food food ;
            if (!customized) {
                if (quantity == 0) {
                    Log.e("if Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(0);
                    food= dataBasemenus.get(position);
                    sendMenuData(food, "2");
                    databaseHandler.updateCart(food);
                    dataBasemenus.remove(position);
                } else {
                    Log.e(" else Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(quantity);
                    food= dataBasemenus.get(position);
                    databaseHandler.updateCart(food);
                    sendMenuData(food, "2");
                }
            } else {
                if (quantity == 0) {
                    Log.e("if Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(0);
                    food= dataBasemenus.get(position);
                    // sendMenuData runs before deleteTopingAndCustomiztion so it can still read
                    // this row's customization, topping and topping item ids from the database.
                    sendMenuData(food, "2");
                    databaseHandler.deleteTopingAndCustomiztion(dataBasemenus.get(position).getSequence());
                    dataBasemenus.remove(position);
                } else {
                    Log.e(" else Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(quantity);

                    food= dataBasemenus.get(position);
                    sendMenuData(food, "2");
                    databaseHandler.updateCartCustomise(food);
                }
            }

            displayTotal();
            cartAdapter.notifyDataSetChanged();
        } else {
                    Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sums item_total_price times squence_qty over the displayed rows. For example, "2.5" × 3 plus
     * "1.25" × 2 gives 7.5 + 2.5 = 10.0, shown as "10.00" followed by the kwd string. An empty
     * list or a zero sum shows "0" with no decimals. parseDouble throws on a missing or
     * non-numeric price, and %.2f uses the default locale's decimal separator.
     */
    public void displayTotal() {
        totalPrice = 0.0;
        for (MenuResponseModel.Food food : dataBasemenus) {
            totalPrice = totalPrice + (Double.parseDouble(food.getItem_total_price()) * food.getSquence_qty());
        }
        if (totalPrice == 0.0) {
            txtTotal.setText("0 " + getString(R.string.kwd));
        } else {
            txtTotal.setText((String.format("%.2f", totalPrice) + " " + getString(R.string.kwd)));
        }
    }

    /**
     * Maps the stored order type to booking_type, then sends the note, timezone, user, booking and
     * restaurant ids. On success it opens the next step with totalPrice and the payment and pickup
     * options from the response. The progress bar shown here is dismissed in both callbacks.
     */
    public void confirmOrder() {
        progressBarHandler.show();

        // Reserve-and-pay maps to "2", pickup to "3" and drive-thru to "4". Only "4" leads to the
        // vehicle screens below.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            booking_type = "2";
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            booking_type = "3";
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_DRIVETHRU)) {
            booking_type = "4";
        }
        String comment = txtNote.getText().toString().trim();
        ConfirmOrderInterface apiService = ApiClient.getClient().create(ConfirmOrderInterface.class);

        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("booking_id", String.valueOf(AppConstant.getPreferenceInt("booking_id")));
        Log.e("cart_id", String.valueOf(AppConstant.getPreferenceInt("cart_id")));

        // The booking id is read as an int preference and sent as text, so 57 goes as "57". The
        // note is trimmed, so a blank note is sent as an empty string.
        Call<ConfirmTableBookingModel> call = apiService.orderConfirm(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), String.valueOf(AppConstant.getPreferenceInt("booking_id")), comment, booking_type, AppConstant.getPreferenceText("resturant_id"));
        // Retrofit runs the request in the background and delivers these callbacks on the main
        // thread, so they can touch views and start activities.
        call.enqueue(new Callback<ConfirmTableBookingModel>() {
            @Override
            public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
                progressBarHandler.dismiss();
                Log.e("response", response.toString());
                Log.e("code", "" + response.code());
                // The diagnostic logging is wrapped so that any exception from reading the message
                // or the raw response cannot skip the handling below.
                try {
                    Log.e("response", response.message());
                    Log.e("response", response.raw().toString());
                } catch (Exception e) {

                }
                if (response.isSuccessful()) {
                    Log.e("check", "success");

                    // For drive-thru, a vehicle flag of 0 opens VehicalActivity and any other
                    // value opens VehicleListingActicity; all other types go to PaymentType. Every
                    // target gets the same three extras, with totalPrice passed through
                    // String.valueOf, e.g. "10.0", under the key "total_anount".
                    if (booking_type.equals("4")) {
                        if(response.body().getData().getVehical_flag()==0) {
                            Intent intent = new Intent(OrderSummaryActivity.this, VehicalActivity.class);
                            intent.putExtra("total_anount",String.valueOf(totalPrice));
                            intent.putExtra("pickup_option",response.body().getData().getPickup_option());
                            intent.putExtra("payment_type",response.body().getData().getPaymentType());
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(OrderSummaryActivity.this, VehicleListingActicity.class);
                            intent.putExtra("total_anount",String.valueOf(totalPrice));
                            intent.putExtra("pickup_option",response.body().getData().getPickup_option());
                            intent.putExtra("payment_type",response.body().getData().getPaymentType());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(OrderSummaryActivity.this, PaymentType.class);
                        intent.putExtra("total_anount",String.valueOf(totalPrice));
                        intent.putExtra("payment_type",response.body().getData().getPaymentType());
                        intent.putExtra("pickup_option",response.body().getData().getPickup_option());
                        startActivity(intent);
                    }

                } else {

                    Log.e("check", "fail");
                    try {
                        // The error body is parsed as JSON and its "message" is shown in an alert.
                        // A non-JSON body, a missing key or a read failure ends in the catch,
                        // which shows the exception text instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderSummaryActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(OrderSummaryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
                // A network failure only dismisses the progress bar and logs the error. The user
                // sees no message and stays on this screen.
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });

    }

    /**
     * Reports a single change to one item: status "1" from add and "2" from remove, with the
     * quantity argument always "1", matching the one-unit step those methods make. The item's
     * customization, topping and topping item ids are read from the database by its sequence and
     * joined with commas. The response only matters on failure, where an alert or toast is shown.
     */
    public void sendMenuData(MenuResponseModel.Food food, String status) {
        progressBarHandler.show();
        AddToCartInterface1 apiService = ApiClient.getClient().create(AddToCartInterface1.class);
        customizationList = databaseHandler.getCustomizeById(food.getSequence());
        toppingList = databaseHandler.getToppingById(food.getSequence());
        toppingItemList = databaseHandler.getToppingItemById(food.getSequence());
        String str_customiztion, str_topping, str_topping_items;
        StringBuilder stringCustomiztion = new StringBuilder();
        StringBuilder stringTopping = new StringBuilder();
        StringBuilder stringToppingItems = new StringBuilder();
        // Each id is prefixed with a comma and substring(1) drops the first one, so ids 4 and 7
        // give ",4,7" and then "4,7". A null or empty list yields an empty string, which also
        // keeps substring from running on an empty builder.
        if (customizationList == null || customizationList.isEmpty()) {
            str_customiztion = stringCustomiztion.append("").toString();
        } else {
            for (MenuResponseModel.Customization customization : customizationList) {
                stringCustomiztion.append("," + customization.getId());
            }
            str_customiztion = stringCustomiztion.toString().substring(1);

        }
        if (toppingList == null || toppingList.isEmpty()) {
            str_topping = stringTopping.append("").toString();
        } else {

            for (MenuResponseModel.Topping topping : toppingList) {
                stringTopping.append("," + topping.getId());
            }
            str_topping = stringTopping.toString().substring(1);

        }
        if (toppingItemList == null || toppingItemList.isEmpty()) {
            str_topping_items = stringToppingItems.append("").toString();
        } else {
            for (MenuResponseModel.Toppingitem toppingItem : toppingItemList) {
                stringToppingItems.append("," + toppingItem.getId());
            }
            str_topping_items = stringToppingItems.toString().substring(1);

        }

        Log.e("TimeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("resturant_id", AppConstant.getPreferenceText("resturant_id"));
        Log.e("booking_id", "" + AppConstant.getPreferenceInt("booking_id"));
        Log.e("getMenu_id", food.getMenu_id());
        Log.e("getId", food.getId());
        Log.e("getPrice", "" + food.getPrice());
        Log.e("stringCustomiztion", str_customiztion);
        Log.e("stringTopping", str_topping);
        Log.e("stringToppingItems", str_topping_items);
        // The arguments are positional and must follow the parameter order of
        // AddToCartInterface1.addToCart. The status passed in by the caller goes last.
        Call<BookAndPayModelResponse> call = apiService.addToCart(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), AppConstant.getPreferenceText("resturant_id"), String.valueOf(AppConstant.getPreferenceInt("booking_id")), food.getMenu_id(), food.getId(), "1", food.getPrice(), str_customiztion, str_topping, str_topping_items, status);
        call.enqueue(new Callback<BookAndPayModelResponse>() {
            @Override
            public void onResponse(Call<BookAndPayModelResponse> call, Response<BookAndPayModelResponse> response) {
                // The progress bar is dismissed before the result check. Success needs no further
                // action, because the caller changes the local list and database whether or not
                // this asynchronous request succeeds.
                progressBarHandler.dismiss();
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(OrderSummaryActivity.this, jObjError.getString("message"));

                    } catch (Exception e) {
                        Toast.makeText(OrderSummaryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<BookAndPayModelResponse> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });

    }

    /**
     * Shows a toast only when connectivity is lost; regaining it triggers nothing. add, remove and
     * the confirm click each check ConnectivityReceiver.isConnected themselves.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
