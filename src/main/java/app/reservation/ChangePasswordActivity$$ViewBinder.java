/*
 * Binds the change password screen's two password fields, button and toolbar to the fields of
 * ChangePasswordActivity, and sends button taps to the activity's onClick. bind looks up each view
 * by id, casts it, and stores the button view in the unbinder so its listener can be cleared
 * later. The unbinder keeps the target until the first unbind, which nulls every bound field. A
 * second unbind throws.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChangePasswordActivity$$ViewBinder<T extends app.reservation.ChangePasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.edt_old_password, "field 'edtOldPassword'");
    target.edtOldPassword = finder.castView(view, R.id.edt_old_password, "field 'edtOldPassword'");
    view = finder.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword'");
    target.edtNewPassword = finder.castView(view, R.id.edt_new_password, "field 'edtNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The button view is kept apart from the target field so that unbind can still detach its
    // listener.
    unbinder.btnLoginView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap triggers a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.ChangePasswordActivity> implements Unbinder {
    private T target;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtOldPassword = null;
      target.edtNewPassword = null;
      // The listener is removed before the field is cleared so the button no longer refers back to
      // the activity.
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.txtToolbar = null;
      target.toolbar = null;
    }
  }
}
