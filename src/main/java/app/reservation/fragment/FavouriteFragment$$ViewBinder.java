/*
 * Binds the favourites screen's list, message text, button and container layout to the fragment's
 * fields; none of them gets a listener. The unbinder therefore keeps only the target and just
 * nulls those four fields.
 */
package app.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FavouriteFragment$$ViewBinder<T extends FavouriteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if its id is missing from the inflated layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
    target.recycleOrderhistory = finder.castView(view, R.id.recycle_orderhistory, "field 'recycleOrderhistory'");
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

  protected static class InnerUnbinder<T extends FavouriteFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; clearing target afterwards drops the reference to the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleOrderhistory = null;
      target.txtText = null;
      target.btnButton = null;
      target.mainLayout = null;
    }
  }
}
