/*
 * Looks up each required view of the add-review screen in the source by its resource ID, casts it
 * to the field's type and stores it on the target activity, then routes taps on the submit button
 * to the target's onClick. The returned unbinder keeps the target and the submit button view. Its
 * unbind clears every bound field and the button's listener, and works only once.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddReviewActivity$$ViewBinder<T extends app.reservation.AddReviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView is paired with castView on the same ID. The quoted description names
    // the field in the error raised when the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.img_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment'");
    target.edtComment = finder.castView(view, R.id.edt_comment, "field 'edtComment'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The button view is kept on the unbinder so unbind can detach the click listener through its
    // own reference, separate from the target's btnSubmit field.
    unbinder.btnSubmitView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps leads
    // to a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.AddReviewActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.imgProfile = null;
      target.txtName = null;
      target.rating = null;
      target.edtComment = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
