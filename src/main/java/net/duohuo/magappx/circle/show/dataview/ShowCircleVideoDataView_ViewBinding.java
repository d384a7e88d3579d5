/*
 * Binds ShowCircleVideoDataView to the views inside a source view. The constructor fills the
 * container field and each two-element view array. It also attaches debounced click listeners to
 * four views, which forward to the target's head and applaud handlers. Each clickable view is kept
 * in a private field so that unbind can detach its listener. unbind nulls every target field,
 * removes the four listeners and drops the target, so a second call throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowCircleVideoDataView_ViewBinding<T extends ShowCircleVideoDataView> implements Unbinder {
  /**
   * Set to null by unbind; unbind checks this to detect an earlier unbind.
   */
  protected T target;

  /**
   * Each of these four fields holds one clickable view so unbind can clear its listener. The field
   * names carry the view ids.
   */
  private View view2131494115;

  private View view2131494120;

  private View view2131493787;

  private View view2131493798;

  /**
   * Every lookup here uses a required-view helper, which throws if the id is missing from source
   * or the view has the wrong type.
   */
  @UiThread
  public ShowCircleVideoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    target.bigPicListTwoV = Utils.findRequiredView(source, R.id.big_pic_list_two, "field 'bigPicListTwoV'");
    view = Utils.findRequiredView(source, R.id.headView, "method 'headClick'");
    view2131494115 = view;
    // The debouncing listener drops a click that comes too soon after another one, so a quick
    // double tap triggers headClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headView_two, "method 'headTwoClick'");
    view2131494120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headTwoClick();
      }
    });
    // The applaud boxes call applaudboxClick and applaudboxTwoClick, which call applaudForNet with
    // index 0 and 1.
    view = Utils.findRequiredView(source, R.id.applaudbox, "method 'applaudboxClick'");
    view2131493787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.applaudbox_two, "method 'applaudboxTwoClick'");
    view2131493798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxTwoClick();
      }
    });
    // The argument order fixes the array index: covermap becomes picVs[0] and covermap_two becomes
    // picVs[1]. bindView relies on that order to match flow list positions.
    target.picVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.covermap, "field 'picVs'", FrescoImageView.class),
      Utils.findRequiredViewAsType(source,R.id.covermap_two, "field 'picVs'", FrescoImageView.class));
    target.picNumberVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.pic_number, "field 'picNumberVs'", TextView.class),
      Utils.findRequiredViewAsType(source,R.id.pic_number_two, "field 'picNumberVs'", TextView.class));
    target.headVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.head, "field 'headVs'", FrescoImageView.class),
      Utils.findRequiredViewAsType(source,R.id.head_two, "field 'headVs'", FrescoImageView.class));
    target.userNameVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.user_name, "field 'userNameVs'", TextView.class),
      Utils.findRequiredViewAsType(source,R.id.user_name_two, "field 'userNameVs'", TextView.class));
    target.applaudiconVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.applaudicon, "field 'applaudiconVs'", ImageView.class),
      Utils.findRequiredViewAsType(source,R.id.applaudicon_two, "field 'applaudiconVs'", ImageView.class));
    target.applaudsCountVs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.applauds_count, "field 'applaudsCountVs'", TextView.class),
      Utils.findRequiredViewAsType(source,R.id.applauds_count_two, "field 'applaudsCountVs'", TextView.class));
    // Here the second id is des2 instead of a _two name, but it still fills index 1.
    target.des = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.des, "field 'des'", TextView.class),
      Utils.findRequiredViewAsType(source,R.id.des2, "field 'des'", TextView.class));
    target.headTag = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.head_tag, "field 'headTag'", FrescoImageView.class),
      Utils.findRequiredViewAsType(source,R.id.head_tag_two, "field 'headTag'", FrescoImageView.class));
    // icon_play1 is index 0 and icon_play2 is index 1.
    target.iconPlays = Utils.arrayOf(
      Utils.findRequiredViewAsType(source,R.id.icon_play1, "field 'iconPlays'", ImageView.class),
      Utils.findRequiredViewAsType(source,R.id.icon_play2, "field 'iconPlays'", ImageView.class));
  }

  /**
   * Undoes the constructor, so it may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigPicListTwoV = null;
    target.picVs = null;
    target.picNumberVs = null;
    target.headVs = null;
    target.userNameVs = null;
    target.applaudiconVs = null;
    target.applaudsCountVs = null;
    target.des = null;
    target.headTag = null;
    target.iconPlays = null;

    // Removing the listeners stops a later click from calling into a target that is no longer
    // bound.
    view2131494115.setOnClickListener(null);
    view2131494115 = null;
    view2131494120.setOnClickListener(null);
    view2131494120 = null;
    view2131493787.setOnClickListener(null);
    view2131493787 = null;
    view2131493798.setOnClickListener(null);
    view2131493798 = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
