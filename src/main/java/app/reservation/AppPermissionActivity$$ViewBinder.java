/*
 * Looks up the text, button and main layout views of the permission screen in the source by
 * resource ID, casts each to its field's type and stores it on the target activity. No listeners
 * are attached here. The returned unbinder nulls the three fields on its first unbind. It throws
 * on any later call, since it drops the target after clearing.
 */
package app.reservation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppPermissionActivity$$ViewBinder<T extends app.reservation.AppPermissionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing or mistyped view makes binding fail, with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.btn_button, "field 'btnButton'");
    target.btnButton = finder.castView(view, R.id.btn_button, "field 'btnButton'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.AppPermissionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtText = null;
      target.btnButton = null;
      target.mainLayout = null;
    }
  }
}
