/*
 * Binds the views of an OrderPickupDetails activity and returns an unbinder that can release them
 * again. bind looks up each layout id in the given source, casts the view to its field's type and
 * stores it on the target, always in the same fixed order. Every id is looked up as required, so
 * binding depends on the layout holding all of them. Only the bottom-button container gets a click
 * handler. The unbinder keeps that one view and the target until unbind is called, which it allows
 * exactly once.
 */
package app.reservation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderPickupDetails$$ViewBinder<T extends OrderPickupDetails> implements ViewBinder<T> {
  /**
   * source is the object the finder searches for ids, and target receives the fields. Each pair of
   * calls fetches one required view and then casts it to the declared field type, so a view of the
   * wrong class fails at the cast for that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the clickable view while binding
    // is still under way.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each value is written to the target before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.img_resturant, "field 'imgResturant'");
    target.imgResturant = finder.castView(view, R.id.img_resturant, "field 'imgResturant'");
    view = finder.findRequiredView(source, R.id.resturant_name, "field 'resturantName'");
    target.resturantName = finder.castView(view, R.id.resturant_name, "field 'resturantName'");
    view = finder.findRequiredView(source, R.id.resutant_address, "field 'resutantAddress'");
    target.resutantAddress = finder.castView(view, R.id.resutant_address, "field 'resutantAddress'");
    view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
    target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_orderid, "field 'txtOrderid'");
    target.txtOrderid = finder.castView(view, R.id.txt_orderid, "field 'txtOrderid'");
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.txt_mobile, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.img_map, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.img_map, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.txt_items, "field 'txtItems'");
    target.txtItems = finder.castView(view, R.id.txt_items, "field 'txtItems'");
    view = finder.findRequiredView(source, R.id.txt_date1, "field 'txtDate1'");
    target.txtDate1 = finder.castView(view, R.id.txt_date1, "field 'txtDate1'");
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall'");
    target.imgCall = finder.castView(view, R.id.img_call, "field 'imgCall'");
    view = finder.findRequiredView(source, R.id.txt_pic_date, "field 'txtPicDate'");
    target.txtPicDate = finder.castView(view, R.id.txt_pic_date, "field 'txtPicDate'");
    view = finder.findRequiredView(source, R.id.txt_pic_time, "field 'txtPicTime'");
    target.txtPicTime = finder.castView(view, R.id.txt_pic_time, "field 'txtPicTime'");
    view = finder.findRequiredView(source, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    target.txtCaptionBooking = finder.castView(view, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    view = finder.findRequiredView(source, R.id.txt_caption_order, "field 'txtCaptionOrder'");
    target.txtCaptionOrder = finder.castView(view, R.id.txt_caption_order, "field 'txtCaptionOrder'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    // The description names both the field and the onClick method, so a missing id reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons' and method 'onClick'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    // The unbinder keeps its own reference to this view because unbind clears
    // target.mLlayoutBottomButtons but still has to reach the view to detach its listener.
    unbinder.mLlayoutBottomButtonsView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one doClick call, so a fast double
    // tap opens the cancel dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; the tap only forwards to the activity's no-argument
        // onClick, which asks the user to confirm a cancellation.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_payment_type, "field 'txtPaymentType'");
    target.txtPaymentType = finder.castView(view, R.id.txt_payment_type, "field 'txtPaymentType'");
    view = finder.findRequiredView(source, R.id.txt_order_time, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txt_order_time, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txt_order_date, "field 'txtOrderDate'");
    target.txtOrderDate = finder.castView(view, R.id.txt_order_date, "field 'txtOrderDate'");
    view = finder.findRequiredView(source, R.id.txt_sub_items, "field 'txtSubItems'");
    target.txtSubItems = finder.castView(view, R.id.txt_sub_items, "field 'txtSubItems'");
    view = finder.findRequiredView(source, R.id.txt_sub_total, "field 'txtSubTotal'");
    target.txtSubTotal = finder.castView(view, R.id.txt_sub_total, "field 'txtSubTotal'");
    view = finder.findRequiredView(source, R.id.txt_coupon_items, "field 'txtCouponItems'");
    target.txtCouponItems = finder.castView(view, R.id.txt_coupon_items, "field 'txtCouponItems'");
    view = finder.findRequiredView(source, R.id.txt_coupon_total, "field 'txtCouponTotal'");
    target.txtCouponTotal = finder.castView(view, R.id.txt_coupon_total, "field 'txtCouponTotal'");
    view = finder.findRequiredView(source, R.id.txt_coupon_name, "field 'txtCouponName'");
    target.txtCouponName = finder.castView(view, R.id.txt_coupon_name, "field 'txtCouponName'");
    return unbinder;
  }

  /**
   * createUnbinder is protected so a subclass can supply its own InnerUnbinder, for example one
   * that overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind needs to undo: the target activity and the one view that has a listener.
   */
  protected static class InnerUnbinder<T extends OrderPickupDetails> implements Unbinder {
    /**
     * Set during bind and read in unbind(T) to remove the click listener from the container.
     */
    View mLlayoutBottomButtonsView;

    /**
     * This field doubles as the "still bound" flag: non-null until the first unbind, null
     * afterwards.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of clearing fields on a target that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference lets the activity be collected even if the unbinder object is still
      // held somewhere.
      target = null;
    }

    /**
     * This method sets every bound field to null in the same order bind set them. It is protected
     * so a subclass can extend it, and it runs only through the public unbind, which guards
     * against repeats.
     */
    protected void unbind(T target) {
      target.imgResturant = null;
      target.resturantName = null;
      target.resutantAddress = null;
      target.btnStatus = null;
      target.txtName = null;
      target.txtType = null;
      target.txtOrderid = null;
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtTotal = null;
      target.recycleOrderhistory = null;
      target.txtMobile = null;
      target.txtDate = null;
      target.imgMap = null;
      target.txtItems = null;
      target.txtDate1 = null;
      target.imgCall = null;
      target.txtPicDate = null;
      target.txtPicTime = null;
      target.txtCaptionBooking = null;
      target.txtCaptionOrder = null;
      target.mainLayout = null;
      // The listener is removed through the saved view before the matching field is nulled on the
      // next line. This way the anonymous listener, which holds the target, no longer stays
      // reachable from the view.
      mLlayoutBottomButtonsView.setOnClickListener(null);
      target.mLlayoutBottomButtons = null;
      target.txtPaymentType = null;
      target.txtOrderTime = null;
      target.txtOrderDate = null;
      target.txtSubItems = null;
      target.txtSubTotal = null;
      target.txtCouponItems = null;
      target.txtCouponTotal = null;
      target.txtCouponName = null;
    }
  }
}
