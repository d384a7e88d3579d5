/*
 * Shows a row of three friend entries (fans, follow, group chat) with counts from an OptionData,
 * and opens the matching list page on tap. The constructor sizes the icons, makes the root visible
 * and attaches this view as the click listener. After that, bindView fills in the counts and
 * onClick routes by view id, reading the counts back from the current data.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OptionData;
import net.duohuo.magappx.chat.util.DimenUtils;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FriendOptionDataView extends DataView<OptionData> implements View.OnClickListener{
    @BindView(R.id.friend_fans_tv)
    TextView friendFansTv;
    @BindView(R.id.friend_follow_tv)
    TextView friendFollowTv;
    @BindView(R.id.friend_fans)
    @ClickAlpha
    LinearLayout friendFans;
    @BindView(R.id.friend_group)
    @ClickAlpha
    LinearLayout friendGroup;
    @BindView(R.id.friend_group_tv)
    TextView friendGroupTv;
    @BindView(R.id.friend_follow)
    LinearLayout friendFollow;

    /**
     * The bound fields must already be set when the super call returns, because resizeIcon and the
     * listener setup below use them at once.
     */
    public FriendOptionDataView(Context context, View view) {
        super(context,view);
        resizeIcon();
        // Forces the root visible whatever visibility the layout gives it.
        getRootView().setVisibility(View.VISIBLE);
        // All three rows share this one listener, and onClick tells them apart by id; the follow
        // row gets a listener even though it carries no @ClickAlpha.
        friendFans.setOnClickListener(this);
        friendGroup.setOnClickListener(this);
        friendFollow.setOnClickListener(this);
    }

    @Override
    public void bindView(OptionData optionData) {
        // Each label is built as text plus the count in parentheses, e.g. a fans count of 12 gives
        // "粉丝(12)".
        friendFansTv.setText("粉丝(" +optionData.getFans()+")");
        friendFollowTv.setText("关注(" +optionData.getFollow()+")");
        friendGroupTv.setText("群聊(" +optionData.getGroup()+")");
    }

    /**
     * 修正icon，设置到合适大小
     */
    private void resizeIcon() {
        // One side length in pixels, from 40 dp, is used for all three icons so they come out
        // square and equal in size.
        int sidePx = DimenUtils.dip2px(context, 40);
        Drawable followDraw = context.getResources().getDrawable(R.drawable.message_icon_guanzhu);
        // setCompoundDrawables draws with the bounds already set on the drawable, so setBounds
        // must come first or the icon has no size.
        followDraw.setBounds(0, 0, sidePx, sidePx);
        friendFollowTv.setCompoundDrawables(followDraw, null, null, null);
        Drawable fansDraw = context.getResources().getDrawable(R.drawable.message_icon_fans);
        fansDraw.setBounds(0, 0, sidePx, sidePx);
        friendFansTv.setCompoundDrawables(fansDraw, null, null, null);
        Drawable groupDraw = context.getResources().getDrawable(R.drawable.list_head_group);
        groupDraw.setBounds(0, 0, sidePx, sidePx);
        friendGroupTv.setCompoundDrawables(groupDraw, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()){
            case R.id.friend_fans:
                UrlSchemeProxy.fanslist(context).fans_count(getData().getFans()).user_id(Ioc.get(UserPreference.class).getUserId()).action_name("fans").go();
                break;
            case R.id.friend_follow:
                // The follow count is passed under the same fans_count parameter that the fans
                // page uses, with only action_name telling the two apart.
                UrlSchemeProxy.followlist(context).fans_count(getData().getFollow()).user_id(Ioc.get(UserPreference.class).getUserId()).action_name("follow").go();
                break;
            case R.id.friend_group:
                // The group chat list is opened with no count or user id.
                UrlSchemeProxy.groupChatlist(context).go();
                break;
        }
    }
}
