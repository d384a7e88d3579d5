/*
 * Looks up the views of one clock-in content item inside the source view and stores them in the
 * target's fields. It also sends clicks on five of those views to the target's handlers, either
 * itemClick or onClick. The constructor must run once, with the item's root view as source, and
 * each required lookup fails if its id is missing or the view has the wrong type. The clickable
 * views are kept in private fields so that unbind can detach their listeners. Unbind can only run
 * once, because it clears target, and a second call then throws.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ClockInContentDataView_ViewBinding<T extends ClockInContentDataView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These five fields hold the views that got click listeners, so that unbind can remove those
   * listeners without looking the views up again.
   */
  private View view2131493106;

  private View view2131493641;

  private View view2131493652;

  private View view2131493642;

  private View view2131493415;

  @UiThread
  public ClockInContentDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // content is both a field and a click source, and its clicks call itemClick with no view
    // argument.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'itemClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    view2131493106 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // contentMore, commentMore and more all call the same onClick, so the target must tell them
    // apart by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.content_more, "field 'contentMore' and method 'onClick'");
    target.contentMore = Utils.castView(view, R.id.content_more, "field 'contentMore'", TextView.class);
    view2131493641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.locationBox = Utils.findRequiredViewAsType(source, R.id.location_box, "field 'locationBox'", LinearLayout.class);
    // This id comes from the core library's resource class, not the app's.
    target.time = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'time'", TextView.class);
    target.commentboxtop = Utils.findRequiredViewAsType(source, R.id.commentboxtop, "field 'commentboxtop'", ImageView.class);
    target.applaudsCount = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    target.applaudbox = Utils.findRequiredViewAsType(source, R.id.applauds, "field 'applaudbox'", LinearLayout.class);
    // commentLine is stored as a plain View, with no cast.
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.firstComment = Utils.findRequiredViewAsType(source, R.id.first_comment, "field 'firstComment'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, R.id.second_comment, "field 'secondComment'", TextView.class);
    target.thirdComment = Utils.findRequiredViewAsType(source, R.id.third_comment, "field 'thirdComment'", TextView.class);
    target.forthComment = Utils.findRequiredViewAsType(source, R.id.forth_comment, "field 'forthComment'", TextView.class);
    target.fifthComment = Utils.findRequiredViewAsType(source, R.id.fifth_comment, "field 'fifthComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    view2131493652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'commentBox'", LinearLayout.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
    // more and item_view are looked up only to attach click handlers and are not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    view2131493642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on item_view and taps on content both end in itemClick, so tapping the text or the item
    // as a whole does the same thing.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'itemClick'");
    view2131493415 = view;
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
    // Stops a second unbind from working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.contentMore = null;
    target.locationName = null;
    target.locationBox = null;
    target.time = null;
    target.commentboxtop = null;
    target.applaudsCount = null;
    target.applaudbox = null;
    target.commentLine = null;
    target.firstComment = null;
    target.secondComment = null;
    target.thirdComment = null;
    target.forthComment = null;
    target.fifthComment = null;
    target.commentMore = null;
    target.commentBox = null;
    target.llBox = null;

    // Each listener holds a reference to target, so it is removed before the view field is
    // dropped.
    view2131493106.setOnClickListener(null);
    view2131493106 = null;
    view2131493641.setOnClickListener(null);
    view2131493641 = null;
    view2131493652.setOnClickListener(null);
    view2131493652 = null;
    view2131493642.setOnClickListener(null);
    view2131493642 = null;
    view2131493415.setOnClickListener(null);
    view2131493415 = null;

    this.target = null;
  }
}
