/*
 * Looks up each view that VehicleListingActicity marks with @BindView in the given source, casts
 * it and stores it in the matching field. It then returns an unbinder that sets those same five
 * fields back to null. bind must run before the activity uses any of these fields, and the
 * unbinder can be used only once.
 */
package app.reservation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VehicleListingActicity$$ViewBinder<T extends VehicleListingActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.txt_confirm_vehicle_selection, "field 'txt_confirm_vehicle_selection'");
    target.txt_confirm_vehicle_selection = finder.castView(view, R.id.txt_confirm_vehicle_selection, "field 'txt_confirm_vehicle_selection'");
    view = finder.findRequiredView(source, R.id.img_add_vehicle, "field 'img_add_vehicle'");
    target.img_add_vehicle = finder.castView(view, R.id.img_add_vehicle, "field 'img_add_vehicle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycle_vehicle, "field 'recycle_vehicle'");
    target.recycle_vehicle = finder.castView(view, R.id.recycle_vehicle, "field 'recycle_vehicle'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VehicleListingActicity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned, which drops the activity's references to
     * its views.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.txt_confirm_vehicle_selection = null;
      target.img_add_vehicle = null;
      target.toolbar = null;
      target.recycle_vehicle = null;
    }
  }
}
