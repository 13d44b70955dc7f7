/*
 * Shows the cart stored in the local database as an order summary, lets the user change item
 * quantities, and confirms the order with the server. onCreateView loads the cart rows; if there
 * are none it shows the empty-state layout, and otherwise setupUi fills in the header texts from
 * saved preferences, builds the list and computes the total. The adapter's add and remove
 * callbacks change a row's quantity, write it to the database, report the change through
 * sendMenuData, then recompute the total and refresh the list. The confirm button checks
 * connectivity, cart contents and the total before confirmOrder, which on success clears the
 * database and the saved ids and reopens MainActivity. The dataBasemenus list is shared with the
 * adapter, so every position refers to an index in it.
 */
package app.reservation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.MainActivity;
import app.reservation.R;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the increment and the decrement callback for SummaryCartAdapter, and also
 * implements the connectivity listener.
 */
public class MyCartFragment extends Fragment implements SummaryCartAdapter.AddQuantity, SummaryCartAdapter.RemoveQuantity, ConnectivityReceiver.ConnectivityReceiverListener {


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
    @BindView(R.id.relative_main)
    RelativeLayout relative_main;
    @BindView(R.id.linear_not)
    LinearLayout linear_not;
    @BindView(R.id.header)
    View toolview;


    SummaryCartAdapter cartAdapter;
    ArrayList<MenuResponseModel.Food> summaryCartModelArrayList = new ArrayList<>();
    BookAndPayMenuAdapter menuAdapter;
    String name, booking_id, mobile;

    ProgressBarHandler progressBarHandler;
    String cart_id;
    TextView txtTotalPrice;
    CustomizeAdapter mainCustomAdapter;
    ToppingAdapter toppingAdapter;
    /**
     * The same list instance is handed to the adapter in createRecycleView, so adding, removing or
     * changing entries here changes what the list shows after notifyDataSetChanged.
     */
    List<MenuResponseModel.Food> dataBasemenus = new ArrayList<>();
    DatabaseHandler databaseHandler;
    /**
     * Set only by displayTotal; the confirm button reads whatever value was last computed.
     */
    double totalPrice;
    List<MenuResponseModel.Customization> customizationList = new ArrayList<>();
    List<MenuResponseModel.Topping> toppingList = new ArrayList<>();

    int total_all = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_order_summary, container, false);
        // Must run before any field view is touched, since every @BindView field is null until
        // then.
        ButterKnife.bind(this, view);

        // ADJUST_PAN shifts the window so that a focused name, phone or note field stays above the
        // keyboard, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolview.setVisibility(View.GONE);
        databaseHandler = new DatabaseHandler(getActivity());
        // The cart is read once here; later changes go through this list and the database side by
        // side.
        dataBasemenus = databaseHandler.getSequenceQantityData();
        // On an empty cart setupUi is skipped, so the progress handler, the list and the confirm
        // listener are never set up.
        if (dataBasemenus.size() > 0) {
            relative_main.setVisibility(View.VISIBLE);
            linear_not.setVisibility(View.GONE);
            setupUi();

        } else {
            relative_main.setVisibility(View.GONE);
            linear_not.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Fills the summary header from preference values, then builds the list, shows the total and
     * wires the confirm button; it must run before add, remove or confirmOrder, which use the
     * progress handler it creates.
     */
    public void setupUi() {
        progressBarHandler = new ProgressBarHandler(getActivity());


        //Name
        txtManName.setText(Html.fromHtml("<b>" + AppConstant.getPreferenceText("fullname") + "</b>"));
        //PhoneNo
        txtPhoneNumber.setText(getActivity().getResources().getString(R.string.mobile_1) + " " + AppConstant.getPreferenceText("mobile"));
        //Email
        txtEmail.setText(getActivity().getResources().getString(R.string.email_1) + " " + AppConstant.getPreferenceText("email"));
        // The saved order type picks the detail line: reserve-and-pay shows the party size, date
        // and slot; pickup hides it; any other value leaves the view as the layout set it.
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            orderDetails.setVisibility(View.VISIBLE);
            orderDetails.setText(Html.fromHtml(getActivity().getResources().getString(R.string.booking_for) + " <b>  " + AppConstant.getPreferenceText("MEMBER_NUMBER") + "  </b>" + getActivity().getResources().getString(R.string.on) + "<b>  " + AppConstant.getPreferenceText("date") + "  </b>" + getActivity().getResources().getString(R.string.at) + "<b> " + AppConstant.getPreferenceText("BOOK_SLOT") + "</b>"));
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            orderDetails.setVisibility(View.GONE);
        }
        //Resturant_name
        txtResturantName.setText(Html.fromHtml("<b>" + AppConstant.getPreferenceText("resturant_name") + "</b>"));
        //Address
        txtAddrsss.setText(AppConstant.getPreferenceText("resturant_address"));
        Log.e("size", "Order summery" + dataBasemenus.size());
        // The list is built before the total is shown, but both read only dataBasemenus.
        createRecycleView();
        displayTotal();

        txtConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not when the screen opens.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Reads every row from the database rather than the on-screen list, and builds
                    // "menu_id#id@quantity" entries joined by commas. For example, rows (3, 7, qty
                    // 2) and (3, 9, qty 1) give "3#7@2,3#9@1"; the string is only used here to
                    // test whether the cart is empty.
                    for (MenuResponseModel.Food food : databaseHandler.getAllCart()) {
                        String menu = food.getMenu_id() + "#" + food.getId() + "@" + food.getQunatity();
                        stringBuilder.append(menu + ",");
                    }
                    // Drop the trailing comma; an empty cart yields an empty string
                    String strMenu = stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.toString().length() - 1) : "";


                    if (strMenu == null || strMenu.isEmpty()) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.add_to_cart), Toast.LENGTH_SHORT).show();

                    } else {

                        // A cart whose rows all price to zero is refused even though it is not
                        // empty.
                        if (totalPrice > 0) {
                            confirmOrder();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.add_item_cart), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void createRecycleView() {
        recycler_cart.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed twice, once as the add callback and once as the remove callback.
        cartAdapter = new SummaryCartAdapter(getActivity(), dataBasemenus, this, this);
        recycler_cart.setAdapter(cartAdapter);

    }


    /**
     * position indexes dataBasemenus. A plain item is incremented and then updated or inserted by
     * id. A customized item is raised only when the database has both its customization sequence
     * and its id; otherwise the user sees "Not Possible" and nothing changes.
     */
    @Override
    public void add(int position, boolean iscustomized) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            if (!iscustomized) {
                // For example, a sequence quantity of 2 becomes 3 in the list entry before it is
                // written to the database.
                int quantity = dataBasemenus.get(position).getSquence_qty();
                quantity = quantity + 1;
                dataBasemenus.get(position).setSquence_qty(quantity);
                MenuResponseModel.Food food = dataBasemenus.get(position);
                String id = food.getId();
                if (databaseHandler.isExits(id)) {
                    databaseHandler.updateCart(food);
                } else {
                    databaseHandler.addCart(food);
                }
                // sendMenuData runs after the database write because it reads the row's
                // customizations and toppings by sequence from the database.
                sendMenuData(food, "1");

            } else {
                if (databaseHandler.getDatabyCustomization(dataBasemenus.get(position).getSequence())
                        && databaseHandler.isExits(dataBasemenus.get(position).getId())) {
                    int quantity = dataBasemenus.get(position).getSquence_qty();
                    quantity = quantity + 1;
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    food.setSquence_qty(quantity);
                    // Customized rows keep both quantity fields equal, so a later database update
                    // stores the same count in each.
                    food.setQunatity(quantity);
                    Log.e("sequence", food.getSequence());
                    databaseHandler.updateCartCustomise(food);
                    sendMenuData(food, "1");
                } else
                    Toast.makeText(getActivity(), "Not Possible", Toast.LENGTH_SHORT).show();


            }
            // Runs even after the "Not Possible" branch; the recomputed total is then simply
            // unchanged.
            displayTotal();
            cartAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void remove(int position, boolean iscustomized) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            // Computed once for both branches; for example, a quantity of 1 becomes 0, which
            // removes the row from the list.
            int quantity = dataBasemenus.get(position).getSquence_qty();
            quantity = quantity - 1;
            Log.e("Quantity", "" + quantity);
            if (!iscustomized) {
                // At zero, a plain row is written back with quantity 0 rather than deleted, then
                // dropped from the list, so later rows shift down one position.
                if (quantity == 0) {
                    Log.e("if Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(0);
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    sendMenuData(food, "2");
                    databaseHandler.updateCart(food);
                    dataBasemenus.remove(position);

                } else {
                    Log.e(" else Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(quantity);
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    databaseHandler.updateCart(food);
                    sendMenuData(food, "2");
                }
            } else {
                if (quantity == 0) {
                    Log.e("if Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(0);
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    // The server is told before the local delete, because sendMenuData looks up
                    // this row's customizations and toppings, which deleteTopingAndCustomiztion
                    // removes.
                    sendMenuData(food, "2");
                    databaseHandler.deleteTopingAndCustomiztion(dataBasemenus.get(position).getSequence());
                    dataBasemenus.remove(position);

                } else {
                    Log.e(" else Quantity", "" + quantity);
                    dataBasemenus.get(position).setSquence_qty(quantity);
                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    // As in add(), both quantity fields of a customized row move together.
                    food.setQunatity(quantity);
                    sendMenuData(food, "2");
                    databaseHandler.updateCartCustomise(food);
                }

            }
            // The total is recomputed from the list, so a removed row no longer counts.
            displayTotal();
            cartAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sums item total price (options included) times sequence quantity over the list, as the
     * order summary does. For example, "1.750" x 2 plus "0.900" x 1 gives 4.4.
     */
    public void displayTotal() {
        // Reset first so that repeated calls recompute the total instead of adding onto the last
        // one.
        totalPrice = 0;
        for (MenuResponseModel.Food food : dataBasemenus) {
            // Each price string is parsed on every call; a value that is not a number makes
            // parseDouble throw out of this method and of the add or remove that called it.
            totalPrice = totalPrice + (Double.parseDouble(food.getItem_total_price()) * food.getSquence_qty());
        }

        // Zero is shown without decimals; any other total gets two decimals in the default locale,
        // so 4.4 becomes "4.40" followed by the currency label.
        if (totalPrice == 0) {
            txtTotal.setText(0 + " " + getActivity().getString(R.string.kwd));
        } else {
            txtTotal.setText(String.format("%.2f", totalPrice) + " " + getActivity().getString(R.string.kwd));
        }
    }


    /**
     * Reachable only through the confirm listener from setupUi, so progressBarHandler already
     * exists when this runs.
     */
    public void confirmOrder() {
        progressBarHandler.show();

        // Reserve-and-pay sends "1" and pickup sends "2"; any other saved type sends an empty
        // string.
        String booking_type = "";
        if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
            booking_type = "1";
        } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
            booking_type = "2";
        }
        String comment = txtNote.getText().toString().trim();


        ConfirmOrderInterface apiService =
                ApiClient.getClient().create(ConfirmOrderInterface.class);
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("strMobile", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("booking_id", String.valueOf(AppConstant.getPreferenceInt("booking_id")));
        Log.e("cart_id", String.valueOf(AppConstant.getPreferenceInt("cart_id")));
        // Arguments go in the interface's order: timezone, user id, the saved booking id as a
        // string, the trimmed note, booking type and restaurant id.
        Call<ConfirmTableBookingModel> call = apiService.orderConfirm(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), String.valueOf(AppConstant.getPreferenceInt("booking_id")), comment, booking_type, AppConstant.getPreferenceText("resturant_id"));
        // enqueue returns at once; on Android, Retrofit delivers both callbacks on the main
        // thread.
        call.enqueue(new Callback<ConfirmTableBookingModel>() {
            @Override
            public void onResponse(Call<ConfirmTableBookingModel> call, Response<ConfirmTableBookingModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The local cart is cleared on success before any check for a detached
                    // fragment, so the order is never left behind in the database.
                    databaseHandler.deleteAll();
                    // A fragment that was left while the request ran has no activity to report to
                    // or leave; the order is still cleared.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // These saved ids are cleared so that the next cart starts without them; the
                    // order type is kept and is read just below.
                    AppConstant.clearTextSharedPref("cart_id");
                    AppConstant.clearTextSharedPref("booking_id");
                    AppConstant.clearTextSharedPref("resturant_id");
                    if (getActivity() == null)
                        return;
                    // Picks the MainActivity tab to open: 2 after reserve-and-pay, 3 after pickup,
                    // and 0 for any other type.
                    int position = 0;
                    if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_RESERVE_AND_PAY)) {
                        position = 2;
                    } else if (AppConstant.getPreferenceText(AppConstant.STR_TYPE).equals(AppConstant.STR_PICKUP)) {
                        position = 3;
                    }
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("position", position);
                    // CLEAR_TOP finishes any activities above an existing MainActivity, and
                    // finish() then closes the host activity as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    try {
                        // The error body is expected to be JSON with a "message" key; a non-JSON
                        // body, a missing key or a read error falls through to a toast of the
                        // exception text.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(getActivity(), jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfirmTableBookingModel> call, Throwable t) {
                // Log error here since request failed
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Reports a single row change to the server. The quantity argument is always "1", and action
     * carries the direction: add passes "1" and remove passes "2".
     */
    public void sendMenuData(MenuResponseModel.Food food, String action) {
        progressBarHandler.show();


        AddToCartInterface1 apiService =
                ApiClient.getClient().create(AddToCartInterface1.class);

        // Both lists are fetched by the row's sequence and stored in fields, replacing whatever
        // the previous call left there.
        customizationList = databaseHandler.getCustomizeById(food.getSequence());
        toppingList = databaseHandler.getToppingById(food.getSequence());

        StringBuilder stringCustomiztion = new StringBuilder();
        StringBuilder stringTopping = new StringBuilder();
        String str_customiztion;
        String str_topping;
        // Each id is written with a leading comma, and the first character is then cut off; for
        // example, ids 5 and 8 give ",5,8" and then "5,8". A null or empty list yields "".
        if (customizationList != null && !customizationList.isEmpty()) {

            for (MenuResponseModel.Customization customization : customizationList) {
                stringCustomiztion.append("," + customization.getId());

            }
            str_customiztion = stringCustomiztion.toString().substring(1);
        } else
            str_customiztion = stringCustomiztion.append("").toString();


        if (toppingList != null && !toppingList.isEmpty()) {
            for (MenuResponseModel.Topping topping : toppingList) {
                stringTopping.append("," + topping.getId());
            }
            str_topping = stringTopping.toString().substring(1);

        } else
            str_topping = stringTopping.append("").toString();

        Log.e("TimeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));
        Log.e("user_id", AppConstant.getPreferenceText("user_id"));
        Log.e("resturant_id", AppConstant.getPreferenceText("resturant_id"));
        Log.e("booking_id", "" + AppConstant.getPreferenceInt("booking_id"));
        Log.e("getMenu_id", food.getMenu_id());
        Log.e("getId", food.getId());
        Log.e("getPrice", "" + food.getId());
        Log.e("stringCustomiztion", str_customiztion);
        Log.e("stringTopping", str_topping);

        // The price sent is the item's base price, not the item total with options that
        // displayTotal uses.
        Call<BookAndPayModelResponse> call = apiService.addToCart(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE), AppConstant.getPreferenceText("user_id"), AppConstant.getPreferenceText("resturant_id"), String.valueOf(AppConstant.getPreferenceInt("booking_id")), food.getMenu_id(), food.getId(), "1", food.getPrice(), str_customiztion, str_topping, "", action);
        call.enqueue(new Callback<BookAndPayModelResponse>() {
            @Override
            public void onResponse(Call<BookAndPayModelResponse> call, Response<BookAndPayModelResponse> response) {
                progressBarHandler.dismiss();
                // Only errors are handled; a successful body is ignored. The local database was
                // updated before this call, so it keeps the change whatever the server answers.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(getActivity(), jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BookAndPayModelResponse> call, Throwable t) {
                // Log error here since request failed
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected)
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
