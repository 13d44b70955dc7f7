/*
 * Binds the OTP screen's views into the activity's fields and wires its two clickable views to the
 * activity's single onClick handler. bind finds each required view by id in the source and casts
 * it into the matching field. It also stores the two clickable views on the returned
 * InnerUnbinder, so unbind can later clear their listeners as well as the fields. unbind may run
 * only once; a second call throws.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OtpActivity$$ViewBinder<T extends OtpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description, naming the field, when the id is not in
    // the source's layout.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_otp, "field 'edtOtp'");
    target.edtOtp = finder.castView(view, R.id.edt_otp, "field 'edtOtp'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'");
    // The view is kept here so unbind can remove its listener through this reference, not through
    // the target field it also nulls.
    unbinder.btnVerifyView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_resend, "field 'layoutResend' and method 'onClick'");
    target.layoutResend = finder.castView(view, R.id.layout_resend, "field 'layoutResend'");
    unbinder.layoutResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory is protected so a subclass can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OtpActivity> implements Unbinder {
    /**
     * A null target means the bindings are already cleared; unbind() sets it to null after
     * clearing.
     */
    private T target;

    View btnVerifyView;

    View layoutResendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target doubles as the "already unbound" flag, so a second unbind() fails instead
      // of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.edtOtp = null;
      // Listeners are removed before the matching fields are nulled, using the views stored during
      // bind.
      btnVerifyView.setOnClickListener(null);
      target.btnVerify = null;
      layoutResendView.setOnClickListener(null);
      target.layoutResend = null;
    }
  }
}
