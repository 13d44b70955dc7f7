/*
 * Binds the contact screen's views to the fragment's fields and routes taps on its seven rows to
 * the fragment's onClick. bind looks up each view by id, casts it to the field's type and stores
 * it on the target; for each row it also attaches a click listener. It records each clickable view
 * on an InnerUnbinder. Calling unbind later detaches those listeners and nulls every bound field.
 * unbind can run only once per bind.
 */
package app.reservation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Contact_us_fragment$$ViewBinder<T extends Contact_us_fragment> implements ViewBinder<T> {
  /**
   * The description string passed to each lookup names the field and method, so a missing id or
   * wrong view type fails here with a message saying which binding broke.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source layout, so every one of these
    // ids must exist in the inflated layout before bind returns.
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.img_about, "field 'imgAbout'");
    target.imgAbout = finder.castView(view, R.id.img_about, "field 'imgAbout'");
    view = finder.findRequiredView(source, R.id.rel_about_us, "field 'relAboutUs' and method 'onClick'");
    target.relAboutUs = finder.castView(view, R.id.rel_about_us, "field 'relAboutUs'");
    // The unbinder keeps its own reference to the clickable view, so it can clear the listener
    // after the fragment's field has already been nulled.
    unbinder.relAboutUsView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps before they reach onClick;
    // every row shares the one onClick, which tells rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_rate, "field 'imgRate'");
    target.imgRate = finder.castView(view, R.id.img_rate, "field 'imgRate'");
    view = finder.findRequiredView(source, R.id.rel_rate_us, "field 'relRateUs' and method 'onClick'");
    target.relRateUs = finder.castView(view, R.id.rel_rate_us, "field 'relRateUs'");
    unbinder.relRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_board, "field 'imgBoard'");
    target.imgBoard = finder.castView(view, R.id.img_board, "field 'imgBoard'");
    view = finder.findRequiredView(source, R.id.rel_board, "field 'relBoard' and method 'onClick'");
    target.relBoard = finder.castView(view, R.id.rel_board, "field 'relBoard'");
    unbinder.relBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_contact_us, "field 'imgContactUs'");
    target.imgContactUs = finder.castView(view, R.id.img_contact_us, "field 'imgContactUs'");
    view = finder.findRequiredView(source, R.id.rel_contact_us, "field 'relContactUs' and method 'onClick'");
    target.relContactUs = finder.castView(view, R.id.rel_contact_us, "field 'relContactUs'");
    unbinder.relContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_feedback, "field 'imgFeedback'");
    target.imgFeedback = finder.castView(view, R.id.img_feedback, "field 'imgFeedback'");
    view = finder.findRequiredView(source, R.id.rel_feedback, "field 'relFeedback' and method 'onClick'");
    target.relFeedback = finder.castView(view, R.id.rel_feedback, "field 'relFeedback'");
    unbinder.relFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_term, "field 'imgTerm'");
    target.imgTerm = finder.castView(view, R.id.img_term, "field 'imgTerm'");
    view = finder.findRequiredView(source, R.id.rel_terms, "field 'relTerms' and method 'onClick'");
    target.relTerms = finder.castView(view, R.id.rel_terms, "field 'relTerms'");
    unbinder.relTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_policy, "field 'imgPolicy'");
    target.imgPolicy = finder.castView(view, R.id.img_policy, "field 'imgPolicy'");
    view = finder.findRequiredView(source, R.id.rel_policy, "field 'relPolicy' and method 'onClick'");
    target.relPolicy = finder.castView(view, R.id.rel_policy, "field 'relPolicy'");
    unbinder.relPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only handle for clearing these bindings.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clickable views, and undoes what bind did.
   */
  protected static class InnerUnbinder<T extends Contact_us_fragment> implements Unbinder {
    private T target;

    View relAboutUsView;

    View relRateUsView;

    View relBoardView;

    View relContactUsView;

    View relFeedbackView;

    View relTermsView;

    View relPolicyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently running twice. Nulling target afterwards drops
      // the unbinder's hold on the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have completed, because each stored row view is dereferenced without a null
     * check. Listeners are removed from the views themselves, then the fragment's fields are
     * cleared.
     */
    protected void unbind(T target) {
      target.appVersion = null;
      target.imgAbout = null;
      relAboutUsView.setOnClickListener(null);
      target.relAboutUs = null;
      target.imgRate = null;
      relRateUsView.setOnClickListener(null);
      target.relRateUs = null;
      target.imgBoard = null;
      relBoardView.setOnClickListener(null);
      target.relBoard = null;
      target.imgContactUs = null;
      relContactUsView.setOnClickListener(null);
      target.relContactUs = null;
      target.imgFeedback = null;
      relFeedbackView.setOnClickListener(null);
      target.relFeedback = null;
      target.imgTerm = null;
      relTermsView.setOnClickListener(null);
      target.relTerms = null;
      target.imgPolicy = null;
      relPolicyView.setOnClickListener(null);
      target.relPolicy = null;
    }
  }
}
