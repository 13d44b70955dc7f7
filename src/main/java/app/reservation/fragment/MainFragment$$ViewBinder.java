/*
 * Binds MainFragment's views by looking up each id in the source and casting the result into the
 * target's matching field, and sends clicks on four frames to target.onClick through debouncing
 * listeners. bind returns an InnerUnbinder that keeps those four clickable views, so that unbind
 * can detach their listeners and set every bound field back to null. A binding can be undone only
 * once; a second unbind throws IllegalStateException because the target reference is cleared by
 * the first.
 */
package app.reservation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainFragment$$ViewBinder<T extends app.reservation.fragment.MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found; because createUnbinder is protected, a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and the method that depend on that view.
    view = finder.findRequiredView(source, R.id.frame_reservetable, "field 'frameReservetable' and method 'onClick'");
    target.frameReservetable = finder.castView(view, R.id.frame_reservetable, "field 'frameReservetable'");
    // Keeping the view on the unbinder lets unbind remove its click listener later, since the
    // target's field is nulled in the same pass.
    unbinder.frameReservetableView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled, so a quick double tap starts ResturantActivity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four frames forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_reserve_pay, "field 'frameReservePay' and method 'onClick'");
    target.frameReservePay = finder.castView(view, R.id.frame_reserve_pay, "field 'frameReservePay'");
    unbinder.frameReservePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_pickup, "field 'framePickup' and method 'onClick'");
    target.framePickup = finder.castView(view, R.id.frame_pickup, "field 'framePickup'");
    unbinder.framePickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to txtFourth only receive a field and no listener, so the unbinder does
    // not keep a reference to them.
    view = finder.findRequiredView(source, R.id.txt_first, "field 'txtFirst'");
    target.txtFirst = finder.castView(view, R.id.txt_first, "field 'txtFirst'");
    view = finder.findRequiredView(source, R.id.txt_second, "field 'txtSecond'");
    target.txtSecond = finder.castView(view, R.id.txt_second, "field 'txtSecond'");
    view = finder.findRequiredView(source, R.id.txt_third, "field 'txtThird'");
    target.txtThird = finder.castView(view, R.id.txt_third, "field 'txtThird'");
    view = finder.findRequiredView(source, R.id.img_first, "field 'imgFirst'");
    target.imgFirst = finder.castView(view, R.id.img_first, "field 'imgFirst'");
    view = finder.findRequiredView(source, R.id.img_second, "field 'imgSecond'");
    target.imgSecond = finder.castView(view, R.id.img_second, "field 'imgSecond'");
    view = finder.findRequiredView(source, R.id.img_third, "field 'imgThird'");
    target.imgThird = finder.castView(view, R.id.img_third, "field 'imgThird'");
    view = finder.findRequiredView(source, R.id.progress1, "field 'progress1'");
    target.progress1 = finder.castView(view, R.id.progress1, "field 'progress1'");
    view = finder.findRequiredView(source, R.id.img1_btn, "field 'img1Btn'");
    target.img1Btn = finder.castView(view, R.id.img1_btn, "field 'img1Btn'");
    view = finder.findRequiredView(source, R.id.progress2, "field 'progress2'");
    target.progress2 = finder.castView(view, R.id.progress2, "field 'progress2'");
    view = finder.findRequiredView(source, R.id.img2_btn, "field 'img2Btn'");
    target.img2Btn = finder.castView(view, R.id.img2_btn, "field 'img2Btn'");
    view = finder.findRequiredView(source, R.id.progress3, "field 'progress3'");
    target.progress3 = finder.castView(view, R.id.progress3, "field 'progress3'");
    view = finder.findRequiredView(source, R.id.img3_btn, "field 'img3Btn'");
    target.img3Btn = finder.castView(view, R.id.img3_btn, "field 'img3Btn'");
    view = finder.findRequiredView(source, R.id.relative_container, "field 'relativeContainer'");
    target.relativeContainer = finder.castView(view, R.id.relative_container, "field 'relativeContainer'");
    view = finder.findRequiredView(source, R.id.img_fourth, "field 'imgFourth'");
    target.imgFourth = finder.castView(view, R.id.img_fourth, "field 'imgFourth'");
    view = finder.findRequiredView(source, R.id.progress4, "field 'progress4'");
    target.progress4 = finder.castView(view, R.id.progress4, "field 'progress4'");
    view = finder.findRequiredView(source, R.id.img4_btn, "field 'img4Btn'");
    target.img4Btn = finder.castView(view, R.id.img4_btn, "field 'img4Btn'");
    view = finder.findRequiredView(source, R.id.txt_fourth, "field 'txtFourth'");
    target.txtFourth = finder.castView(view, R.id.txt_fourth, "field 'txtFourth'");
    // The drive-through frame is wired the same way as the other three and is also recorded for
    // unbind.
    view = finder.findRequiredView(source, R.id.frame_drivethu, "field 'frameDrivethu' and method 'onClick'");
    target.frameDrivethu = finder.castView(view, R.id.frame_drivethu, "field 'frameDrivethu'");
    unbinder.frameDrivethuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus the four views whose listeners must be removed; a
   * null target marks a binding that has already been cleared.
   */
  protected static class InnerUnbinder<T extends app.reservation.fragment.MainFragment> implements Unbinder {
    private T target;

    View frameReservetableView;

    View frameReservePayView;

    View framePickupView;

    View frameDrivethuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a repeated unbind into a clear error instead of a
      // NullPointerException on the target's fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after the fields are reset releases the fragment and arms the guard
      // above.
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, because
     * those fields are set to null in this same method.
     */
    protected void unbind(T target) {
      frameReservetableView.setOnClickListener(null);
      target.frameReservetable = null;
      frameReservePayView.setOnClickListener(null);
      target.frameReservePay = null;
      framePickupView.setOnClickListener(null);
      target.framePickup = null;
      target.txtFirst = null;
      target.txtSecond = null;
      target.txtThird = null;
      target.imgFirst = null;
      target.imgSecond = null;
      target.imgThird = null;
      target.progress1 = null;
      target.img1Btn = null;
      target.progress2 = null;
      target.img2Btn = null;
      target.progress3 = null;
      target.img3Btn = null;
      target.relativeContainer = null;
      target.imgFourth = null;
      target.progress4 = null;
      target.img4Btn = null;
      target.txtFourth = null;
      frameDrivethuView.setOnClickListener(null);
      target.frameDrivethu = null;
    }
  }
}
