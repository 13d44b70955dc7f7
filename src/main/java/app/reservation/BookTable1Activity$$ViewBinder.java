/*
 * Fills every view field of a BookTable1Activity by resource id and routes taps on the confirm
 * layout to the activity's onClick through a debouncing listener. bind returns an InnerUnbinder
 * that keeps the target and the clickable view. Its unbind later nulls the same fields and removes
 * that listener, and it can run only once.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BookTable1Activity$$ViewBinder<T extends BookTable1Activity> implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView and then cast into the field, and the two steps
   * always use the same id. The description string names the field, and the method for the confirm
   * layout, so that the finder can say which binding failed when a view is missing or has the
   * wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_hotelname, "field 'txtHotelname'");
    target.txtHotelname = finder.castView(view, R.id.txt_hotelname, "field 'txtHotelname'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txt_bookingdetails, "field 'txtBookingdetails'");
    target.txtBookingdetails = finder.castView(view, R.id.txt_bookingdetails, "field 'txtBookingdetails'");
    view = finder.findRequiredView(source, R.id.edt_first_name, "field 'edtFirstName'");
    target.edtFirstName = finder.castView(view, R.id.edt_first_name, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edt_lastname, "field 'edtLastname'");
    target.edtLastname = finder.castView(view, R.id.edt_lastname, "field 'edtLastname'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_phonenumber, "field 'edtPhonenumber'");
    target.edtPhonenumber = finder.castView(view, R.id.edt_phonenumber, "field 'edtPhonenumber'");
    view = finder.findRequiredView(source, R.id.layout_bookconfirm, "field 'layoutBookconfirm' and method 'onClick'");
    target.layoutBookconfirm = finder.castView(view, R.id.layout_bookconfirm, "field 'layoutBookconfirm'");
    // The view is also kept in the unbinder, because unbind clears target.layoutBookconfirm and
    // still needs a reference to detach the click listener.
    unbinder.layoutBookconfirmView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that follow too quickly on an earlier
    // one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BookTable1Activity> implements Unbinder {
    private T target;

    View layoutBookconfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after clearing. A second call then finds null and throws
     * IllegalStateException instead of clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears each field that bind set and removes the click listener through the saved view.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtHotelname = null;
      target.txtAddress = null;
      target.txtBookingdetails = null;
      target.edtFirstName = null;
      target.edtLastname = null;
      target.edtEmail = null;
      target.edtPhonenumber = null;
      layoutBookconfirmView.setOnClickListener(null);
      target.layoutBookconfirm = null;
      target.mLlayoutBottomButtons = null;
    }
  }
}
