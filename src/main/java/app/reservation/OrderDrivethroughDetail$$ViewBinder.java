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
 * Binder for the annotated fields of OrderDrivethroughDetail. Every view is required: a missing id
 * or wrong type throws, and the quoted field name appears in the exception message.
 */
public class OrderDrivethroughDetail$$ViewBinder<T extends app.reservation.OrderDrivethroughDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can keep the click view registered below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_resturant, "field 'imgResturant'");
    target.imgResturant = (ImageView) finder.castView(view, R.id.img_resturant, "field 'imgResturant'");
    view = (View) finder.findRequiredView(source, R.id.resturant_name, "field 'resturantName'");
    target.resturantName = (TextView) finder.castView(view, R.id.resturant_name, "field 'resturantName'");
    view = (View) finder.findRequiredView(source, R.id.resutant_address, "field 'resutantAddress'");
    target.resutantAddress = (TextView) finder.castView(view, R.id.resutant_address, "field 'resutantAddress'");
    view = (View) finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
    target.btnStatus = (Button) finder.castView(view, R.id.btn_status, "field 'btnStatus'");
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = (TextView) finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = (View) finder.findRequiredView(source, R.id.txt_orderid, "field 'txtOrderid'");
    target.txtOrderid = (TextView) finder.castView(view, R.id.txt_orderid, "field 'txtOrderid'");
    view = (View) finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = (TextView) finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = (TextView) finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = (View) finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = (RecyclerView) finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    view = (View) finder.findRequiredView(source, R.id.txt_mobile, "field 'txtMobile'");
    target.txtMobile = (TextView) finder.castView(view, R.id.txt_mobile, "field 'txtMobile'");
    view = (View) finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = (TextView) finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = (View) finder.findRequiredView(source, R.id.img_map, "field 'imgMap'");
    target.imgMap = (ImageView) finder.castView(view, R.id.img_map, "field 'imgMap'");
    view = (View) finder.findRequiredView(source, R.id.txt_items, "field 'txtItems'");
    target.txtItems = (TextView) finder.castView(view, R.id.txt_items, "field 'txtItems'");
    view = (View) finder.findRequiredView(source, R.id.txt_date1, "field 'txtDate1'");
    target.txtDate1 = (TextView) finder.castView(view, R.id.txt_date1, "field 'txtDate1'");
    view = (View) finder.findRequiredView(source, R.id.img_call, "field 'imgCall'");
    target.imgCall = (ImageView) finder.castView(view, R.id.img_call, "field 'imgCall'");
    view = (View) finder.findRequiredView(source, R.id.txt_pic_date, "field 'txtPicDate'");
    target.txtPicDate = (TextView) finder.castView(view, R.id.txt_pic_date, "field 'txtPicDate'");
    view = (View) finder.findRequiredView(source, R.id.txt_pic_time, "field 'txtPicTime'");
    target.txtPicTime = (TextView) finder.castView(view, R.id.txt_pic_time, "field 'txtPicTime'");
    view = (View) finder.findRequiredView(source, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    target.txtCaptionBooking = (TextView) finder.castView(view, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    view = (View) finder.findRequiredView(source, R.id.txt_caption_order, "field 'txtCaptionOrder'");
    target.txtCaptionOrder = (TextView) finder.castView(view, R.id.txt_caption_order, "field 'txtCaptionOrder'");
    view = (View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    // This view is both a bound field and the click target for onClick, hence the combined
    // description.
    view = (View) finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons' and method 'onClick'");
    target.mLlayoutBottomButtons = (RelativeLayout) finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    // Kept so unbind can remove the listener after the field has been nulled.
    unbinder.mLlayoutBottomButtonsView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so the cancel
    // dialog is not opened twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_payment_type, "field 'txtPaymentType'");
    target.txtPaymentType = (TextView) finder.castView(view, R.id.txt_payment_type, "field 'txtPaymentType'");
    view = (View) finder.findRequiredView(source, R.id.img_alert, "field 'imgAlert'");
    target.imgAlert = (ImageView) finder.castView(view, R.id.img_alert, "field 'imgAlert'");
    view = (View) finder.findRequiredView(source, R.id.txt_vehicle_name, "field 'txtVehicleName'");
    target.txtVehicleName = (TextView) finder.castView(view, R.id.txt_vehicle_name, "field 'txtVehicleName'");
    view = (View) finder.findRequiredView(source, R.id.txt_vehicle_number, "field 'txtVehicleNumber'");
    target.txtVehicleNumber = (TextView) finder.castView(view, R.id.txt_vehicle_number, "field 'txtVehicleNumber'");
    view = (View) finder.findRequiredView(source, R.id.txt_vehicle_model, "field 'txtVehicleModel'");
    target.txtVehicleModel = (TextView) finder.castView(view, R.id.txt_vehicle_model, "field 'txtVehicleModel'");
    view = (View) finder.findRequiredView(source, R.id.txt_vehicle_details, "field 'txtVehicleDetails'");
    target.txtVehicleDetails = (TextView) finder.castView(view, R.id.txt_vehicle_details, "field 'txtVehicleDetails'");
    view = (View) finder.findRequiredView(source, R.id.txt_order_time, "field 'txtOrderTime'");
    target.txtOrderTime = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_order_time, "field 'txtOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.txt_order_date, "field 'txtOrderDate'");
    target.txtOrderDate = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_order_date, "field 'txtOrderDate'");
    view = (View) finder.findRequiredView(source, R.id.txt_sub_items, "field 'txtSubItems'");
    target.txtSubItems = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_sub_items, "field 'txtSubItems'");
    view = (View) finder.findRequiredView(source, R.id.txt_sub_total, "field 'txtSubTotal'");
    target.txtSubTotal = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_sub_total, "field 'txtSubTotal'");
    view = (View) finder.findRequiredView(source, R.id.txt_coupon_items, "field 'txtCouponItems'");
    target.txtCouponItems = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_coupon_items, "field 'txtCouponItems'");
    view = (View) finder.findRequiredView(source, R.id.txt_coupon_total, "field 'txtCouponTotal'");
    target.txtCouponTotal = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_coupon_total, "field 'txtCouponTotal'");
    view = (View) finder.findRequiredView(source, R.id.txt_coupon_name, "field 'txtCouponName'");
    target.txtCouponName = (com.koonat.easyfont.TextView) finder.castView(view, R.id.txt_coupon_name, "field 'txtCouponName'");
    return unbinder;
  }

  /**
   * Subclasses may override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target from bind until unbind. After that it refuses any further use.
   */
  protected static class InnerUnbinder<T extends app.reservation.OrderDrivethroughDetail> implements Unbinder {
    private T target;

    View mLlayoutBottomButtonsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error, because the target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field so the activity no longer references its views after unbinding.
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
      // The listener is cleared through the stored view because the target field is nulled on the
      // next line.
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
