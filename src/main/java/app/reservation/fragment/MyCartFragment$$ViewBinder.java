/*
 * Connects each view of the cart screen to the matching field of a MyCartFragment, and returns an
 * Unbinder that later clears those fields. bind looks up every id under source through the Finder,
 * casts the view to the field's type and assigns it. createUnbinder wraps the same target, and its
 * unbind nulls exactly the fields that bind filled. A binding added to bind must also be cleared
 * in InnerUnbinder.unbind, and each Unbinder can be used only once.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for MyCartFragment and its subclasses; T lets the unbinder
 * keep the concrete fragment type.
 */
public class MyCartFragment$$ViewBinder<T extends MyCartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, but it is returned only after every required view
    // has been found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field, so a lookup or cast failure can say which binding broke;
    // each pair below repeats this find-then-cast step for one id.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_cart, "field 'recycler_cart'");
    target.recycler_cart = finder.castView(view, R.id.recycler_cart, "field 'recycler_cart'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_note, "field 'txtNote'");
    target.txtNote = finder.castView(view, R.id.txt_note, "field 'txtNote'");
    view = finder.findRequiredView(source, R.id.txt_confirm_order, "field 'txtConfirmOrder'");
    target.txtConfirmOrder = finder.castView(view, R.id.txt_confirm_order, "field 'txtConfirmOrder'");
    view = finder.findRequiredView(source, R.id.txt_man_name, "field 'txtManName'");
    target.txtManName = finder.castView(view, R.id.txt_man_name, "field 'txtManName'");
    view = finder.findRequiredView(source, R.id.txt_phone_number, "field 'txtPhoneNumber'");
    target.txtPhoneNumber = finder.castView(view, R.id.txt_phone_number, "field 'txtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.img_summary_phone, "field 'imgSummaryPhone'");
    target.imgSummaryPhone = finder.castView(view, R.id.img_summary_phone, "field 'imgSummaryPhone'");
    view = finder.findRequiredView(source, R.id.txt_resturant_name, "field 'txtResturantName'");
    target.txtResturantName = finder.castView(view, R.id.txt_resturant_name, "field 'txtResturantName'");
    view = finder.findRequiredView(source, R.id.txt_addrsss, "field 'txtAddrsss'");
    target.txtAddrsss = finder.castView(view, R.id.txt_addrsss, "field 'txtAddrsss'");
    view = finder.findRequiredView(source, R.id.order_details, "field 'orderDetails'");
    target.orderDetails = finder.castView(view, R.id.order_details, "field 'orderDetails'");
    view = finder.findRequiredView(source, R.id.txt_selected_item, "field 'txtSelectedItem'");
    target.txtSelectedItem = finder.castView(view, R.id.txt_selected_item, "field 'txtSelectedItem'");
    view = finder.findRequiredView(source, R.id.txt_total_name, "field 'txt_total_name'");
    target.txt_total_name = finder.castView(view, R.id.txt_total_name, "field 'txt_total_name'");
    view = finder.findRequiredView(source, R.id.relative_main, "field 'relative_main'");
    target.relative_main = finder.castView(view, R.id.relative_main, "field 'relative_main'");
    view = finder.findRequiredView(source, R.id.linear_not, "field 'linear_not'");
    target.linear_not = finder.castView(view, R.id.linear_not, "field 'linear_not'");
    // The header is bound as a plain View, so no cast step is needed before assigning it.
    view = finder.findRequiredView(source, R.id.header, "field 'toolview'");
    target.toolview = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment from bind until unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MyCartFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, because the first call
      // nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer keeps the fragment reachable.
      target = null;
    }

    /**
     * Nulls the same twenty fields that bind assigned, in the same order, so the fragment holds no
     * views once its layout is gone.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.recycler_cart = null;
      target.txtTotal = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtNote = null;
      target.txtConfirmOrder = null;
      target.txtManName = null;
      target.txtPhoneNumber = null;
      target.txtEmail = null;
      target.imgSummaryPhone = null;
      target.txtResturantName = null;
      target.txtAddrsss = null;
      target.orderDetails = null;
      target.txtSelectedItem = null;
      target.txt_total_name = null;
      target.relative_main = null;
      target.linear_not = null;
      target.toolview = null;
    }
  }
}
