/*
 * Binds seven views of the activity's layout into the activity's fields and returns an Unbinder
 * that sets those fields back to null. bind looks each id up with findRequiredView, casts the view
 * to the field's declared type with castView, and assigns it. The quoted field name passed with
 * each lookup names the field in the error reported for a missing or wrongly typed view.
 * createUnbinder lets a subclass supply its own InnerUnbinder, and that unbinder clears the
 * bindings once only.
 */
package app.reservation;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BookAndPayMenuActivity$$ViewBinder<T extends BookAndPayMenuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it clears exactly the
    // fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    view = finder.findRequiredView(source, R.id.txt_booktable, "field 'txtBooktable'");
    target.txtBooktable = finder.castView(view, R.id.txt_booktable, "field 'txtBooktable'");
    view = finder.findRequiredView(source, R.id.txt_notavalible, "field 'txtNotavalible'");
    target.txtNotavalible = finder.castView(view, R.id.txt_notavalible, "field 'txtNotavalible'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BookAndPayMenuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can extend the clearing; it nulls the same seven fields that bind
     * assigned, in the same order.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.mLlayoutBottomButtons = null;
      target.txtBooktable = null;
      target.txtNotavalible = null;
    }
  }
}
