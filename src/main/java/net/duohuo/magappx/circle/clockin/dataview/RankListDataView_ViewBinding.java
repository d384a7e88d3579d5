// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Binds six views of RankListDataView: the rank image, rank number text, content text, two avatar
 * images and the parent layout. It sets no click listeners, so unbind only nulls fields.
 */
public class RankListDataView_ViewBinding<T extends RankListDataView> implements Unbinder {
  protected T target;

  @UiThread
  public RankListDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'imgRank'", ImageView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rankNum, "field 'tvRankNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // headTag and ivAvatar are both looked up as FrescoImageView, so the layout must use that type
    // for both ids.
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImageView.class);
    target.reParent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 'reParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target reference is released at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgRank = null;
    target.tvRankNum = null;
    target.tvContent = null;
    target.headTag = null;
    target.ivAvatar = null;
    target.reParent = null;

    // Releasing target lets the data view be collected once nothing else holds it.
    this.target = null;
  }
}
