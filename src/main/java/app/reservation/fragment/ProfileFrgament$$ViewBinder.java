/*
 * Fills the profile fragment's seven view fields: each view is looked up by its resource id in the
 * source and cast into the matching target field. It returns an unbinder that later sets those
 * same fields back to null.
 */
package app.reservation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProfileFrgament$$ViewBinder<T extends app.reservation.fragment.ProfileFrgament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and it keeps a reference to the target until it
    // is unbound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name is the
    // label used in that failure message.
    view = finder.findRequiredView(source, app.reservation.R.id.img_circle, "field 'imgCircle'");
    target.imgCircle = finder.castView(view, app.reservation.R.id.img_circle, "field 'imgCircle'");
    view = finder.findRequiredView(source, app.reservation.R.id.edt_changeProfile, "field 'edtChangeProfile'");
    target.edtChangeProfile = finder.castView(view, app.reservation.R.id.edt_changeProfile, "field 'edtChangeProfile'");
    view = finder.findRequiredView(source, app.reservation.R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, app.reservation.R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, app.reservation.R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, app.reservation.R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, app.reservation.R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, app.reservation.R.id.edt_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, app.reservation.R.id.txt_changePassword, "field 'txtChangePassword'");
    target.txtChangePassword = finder.castView(view, app.reservation.R.id.txt_changePassword, "field 'txtChangePassword'");
    view = finder.findRequiredView(source, app.reservation.R.id.txt_password_caption, "field 'txt_password_caption'");
    target.txt_password_caption = finder.castView(view, app.reservation.R.id.txt_password_caption, "field 'txt_password_caption'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target so unbind can clear the same fields that bind filled. Each instance can
   * be unbound only once.
   */
  protected static class InnerUnbinder<T extends app.reservation.fragment.ProfileFrgament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is set to null after the first unbind, so a second call throws here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this to clear extra fields. The final unbind() always routes through
     * it with the still-bound target.
     */
    protected void unbind(T target) {
      target.imgCircle = null;
      target.edtChangeProfile = null;
      target.edtName = null;
      target.edtEmail = null;
      target.edtMobile = null;
      target.txtChangePassword = null;
      target.txt_password_caption = null;
    }
  }
}
