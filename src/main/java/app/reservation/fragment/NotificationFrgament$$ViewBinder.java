/*
 * Binds the two required views of NotificationFrgament and returns an Unbinder that clears them
 * again. bind looks up each view by id through the Finder, casts it and stores it in the target's
 * field. The returned InnerUnbinder keeps the target until unbind, which nulls both fields.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NotificationFrgament$$ViewBinder<T extends NotificationFrgament> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears
    // extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_notification, "field 'recycleNotification'");
    target.recycleNotification = finder.castView(view, R.id.recycle_notification, "field 'recycleNotification'");
    view = finder.findRequiredView(source, R.id.linear_notfound, "field 'linearNotfound'");
    target.linearNotfound = finder.castView(view, R.id.linear_notfound, "field 'linearNotfound'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NotificationFrgament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once: it clears target, so a second call throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, leaving the fragment with no references to the
     * released views.
     */
    protected void unbind(T target) {
      target.recycleNotification = null;
      target.linearNotfound = null;

    }
  }
}
