/*
 * Wires every view field of OrderDrivethroughDetail to its layout view and releases them again.
 * bind looks up each id through the Finder, casts the view to the field's declared type and stores
 * it on the target; a required lookup fails when the id is absent, and the quoted text names the
 * field in that error. The bottom-buttons view also gets a debounced click listener that calls
 * target.onClick, and the view is kept on the unbinder so the listener can be removed later.
 * unbind then clears every field and that listener, and may be called only once per bind.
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

/**
 * Binds any activity of type OrderDrivethroughDetail or a subclass of it, because T is bounded by
 * that class.
 */
public class OrderDrivethroughDetail$$ViewBinder<T extends app.reservation.OrderDrivethroughDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the bottom-buttons view can be recorded on it
    // while binding; a subclass can supply its own unbinder by overriding createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines looks the view up by id in source, throwing if it is missing, then casts
    // it to the field's type; the quoted description only labels the field in the error message.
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
    // The description names both the field and onClick because this one view serves both, so a
    // failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons' and method 'onClick'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    // unbind reaches the view through this reference rather than through the target's field, so it
    // can still detach the listener.
    unbinder.mLlayoutBottomButtonsView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a further click that arrives
    // right after one it has just handled; each accepted click calls the activity's onClick, which
    // opens the cancel dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_payment_type, "field 'txtPaymentType'");
    target.txtPaymentType = finder.castView(view, R.id.txt_payment_type, "field 'txtPaymentType'");
    view = finder.findRequiredView(source, R.id.img_alert, "field 'imgAlert'");
    target.imgAlert = finder.castView(view, R.id.img_alert, "field 'imgAlert'");
    view = finder.findRequiredView(source, R.id.txt_vehicle_name, "field 'txtVehicleName'");
    target.txtVehicleName = finder.castView(view, R.id.txt_vehicle_name, "field 'txtVehicleName'");
    view = finder.findRequiredView(source, R.id.txt_vehicle_number, "field 'txtVehicleNumber'");
    target.txtVehicleNumber = finder.castView(view, R.id.txt_vehicle_number, "field 'txtVehicleNumber'");
    view = finder.findRequiredView(source, R.id.txt_vehicle_model, "field 'txtVehicleModel'");
    target.txtVehicleModel = finder.castView(view, R.id.txt_vehicle_model, "field 'txtVehicleModel'");
    view = finder.findRequiredView(source, R.id.txt_vehicle_details, "field 'txtVehicleDetails'");
    target.txtVehicleDetails = finder.castView(view, R.id.txt_vehicle_details, "field 'txtVehicleDetails'");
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
    // The returned unbinder holds the target until unbind is called, and it is the only way to
    // release these views.
    return unbinder;
  }

  /**
   * Hook for a subclass to return an InnerUnbinder subclass that also clears its own fields; bind
   * calls it once, before any lookup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the one view whose listener has to be removed; target becomes
   * null after the first unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends app.reservation.OrderDrivethroughDetail> implements Unbinder {
    private T target;

    /**
     * Assigned by bind before the unbinder is returned, so it is set whenever unbind runs after a
     * completed bind.
     */
    View mLlayoutBottomButtonsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because target was already set to
      // null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the reference is still held, so unbind(T) still sees the
      // activity; a subclass overrides that method to clear more fields.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity no longer holds any of
     * the layout's views after unbinding.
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
      // Detaches the click listener, which captures the target, so the view stops keeping the
      // activity reachable through it.
      mLlayoutBottomButtonsView.setOnClickListener(null);
      target.mLlayoutBottomButtons = null;
      target.txtPaymentType = null;
      target.imgAlert = null;
      target.txtVehicleName = null;
      target.txtVehicleNumber = null;
      target.txtVehicleModel = null;
      target.txtVehicleDetails = null;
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
