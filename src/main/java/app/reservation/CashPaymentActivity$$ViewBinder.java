/*
 * Binds the cash payment screen's views to the fields of CashPaymentActivity and sends taps on the
 * pay row to the activity's onClick. It returns an unbinder that undoes this. bind looks up each
 * required view by id in the source, casts it to the field's type, and keeps the pay row view
 * inside the unbinder so its listener can be removed later. The unbinder holds the target until
 * the first unbind call. After that the target is null, and a second call throws.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CashPaymentActivity$$ViewBinder<T extends app.reservation.CashPaymentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
    view = finder.findRequiredView(source, R.id.txt_proceed_pay, "field 'txtProceedPay'");
    target.txtProceedPay = finder.castView(view, R.id.txt_proceed_pay, "field 'txtProceedPay'");
    view = finder.findRequiredView(source, R.id.linear_cashpay, "field 'linearCashpay' and method 'onClick'");
    target.linearCashpay = finder.castView(view, R.id.linear_cashpay, "field 'linearCashpay'");
    // The view is stored separately so that unbind can still detach its click listener after the
    // target's field has been nulled.
    unbinder.linearCashpayView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the pay
    // row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_restaurant, "field 'txtRestaurant'");
    target.txtRestaurant = finder.castView(view, R.id.txt_restaurant, "field 'txtRestaurant'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.CashPaymentActivity> implements Unbinder {
    private T target;

    View linearCashpayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once, and any later call throws instead of nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtCash = null;
      target.txtProceedPay = null;
      // The listener is cleared on the view kept in the unbinder, which breaks the view's
      // reference back to the activity.
      linearCashpayView.setOnClickListener(null);
      target.linearCashpay = null;
      target.txtRestaurant = null;
    }
  }
}
