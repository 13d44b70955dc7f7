/*
 * Wires the views of a BookTableActivity to its fields and its one click handler, then undoes that
 * wiring. bind finds each required view in the given source by id, casts it to the field's
 * declared type and stores it on the target. The booking button also gets a click listener that
 * calls the activity's onClick. The returned InnerUnbinder remembers that button view, so unbind
 * can detach the listener and null every field; unbind may run only once per bind.
 */
package app.reservation;

import android.support.v7.widget.RecyclerView;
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

public class BookTableActivity$$ViewBinder<T extends BookTableActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description of the field. That text goes into the error raised when the
   * id is missing from the layout or the view has the wrong type, so binding stops at the first
   * mismatch instead of leaving a field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_bookingdetails, "field 'txtBookingdetails'");
    target.txtBookingdetails = finder.castView(view, R.id.txt_bookingdetails, "field 'txtBookingdetails'");
    view = finder.findRequiredView(source, R.id.recycle_seats, "field 'recycleSeats'");
    target.recycleSeats = finder.castView(view, R.id.recycle_seats, "field 'recycleSeats'");
    view = finder.findRequiredView(source, R.id.recycle_timing, "field 'recycleTiming'");
    target.recycleTiming = finder.castView(view, R.id.recycle_timing, "field 'recycleTiming'");
    view = finder.findRequiredView(source, R.id.txt_wait, "field 'txtWait'");
    target.txtWait = finder.castView(view, R.id.txt_wait, "field 'txtWait'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.layout_booktable, "field 'layoutBooktable' and method 'onClick'");
    target.layoutBooktable = finder.castView(view, R.id.layout_booktable, "field 'layoutBooktable'");
    // The unbinder keeps its own reference to the view, so it can remove the listener from the
    // view itself whatever later happens to the target's field.
    unbinder.layoutBooktableView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    view = finder.findRequiredView(source, R.id.edt_date, "field 'edtDate'");
    target.edtDate = finder.castView(view, R.id.edt_date, "field 'edtDate'");
    view = finder.findRequiredView(source, R.id.txt_bootom, "field 'txtBootom'");
    target.txtBootom = finder.castView(view, R.id.txt_bootom, "field 'txtBootom'");
    view = finder.findRequiredView(source, R.id.layout_timing, "field 'layoutTiming'");
    target.layoutTiming = finder.castView(view, R.id.layout_timing, "field 'layoutTiming'");
    view = finder.findRequiredView(source, R.id.layout_indicate, "field 'layoutIndicate'");
    target.layoutIndicate = finder.castView(view, R.id.layout_indicate, "field 'layoutIndicate'");
    view = finder.findRequiredView(source, R.id.txt_waiting, "field 'txtWaiting'");
    target.txtWaiting = finder.castView(view, R.id.txt_waiting, "field 'txtWaiting'");
    return unbinder;
  }

  /**
   * Hook that supplies the object bind returns; a subclass can override it to return an unbinder
   * that also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookTableActivity> implements Unbinder {
    private T target;

    View layoutBooktableView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag. It becomes null after the first unbind, so a second call
     * throws instead of touching the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.txtBookingdetails = null;
      target.recycleSeats = null;
      target.recycleTiming = null;
      target.txtWait = null;
      // The listener comes off first, through the view stored at bind time, so the view no longer
      // calls back into an activity whose fields are being cleared.
      layoutBooktableView.setOnClickListener(null);
      target.layoutBooktable = null;
      target.mLlayoutBottomButtons = null;
      target.edtDate = null;
      target.txtBootom = null;
      target.layoutTiming = null;
      target.layoutIndicate = null;
      target.txtWaiting = null;
    }
  }
}
