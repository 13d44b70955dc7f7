/*
 * Looks up the fragment's order-list RecyclerView and cart RelativeLayout in a source view through
 * ButterKnife's Finder and assigns them to the target's fields. It returns an unbinder that later
 * sets both fields back to null. That unbinder can be cleared once; a second unbind throws.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MenuBookAndPayFragment$$ViewBinder<T extends MenuBookAndPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and only keeps the target, so it can clear whatever
    // fields were assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    view = finder.findRequiredView(source, R.id.cartRelativeLayout, "field 'destView'");
    target.destView = finder.castView(view, R.id.cartRelativeLayout, "field 'destView'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MenuBookAndPayFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind is what makes a second call fail on this
      // guard.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleOrderhistory = null;
      target.destView = null;
    }
  }
}
