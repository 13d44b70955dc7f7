/*
 * Fills HotelDetailsActivity's view fields from its layout and connects five clickable views to
 * the activity's onClick, then returns an unbinder that undoes both. bind looks up each id through
 * the Finder, casts the view to the field's type and assigns it. For the five clickable views it
 * also records the view on the InnerUnbinder before attaching a listener. InnerUnbinder.unbind
 * later detaches those listeners and nulls every field. It can run only once, because it clears
 * its own target reference and throws if called again.
 */
package app.reservation;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

/**
 * The type bound lets the same binder serve the activity or a subclass of it, while createUnbinder
 * lets a subclass binder supply its own InnerUnbinder.
 */
public class HotelDetailsActivity$$ViewBinder<T extends HotelDetailsActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops binding with
   * an error instead of leaving a null field. The quoted string names the field, and also the
   * method when the view has a click handler, for that error message. castView then casts the
   * found view to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each value it holds is assigned to a field, and
    // clickable ones also to the unbinder, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.cordinate, "field 'cordinate'");
    target.cordinate = finder.castView(view, R.id.cordinate, "field 'cordinate'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.relative_rating, "field 'relative_rating'");
    target.relative_rating = finder.castView(view, R.id.relative_rating, "field 'relative_rating'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.img_hotel, "field 'imgHotel'");
    target.imgHotel = finder.castView(view, R.id.img_hotel, "field 'imgHotel'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.txt_hotelname, "field 'txtHotelname'");
    target.txtHotelname = finder.castView(view, R.id.txt_hotelname, "field 'txtHotelname'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_category, "field 'txtCategory'");
    target.txtCategory = finder.castView(view, R.id.txt_category, "field 'txtCategory'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_aboutrestaurant, "field 'txtAboutrestaurant'");
    target.txtAboutrestaurant = finder.castView(view, R.id.txt_aboutrestaurant, "field 'txtAboutrestaurant'");
    // This view is both a field and a click source, so it is also kept on the unbinder, which lets
    // unbind reach it to remove the listener. The same is done for txtSeeAllPhoto, txtGetMapRoute,
    // txtSeeAllReviews and layoutBookconfirm below.
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    unbinder.btnMenuView = view;
    // DebouncingOnClickListener passes on only the first of several clicks posted in the same
    // frame, so a double tap calls onClick once. The clicked view is forwarded so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_photo, "field 'recyclePhoto'");
    target.recyclePhoto = finder.castView(view, R.id.recycle_photo, "field 'recyclePhoto'");
    view = finder.findRequiredView(source, R.id.txt_see_all_photo, "field 'txtSeeAllPhoto' and method 'onClick'");
    target.txtSeeAllPhoto = finder.castView(view, R.id.txt_see_all_photo, "field 'txtSeeAllPhoto'");
    unbinder.txtSeeAllPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_map_address, "field 'txtMapAddress'");
    target.txtMapAddress = finder.castView(view, R.id.txt_map_address, "field 'txtMapAddress'");
    view = finder.findRequiredView(source, R.id.txt_get_map_route, "field 'txtGetMapRoute' and method 'onClick'");
    target.txtGetMapRoute = finder.castView(view, R.id.txt_get_map_route, "field 'txtGetMapRoute'");
    unbinder.txtGetMapRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_totalreviews, "field 'txtTotalreviews'");
    target.txtTotalreviews = finder.castView(view, R.id.txt_totalreviews, "field 'txtTotalreviews'");
    view = finder.findRequiredView(source, R.id.rating_star, "field 'ratingStar'");
    target.ratingStar = finder.castView(view, R.id.rating_star, "field 'ratingStar'");
    view = finder.findRequiredView(source, R.id.txt_rating, "field 'txtRating'");
    target.txtRating = finder.castView(view, R.id.txt_rating, "field 'txtRating'");
    view = finder.findRequiredView(source, R.id.recycle_reviews, "field 'recycleReviews'");
    target.recycleReviews = finder.castView(view, R.id.recycle_reviews, "field 'recycleReviews'");
    view = finder.findRequiredView(source, R.id.txt_see_all_reviews, "field 'txtSeeAllReviews' and method 'onClick'");
    target.txtSeeAllReviews = finder.castView(view, R.id.txt_see_all_reviews, "field 'txtSeeAllReviews'");
    unbinder.txtSeeAllReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_timing, "field 'recycleTiming'");
    target.recycleTiming = finder.castView(view, R.id.recycle_timing, "field 'recycleTiming'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The booking bar is wired the same way; in onClick its id leads to the booking and ordering
    // screens.
    view = finder.findRequiredView(source, R.id.layout_bookconfirm, "field 'layoutBookconfirm' and method 'onClick'");
    target.layoutBookconfirm = finder.castView(view, R.id.layout_bookconfirm, "field 'layoutBookconfirm'");
    unbinder.layoutBookconfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    target.mLlayoutBottomButtons = finder.castView(view, R.id.mLlayoutBottomButtons, "field 'mLlayoutBottomButtons'");
    view = finder.findRequiredView(source, R.id.img_hotel1, "field 'imgHotel1'");
    target.imgHotel1 = finder.castView(view, R.id.img_hotel1, "field 'imgHotel1'");
    view = finder.findRequiredView(source, R.id.txt_booktable, "field 'txtBooktable'");
    target.txtBooktable = finder.castView(view, R.id.txt_booktable, "field 'txtBooktable'");
    view = finder.findRequiredView(source, R.id.img_location, "field 'img_location'");
    target.img_location = finder.castView(view, R.id.img_location, "field 'img_location'");
    view = finder.findRequiredView(source, R.id.card_review, "field 'cardReview'");
    target.cardReview = finder.castView(view, R.id.card_review, "field 'cardReview'");
    view = finder.findRequiredView(source, R.id.card_photos, "field 'cardPhotos'");
    target.cardPhotos = finder.castView(view, R.id.card_photos, "field 'cardPhotos'");
    view = finder.findRequiredView(source, R.id.relative_id, "field 'relativeId'");
    target.relativeId = finder.castView(view, R.id.relative_id, "field 'relativeId'");
    view = finder.findRequiredView(source, R.id.linear_opennow, "field 'linearOpennow'");
    target.linearOpennow = finder.castView(view, R.id.linear_opennow, "field 'linearOpennow'");
    view = finder.findRequiredView(source, R.id.txt_opennow, "field 'txtOpennow'");
    target.txtOpennow = finder.castView(view, R.id.txt_opennow, "field 'txtOpennow'");
    view = finder.findRequiredView(source, R.id.txt_timepickup, "field 'txtTimepickup'");
    target.txtTimepickup = finder.castView(view, R.id.txt_timepickup, "field 'txtTimepickup'");
    view = finder.findRequiredView(source, R.id.txt_pickup_time, "field 'txtPickupTime'");
    target.txtPickupTime = finder.castView(view, R.id.txt_pickup_time, "field 'txtPickupTime'");
    view = finder.findRequiredView(source, R.id.linear_pickuptime, "field 'linearPickuptime'");
    target.linearPickuptime = finder.castView(view, R.id.linear_pickuptime, "field 'linearPickuptime'");
    // pickupView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.pickup_view, "field 'pickupView'");
    target.pickupView = view;
    // The caller keeps this to release the bindings; until then the activity's fields and the five
    // listeners stay in place.
    return unbinder;
  }

  /**
   * Hook that supplies the unbinder used by bind; a subclass binder can return a subclass of
   * InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the five views that received listeners. The view fields are
   * package-private so bind, in the enclosing class, fills them directly.
   */
  protected static class InnerUnbinder<T extends HotelDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind checks and clears it so the
     * bindings are released only once.
     */
    private T target;

    /**
     * Set in bind to the btn_menu view; the four fields below do the same for their own clickable
     * views.
     */
    View btnMenuView;

    View txtSeeAllPhotoView;

    View txtGetMapRouteView;

    View txtSeeAllReviewsView;

    View layoutBookconfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check always runs, and subclasses extend unbind(T) instead. A second
     * call throws IllegalStateException rather than clearing a target that is already gone.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind in the same order. Each clickable view's listener is set to null before its
     * field is nulled, so neither the views nor their listeners keep a reference to the activity.
     * Every other field is simply nulled.
     */
    protected void unbind(T target) {
      target.cordinate = null;
      target.progressBar = null;
      target.relative_rating = null;
      target.app_bar = null;
      target.toolbar = null;
      target.collapsingToolbar = null;
      target.imgHotel = null;
      target.layoutTop = null;
      target.txtHotelname = null;
      target.txtAddress = null;
      target.txtTime = null;
      target.txtCategory = null;
      target.txtPhone = null;
      target.txtAboutrestaurant = null;
      btnMenuView.setOnClickListener(null);
      target.btnMenu = null;
      target.recyclePhoto = null;
      txtSeeAllPhotoView.setOnClickListener(null);
      target.txtSeeAllPhoto = null;
      target.txtMapAddress = null;
      txtGetMapRouteView.setOnClickListener(null);
      target.txtGetMapRoute = null;
      target.txtTotalreviews = null;
      target.ratingStar = null;
      target.txtRating = null;
      target.recycleReviews = null;
      txtSeeAllReviewsView.setOnClickListener(null);
      target.txtSeeAllReviews = null;
      target.recycleTiming = null;
      target.layoutBottom = null;
      target.imageView2 = null;
      target.imgStar = null;
      target.txtStar = null;
      target.scrollView = null;
      layoutBookconfirmView.setOnClickListener(null);
      target.layoutBookconfirm = null;
      target.mLlayoutBottomButtons = null;
      target.imgHotel1 = null;
      target.txtBooktable = null;
      target.img_location = null;
      target.cardReview = null;
      target.cardPhotos = null;
      target.relativeId = null;
      target.linearOpennow = null;
      target.txtOpennow = null;
      target.txtTimepickup = null;
      target.txtPickupTime = null;
      target.linearPickuptime = null;
      target.pickupView = null;
    }
  }
}
