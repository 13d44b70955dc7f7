/*
 * Shows the foods of one menu in a list and keeps a local cart database and a server cart in step
 * as the user adds or removes items. onCreateView takes the foods of the first menu set by
 * newInstance and copies stored cart quantities onto them, and the list adapter then calls add and
 * remove by position. A plain food changes quantity directly. A customizable food goes through a
 * dialog where the user picks customizations and add-ons; those choices collect in
 * selectedCustomizations and selectedToppings and drive both the shown total and the cart key.
 * Each change is written with DatabaseHandler, posted through sendMenuData and reported to the
 * host activity through OnDataPlus or OnDataMinus.
 */
package app.reservation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.ConnectivityReceiver;
import app.reservation.LoginActivity;
import app.reservation.OrderSummaryActivity;
import app.reservation.R;
import app.reservation.adapter.BookAndPayMenuAdapter;
import app.reservation.adapter.CustomizeAdapter;
import app.reservation.adapter.ToppingAdapter;
import app.reservation.adapter.ToppingAdapterAddOn;
import app.reservation.adapter.ToppingAdapterCustomize;
import app.reservation.database.DatabaseHandler;
import app.reservation.model.BookAndPayModelResponse;
import app.reservation.model.BooktableModel;
import app.reservation.model.MenuModel;
import app.reservation.model.MenuResponseModel;
import app.reservation.retriofit_interface.AddToCartInterface1;
import app.reservation.retriofit_interface.PickupAddOrderInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.DividerItemDecoration;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement OnDataPlus and OnDataMinus, because onAttach casts it to both.
 * The fragment itself serves as the adapter's add and remove callbacks and as the topping chooser
 * callback.
 */
public class MenuBookAndPayFragment extends Fragment implements BookAndPayMenuAdapter.AddQuantity, BookAndPayMenuAdapter.RemoveQuantity, ConnectivityReceiver.ConnectivityReceiverListener, ToppingAdapterCustomize.ChooseTopping {
    String email, mobile;
    BookAndPayMenuAdapter menuAdapter;
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    ProgressBarHandler progressBarHandler;
    @BindView(R.id.cartRelativeLayout)
    RelativeLayout destView;
    ImageView imageView;
    /**
     * Set in onAttach from the host activity. add, remove and the dialog's add-to-cart button call
     * it with 1 for each unit added or removed.
     */
    OnDataPlus dataPasserPlus;
    OnDataMinus dataPasserMinus;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Points at the total label of the open customization dialog. countTotalPrice writes to it, so
     * showDialog must have run before any recount.
     */
    TextView txtTotalPrice;
    DatabaseHandler databaseHandler;
    /**
     * Shows selectedCustomizations inside the customization dialog; the confirm button of
     * showCustomize refreshes it.
     */
    CustomizeAdapter mainCustomAdapter;
    /**
     * Shows selectedToppings inside the customization dialog; the confirm button of showAddon
     * refreshes it.
     */
    ToppingAdapter toppingAdapter;
    /**
     * Adapter of the add-on picker; the item picker refreshes it after changing a topping's price
     * and flag.
     */
    private ToppingAdapterCustomize toppingAdapterCustomize;
    ArrayList<MenuModel> menuModelArrayList = new ArrayList<MenuModel>();
    List<MenuResponseModel.Menu> menus = new ArrayList<MenuResponseModel.Menu>();
    /**
     * The food list handed to menuAdapter. Quantities set on these objects appear in the list
     * after notifyDataSetChanged.
     */
    List<MenuResponseModel.Food> dataBasemenus = new ArrayList<MenuResponseModel.Food>();
    /**
     * Rows read from the cart table in onCreateView, used there only to restore quantities.
     */
    List<MenuResponseModel.Food> dataBaseCart = new ArrayList<MenuResponseModel.Food>();
    /**
     * Choices confirmed in the customize and add-on dialogs. countTotalPrice, the cart key builder
     * and sendMenuData all read them, so they are cleared whenever a new dialog or a plain change
     * starts.
     */
    List<MenuResponseModel.Customization> selectedCustomizations = new ArrayList<MenuResponseModel.Customization>();
    List<MenuResponseModel.Topping> selectedToppings = new ArrayList<MenuResponseModel.Topping>();
    /**
     * Toppings of the food whose add-on picker is open. choose and show_customize_addon index into
     * it by position, so showAddon must set it first.
     */
    List<MenuResponseModel.Topping> toppingList;

    /**
     * Price of the last item handled. In the dialog it is the base price plus the chosen options;
     * after a plain add or remove it is the unit price.
     */
    double total_all = 0;
    /**
     * Booking id read back from preferences on each resume.
     */
    int order_id = 0;

    /**
     * Appends the menu to this instance and returns it. It must run before onCreateView, which
     * reads menus.get(0).
     */
    public MenuBookAndPayFragment newInstance(MenuResponseModel.Menu menu) {
        this.menus.add(menu);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        // Binds the two @BindView fields, which the lines below use.
        ButterKnife.bind(this, view);
        email = AppConstant.getPreferenceText("email");
        mobile = AppConstant.getPreferenceText("mobile");
        databaseHandler = new DatabaseHandler(getActivity());
        progressBarHandler = new ProgressBarHandler(getActivity());
        // Only the first menu's foods are shown, even if newInstance ran more than once.
        dataBasemenus = menus.get(0).getFood();
        dataBaseCart = databaseHandler.getAllCart();
        Log.e("database cart Size", dataBaseCart.size() + "");

        // For each food, each cart row with the same id copies the stored quantity, looked up by
        // id, onto both quantity fields and stamps the menu id. A food with id 12 stored with
        // quantity 3 opens showing 3.
        if (dataBaseCart != null && !dataBaseCart.isEmpty()) {
            for (int i = 0; i < dataBasemenus.size(); i++) {
                for (int j = 0; j < dataBaseCart.size(); j++) {
                    if (dataBaseCart.get(j).getId().equals(dataBasemenus.get(i).getId())) {
                        Log.e("size of item", dataBaseCart.get(j).getQunatity() + "");
                        Log.e("Valus", databaseHandler.getQuantity(dataBaseCart.get(j).getId()) + "");
                        dataBasemenus.get(i).setQunatity(databaseHandler.getQuantity(dataBaseCart.get(j).getId()));
                        dataBasemenus.get(i).setSquence_qty(databaseHandler.getQuantity(dataBaseCart.get(j).getId()));
                        dataBasemenus.get(i).setMenu_id(menus.get(0).getId());
                        dataBasemenus.set(i, dataBasemenus.get(i));
                    }
                }
            }
        }
        recycleOrderhistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed twice, once as the add callback and once as the remove callback.
        menuAdapter = new BookAndPayMenuAdapter(getActivity(), dataBasemenus, MenuBookAndPayFragment.this, MenuBookAndPayFragment.this);
        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleOrderhistory.setAdapter(menuAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up whatever booking id is stored under booking_id, as addOrderApi stores it.
        // sendMenuData reads the preference itself rather than this field.
        order_id = AppConstant.getPreferenceInt("booking_id");
        if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
            Log.e("this is called", "booking_id===>" + order_id);
        }
    }

    /**
     * Asks the server to open an order for today's date, formatted as yyyy-MM-dd in the device's
     * default time zone. On success it stores the returned booking id under booking_id, where
     * sendMenuData reads it. An error body is parsed as JSON for its message field; if that fails,
     * the exception text is shown in a toast.
     */
    public void addOrderApi() {
        progressBarHandler.show();
        PickupAddOrderInterface apiService = ApiClient.getClient().create(PickupAddOrderInterface.class);
        Date date = new Date();
        String modifiedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        Call<BooktableModel> call = apiService.addOrder(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"),
                modifiedDate,
                AppConstant.getPreferenceText("resturant_id"),
                AppConstant.getPreferenceText(AppConstant.STR_TYPE_ID));
        call.enqueue(new Callback<BooktableModel>() {
            @Override
            public void onResponse(Call<BooktableModel> call, Response<BooktableModel> response) {
                // The spinner is dismissed first in both outcomes, so it closes whether or not the
                // body can be read.
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    AppConstant.setPreferenceInt("booking_id", response.body().getData().getBookingId());
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        AlertUtil.showAlert(getActivity(), jObjError.getString("message"));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooktableModel> call, Throwable t) {
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Adapter callback for the plus control at a list position. When offline it only shows a
     * toast. Without a stored email and mobile it opens login and stores "menu" under "from". A
     * customizable food opens showDialog; any other food gains one unit here.
     */
    @Override
    public void add(int position, boolean customizable, ImageView imageView) {
        total_all = 0.0;
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {

            // These are read from preferences again rather than from the fields set in
            // onCreateView, so a login made after the view was created counts.
            String email = AppConstant.getPreferenceText("email");
            String mobile = AppConstant.getPreferenceText("mobile");

            if (email != null && !email.isEmpty() && mobile != null && !mobile.isEmpty()) {
                if (!customizable) {
                    int quantity = dataBasemenus.get(position).getQunatity();
                    quantity++;
                    // The host is told about the extra unit before the cart is written.
                    dataPasserPlus.onDataPassPlus(1);
                    dataBasemenus.get(position).setQunatity(quantity);
                    dataBasemenus.get(position).setMenu_id(menus.get(0).getId());
                    dataBasemenus.get(position).setSquence_qty(quantity);

                    MenuResponseModel.Food food = dataBasemenus.get(position);
                    String id = food.getId();
                    Log.e("check", "yes");
                    // For a plain food, the item total is just the unit price.
                    food.setItem_total_price(food.getPrice());
                    // An existing cart row for the id is updated with the new quantity; otherwise
                    // a row is inserted. Either way the key is the menu id and food id, such as
                    // "3_12" for menu 3 and food 12.
                    if (databaseHandler.isExits(id)) {
                        Log.e("is added", "no");
                        Log.e("quantity", food.getQunatity() + "");
                        food.setSequence(food.getMenu_id() + "_" + food.getId());
                        databaseHandler.updateCart(food);
                    } else {
                        Log.e("is added", "yes" + food.getSquence_qty());
                        food.setSequence(food.getMenu_id() + "_" + food.getId());
                        databaseHandler.addCart(food);
                    }

                    total_all = Double.parseDouble(food.getPrice());
                    menuAdapter.notifyDataSetChanged();
                    getActivity().invalidateOptionsMenu();
                    // Clearing the options before the post means sendMenuData sends empty
                    // customization and topping fields for a plain food.
                    selectedCustomizations.clear();
                    selectedToppings.clear();

                    // api call for insert
                    sendMenuData(dataBasemenus.get(position), "1");
                } else {
                    showDialog(dataBasemenus.get(position), imageView);
                }
            } else {
                AppConstant.setPreferenceText("from", "menu");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void remove(int position, boolean customizable, ImageView imageView) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            if (!customizable) {
                int quantity = dataBasemenus.get(position).getQunatity();
                // A food that is not in the cart has nothing to remove.
                if (quantity == 0) {
                    return;
                }
                quantity--;
                dataPasserMinus.onDataPassMinus(1);
                // A stored quantity that is already negative still ends at zero here.
                if (quantity < 0) {
                    dataBasemenus.get(position).setSquence_qty(0);
                    dataBasemenus.get(position).setQunatity(0);
                } else {
                    dataBasemenus.get(position).setQunatity(quantity);
                    dataBasemenus.get(position).setSquence_qty(quantity);
                }

                MenuResponseModel.Food food = dataBasemenus.get(position);
                // The options are cleared before the post so the removal carries no customization
                // or topping ids.
                selectedCustomizations.clear();
                selectedToppings.clear();
                total_all = Double.parseDouble(food.getPrice());

                // call Api
                sendMenuData(dataBasemenus.get(position), "2");

                // The row is updated with the new count even when it reaches zero.
                databaseHandler.updateCart(food);
                menuAdapter.notifyDataSetChanged();
                getActivity().invalidateOptionsMenu();
            } else {
                showMinusDialog();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    // Notifies the host activity when an item is added to the cart
    public interface OnDataPlus {
        void onDataPassPlus(int data);
    }

    // Notifies the host activity when an item is removed from the cart
    public interface OnDataMinus {
        void onDataPassMinus(int data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement both interfaces fails here with a ClassCastException.
        dataPasserPlus = (OnDataPlus) activity;
        dataPasserMinus = (OnDataMinus) activity;
    }

    /**
     * Opens the customization dialog for one food. It shows the name, detail and price, lists the
     * current choices, and offers buttons that open showCustomize and showAddon. The add button
     * builds the cart key from the choices. It then either raises the count of a matching stored
     * variant or inserts a new row with its customizations, toppings and topping items, and
     * finally posts the change with sendMenuData.
     */
    public void showDialog(MenuResponseModel.Food food, ImageView imageView) {
        // Choices from an earlier dialog are dropped so this one starts empty and its total starts
        // at the base price.
        total_all = 0.0;
        selectedCustomizations.clear();
        selectedToppings.clear();

        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        params.putString("CustomizeMenu", "CustomizeMenu");
        mFirebaseAnalytics.logEvent("CustomizeMenu", params);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_customization, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_rounded));

        alertDialog.show();

        TextView txtName = (TextView) dialogView.findViewById(R.id.txt_name);
        TextView txtDetail = (TextView) dialogView.findViewById(R.id.txt_detail);
        TextView txtPrice = (TextView) dialogView.findViewById(R.id.txt_price);
        Button btnCustomize = (Button) dialogView.findViewById(R.id.btn_customize);
        LinearLayout linear_customize = (LinearLayout) dialogView.findViewById(R.id.linear_customize);
        LinearLayout linear_addon = (LinearLayout) dialogView.findViewById(R.id.linear_addon);
        RecyclerView recycleCustomize = (RecyclerView) dialogView.findViewById(R.id.recycle_customize);
        Button btnAddon = (Button) dialogView.findViewById(R.id.btn_addon);
        RecyclerView recycleAddon = (RecyclerView) dialogView.findViewById(R.id.recycle_addon);
        // Kept in a field because countTotalPrice, called from the sub-dialogs' confirm buttons,
        // writes to it.
        txtTotalPrice = (TextView) dialogView.findViewById(R.id.txt_total_price);
        final Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        final Button btnAddCart = (Button) dialogView.findViewById(R.id.btn_add_cart);

        txtName.setText(food.getName());
        txtDetail.setText(food.getDescription());
        txtPrice.setText(food.getPrice() + " " + getActivity().getString(R.string.kwd));

        // Clears the selection flags that an earlier dialog left on this food's toppings and their
        // items, because the key builder and sendMenuData read isSelected.
        for (int i = 0; i < food.getToppings().size(); i++) {
            food.getToppings().get(i).setSelected(false);
            for (int j = 0; j < food.getToppings().get(i).getToppingitem().size(); j++) {
                food.getToppings().get(i).getToppingitem().get(j).setSelected(false);
            }
        }

        recycleCustomize.setHasFixedSize(true);
        recycleCustomize.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters show the shared selection lists, so the sub-dialogs only need
        // notifyDataSetChanged to refresh them.
        mainCustomAdapter = new CustomizeAdapter(getActivity(), selectedCustomizations, false, "0");
        recycleCustomize.setAdapter(mainCustomAdapter);

        recycleAddon.setHasFixedSize(true);
        recycleAddon.setLayoutManager(new LinearLayoutManager(getActivity()));
        toppingAdapter = new ToppingAdapter(getActivity(), selectedToppings, false);
        recycleAddon.setAdapter(toppingAdapter);


        // Shows the base price at first, since both selection lists are empty.
        countTotalPrice(food.getPrice());
        if (food.getCustomization().size() > 0) {
            linear_customize.setVisibility(View.VISIBLE);
        } else {
            linear_customize.setVisibility(View.GONE);
        }

        if (food.getToppings().size() > 0) {
            linear_addon.setVisibility(View.VISIBLE);
        } else {
            linear_addon.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The food's overall quantity rises by one for any variant, while squence_qty
                // counts the units of this exact variant.
                int quantity = food.getQunatity();
                quantity++;
                dataPasserPlus.onDataPassPlus(1);
                food.setMenu_id(menus.get(0).getId());
                String id = food.getId();
                StringBuilder sequence = new StringBuilder();
                // The cart key starts with the menu id and food id. Each chosen customization id
                // follows, then each chosen topping id after a double separator, with its selected
                // item ids after it. Menu 3, food 12, customizations 5 and 7, and topping 9 with
                // item 21 give "3_12_5_7__9_21".
                sequence.append(food.getMenu_id() + "_" + food.getId());

                if (selectedCustomizations != null && !selectedCustomizations.isEmpty()) {
                    for (MenuResponseModel.Customization customization : selectedCustomizations) {
                        sequence.append("_" + customization.getId());
                    }
                }
                if (selectedToppings != null && !selectedToppings.isEmpty()) {
                    for (MenuResponseModel.Topping topping : selectedToppings) {
                        sequence.append("__" + topping.getId());
                        for (int i = 0; i < topping.getToppingitem().size(); i++) {
                            if (topping.getToppingitem().get(i).isSelected()) {
                                sequence.append("_" + topping.getToppingitem().get(i).getId());
                            }
                        }
                    }
                }

                Log.e("Price", total_all + "");
                // The item total takes total_all, the base price plus options, while the unit
                // price stays the base price.
                String basic_price = food.getPrice();
                food.setItem_total_price(String.valueOf(total_all));
                food.setPrice(basic_price);
                String sequence_value = sequence.toString();
                // A variant counts as a repeat only when both the exact key and the food id are
                // already stored. Then its stored count rises by one, for example from 2 to 3.
                // Otherwise a new row starts at 1, and its chosen customizations and toppings are
                // saved under the key.
                if (databaseHandler.getDatabyCustomization(sequence_value) && databaseHandler.isExits(id)) {
                    food.setSequence(sequence_value);
                    Log.e(" if String", "" + sequence_value);
                    Log.e(" if quantity", "" + quantity);
                    food.setQunatity(quantity);
                    int quantity_value = databaseHandler.getSquenceQty(sequence_value);
                    quantity_value++;
                    food.setSquence_qty(quantity_value);

                    // update the qauntity against the squece and menu_id//
                    databaseHandler.updateCartCustomise(food);
                } else {
                    food.setSquence_qty(1);
                    food.setQunatity(quantity);
                    Log.e(" else String", "" + sequence_value);
                    Log.e(" else quantity", "" + quantity);
                    food.setSequence(sequence_value);
                    databaseHandler.addCart(food);
                    if (selectedCustomizations != null && !selectedCustomizations.isEmpty()) {
                        for (MenuResponseModel.Customization customization : selectedCustomizations) {
                            databaseHandler.addCustomize(sequence_value, customization);

                        }
                    }

                    if (selectedToppings != null && !selectedToppings.isEmpty()) {
                        for (MenuResponseModel.Topping topping : selectedToppings) {
                            databaseHandler.addToppings(sequence_value, topping);
                            // Topping items are stored only for toppings whose has_topping is 1,
                            // and only the items that are selected.
                            if (topping.getHas_topping() == 1) {
                                for (int i = 0; i < topping.getToppingitem().size(); i++) {
                                    if (topping.getToppingitem().get(i).isSelected()) {
                                        databaseHandler.addToppingsItems(sequence_value, topping.getToppingitem().get(i));
                                    }
                                }
                            }
                        }
                    }
                }
                // The post happens after the local write and uses the same selection lists that
                // built the key.
                sendMenuData(food, "1");
                menuAdapter.notifyDataSetChanged();
                getActivity().invalidateOptionsMenu();
                alertDialog.dismiss();
            }
        });
        btnCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening of the customize picker starts the customization choices over; the
                // add-on button below does the same for toppings.
                selectedCustomizations.clear();
                if (food.getCustomization() != null && !food.getCustomization().isEmpty()) {
                    showCustomize(food.getCustomization(), food.getPrice(), food.getMax_selection());
                } else {
                    Toast.makeText(getActivity(), "Customization is not avalible", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnAddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToppings.clear();
                if (food.getToppings() != null && !food.getToppings().isEmpty()) {
                    showAddon(food.getToppings(), food.getPrice());
                } else {
                    Toast.makeText(getActivity(), "Add On is not avalible", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Lists all of a food's customizations with every flag reset. max_selection is passed to the
     * adapter and shown in the header. On confirm, the selected ones replace
     * selectedCustomizations in id order, the dialog's list refreshes and the total is recounted
     * from price.
     */
    public void showCustomize(List<MenuResponseModel.Customization> parentMenulist, final String price, String max_selection) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_customize, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(
                getActivity()).customView(view, false).show();

        materialDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_rounded));
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView txt_maximum_addon_select = (TextView) view.findViewById(R.id.txt_maximum_addon_select);
        txt_maximum_addon_select.setText("(Maximum " + max_selection + " Selection Available.)");

        RecyclerView recycle_cst = (RecyclerView) view.findViewById(R.id.recycle_cst);
        recycle_cst.setHasFixedSize(true);
        recycle_cst.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The flags are reset so picks from an earlier opening do not show as ticked.
        for (int i = 0; i < parentMenulist.size(); i++) {
            parentMenulist.get(i).setSelected(false);
        }

        final CustomizeAdapter mAdapter = new CustomizeAdapter(getActivity(), parentMenulist, true, max_selection);
        recycle_cst.setAdapter(mAdapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCustomizations.clear();
                // The selection is read back from the adapter's list, whose flags the picker rows
                // set.
                List<MenuResponseModel.Customization> customizations = mAdapter.getCustomizationList();
                for (int i = 0; i < customizations.size(); i++) {
                    MenuResponseModel.Customization customization = customizations.get(i);
                    if (customization.isSelected()) {
                        selectedCustomizations.add(customization);
                        Log.e("Customization", "yes");
                    }
                }

                // Sort teh array on behalf of the id//
                Collections.sort(selectedCustomizations, new Comparator<MenuResponseModel.Customization>() {
                    @Override
                    public int compare(MenuResponseModel.Customization obj1, MenuResponseModel.Customization obj2) {
                        // Ids are compared as strings ignoring case, so "10" sorts before "9".
                        // This fixed order makes the same set, picked in any order, build the same
                        // cart key and match a stored variant.
                        return obj1.getId().compareToIgnoreCase(obj2.getId());
                    }
                });
                mainCustomAdapter.notifyDataSetChanged();
                materialDialog.dismiss();
                countTotalPrice(price);
            }
        });
    }

    /**
     * Lists a food's toppings with ToppingAdapterCustomize, which calls choose when a topping is
     * tapped so its items can be picked. On confirm, the toppings marked selected, as the item
     * picker marks them when any item is chosen, become selectedToppings in id order, and the
     * total is recounted.
     */
    public void showAddon(List<MenuResponseModel.Topping> parentMenulist, final String price) {
        // Stored so that choose and show_customize_addon, reached later through the adapter
        // callback, find the same list.
        toppingList = parentMenulist;
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_customize, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(
                getActivity()).customView(view, false).show();

        materialDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_rounded));
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        txt_title.setText(getResources().getString(R.string.add_on));
        RecyclerView recycle_cst = (RecyclerView) view.findViewById(R.id.recycle_cst);
        recycle_cst.setHasFixedSize(true);
        recycle_cst.setLayoutManager(new LinearLayoutManager(getActivity()));

        toppingAdapterCustomize = new ToppingAdapterCustomize(getActivity(), toppingList, true, this);
        recycle_cst.setAdapter(toppingAdapterCustomize);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToppings.clear();
                List<MenuResponseModel.Topping> toppings = toppingAdapterCustomize.getToppingList();
                for (int i = 0; i < toppings.size(); i++) {
                    MenuResponseModel.Topping topping = toppings.get(i);
                    if (topping.isSelected()) {
                        selectedToppings.add(topping);
                        Log.e("Customization", "yes");
                    }
                }

                // Sort the array list//
                Collections.sort(selectedToppings, new Comparator<MenuResponseModel.Topping>() {
                    @Override
                    public int compare(MenuResponseModel.Topping obj1, MenuResponseModel.Topping obj2) {
                        // The same string id order as for customizations keeps the topping part of
                        // the cart key stable.
                        return obj1.getId().compareToIgnoreCase(obj2.getId());
                    }
                });
                toppingAdapter.notifyDataSetChanged();
                materialDialog.dismiss();
                countTotalPrice(price);
            }
        });
    }

    @Override
    public void choose(final int position) {
        // Only a topping that has items opens the item picker; position indexes toppingList as set
        // by showAddon.
        if (toppingList.get(position).getToppingitem().size() > 0) {
            show_customize_addon(position);
        } else {
            Toast.makeText(getActivity(), "No toppings avaliable", Toast.LENGTH_SHORT).show();
        }
    }

    // Show the Customize Addon//
    private void show_customize_addon(final int position) {
        // Lets the user pick items of one topping, showing its max_selection in the header. On
        // confirm, the topping's own price is replaced by the sum of its selected item prices
        // starting from 0, and the topping is flagged selected if any item is. Items priced 0.5
        // and 1.25 make the topping cost 1.75.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_customize, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(
                getActivity()).customView(view, false).show();

        materialDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_rounded));
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        TextView txt_maximum_addon_select = (TextView) view.findViewById(R.id.txt_maximum_addon_select);
        txt_maximum_addon_select.setVisibility(View.VISIBLE);
        txt_title.setText(getResources().getString(R.string.add_on));
        txt_maximum_addon_select.setText("(Maximum " + toppingList.get(position).getMax_selection() + " Selection Available.)");
        RecyclerView recycle_cst = (RecyclerView) view.findViewById(R.id.recycle_cst);
        recycle_cst.setHasFixedSize(true);
        recycle_cst.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Confirm reads the item flags from the topping's own item list, so picks must land on
        // those objects.
        ToppingAdapterAddOn mAdapter = new ToppingAdapterAddOn(getActivity(), toppingList.get(position).getToppingitem(), toppingList.get(position).getMax_selection(), true);
        recycle_cst.setAdapter(mAdapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                toppingList.get(position).setPrice("0");
                for (int i = 0; i < toppingList.get(position).getToppingitem().size(); i++) {
                    Log.e("selected", toppingList.get(position).getToppingitem().get(i).getName() + " " + toppingList.get(position).getToppingitem().get(i).isSelected());
                    if (toppingList.get(position).getToppingitem().get(i).isSelected()) {
                        toppingList.get(position).setSelected(true);
                        float newPrice = Float.parseFloat(toppingList.get(position).getPrice()) + Float.parseFloat(toppingList.get(position).getToppingitem().get(i).getPrice());
                        toppingList.get(position).setPrice(newPrice + "");
                    }
                }
                // Refreshes the add-on list so the new topping price and selection show.
                toppingAdapterCustomize.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sums the prices of each selected customization and topping plus the base price, then writes
     * the result with the currency label. A base of 2.5, one customization at 0.5 and a topping at
     * 1.75 give 4.75. A price string that is not a number makes parseDouble throw.
     */
    public void countTotalPrice(String price) {
        total_all = 0.0;
        if (selectedCustomizations != null && !selectedCustomizations.isEmpty()) {
            for (MenuResponseModel.Customization customization : selectedCustomizations) {
                total_all = total_all + Double.parseDouble(customization.getPrice());
            }
        }
        if (selectedToppings != null && !selectedToppings.isEmpty()) {
            for (MenuResponseModel.Topping topping : selectedToppings) {
                total_all = total_all + Double.parseDouble(topping.getPrice());
            }
        }
        total_all = total_all + Double.parseDouble(price);
        // This needs showDialog to have set txtTotalPrice.
        txtTotalPrice.setText(total_all + " " + getActivity().getString(R.string.kwd));
    }

    /**
     * Sends one cart change to the server: action "1" adds and "2" removes, always for a quantity
     * of "1". The option lists are read from selectedCustomizations and selectedToppings at call time, so callers
     * set or clear those lists first.
     */
    public void sendMenuData(MenuResponseModel.Food food, String action) {
        progressBarHandler.show();
        AddToCartInterface1 apiService = ApiClient.getClient().create(AddToCartInterface1.class);
        StringBuilder strBuilder = new StringBuilder();
        StringBuilder stringTopping = new StringBuilder();
        StringBuilder stringTopping_item = new StringBuilder();
        String str_customiztion, str_topping, str_topping_item;
        // Each id is appended with a leading comma and substring(1) drops the first one, so
        // customizations 5 and 7 are sent as "5,7". An empty list sends an empty string.
        if (selectedCustomizations != null && !selectedCustomizations.isEmpty()) {
            for (MenuResponseModel.Customization customization : selectedCustomizations) {
                strBuilder.append("," + customization.getId());
            }
            str_customiztion = strBuilder.toString().substring(1);
        } else {
            str_customiztion = strBuilder.append("").toString();
        }
        if (selectedToppings != null && !selectedToppings.isEmpty()) {
            for (MenuResponseModel.Topping topping : selectedToppings) {
                stringTopping.append("," + topping.getId());
                // Selected item ids from all toppings go into one list, so toppings 9 and 11 with
                // items 21 and 30 are sent as "9,11" and "21,30".
                for (int i = 0; i < topping.getToppingitem().size(); i++) {
                    if (topping.getToppingitem().get(i).isSelected()) {
                        stringTopping_item.append("," + topping.getToppingitem().get(i).getId());
                    }
                }
            }
            str_topping = stringTopping.toString().substring(1);

            // When no item of any topping is selected, the builder is empty and substring(1)
            // throws; the catch sends an empty string instead.
            try {
                str_topping_item = stringTopping_item.toString().substring(1);
            } catch (Exception e) {
                str_topping_item = stringTopping_item.append("").toString();
            }
        } else {
            str_topping = stringTopping.append("").toString();
            str_topping_item = stringTopping_item.append("").toString();
        }

        // The booking id is read from preferences at send time, not from order_id.
        Call<BookAndPayModelResponse> call = apiService.addToCart(AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                AppConstant.getPreferenceText("user_id"),
                AppConstant.getPreferenceText("resturant_id"),
                String.valueOf(AppConstant.getPreferenceInt("booking_id")),
                food.getMenu_id(),
                food.getId(),
                "1",
                food.getPrice(),
                str_customiztion,
                str_topping,
                str_topping_item,
                action);
        call.enqueue(new Callback<BookAndPayModelResponse>() {
            @Override
            public void onResponse(Call<BookAndPayModelResponse> call, Response<BookAndPayModelResponse> response) {
                // On success the body is not read. Only errors are shown, through the JSON message
                // field or the exception text.
                progressBarHandler.dismiss();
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
                progressBarHandler.dismiss();
                Log.e("Error", t.toString());
            }
        });
    }

    // Asks whether to open the cart or cancel
    public void showMinusDialog() {
        // The cart option opens OrderSummaryActivity with the restaurant id from preferences;
        // cancel only closes the dialog.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_alert, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(
                getActivity()).customView(view, false).show();

        materialDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_rounded));

        TextView cart = (TextView) view.findViewById(R.id.txt_cart);

        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);


        cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                materialDialog.dismiss();
                Intent intent = new Intent(getActivity(), OrderSummaryActivity.class);
                intent.putExtra("resturant_id", AppConstant.getPreferenceText("resturant_id"));
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a loss of connection shows a toast; regaining it is silent.
        if (!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
