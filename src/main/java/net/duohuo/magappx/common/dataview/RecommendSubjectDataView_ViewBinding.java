/*
 * Connects RecommendSubjectDataView's annotated fields and click handlers to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required id, casts it to
 * the field's type and assigns it. It also fills the four two-element arrays in pic1/pic2 order.
 * The three clickable views get debouncing listeners that call the matching target method. Those
 * views are also kept in private fields so unbind can detach their listeners later. unbind clears
 * the target's fields and the listeners, then drops the target, so a second call throws.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class RecommendSubjectDataView_ViewBinding<T extends RecommendSubjectDataView> implements Unbinder {
  /**
   * Stays non-null until unbind, and unbind uses null to detect that bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Holds the all_subject view so unbind can remove its click listener.
   */
  private View view2131494085;

  private View view2131493347;

  private View view2131493968;

  @UiThread
  public RecommendSubjectDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.subjectTitleV = Utils.findRequiredViewAsType(source, R.id.subject_title, "field 'subjectTitleV'", TextView.class);
    // all_subject is both a bound field and a click target, so one lookup serves the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.all_subject, "field 'llAllSubjectV' and method 'allSubjectClick'");
    target.llAllSubjectV = Utils.castView(view, R.id.all_subject, "field 'llAllSubjectV'", LinearLayout.class);
    view2131494085 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSubjectClick();
      }
    });
    // box1 is looked up again below for boxVs; both lookups return the same view, so it is both a
    // click target and a visibility target.
    view = Utils.findRequiredView(source, R.id.box1, "method 'clickBox1'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBox1();
      }
    });
    view = Utils.findRequiredView(source, R.id.box2, "method 'clickBox2'");
    view2131493968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBox2();
      }
    });
    // Array order must match boxVs, titleVs and fromVs, because bindView uses one index i across
    // all four arrays.
    target.picVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic1, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic2, "field 'picVs'", FrescoImageView.class));
    target.boxVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.box1, "field 'boxVs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.box2, "field 'boxVs'", LinearLayout.class));
    target.titleVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.title1, "field 'titleVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title2, "field 'titleVs'", TextView.class));
    target.fromVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.time1, "field 'fromVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.time2, "field 'fromVs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is a programming error and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectTitleV = null;
    target.llAllSubjectV = null;
    target.picVs = null;
    target.boxVs = null;
    target.titleVs = null;
    target.fromVs = null;

    // Removing the listeners stops these views from calling back into a target whose fields are
    // now null.
    view2131494085.setOnClickListener(null);
    view2131494085 = null;
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131493968.setOnClickListener(null);
    view2131493968 = null;

    this.target = null;
  }
}
