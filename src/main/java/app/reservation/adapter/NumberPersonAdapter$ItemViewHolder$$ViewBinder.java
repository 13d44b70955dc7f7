/*
 * Fills and clears the radioButton field of NumberPersonAdapter.ItemViewHolder. bind finds the
 * required view with id radio in the source and casts it into that field. It returns an unbinder
 * that later sets the field back to null.
 */
package app.reservation.adapter;

import android.view.View;
import android.widget.RadioButton;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NumberPersonAdapter$ItemViewHolder$$ViewBinder<T extends NumberPersonAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.radio, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radio, "field 'radioButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NumberPersonAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding may happen only once. The first call drops the target reference, so any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.radioButton = null;
    }
  }
}
