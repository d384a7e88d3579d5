/*
 * Binds the nine views that RankListActivtiy reads to their layout ids under a source view, and
 * clears them in unbind(). These include the header text views, the level and medal images and the
 * tab container. No click listeners are attached, so unbinding only nulls fields.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class RankListActivtiy_ViewBinding<T extends RankListActivtiy> implements Unbinder {
    protected T target;

    @UiThread
    public RankListActivtiy_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class; level and medal
        // must be SimpleDraweeView instances for the cast to succeed.
        target.rankListview = Utils.findRequiredViewAsType(source, R.id.rank_listview, "field 'rankListview'", MagListView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImageView.class);
        target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rankNum, "field 'tvRankNum'", TextView.class);
        target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", LinearLayout.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", SimpleDraweeView.class);
        target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind() is one-shot: target is null after the first call, and a second call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rankListview = null;
        target.ivAvatar = null;
        target.headTag = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvRankNum = null;
        target.tabsLayout = null;
        target.level = null;
        target.medal = null;

        // Dropping target lets the activity be collected even if this binding object stays alive.
        this.target = null;
    }
}
