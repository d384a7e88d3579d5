/*
 * Connects the views of one ShowItemDataViewOld item layout to fields of the target object and
 * routes their clicks to the target's handler methods, then takes all of that apart again in
 * unbind. The constructor looks up each required view inside source, checks its type and stores it
 * on target. Six of those views also get a DebouncingOnClickListener that forwards to itemClick,
 * onClick or applaudsClick, and the same views are kept in private fields so their listeners can
 * be removed later. unbind nulls every target field, detaches those six listeners and drops
 * target, so the binding can be cleared only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowItemDataViewOld_ViewBinding<T extends ShowItemDataViewOld> implements Unbinder {

  protected T target;

  /**
   * These fields keep only the views that received click listeners, so unbind can detach them;
   * views bound purely as target fields are not held here.
   */
  private View view2131296877;
  private View view2131296920;
  private View view2131297585;
  private View view2131296345;
  private View view2131296394;
  private View view2131296897;


  @UiThread
  public ShowItemDataViewOld_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if source has no view with this id, and the
    // description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'itemClick'");
    // castView confirms the found view is a TextView before assigning it, so a layout that uses
    // another widget type for this id fails here rather than at first use.
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", TextView.class);
    view2131296877 = view;
    // The debouncing listener ignores a second click that arrives before its re-enable step runs,
    // so a fast double tap calls itemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // content_more, more and comment_more all forward to the same target.onClick and pass the
    // clicked view, so onClick must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.content_more, "field 'contentMoreV' and method 'onClick'");
    target.contentMoreV = Utils.castView(view, R.id.content_more, "field 'contentMoreV'", TextView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.locationBox = Utils.findRequiredViewAsType(source, R.id.location_box, "field 'locationBox'", LinearLayout.class);
    // This id is looked up in net.duohuo.core.R instead of the app's own R class.
    target.time = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'time'", TextView.class);
    target.longcontentV = Utils.findRequiredViewAsType(source, R.id.longcontent, "field 'longcontentV'", TextView.class);
    target.covepicV = Utils.findRequiredViewAsType(source, R.id.covepic, "field 'covepicV'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applaudsCount = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applauds, "field 'applaudboxs' and method 'applaudsClick'");
    target.applaudboxs = Utils.castView(view, R.id.applauds, "field 'applaudboxs'", LinearLayout.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudsClick();
      }
    });
    target.firstComment = Utils.findRequiredViewAsType(source, R.id.first_comment, "field 'firstComment'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, R.id.second_comment, "field 'secondComment'", TextView.class);
    target.thirdComment = Utils.findRequiredViewAsType(source, R.id.third_comment, "field 'thirdComment'", TextView.class);
    target.forthComment = Utils.findRequiredViewAsType(source, R.id.forth_comment, "field 'forthComment'", TextView.class);
    target.fifthComment = Utils.findRequiredViewAsType(source, R.id.fifth_comment, "field 'fifthComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'commentBox'", LinearLayout.class);
    // These four views are bound without a cast, so any View subclass at these ids is accepted.
    target.commentLineV = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLineV'");
    target.llBoxV = Utils.findRequiredView(source, R.id.ll_box, "field 'llBoxV'");
    target.commentBoxTopV = Utils.findRequiredView(source, R.id.commentboxtop, "field 'commentBoxTopV'");
    target.videoPlayV = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayV'", ImageView.class);
    target.viewLongV = Utils.findRequiredView(source, R.id.view_long, "field 'viewLongV'");
    // item_view gets a listener but no target field, and together with content it leads to
    // itemClick.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'itemClick'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.contentMoreV = null;
    target.locationName = null;
    target.locationBox = null;
    target.time = null;
    target.longcontentV = null;
    target.covepicV = null;
    target.more = null;
    target.applaudsCount = null;
    target.applaudboxs = null;
    target.firstComment = null;
    target.secondComment = null;
    target.thirdComment = null;
    target.forthComment = null;
    target.fifthComment = null;
    target.commentMore = null;
    target.commentBox = null;
    target.commentLineV = null;
    target.llBoxV = null;
    target.commentBoxTopV = null;
    target.videoPlayV = null;
    target.viewLongV = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into a
    // target whose fields are now null.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;

    // Clearing target last marks this binding as used up for the guard at the top of unbind.
    this.target = null;
  }
}
