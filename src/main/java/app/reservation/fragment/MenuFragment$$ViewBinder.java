/*
 * Binds MenuFragment's RecyclerView into its recycleOrderhistory field and returns an unbinder
 * that sets it back to null. With no listeners to detach, the unbinder keeps only the target. A
 * second unbind throws IllegalStateException.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MenuFragment$$ViewBinder<T extends app.reservation.fragment.MenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.fragment.MenuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleOrderhistory = null;
    }
  }
}
