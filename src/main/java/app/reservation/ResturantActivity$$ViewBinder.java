/*
 * Looks up every view that ResturantActivity needs in the given source, casts each one to its
 * field's type and stores it on the target. Nine of those views, the drawer's sort, diet, reset,
 * apply and close controls, also get a DebouncingOnClickListener that forwards to the target's
 * single onClick. Those nine views are remembered in the returned InnerUnbinder, whose unbind
 * later nulls every bound field and detaches the listeners. A target can be unbound only once, and
 * bind must run after the activity's layout is in place so that findRequiredView can find each id.
 */
package app.reservation;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.reservation.util.MultiSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * T may be ResturantActivity or any subclass, so this one binder fills the fields
 * ResturantActivity declares for all of them.
 */
public class ResturantActivity$$ViewBinder<T extends ResturantActivity> implements ViewBinder<T> {
  /**
   * The quoted description passed with each id only names the field or method in the failure that
   * findRequiredView or castView raises when a view is missing or has the wrong type. The local
   * view is reused for every lookup, so each listener and unbinder field must be set before view
   * is reassigned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycle_resturant, "field 'recycleResturant'");
    target.recycleResturant = finder.castView(view, R.id.recycle_resturant, "field 'recycleResturant'");
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.linearNoData = finder.castView(view, R.id.linear_no_data, "field 'linearNoData'");
    // The description names both the field and the onClick method because this view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.img_corss, "field 'imgCorss' and method 'onClick'");
    target.imgCorss = finder.castView(view, R.id.img_corss, "field 'imgCorss'");
    // Keeping the clicked view on the unbinder lets unbind reach it to clear its listener, even
    // after the target's field has been set to null.
    unbinder.view2131624473 = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is the bind parameter captured here. All nine listeners call the same onClick,
        // which tells the controls apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_distance, "field 'btnDistance' and method 'onClick'");
    target.btnDistance = finder.castView(view, R.id.btn_distance, "field 'btnDistance'");
    unbinder.view2131624474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rating, "field 'btnRating' and method 'onClick'");
    target.btnRating = finder.castView(view, R.id.btn_rating, "field 'btnRating'");
    unbinder.view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_name, "field 'btnName' and method 'onClick'");
    target.btnName = finder.castView(view, R.id.btn_name, "field 'btnName'");
    unbinder.view2131624476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = finder.castView(view, R.id.btn_all, "field 'btnAll'");
    unbinder.view2131624477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_veg, "field 'btnVeg' and method 'onClick'");
    target.btnVeg = finder.castView(view, R.id.btn_veg, "field 'btnVeg'");
    unbinder.view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nonveg, "field 'btnNonveg' and method 'onClick'");
    target.btnNonveg = finder.castView(view, R.id.btn_nonveg, "field 'btnNonveg'");
    unbinder.view2131624479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinners and layouts below get no listener, so the unbinder keeps no view for them.
    view = finder.findRequiredView(source, R.id.spinner_food_type, "field 'spinnerFoodType'");
    target.spinnerFoodType = finder.castView(view, R.id.spinner_food_type, "field 'spinnerFoodType'");
    view = finder.findRequiredView(source, R.id.spinner_location, "field 'spinnerLocation'");
    target.spinnerLocation = finder.castView(view, R.id.spinner_location, "field 'spinnerLocation'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    unbinder.view2131624482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // btnApply's view is stored on the unbinder like the other clicked views and is cleared by
    // unbind in the same way.
    unbinder.view2131624333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    // The caller must keep this unbinder to release the views and listeners later.
    return unbinder;
  }

  /**
   * Protected, so a binder for a subclass can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Built from the raw type, which is an unchecked conversion to InnerUnbinder<T>.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ResturantActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already gone.
     */
    private T target;

    /**
     * Each viewNNNN field holds one clickable view that bind assigned, kept only so its listener
     * can be removed.
     */
    View view2131624473;

    View view2131624474;

    View view2131624475;

    View view2131624476;

    View view2131624477;

    View view2131624478;

    View view2131624479;

    View view2131624482;

    View view2131624333;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the guard and the clearing of target can't be bypassed. The first call clears
     * the fields; a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields. A clickable control's field is nulled,
     * then its listener is removed through the saved view, which does not depend on that field.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.recycleResturant = null;
      target.linearNoData = null;
      target.imgCorss = null;
      view2131624473.setOnClickListener(null);
      target.btnDistance = null;
      view2131624474.setOnClickListener(null);
      target.btnRating = null;
      view2131624475.setOnClickListener(null);
      target.btnName = null;
      view2131624476.setOnClickListener(null);
      target.btnAll = null;
      view2131624477.setOnClickListener(null);
      target.btnVeg = null;
      view2131624478.setOnClickListener(null);
      target.btnNonveg = null;
      view2131624479.setOnClickListener(null);
      target.spinnerFoodType = null;
      target.spinnerLocation = null;
      target.layoutTop = null;
      target.btnReset = null;
      view2131624482.setOnClickListener(null);
      target.btnApply = null;
      view2131624333.setOnClickListener(null);
      target.mLlayoutBottomButtons = null;
      target.drawerLayout = null;
      target.navigation = null;
      target.searchView = null;
    }
  }
}
