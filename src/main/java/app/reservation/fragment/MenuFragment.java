/*
 * Shows the food items of a menu as a vertical list with dividers. newInstance is an instance
 * method that appends a menu to this fragment's own list and returns the same fragment, and
 * onCreateView then builds the adapter from the first menu's food only. At least one menu must be
 * added before the view is created; otherwise menus.get(0) throws IndexOutOfBoundsException.
 */
package app.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.reservation.R;
import app.reservation.adapter.MenuAdapter;
import app.reservation.model.MenuModel;
import app.reservation.model.MenuResponseModel;
import app.reservation.util.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;
    ArrayList<MenuModel> menuModelArrayList = new ArrayList<>();
    List<MenuResponseModel.Menu> menus = new ArrayList<>();


    /**
     * Adds the menu to this instance's list and returns this instance.
     */
    public MenuFragment newInstance(MenuResponseModel.Menu menu) {
        // Repeated calls keep appending, but only the menu at index 0 is ever displayed.
        menus.add(menu);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        ButterKnife.bind(this, view);

        recycleOrderhistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes the food list at the time the view is created; menus added later do
        // not reach this view.
        MenuAdapter menuAdapter = new MenuAdapter(getActivity(), menus.get(0).getFood());
        // The decoration is added to the freshly inflated RecyclerView, so recreating the view
        // does not stack dividers.
        recycleOrderhistory.addItemDecoration(new DividerItemDecoration(getActivity()));
        recycleOrderhistory.setAdapter(menuAdapter);
        return view;
    }
}
