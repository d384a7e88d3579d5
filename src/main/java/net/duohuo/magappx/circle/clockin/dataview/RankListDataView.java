/*
 * Shows one row of a clock-in ranking. It shows the avatar, an optional certification badge, the
 * user name through a nested UserNameDataView, the clock-in count and coins earned, and either a
 * medal image or a rank number. Tapping the row opens that user's home page.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.RankInfo;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class RankListDataView extends DataView<RankInfo> {

    @BindView(R.id.img_rank)
    ImageView imgRank;
    @BindView(R.id.tv_rankNum)
    TextView tvRankNum;
    UserNameDataView nameDataView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.iv_avatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.re_parent)
    RelativeLayout reParent;

    public RankListDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.ranklist_item, null);
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        setView(view);
    }

    @Override
    public void bindView(RankInfo rankInfo) {
        ivAvatar.loadView(rankInfo.getUser_head(), R.drawable.default_avatar, true);
        // The badge is shown only when the certification picture URL is non-empty.
        if(TextUtils.isEmpty(rankInfo.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(rankInfo.getCertPicUrl(), R.color.image_def);
        }
        nameDataView.setData(rankInfo);
        tvContent.setText("打卡" + rankInfo.getPunch_card_num() + "次,获得" + rankInfo.getGold_coins_num());
        // With isShowbg, positions 0, 1 and 2 get the rank_1, rank_2 and rank_3 drawables; any
        // other position sets no image, so the view keeps whatever it showed before.
        if (rankInfo.isShowbg()) {
            imgRank.setVisibility(View.VISIBLE);
            tvRankNum.setVisibility(View.GONE);
            if (rankInfo.getPosition() == 0) {
                imgRank.setImageResource(R.drawable.rank_1);
            } else if (rankInfo.getPosition() == 1) {
                imgRank.setImageResource(R.drawable.rank_2);
            } else if (rankInfo.getPosition() == 2) {
                imgRank.setImageResource(R.drawable.rank_3);

            }
        } else {
            // INVISIBLE rather than GONE keeps the medal's space in the layout while the number
            // text is shown.
            imgRank.setVisibility(View.INVISIBLE);
            tvRankNum.setVisibility(View.VISIBLE);
            // Concatenating with "" makes the argument a String, so setText shows the ranking as
            // text.
            tvRankNum.setText(rankInfo.getRanking() + "");
        }
        // Each bind replaces the listener, so the row opens the user of the item bound last.
        reParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.userHome(context).userId(rankInfo.getUser_id()).go();
            }
        });

    }
}
