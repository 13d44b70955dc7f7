/*
 * Connects the views of OrderSummaryActivity's layout to that activity's fields, and later clears
 * them. bind looks up each required view by id, casts it and stores it in the matching field of
 * the target. It returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same fields, and it can do so only once.
 */
package app.reservation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderSummaryActivity$$ViewBinder<T extends OrderSummaryActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls finds a view by its resource id in source and casts it to the field's
   * declared type. The quoted text names the field in the error raised when a view is missing or
   * has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder only records the target here. The lookups below then fill the fields of that
    // same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // The returned Unbinder is the only handle for later clearing the seventeen fields assigned
    // above.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can return its own InnerUnbinder subclass
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends OrderSummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the one-shot guard cannot be bypassed. A second call throws
     * IllegalStateException, because the first call set target to null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference also stops this unbinder from keeping the activity reachable if the
      // unbinder itself is retained.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the target keeps no references to views of
     * the released layout. Any field added to bind must also be cleared here.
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
    }
  }
}
