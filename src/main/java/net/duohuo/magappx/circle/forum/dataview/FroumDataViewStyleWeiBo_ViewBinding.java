/*
 * Attaches the views of one inflated item layout to the fields of a FroumDataViewStyleWeiBo target
 * and sends their taps back to it. The constructor looks up each id under source, checks its type,
 * and stores it into the matching target field. Tappable views get a debouncing listener that
 * calls target.click with the tapped view. The view tagged more calls moreClick instead. Each
 * tappable view is also kept in a private field here, so that unbind can detach its listener.
 * unbind must run at most once after construction: it nulls the target's fields, clears those
 * listeners and drops the target, and a second call throws.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * The type bound lets the same binder serve any subclass of FroumDataViewStyleWeiBo, since it
 * writes only fields and methods that class declares.
 */
public class FroumDataViewStyleWeiBo_ViewBinding<T extends FroumDataViewStyleWeiBo> implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Private view fields hold every view given a listener, including ones with no field on the
   * target (more, top), so unbind can still reach them to remove the listener.
   */
  private View view2131296810;

  private View view2131296802;

  private View view2131297711;

  private View view2131297721;

  private View view2131297718;

  private View view2131297722;

  private View view2131298795;

  private View view2131296422;

  private View view2131296625;

  private View view2131296903;

  private View view2131298797;

  @UiThread
  public FroumDataViewStyleWeiBo_ViewBinding(final T target, View source) {
    this.target = target;

    // One temporary reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.head, "field 'headV' and method 'click'");
    target.headV = Utils.castView(view, R.id.head, "field 'headV'", FrescoImageView.class);
    view2131296810 = view;
    // The debouncing listener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view except more shares target.click and passes itself in, so click has
        // to tell the sources apart by the view it receives.
        target.click(p0);
      }
    });
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.userNameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);
    // The time and title ids come from the core library's R class rather than the app's R, so
    // those views must be in the layout under the core ids.
    target.timeV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'timeV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pic_box, "field 'layoutPicBoxV' and method 'click'");
    target.layoutPicBoxV = Utils.castView(view, R.id.pic_box, "field 'layoutPicBoxV'", LinearLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_layout_single_pic, "field 'bigPicV' and method 'click'");
    target.bigPicV = Utils.castView(view, R.id.pic_layout_single_pic, "field 'bigPicV'", FrescoImageView.class);
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here to imageView3V the views are only stored: they get no listener, so taps on them
    // are not forwarded.
    target.picBoxV = Utils.findRequiredViewAsType(source, R.id.pic_layout_picboxs, "field 'picBoxV'", LinearLayout.class);
    target.imageViewV = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'imageViewV'", ImageView.class);
    target.imageView1V = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play_1, "field 'imageView1V'", ImageView.class);
    target.imageView2V = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play_2, "field 'imageView2V'", ImageView.class);
    target.imageView3V = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play_3, "field 'imageView3V'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pic1, "field 'pic1V' and method 'click'");
    target.pic1V = Utils.castView(view, R.id.pic1, "field 'pic1V'", FrescoImageView.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2, "field 'pic2V' and method 'click'");
    target.pic2V = Utils.castView(view, R.id.pic2, "field 'pic2V'", FrescoImageView.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic3, "field 'pic3V' and method 'click'");
    target.pic3V = Utils.castView(view, R.id.pic3, "field 'pic3V'", FrescoImageView.class);
    view2131297722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clickNumberV = Utils.findRequiredViewAsType(source, R.id.click_number, "field 'clickNumberV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'shareV' and method 'click'");
    target.shareV = Utils.castView(view, R.id.share, "field 'shareV'", LinearLayout.class);
    view2131298795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'click'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumbs_up, "field 'thumbsUp' and method 'click'");
    target.thumbsUp = Utils.castView(view, R.id.thumbs_up, "field 'thumbsUp'", LinearLayout.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.zanV = Utils.findRequiredViewAsType(source, R.id.applaudicon, "field 'zanV'", ImageView.class);
    target.numnberZan = Utils.findRequiredViewAsType(source, R.id.pic_zan, "field 'numnberZan'", TextView.class);
    // more is bound only for its method, so the private field below is the sole reference this
    // class keeps to it.
    view = Utils.findRequiredView(source, R.id.more, "method 'moreClick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // moreClick takes no argument, so the tapped view is not passed on, unlike click.
        target.moreClick();
      }
    });
    // top is also looked up under the core library's R id and is bound for click only, with no
    // target field.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.top, "method 'click'");
    view2131298797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below use one value.
    T target = this.target;
    // A second unbind, or one after the target was dropped, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields releases its references to the views, so the target no longer
    // keeps the layout reachable.
    target.headV = null;
    target.headTag = null;
    target.userNameV = null;
    target.sexV = null;
    target.medalV = null;
    target.timeV = null;
    target.titleV = null;
    target.layoutPicBoxV = null;
    target.bigPicV = null;
    target.picBoxV = null;
    target.imageViewV = null;
    target.imageView1V = null;
    target.imageView2V = null;
    target.imageView3V = null;
    target.pic1V = null;
    target.pic2V = null;
    target.pic3V = null;
    target.clickNumberV = null;
    target.shareV = null;
    target.comment = null;
    target.thumbsUp = null;
    target.zanV = null;
    target.numnberZan = null;

    // Each listener is an inner class that holds the target, so removing it breaks the
    // view-to-target link before the stored view is dropped.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
    view2131298795.setOnClickListener(null);
    view2131298795 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131298797.setOnClickListener(null);
    view2131298797 = null;

    // Done last, so that a later unbind call meets the null check above.
    this.target = null;
  }
}
