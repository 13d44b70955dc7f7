/*
 * Connects the review screen's views to the activity's fields and later disconnects them. bind
 * looks up each of six views by its id through the Finder, casts it to the field's type and stores
 * it on the target. It then returns an InnerUnbinder that holds the same target. Calling unbind on
 * it sets those six fields back to null, and a second call throws because the first one cleared
 * the stored target.
 */
package app.reservation;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReviewActivity$$ViewBinder<T extends ReviewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is written so it holds the same target object, and
    // subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar, "field 'txtToolbar'");
    target.txtToolbar = finder.castView(view, R.id.txt_toolbar, "field 'txtToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_review, "field 'recycler_review'");
    target.recycler_review = finder.castView(view, R.id.recycler_review, "field 'recycler_review'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.txt_review, "field 'txt_review'");
    target.txt_review = finder.castView(view, R.id.txt_review, "field 'txt_review'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once per binding: the null target marks it as spent, so a repeat call
     * raises IllegalStateException instead of clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtToolbar = null;
      target.toolbar = null;
      target.recycler_review = null;
      target.rating = null;
      target.txtStar = null;
      target.txt_review = null;
    }
  }
}
