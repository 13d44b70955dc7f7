/*
 * Binds MobileActivity's title text, toolbar, mobile-number field and continue button to views
 * looked up in a source, and routes the button's clicks to the activity's onClick. bind fills the
 * target's fields in a fixed order and returns an InnerUnbinder holding the target and the button
 * view. Calling unbind once clears those fields and detaches the click listener, and a second call
 * throws.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MobileActivity$$ViewBinder<T extends MobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the button view can be stored on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.edt_mobile, "field 'edtMobile'");
    // The description string names the field and method, so the error raised for a missing view
    // says what needed it.
    view = finder.findRequiredView(source, R.id.btn_countinue, "field 'btnCountinue' and method 'onClick'");
    target.btnCountinue = finder.castView(view, R.id.btn_countinue, "field 'btnCountinue'");
    // The raw view is kept so unbind can remove the listener after the target's field has been
    // cleared.
    unbinder.btnCountinueView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses may override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MobileActivity> implements Unbinder {
    private T target;

    View btnCountinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so unbind can succeed only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.edtMobile = null;
      // The listener is removed through the saved view, because target.btnCountinue is nulled on
      // the next line.
      btnCountinueView.setOnClickListener(null);
      target.btnCountinue = null;
    }
  }
}
