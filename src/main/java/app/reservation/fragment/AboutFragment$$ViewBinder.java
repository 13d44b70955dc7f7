/*
 * Looks up the about screen's web view, toolbar title text and toolbar in a view source and stores
 * them in the target's fields. The returned unbinder later clears those same three fields. bind
 * must run before the target uses the fields, and unbind may run only once.
 */
package app.reservation.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and keeps the target, so the fields it later
    // nulls are the ones assigned below.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails if the id is absent, and the string names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.web_about, "field 'webAbout'");
    target.webAbout = finder.castView(view, R.id.web_about, "field 'webAbout'");
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webAbout = null;
      target.txtToolbar = null;
      target.toolbar = null;
    }
  }
}
