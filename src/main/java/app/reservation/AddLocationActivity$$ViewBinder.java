/*
 * Copies the views of AddLocationActivity's layout into its fields and sends clicks on four of
 * them to its onClick, then undoes both when unbound. bind looks up each ID, casts the view to the
 * field's type and, for each clickable view, also keeps the view in an InnerUnbinder so its
 * listener can be removed later. The returned unbinder holds the activity until its unbind is
 * called once. That call removes the four listeners and nulls all fifteen bound fields.
 */
package app.reservation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddLocationActivity$$ViewBinder<T extends app.reservation.AddLocationActivity> implements ViewBinder<T> {
  /**
   * The lookups run in a fixed order. The first ID missing from source stops binding with an
   * exception, so fields earlier in the order may already be set while later ones stay null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    // castView casts the found view to the type of the field, so a layout view of another type
    // fails here rather than at first use.
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_location, "field 'edtLocation'");
    target.edtLocation = finder.castView(view, R.id.edt_location, "field 'edtLocation'");
    // The description names both the field and the method, so an error for this ID reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onClick'");
    target.imgLocation = finder.castView(view, R.id.img_location, "field 'imgLocation'");
    // Kept on the unbinder so that unbind can take the listener off this exact view.
    unbinder.imgLocationView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap reaches onClick once. All four clickable views share the
    // one onClick, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txt_location, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onClick'");
    target.layoutLocation = finder.castView(view, R.id.layout_location, "field 'layoutLocation'");
    unbinder.layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mall, "field 'txtMall'");
    target.txtMall = finder.castView(view, R.id.txt_mall, "field 'txtMall'");
    view = finder.findRequiredView(source, R.id.layout_mall, "field 'layoutMall' and method 'onClick'");
    target.layoutMall = finder.castView(view, R.id.layout_mall, "field 'layoutMall'");
    unbinder.layoutMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_others, "field 'txtOthers'");
    target.txtOthers = finder.castView(view, R.id.txt_others, "field 'txtOthers'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onClick'");
    target.layoutOther = finder.castView(view, R.id.layout_other, "field 'layoutOther'");
    unbinder.layoutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_reycle, "field 'listReycle'");
    target.listReycle = finder.castView(view, R.id.list_reycle, "field 'listReycle'");
    view = finder.findRequiredView(source, R.id.search_reycle, "field 'searchReycle'");
    target.searchReycle = finder.castView(view, R.id.search_reycle, "field 'searchReycle'");
    view = finder.findRequiredView(source, R.id.txt_locationname, "field 'txtLocationname'");
    target.txtLocationname = finder.castView(view, R.id.txt_locationname, "field 'txtLocationname'");
    view = finder.findRequiredView(source, R.id.linear_nolocation, "field 'linearNolocation'");
    target.linearNolocation = finder.castView(view, R.id.linear_nolocation, "field 'linearNolocation'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends app.reservation.AddLocationActivity> implements Unbinder {
    private T target;

    View imgLocationView;

    View layoutLocationView;

    View layoutMallView;

    View layoutOtherView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of running on a null target. The target is cleared only
      // after its fields are released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.edtLocation = null;
      // Removing the listener ends this view's hold, through the anonymous listener, on the target
      // activity.
      imgLocationView.setOnClickListener(null);
      target.imgLocation = null;
      target.txtLocation = null;
      layoutLocationView.setOnClickListener(null);
      target.layoutLocation = null;
      target.txtMall = null;
      layoutMallView.setOnClickListener(null);
      target.layoutMall = null;
      target.txtOthers = null;
      layoutOtherView.setOnClickListener(null);
      target.layoutOther = null;
      target.listReycle = null;
      target.searchReycle = null;
      target.txtLocationname = null;
      target.linearNolocation = null;
      target.mainLayout = null;
    }
  }
}
