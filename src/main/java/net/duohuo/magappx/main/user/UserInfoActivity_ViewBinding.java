/*
 * Connects a UserInfoActivity to the views of an inflated layout. The constructor looks up each
 * view by resource id under the given source root and stores it in one of the target's fields. For
 * each clickable view it installs a listener that forwards the tap to a target method. Every view
 * that gets a listener is also kept in a private View field, including the reply, wallet, dynamic,
 * collect and card-package views that have no target field, so unbind can detach it later. unbind
 * may run only once, after the constructor, and clears the target fields, then the listeners, then
 * the target.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * T is bounded by UserInfoActivity, so the same binding serves any subclass; it holds the target
 * from construction until unbind.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these View fields holds one view that got a click listener in the constructor. They
   * are read only in unbind, which needs them to remove those listeners.
   */
  private View view2131493344;

  private View view2131493351;

  private View view2131493365;

  private View view2131493368;

  private View view2131493370;

  private View view2131493376;

  private View view2131493320;

  private View view2131493362;

  private View view2131493353;

  private View view2131493348;

  private View view2131493373;

  private View view2131493374;

  private View view2131493358;

  private View view2131493359;

  private View view2131493355;

  private View view2131493356;

  private View view2131493361;

  /**
   * Must be called on the UI thread, with source being a root that contains every id used below.
   * findRequiredView and findRequiredViewAsType throw if an id is absent or has the wrong type,
   * and the quoted text names the field or method in that error. If one throws part way, the
   * target fields assigned before it stay set.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each view that both fills a target field and takes a click listener,
    // before being copied into its own private field.
    View view;
    view = Utils.findRequiredView(source, R.id.userlayout, "field 'userLayoutV' and method 'avatarLayoutClick'");
    target.userLayoutV = view;
    view2131493344 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs avatarLayoutClick once; the clicked view is passed on as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick(p0);
      }
    });
    // Views without handlers are fetched with their expected class, so a layout element of another
    // class fails here rather than with a cast error later in the activity.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tagv, "field 'tagV'", FrescoImageView.class);
    target.levelNameV = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelNameV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_layout, "field 'levelLayoutV' and method 'levelLayoutClick'");
    target.levelLayoutV = view;
    view2131493351 = view;
    // levelLayoutClick takes no argument, so the clicked view p0 is dropped; the same holds for
    // the other handlers below that are called with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_layout, "field 'taskLayoutV' and method 'taskLayoutClick'");
    target.taskLayoutV = view;
    view2131493365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayoutV' and method 'shopLayoutClick'");
    target.shopLayoutV = view;
    view2131493368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayoutV' and method 'inviteLayoutClick'");
    target.inviteLayoutV = view;
    view2131493370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteLayoutClick();
      }
    });
    target.topicNumberV = Utils.findRequiredViewAsType(source, R.id.topic_number, "field 'topicNumberV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settinglayout, "field 'settingLayoutV' and method 'settingLayoutClick'");
    target.settingLayoutV = view;
    view2131493376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topicLayoutV' and method 'topicLayoutClick'");
    target.topicLayoutV = view;
    view2131493320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayoutV' and method 'scoreLayoutClick'");
    target.scoreLayoutV = view;
    view2131493362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayoutV' and method 'signLayoutClick'");
    target.signLayoutV = view;
    view2131493353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signLayoutClick();
      }
    });
    target.coinNumberV = Utils.findRequiredViewAsType(source, R.id.coin_number, "field 'coinNumberV'", TextView.class);
    // coin_layout reuses scoreLayoutClick, so tapping the coin row and tapping the score row run
    // the same target method, each passing its own view.
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayoutV' and method 'scoreLayoutClick'");
    target.coinLayoutV = view;
    view2131493348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    target.coinNameV = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinNameV'", TextView.class);
    target.scoreV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreV'", TextView.class);
    // detailArrowV, merchantListLineV and box1V are bound as plain View, with neither a type check
    // nor a listener.
    target.detailArrowV = Utils.findRequiredView(source, R.id.detail_arrow, "field 'detailArrowV'");
    view = Utils.findRequiredView(source, R.id.merchantServiceLayout, "field 'merchantServiceLayoutV' and method 'merchantServiceLayoutClick'");
    target.merchantServiceLayoutV = view;
    view2131493373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchantServiceLayoutClick();
      }
    });
    target.merchantListLineV = Utils.findRequiredView(source, R.id.merchantListLine, "field 'merchantListLineV'");
    view = Utils.findRequiredView(source, R.id.draftlayout, "field 'draftlayoutV' and method 'toDraft'");
    target.draftlayoutV = view;
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDraft();
      }
    });
    target.draftNumV = Utils.findRequiredViewAsType(source, R.id.draftnum, "field 'draftNumV'", TextView.class);
    target.box1V = Utils.findRequiredView(source, R.id.box1, "field 'box1V'");
    // From here on, each view only carries a handler and is kept just in a private field, so
    // unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.reply_layout, "method 'replyLayoutClick'");
    view2131493358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mag_wallet, "method 'wallet'");
    view2131493359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "method 'dynamicClick'");
    view2131493355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'collectClick'");
    view2131493356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardpackage, "method 'toMycardPackage'");
    view2131493361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMycardPackage();
      }
    });
  }

  /**
   * Releases the activity's views and handlers. A second call throws IllegalStateException,
   * because the first call sets target to null at its end.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the target's fields can be cleared while this.target is still set;
    // it is nulled only as the last step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity sees null in every bound field, so its code must not touch these
    // views once unbound.
    target.userLayoutV = null;
    target.headV = null;
    target.tagV = null;
    target.levelNameV = null;
    target.nameV = null;
    target.levelV = null;
    target.sexV = null;
    target.medalV = null;
    target.signatureV = null;
    target.levelLayoutV = null;
    target.taskLayoutV = null;
    target.shopLayoutV = null;
    target.inviteLayoutV = null;
    target.topicNumberV = null;
    target.settingLayoutV = null;
    target.topicLayoutV = null;
    target.scoreLayoutV = null;
    target.signLayoutV = null;
    target.coinNumberV = null;
    target.coinLayoutV = null;
    target.coinNameV = null;
    target.scoreV = null;
    target.detailArrowV = null;
    target.merchantServiceLayoutV = null;
    target.merchantListLineV = null;
    target.draftlayoutV = null;
    target.draftNumV = null;
    target.box1V = null;

    // Removing each listener drops the anonymous listener, which captures target, from its view,
    // so the view no longer refers to the activity through it.
    view2131493344.setOnClickListener(null);
    view2131493344 = null;
    view2131493351.setOnClickListener(null);
    view2131493351 = null;
    view2131493365.setOnClickListener(null);
    view2131493365 = null;
    view2131493368.setOnClickListener(null);
    view2131493368 = null;
    view2131493370.setOnClickListener(null);
    view2131493370 = null;
    view2131493376.setOnClickListener(null);
    view2131493376 = null;
    view2131493320.setOnClickListener(null);
    view2131493320 = null;
    view2131493362.setOnClickListener(null);
    view2131493362 = null;
    view2131493353.setOnClickListener(null);
    view2131493353 = null;
    view2131493348.setOnClickListener(null);
    view2131493348 = null;
    view2131493373.setOnClickListener(null);
    view2131493373 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;
    view2131493358.setOnClickListener(null);
    view2131493358 = null;
    view2131493359.setOnClickListener(null);
    view2131493359 = null;
    view2131493355.setOnClickListener(null);
    view2131493355 = null;
    view2131493356.setOnClickListener(null);
    view2131493356 = null;
    view2131493361.setOnClickListener(null);
    view2131493361 = null;

    // Clearing target last marks this binding as used up, which the null check above relies on.
    this.target = null;
  }
}
