/*
 * Copies views out of the OrderDetails layout into the matching fields of the target, wires its
 * one click handler, and returns an Unbinder that undoes both. bind looks up each view by id
 * through the Finder, casts it to the field's type and assigns it. The description string passed
 * with each id is the text used in the error when a view is missing or has the wrong type. The
 * returned InnerUnbinder keeps the target and the clickable view, so unbind can null every field
 * and detach the listener; it may be called only once.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderDetails$$ViewBinder<T extends OrderDetails> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail
   * rather than leaving a field null; source is what the Finder searches.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_resturant, "field 'imgResturant'");
    target.imgResturant = finder.castView(view, R.id.img_resturant, "field 'imgResturant'");
    view = finder.findRequiredView(source, R.id.resturant_name, "field 'resturantName'");
    target.resturantName = finder.castView(view, R.id.resturant_name, "field 'resturantName'");
    view = finder.findRequiredView(source, R.id.resutant_address, "field 'resutantAddress'");
    target.resutantAddress = finder.castView(view, R.id.resutant_address, "field 'resutantAddress'");
    view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
    target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_orderid, "field 'txtOrderid'");
    target.txtOrderid = finder.castView(view, R.id.txt_orderid, "field 'txtOrderid'");
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_person, "field 'txtPerson'");
    target.txtPerson = finder.castView(view, R.id.txt_person, "field 'txtPerson'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    // The view with id txt_time is assigned to the field named txtMobile, and the description
    // names that field so an error points at it.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.txt_time, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.img_map, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.img_map, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.txt_date1, "field 'txtDate1'");
    target.txtDate1 = finder.castView(view, R.id.txt_date1, "field 'txtDate1'");
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall'");
    target.imgCall = finder.castView(view, R.id.img_call, "field 'imgCall'");
    view = finder.findRequiredView(source, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    target.txtCaptionBooking = finder.castView(view, R.id.txt_caption_booking, "field 'txtCaptionBooking'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons' and method 'onClick'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    // Stored on the unbinder because unbind clears the target's field but must still remove the
    // listener from this same view.
    unbinder.mLlayoutBottomButtonsView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs, so
    // a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetails> implements Unbinder {
    private T target;

    View mLlayoutBottomButtonsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second call throw instead of repeating. The target is cleared only
     * after its fields have been reset.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets each field that bind assigned, so the activity no longer holds the old views. The
     * listener is removed through the stored view because the field is set to null here.
     */
    protected void unbind(T target) {
      target.imgResturant = null;
      target.resturantName = null;
      target.resutantAddress = null;
      target.btnStatus = null;
      target.txtName = null;
      target.txtType = null;
      target.txtOrderid = null;
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtPerson = null;
      target.txtDate = null;
      target.txtMobile = null;
      target.imgMap = null;
      target.txtDate1 = null;
      target.imgCall = null;
      target.txtCaptionBooking = null;
      target.mainLayout = null;

      mLlayoutBottomButtonsView.setOnClickListener(null);
      target.mLlayoutBottomButtons = null;
    }
  }
}
