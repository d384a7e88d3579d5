/*
 * Renders the list of rewards given to a post, plus the button for giving one. bindView inflates
 * one row per RewardInfo and marks the first row with a crown when it is a type-1 reward. With
 * more than six rows it shows only six, plus a footer that toggles the full list. Rows are kept in
 * viewList so the footer's click handler can rebuild rewardLayout without inflating again. The pay
 * button goes through UserApi.afterLogin and then opens a dialog built from the reward_types value
 * stored on the data view.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.RewardInfo;
import net.duohuo.magappx.circle.show.model.RewardTypes;
import net.duohuo.magappx.circle.show.view.RewardBottomDialog;
import net.duohuo.magappx.main.login.UserApi;

public class ShowRewardDataView extends DataView<List<RewardInfo>> {
    @BindView(R.id.reward_tips)
    TextView rewardTips;

    @BindView(R.id.reward_pay)
    TextView rewardPay;

    @BindView(R.id.reward_layout)
    LinearLayout rewardLayout;

    @BindView(R.id.reward_all_layout)
    LinearLayout rewardAllLayout;

    /**
     * Row containers from the latest bindView, in list order; the show-more toggle re-adds rows
     * from here.
     */
    private List<LinearLayout> viewList = new ArrayList<LinearLayout>();

    /**
     * True while the collapsed six-row view is showing, meaning the next footer click expands;
     * each click flips it.
     */
    private boolean isShowMore = true;

    public ShowRewardDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_detail_reward, null);
        setView(view);
    }

    @OnClick(R.id.reward_pay)
    void onClick() {
        // The dialog is built inside the login callback. It reads reward_types set on this data
        // view through get, parses it into RewardTypes and shows the choice dialog; if the value
        // is absent, nothing opens.
        if(!UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                JSONArray reward_types = (JSONArray) ShowRewardDataView.this.get("reward_types");
                if (reward_types != null) {
                    List<RewardTypes> typesList = JSON.parseArray(reward_types.toJSONString(), RewardTypes.class);
                    RewardBottomDialog rewardBottomDialog = new RewardBottomDialog(context, typesList);
                    rewardBottomDialog.show();
                }
            }
        })) {
            return;
        }
    }


    @Override
    public void bindView(List<RewardInfo> list) {
        if(list != null) {
            // An empty list hides the row container, while a null list skips all of bindView.
            rewardLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            // crownLength starts at the list size and drops by one per row, so crownLength ==
            // list.size() holds only for the first row. With three rewards it reads 3, 2, 1, so
            // only row one can show the crown, and only if its reward type is 1.
            int crownLength = list.size();
            // reason is an extra value set on the data view; an empty one hides the tip text.
            String reason = (String) get("reason");
            rewardTips.setText(reason);
            rewardTips.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);

            boolean needShowMore = false;
            if(list.size() > 6) {
                needShowMore = true;
            }

            // Used only when every row is shown. It is pre-decremented per row, so with three rows
            // the bottom lines see 2, 1, 0 and only the last row's line is hidden.
            int lineLength = list.size();

            // Clearing both first makes a repeated bindView replace the rows instead of appending
            // to them.
            viewList.clear();
            rewardLayout.removeAllViews();
            for (RewardInfo obj : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.show_item_reward, null);
                LinearLayout childRewardLayout = (LinearLayout) view.findViewById(R.id.child_reward_layout);
                TextView rewardName = (TextView) view.findViewById(R.id.reward_name);
                FrescoImageView rewardAvatar = (FrescoImageView) view.findViewById(R.id.reward_avatar);
                FrescoImageView headTag = (FrescoImageView) view.findViewById(R.id.head_tag);
                TextView rewardContent = (TextView) view.findViewById(R.id.reward_content);
                TextView rewardMoney = (TextView) view.findViewById(R.id.reward_money);
                TextView rewardTime = (TextView) view.findViewById(R.id.reward_time);
                LinearLayout crownLayout = (LinearLayout) view.findViewById(R.id.reward_crown_layout);
                crownLayout.setVisibility(crownLength == list.size() && obj.getReward_type() == 1 ? View.VISIBLE : View.INVISIBLE);
                crownLength--;

                View line = view.findViewById(R.id.reward_bottom_line);
                if(!needShowMore) {
                    line.setVisibility(--lineLength > 0 ? View.VISIBLE : View.GONE);
                }

                rewardName.setText(obj.getName());
                rewardAvatar.loadView(obj.getHead(), R.color.image_def, true);
                if(TextUtils.isEmpty(obj.getCertPicUrl())) {
                    headTag.setVisibility(View.GONE);
                }else {
                    headTag.setVisibility(View.VISIBLE);
                    headTag.loadView(obj.getCertPicUrl(), R.color.image_def, true);
                }
                // The user id is stored on the avatar's tag, so a single listener class can open
                // the right profile.
                rewardAvatar.setTag(obj.getUser_id());
                rewardAvatar.setOnClickListener(new AvatarOnClickListener());

                rewardContent.setText(obj.getRemark());
                rewardMoney.setText(obj.getReward_value());
                rewardTime.setText(obj.getReward_time_str());

                viewList.add(childRewardLayout);
            }

            // With seven or more rewards, the first six rows are added, then a footer showing the
            // total count with a down arrow.
            if(needShowMore) {
                for (int i = 0; i < 6; i++) {
                    rewardLayout.addView(viewList.get(i));
                }
                View bottomReward = LayoutInflater.from(context).inflate(R.layout.show_bottom_reward, null);
                final LinearLayout bottomRewardLayout = (LinearLayout) bottomReward.findViewById(R.id.bottom_reward_layout);
                TextView moreV = (TextView) bottomReward.findViewById(R.id.reward_more);
                final ImageView moreIcon = (ImageView) bottomReward.findViewById(R.id.reward_more_icon);
                moreIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_small_down));
                moreV.setText("共有" + list.size() + "位网友打赏");
                rewardLayout.addView(bottomRewardLayout);

                // Each click rebuilds rewardLayout. Expanding adds every row with an up arrow, and
                // collapsing adds back the first six with a down arrow. The footer is re-added
                // last so it stays at the bottom.
                bottomReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rewardLayout.removeAllViews();
                        if (isShowMore) {
                            for (LinearLayout obj : viewList) {
                                rewardLayout.addView(obj);
                            }
                            moreIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_small_up));
                            rewardLayout.addView(bottomRewardLayout);
                            isShowMore = !isShowMore;
                        } else {
                            for (int i = 0; i < 6; i++) {
                                rewardLayout.addView(viewList.get(i));
                            }
                            moreIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_small_down));
                            rewardLayout.addView(bottomRewardLayout);
                            isShowMore = !isShowMore;
                        }
                    }
                });
            }else {
                for (LinearLayout obj : viewList) {
                    rewardLayout.addView(obj);
                }
            }
        }
    }

    private class AvatarOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // An avatar with no tag does nothing on click.
            if (view.getTag() != null) {
                UrlSchemeProxy.userHome(context).userId(view.getTag()).go();
            }
        }
    }
}
