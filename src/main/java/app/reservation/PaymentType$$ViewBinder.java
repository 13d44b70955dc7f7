/*
 * Connects each view field of a PaymentType screen to its view by id, and later clears those
 * fields again. bind looks up every required view in the given source, casts it to the field's
 * declared type, stores it on the target, and sends debounced taps on the pay row to the target's
 * onClick. It returns an InnerUnbinder that remembers the target and that row. Calling unbind on
 * that object nulls every field and removes the click listener, and a second call throws, so each
 * bind allows exactly one unbind.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.koonat.easyfont.Button;

/**
 * The type bound T extends PaymentType lets the same bindings serve PaymentType and any subclass
 * of it.
 */
public class PaymentType$$ViewBinder<T extends PaymentType> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it can record the pay row view as soon as
    // that view is found; createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field follows the same two steps: findRequiredView gets the quoted field description
    // for its error when the id is missing from the source, and castView checks the view against
    // the field's declared type before it is assigned; the shared view variable is reused because
    // each value is consumed before the next lookup.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_billsummery, "field 'txtBillsummery'");
    target.txtBillsummery = finder.castView(view, R.id.txt_billsummery, "field 'txtBillsummery'");
    view = finder.findRequiredView(source, R.id.txt_caption_amount, "field 'txtCaptionAmount'");
    target.txtCaptionAmount = finder.castView(view, R.id.txt_caption_amount, "field 'txtCaptionAmount'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txt_caption_payment, "field 'txtCaptionPayment'");
    target.txtCaptionPayment = finder.castView(view, R.id.txt_caption_payment, "field 'txtCaptionPayment'");
    view = finder.findRequiredView(source, R.id.radio_pickup_now, "field 'radioPickupNow'");
    target.radioPickupNow = finder.castView(view, R.id.radio_pickup_now, "field 'radioPickupNow'");
    view = finder.findRequiredView(source, R.id.radio_pickup_later, "field 'radioPickupLater'");
    target.radioPickupLater = finder.castView(view, R.id.radio_pickup_later, "field 'radioPickupLater'");
    view = finder.findRequiredView(source, R.id.linear_pickup, "field 'linearPickup'");
    target.linearPickup = finder.castView(view, R.id.linear_pickup, "field 'linearPickup'");
    view = finder.findRequiredView(source, R.id.txt_caption, "field 'txtCaption'");
    target.txtCaption = finder.castView(view, R.id.txt_caption, "field 'txtCaption'");
    view = finder.findRequiredView(source, R.id.edt_coupan, "field 'edtCoupan'");
    target.edtCoupan = finder.castView(view, R.id.edt_coupan, "field 'edtCoupan'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.txt_caption_coupon, "field 'txtCaptionCoupon'");
    target.txtCaptionCoupon = finder.castView(view, R.id.txt_caption_coupon, "field 'txtCaptionCoupon'");
    view = finder.findRequiredView(source, R.id.txt_coupon_amount, "field 'txtCouponAmount'");
    target.txtCouponAmount = finder.castView(view, R.id.txt_coupon_amount, "field 'txtCouponAmount'");
    view = finder.findRequiredView(source, R.id.txt_summery_amount_amount, "field 'txtSummeryAmountAmount'");
    target.txtSummeryAmountAmount = finder.castView(view, R.id.txt_summery_amount_amount, "field 'txtSummeryAmountAmount'");
    view = finder.findRequiredView(source, R.id.txt_have_coupon, "field 'txtHaveCoupon'");
    target.txtHaveCoupon = finder.castView(view, R.id.txt_have_coupon, "field 'txtHaveCoupon'");
    view = finder.findRequiredView(source, R.id.relative_coupon, "field 'relativeCoupon'");
    target.relativeCoupon = finder.castView(view, R.id.relative_coupon, "field 'relativeCoupon'");
    view = finder.findRequiredView(source, R.id.txt_proceed_pay, "field 'txtProceedPay'");
    target.txtProceedPay = finder.castView(view, R.id.txt_proceed_pay, "field 'txtProceedPay'");
    // This id backs both a field and a click handler, so its description names both, and the raw
    // view is kept in the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.linear_pay, "field 'linearPay' and method 'onClick'");
    target.linearPay = finder.castView(view, R.id.linear_pay, "field 'linearPay'");
    unbinder.linearPayView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_type_details, "field 'txtTypeDetails'");
    target.txtTypeDetails = finder.castView(view, R.id.txt_type_details, "field 'txtTypeDetails'");
    view = finder.findRequiredView(source, R.id.radio_cash, "field 'radioCash'");
    target.radioCash = finder.castView(view, R.id.radio_cash, "field 'radioCash'");
    view = finder.findRequiredView(source, R.id.radio_online, "field 'radioOnline'");
    target.radioOnline = finder.castView(view, R.id.radio_online, "field 'radioOnline'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind and keeps the pay row view, whose listener has to be
   * cleared separately because the target's own field is nulled.
   */
  protected static class InnerUnbinder<T extends PaymentType> implements Unbinder {
    private T target;

    /**
     * Set only during bind; unbind(T) dereferences it, so only a target that went through bind may
     * be unbound.
     */
    View linearPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so a second unbind throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after its fields are reset releases this object's reference to the
      // screen.
      target = null;
    }

    /**
     * Overridable step that resets every bound field to null; a subclass of this unbinder can call
     * it to clear the fields declared here.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtBillsummery = null;
      target.txtCaptionAmount = null;
      target.txtAmount = null;
      target.txtCaptionPayment = null;
      target.radioPickupNow = null;
      target.radioPickupLater = null;
      target.linearPickup = null;
      target.txtCaption = null;
      target.edtCoupan = null;
      target.btnApply = null;
      target.txtCaptionCoupon = null;
      target.txtCouponAmount = null;
      target.txtSummeryAmountAmount = null;
      target.txtHaveCoupon = null;
      target.relativeCoupon = null;
      target.txtProceedPay = null;
      // The anonymous listener set in bind holds the target, so detaching it from the stored view
      // also releases the reference the view would otherwise keep.
      linearPayView.setOnClickListener(null);
      target.linearPay = null;
      target.txtTypeDetails = null;
      target.radioCash = null;
      target.radioOnline = null;
    }
  }
}
