/*
 * Renders one follower row with avatar, certification badge, name, level and medal, and opens that
 * user's home page when the row is tapped. Tapping fans_item, wired through the binding class,
 * routes to the user home through UrlSchemeProxy with the bound user id. Badge and medal are shown
 * or hidden on every bind, depending on whether their URLs are empty.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class FansShowDataView extends DataView<FansData> {

    @BindView(R.id.friend_fans_avatar)
    FrescoImageView friendFansAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.friend_fans_name)
    TextView friendFansName;
    @BindView(R.id.fans_item)
    LinearLayout fansItem;
    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    public FansShowDataView(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        setView(itemView);
    }

    @Override
    public void bindView(FansData data) {
        friendFansAvatar.loadView(getData().getHead(), R.drawable.default_avatar, true);
        // A null or empty certification URL hides the badge; otherwise it is made visible before
        // loading, so a badge hidden by an earlier bind shows again.
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        friendFansName.setText(getData().getName());

        // The level is passed to loadPic as is; only the medal gets an empty check and a hide.
        FrescoResizeUtil.loadPic(levelV, data.getLevel());

        // The medal view is shown only when a medal URL is present and hidden otherwise.
        if (!TextUtils.isEmpty(data.getMedalPicPurl())) {
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV, data.getMedalPicPurl());
        } else {
            medalV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fans_item)
    void onClick() {
        // Reads the user id from the bean bound at the time of the tap.
        UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
    }
}
