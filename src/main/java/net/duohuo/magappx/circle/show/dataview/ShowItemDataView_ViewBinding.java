/*
 * Connects the views of one ShowItemDataView item layout to fields of the target object and routes
 * their clicks to the target's handlers. The constructor looks up each required view under source,
 * checks its type and stores it on target. Nine of those views get a DebouncingOnClickListener:
 * content, longcontent and item_view lead to itemClick; content_more and comment_more lead to
 * onClick; applauds, comment, zan and share lead to applaudsClick, commentClick, zanClick and
 * setShare. unbind nulls every target field, removes those nine listeners and drops target, so a
 * second call throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowItemDataView_ViewBinding<T extends ShowItemDataView> implements Unbinder {

  protected T target;

  /**
   * These nine fields keep only the views that received click listeners, so unbind can detach
   * them; views bound only as target fields are not held here.
   */
  private View view2131296877;
  private View view2131296920;
  private View view2131296345;
  private View view2131296394;
  private View view2131297595;
  private View view2131297021;
  private View view2131296897;
  private View view2131297281;
  private View view2131297486;

  @UiThread
  public ShowItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each of these lookups fails with an exception naming the described field if the layout lacks
    // the id, so the layout must contain every id bound in this constructor.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", LinearLayout.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", LinearLayout.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
    // content, longcontent and item_view all call target.itemClick, so a tap on the text or the
    // whole item has the same effect.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'itemClick'");
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", TextView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // onClick receives the clicked view, which is how it tells content_more apart from
    // comment_more, the other view routed to it.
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
    // The time id is taken from net.duohuo.core.R, not from the app's own R class.
    target.time = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'time'", TextView.class);
    target.applaudsCount = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    // The listener goes on the applauds LinearLayout, while the count shown inside it is bound
    // separately to applaudsCount.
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
    target.llBoxV = Utils.findRequiredView(source, R.id.ll_box, "field 'llBoxV'");
    // longcontent is both stored as longcontentV and made clickable, unlike covepicV below, which
    // is bound only as a field.
    view = Utils.findRequiredView(source, R.id.longcontent, "field 'longcontentV' and method 'itemClick'");
    target.longcontentV = Utils.castView(view, R.id.longcontent, "field 'longcontentV'", TextView.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.covepicV = Utils.findRequiredViewAsType(source, R.id.covepic, "field 'covepicV'", FrescoImageView.class);
    // item_view must be a LinearLayout here, because castView throws if the layout uses another
    // type for this id.
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemV' and method 'itemClick'");
    target.itemV = Utils.castView(view, R.id.item_view, "field 'itemV'", LinearLayout.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // comment is stored as commentV and its clicks go to commentClick, which takes no argument.
    view = Utils.findRequiredView(source, R.id.comment, "field 'commentV' and method 'commentClick'");
    target.commentV = Utils.castView(view, R.id.comment, "field 'commentV'", TextView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    // zan must be an ImageView, and its clicks call zanClick.
    view = Utils.findRequiredView(source, R.id.zan, "field 'zanPic' and method 'zanClick'");
    target.zanPic = Utils.castView(view, R.id.zan, "field 'zanPic'", ImageView.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanClick();
      }
    });
    target.videoPlayV = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayV'", ImageView.class);
    // view_long is cast to ViewGroup, so any layout for this item must supply a ViewGroup at that
    // id or binding fails.
    target.viewLongV = Utils.findRequiredViewAsType(source, R.id.view_long, "field 'viewLongV'", ViewGroup.class);
    // share gets no target field; setShare is given the clicked view itself.
    view = Utils.findRequiredView(source, R.id.share, "method 'setShare'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // If target is already null, unbind has run before, and it throws rather than detaching
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.connectView = null;
    target.viewShare = null;
    target.contentV = null;
    target.contentMoreV = null;
    target.locationName = null;
    target.locationBox = null;
    target.time = null;
    target.applaudsCount = null;
    target.applaudboxs = null;
    target.firstComment = null;
    target.secondComment = null;
    target.thirdComment = null;
    target.forthComment = null;
    target.fifthComment = null;
    target.commentMore = null;
    target.commentBox = null;
    target.llBoxV = null;
    target.longcontentV = null;
    target.covepicV = null;
    target.itemV = null;
    target.commentV = null;
    target.zanPic = null;
    target.videoPlayV = null;
    target.viewLongV = null;

    // Each listener is removed before its reference is dropped, so none of the nine views can call
    // into a target whose fields have just been set to null.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;

    // Setting target to null last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
