/*
 * Renders one row of a ranked user list from an AnimateItem: rank number, top-three tag and
 * colour, avatar, certification badge, level and medal icons, like and reply counts, and a follow
 * button. A tap on the button opens the user's home page if the item is already followed.
 * Otherwise it waits for login through UserApi.afterLogin, then sends the request through
 * attentionToNet. attentionToNet writes the item's fan flag and calls notifyChange once the server
 * reports success. A tap anywhere on the row opens the user's home page.
 * AnimateDataView_ViewBinding fills the view fields and rank colours that bindView and the click
 * handlers read.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.AnimateItem;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AnimateDataView extends DataView<AnimateItem> {

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tagv)
    FrescoImageView headTag;

    @BindView(R.id.user_name)
    TextView usernameV;

    @BindView(R.id.level)
    SimpleDraweeView levelV;

    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.ranking)
    TextView randkingV;

    @BindView(R.id.attention)
    Button attentionV;

    @BindView(R.id.head_tag)
    ImageView headTagV;

    /**
     * Text colours for ranks one to three, resolved from colour resources by the binding; only the
     * first three cases of the rank switch use them.
     */
    @BindColor(R.color.rank_first)
    int rankFirst;
    @BindColor(R.color.rank_second)
    int rankSecond;
    @BindColor(R.color.rank_third)
    int rankThird;

    /**
     * Inflates the row layout with no parent view and installs it through setView.
     */
    public AnimateDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.animate_item, null);
        setView(view);
    }

    @Override
    public void bindView(AnimateItem data) {
        if (data != null) {
            // The rank is the zero-based list position plus one. Position 0 shows "1" with the
            // first-place tag and colour. Position 3 shows "4" and hides the tag.
            randkingV.setText((getPosition() + 1) + "");
            switch (getPosition() + 1) {
                case 1:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_first);
                    randkingV.setTextColor(rankFirst);
                    break;
                case 2:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_second);
                    randkingV.setTextColor(rankSecond);
                    break;
                case 3:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_third);
                    randkingV.setTextColor(rankThird);
                    break;
                default:
                    headTagV.setVisibility(View.GONE);
                    break;
            }

            headV.loadView(data.getHead(), R.color.image_def, true);

            // The certification badge is shown and loaded only when a cert picture URL is present;
            // otherwise it is hidden.
            if (TextUtils.isEmpty(data.getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(data.getCertPicUrl(), R.color.image_def);
            }

            usernameV.setText(data.getName());


            // The level icon always loads, while the medal view is shown only when a medal URL
            // exists.
            FrescoResizeUtil.loadPic(levelV, data.getGroupIcoSrc());
            if (!TextUtils.isEmpty(data.getMedalPicUrl())) {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, data.getMedalPicUrl());
            } else {
                medalV.setVisibility(View.GONE);
            }
            // Joins the counts into one line; for example, 5 applauds and 2 replies give "收到5个赞 ·
            // 2条回复".
            StringBuilder desStr = new StringBuilder();
            desStr.append("收到").append(data.getApplaudCount()).append("个赞 · ").append(data.getReplyCount()).append("条回复");
            desV.setText(desStr);

            // Is true only when a user is logged in and this row belongs to that user; the button
            // is then hidden, and shown in every other case.
            boolean showAttention = UserApi.checkLogin() && Ioc.get(UserPreference.class).getUserId() == data.getUserId();
            attentionV.setVisibility(showAttention ? View.GONE : View.VISIBLE);

            // Background and label follow the fan flag: a followed item gets the unattention shape
            // and "已关注", an unfollowed one the attention shape and "关注".
            attentionV.setBackgroundResource(data.isIsFans() ? R.drawable.shape_rectange_unattention : R.drawable.shape_rectange_attention);
            attentionV.setText(data.isIsFans() ? "已关注" : "关注");
        }

    }


    @OnClick(R.id.attention)
    public void attentionClick(View view) {
        if (getData() != null) {
            // Captured as final so the login callback sees the flag as it was at the moment of the
            // tap.
            final boolean isFans = getData().isIsFans();
            if (isFans) {
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
            } else {
                // afterLogin runs onLogin once a user is logged in, so the request is always sent
                // for a logged-in account.
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (!isFans) {
                            // Sends a follow request; the -1 mark is ignored because isRemove is
                            // false, so remove_his is not added.
                            attentionToNet("https://app.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                        } else {
                            ActionSheet sheet = new ActionSheet(context);
                            View topV = LayoutInflater.from(context).inflate(R.layout.action_sheet_item, null);
                            TextView desV = (TextView) topV.findViewById(R.id.name);
                            desV.setTextColor(context.getResources().getColor(R.color.grey_light));
                            desV.setText("确定要取消关注吗");
                            sheet.addItemView(topV);
                            // onAction maps these entries to indices 1 and 2: index 1 unfollows
                            // with remove_his 0, and index 2 unfollows with remove_his 1.
                            sheet.setItems(new String[]{"取消关注", "取消关注并将我从对方关注列表中删除"});
                            sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                                @Override
                                public void onAction(Integer item) {
                                    if (1 == item) {
                                        attentionToNet("https://app.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                                    } else if (2 == item) {
                                        attentionToNet("https://app.example/mag/user/v1/UserRelation/removeRelation", true, 1);
                                    }
                                }
                            });
                            sheet.show((Activity) context);
                        }
                    }
                });
            }

        }
    }

    /**
     * Sends a GET to the given URL with user_id and, for removals only, remove_his set to mark.
     * The fan flag is set to !isRemove before the request goes out, so a follow stores true and a
     * removal stores false. Only a successful result calls notifyChange to redraw the row from
     * that flag. getData() is read without a null check, so data must already be bound.
     */
    public void attentionToNet(String str, boolean isRemove, int mark) {
        Net net = Net.url(str);
        if (isRemove) {
            net.param("remove_his", mark);
        }
        getData().setIsFans(!isRemove);
        net.param("user_id", getData().getUserId());
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    notifyChange();
                }
            }
        });
    }


    /**
     * A row tap opens the user's home page; it does nothing while no data is bound.
     */
    @OnClick(R.id.item_view)
    public void headClick() {
        if (getData() != null) UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();

    }
}
