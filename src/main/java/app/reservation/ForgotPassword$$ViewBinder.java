/*
 * Binds the forgot password screen's email field and submit button to ForgotPassword, and sends
 * taps on the button to its onClick. The button view is also stored in the unbinder. unbind,
 * allowed once only, then removes the listener and nulls both fields.
 */
package app.reservation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForgotPassword$$ViewBinder<T extends app.reservation.ForgotPassword> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The button view is kept here so the click listener can be detached in unbind.
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.ForgotPassword> implements Unbinder {
    private T target;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtEmail = null;
      // Detaching the listener first stops the button from holding a reference to the activity.
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
