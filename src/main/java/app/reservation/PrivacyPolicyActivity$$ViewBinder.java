/*
 * Binds the privacy screen's toolbar title, toolbar and web view into the activity's fields. Each
 * view is looked up by id and cast into its field; there are no click listeners, so unbinding only
 * nulls the three fields. unbind may run only once; a second call throws.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PrivacyPolicyActivity$$ViewBinder<T extends PrivacyPolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field description when the id is missing from the source's
    // layout.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_about, "field 'webAbout'");
    target.webAbout = finder.castView(view, R.id.web_about, "field 'webAbout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivacyPolicyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks the bindings as already cleared, so a second unbind() throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.webAbout = null;
    }
  }
}
