/*
 * Inflates the order history layout, binds its recycler view and fills menuModelArrayList with
 * four menu entries. The entries share name, price and description but differ in type: two are
 * "veg" and two are "noveg".
 */
package app.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.reservation.R;
import app.reservation.model.MenuModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class BookAndPayMenuFragment extends Fragment {
    @BindView(R.id.recycle_orderhistory)
    RecyclerView recycleOrderhistory;

    /**
     * Created with the fragment instance, not with each view. Each onCreateView call on the same
     * instance appends four more entries, so a second call leaves eight.
     */
    ArrayList<MenuModel> menuModelArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhistory, container, false);
        // Bound against the inflated view, because a fragment has no content view of its own to
        // search.
        ButterKnife.bind(this, view);

        // Each entry is a separate MenuModel object, so the list holds four distinct items rather
        // than one object added four times.
        MenuModel menuModel = new MenuModel();

        menuModel.setName("Spanish Patatas Bravas");
        menuModel.setWeight("1.0 KWD");
        menuModel.setDetails("Grilled chilles, salt, paper seasconing, served with toasted bread");
        menuModel.setType("veg");

        MenuModel menuModel1 = new MenuModel();

        menuModel1.setName("Spanish Patatas Bravas");
        menuModel1.setWeight("1.0 KWD");
        menuModel1.setDetails("Grilled chilles, salt, paper seasconing, served with toasted bread");
        menuModel1.setType("noveg");

        MenuModel menuModel2 = new MenuModel();

        menuModel2.setName("Spanish Patatas Bravas");
        menuModel2.setWeight("1.0 KWD");
        menuModel2.setDetails("Grilled chilles, salt, paper seasconing, served with toasted bread");
        menuModel2.setType("noveg");

        MenuModel menuModel3 = new MenuModel();

        menuModel3.setName("Spanish Patatas Bravas");
        menuModel3.setWeight("1.0 KWD");
        menuModel3.setDetails("Grilled chilles, salt, paper seasconing, served with toasted bread");
        menuModel3.setType("veg");

        menuModelArrayList.add(menuModel);
        menuModelArrayList.add(menuModel1);
        menuModelArrayList.add(menuModel2);
        menuModelArrayList.add(menuModel3);


        return view;
    }
}
