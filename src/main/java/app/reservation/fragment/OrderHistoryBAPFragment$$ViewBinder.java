/*
 * Binds the three required views of OrderHistoryBAPFragment, the history list, the button and the
 * main layout, and returns an Unbinder that clears them. bind finds each view by id through the
 * Finder, casts it to the field's type and assigns it. The InnerUnbinder holds the target until
 * its first unbind call, which nulls all three fields.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderHistoryBAPFragment$$ViewBinder<T extends OrderHistoryBAPFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    view = finder.findRequiredView(source, R.id.btn_button, "field 'btnButton'");
    target.btnButton = finder.castView(view, R.id.btn_button, "field 'btnButton'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderHistoryBAPFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind set.
     */
    protected void unbind(T target) {
      target.recycleOrderhistory = null;
      target.btnButton = null;
      target.mainLayout = null;

    }
  }
}
