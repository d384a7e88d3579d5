/*
 * Connects a CommentBar to its layout. It looks up ten views by id; eight fill the bar's fields
 * and seven get debounced click listeners that call the bar's handlers. The comment, page, page
 * icon, applaud and share views are both fields and click targets. The comment bar and the two
 * number views are fields only. The icon_share and comment_view views only get listeners. unbind()
 * clears all eight fields and all seven listeners, then drops the target; a second call throws.
 */
package net.duohuo.magappx.common.web;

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

public class CommentBar_ViewBinding<T extends CommentBar> implements Unbinder {
  protected T target;

  /**
   * Each view field below keeps a view that has a listener, so unbind() can remove it.
   */
  private View view2131493928;

  private View view2131493590;

  private View view2131493929;

  private View view2131493764;

  private View view2131493935;

  private View view2131493933;

  private View view2131493930;

  @UiThread
  public CommentBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the field and method named in the message, so any layout used here
    // must contain all ten ids.
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onComment'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    view2131493928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    // The page label and its icon both open the page selector.
    view = Utils.findRequiredView(source, R.id.page, "field 'page' and method 'selectPage'");
    target.page = Utils.castView(view, R.id.page, "field 'page'", TextView.class);
    view2131493590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.page_icon, "field 'pageIcon' and method 'selectPage'");
    target.pageIcon = Utils.castView(view, R.id.page_icon, "field 'pageIcon'", ImageView.class);
    view2131493929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPage();
      }
    });
    // The applaud icon calls onApplauds, where login and double-tap checks take place.
    view = Utils.findRequiredView(source, R.id.applauds_icon, "field 'applaudsIcon' and method 'onApplauds'");
    target.applaudsIcon = Utils.castView(view, R.id.applauds_icon, "field 'applaudsIcon'", ImageView.class);
    view2131493764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplauds();
      }
    });
    // The share_icon view calls onShare, the branch that builds a Share from the page config.
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'iconShare' and method 'onShare'");
    target.iconShare = Utils.castView(view, R.id.share_icon, "field 'iconShare'", ImageView.class);
    view2131493935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // These three views get no listener; the bar only changes their text and visibility.
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LinearLayout.class);
    target.commentNumberV = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumberV'", TextView.class);
    target.zanNumberV = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'zanNumberV'", TextView.class);
    // The icon_share view is a click target only and calls share(), which defers to the page's own
    // share.
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'share'");
    view2131493933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The comment_view area is a click target only and calls commentClick, which opens the
    // composer or asks the page to show comments.
    view = Utils.findRequiredView(source, R.id.comment_view, "method 'commentClick'");
    view2131493930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the bar from holding views after unbinding.
    target.comment = null;
    target.page = null;
    target.pageIcon = null;
    target.applaudsIcon = null;
    target.iconShare = null;
    target.commentBar = null;
    target.commentNumberV = null;
    target.zanNumberV = null;

    // Removing every stored listener stops the views from keeping the bar reachable.
    view2131493928.setOnClickListener(null);
    view2131493928 = null;
    view2131493590.setOnClickListener(null);
    view2131493590 = null;
    view2131493929.setOnClickListener(null);
    view2131493929 = null;
    view2131493764.setOnClickListener(null);
    view2131493764 = null;
    view2131493935.setOnClickListener(null);
    view2131493935 = null;
    view2131493933.setOnClickListener(null);
    view2131493933 = null;
    view2131493930.setOnClickListener(null);
    view2131493930 = null;

    this.target = null;
  }
}
