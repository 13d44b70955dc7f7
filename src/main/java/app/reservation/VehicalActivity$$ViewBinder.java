/*
 * Copies the nine views of VehicalActivity's vehicle form, each found by id, into its fields.
 * These are the toolbar title, the toolbar, four text inputs, the confirm label, the confirm
 * layout and the add-vehicle image. Each lookup is required, so a layout missing any id makes bind
 * throw, and the fields after it stay unset. The returned InnerUnbinder sets all nine fields back
 * to null on its first unbind and throws on any later call.
 */
package app.reservation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VehicalActivity$$ViewBinder<T extends VehicalActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_vehicale, "field 'edtVehicale'");
    target.edtVehicale = finder.castView(view, R.id.edt_vehicale, "field 'edtVehicale'");
    view = finder.findRequiredView(source, R.id.edt_vehicale_number, "field 'edtVehicaleNumber'");
    target.edtVehicaleNumber = finder.castView(view, R.id.edt_vehicale_number, "field 'edtVehicaleNumber'");
    view = finder.findRequiredView(source, R.id.edt_vehicale_model, "field 'edtVehicaleModel'");
    target.edtVehicaleModel = finder.castView(view, R.id.edt_vehicale_model, "field 'edtVehicaleModel'");
    view = finder.findRequiredView(source, R.id.txt_confirm_order, "field 'txtConfirmOrder'");
    target.txtConfirmOrder = finder.castView(view, R.id.txt_confirm_order, "field 'txtConfirmOrder'");
    view = finder.findRequiredView(source, R.id.layout_confirm, "field 'layoutConfirm'");
    target.layoutConfirm = finder.castView(view, R.id.layout_confirm, "field 'layoutConfirm'");
    view = finder.findRequiredView(source, R.id.img_add_vehicle, "field 'imgAddVehicle'");
    target.imgAddVehicle = finder.castView(view, R.id.img_add_vehicle, "field 'imgAddVehicle'");
    view = finder.findRequiredView(source, R.id.edt_vehicale_color, "field 'edtVehicaleColor'");
    target.edtVehicaleColor = finder.castView(view, R.id.edt_vehicale_color, "field 'edtVehicaleColor'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VehicalActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final keeps the once-only check in place; subclasses change what gets cleared by overriding
     * unbind(T), not this method.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list every field that bind sets; a field left out here would keep its view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.edtVehicale = null;
      target.edtVehicaleNumber = null;
      target.edtVehicaleModel = null;
      target.txtConfirmOrder = null;
      target.layoutConfirm = null;
      target.imgAddVehicle = null;
      target.edtVehicaleColor = null;
    }
  }
}
