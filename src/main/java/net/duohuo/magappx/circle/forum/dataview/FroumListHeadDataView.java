/*
 * Shows the header of a forum circle list: icon, name, info, an optional short description, a join
 * button, up to three moderator avatars and up to four member avatars. bindView fills these from a
 * ThreadCircle, using view fields set by FroumListHeadDataView_ViewBinding. The join button posts
 * an attention or cancel request after login. On success it flips the joined flag, fires
 * "circle_join_change" and calls notifyChange.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.mobileim.YWChannel;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.main.login.UserApi;

public class FroumListHeadDataView extends DataView<ThreadCircle> {
    @BindView(R.id.store_name)
    TextView title;
    @BindView(R.id.leav)
    FrescoImageView leav;
    @BindView(R.id.infor)
    TextView inforV;
    @BindView(R.id.is_add)
    TextView isAdd;
    @BindView(R.id.des)
    TextView des;
    /**
     * Three moderator avatar slots; bindView shows one per moderator, up to three, and hides the
     * rest.
     */
    @BindViews({R.id.user_head1, R.id.user_head2, R.id.user_head3})
    FrescoImageView[] userHead;
    @BindView(R.id.moderators_view)//版主
            View moderatorsView;
    @BindView(R.id.active_user)//活跃用户
            View activeUserView;
    @BindView(R.id.moderators_count)//版主个数或专家用户。
            TextView moderatorsCount;
    /**
     * Four member avatar slots, filled from the fans list of the first member group.
     */
    @BindViews({R.id.head1, R.id.head2, R.id.head3, R.id.head4})
    FrescoImageView[] head;

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;

    public FroumListHeadDataView(Context context) {
        super(context);
        // Inflated with no parent, so layout attributes on the root of fourm_head_view are not
        // applied at inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.fourm_head_view, null);
        setView(view);
    }

    @Override
    public void bindView(final ThreadCircle threadCircle) {
        // The join button is shown only for a nonzero id, because isAddClick posts getId() as
        // circle_id.
        if (threadCircle.getId() == 0) {
            isAdd.setVisibility(View.GONE);
        } else {
            isAdd.setVisibility(View.VISIBLE);
        }
        icon.loadView(threadCircle.getIcon(), R.color.image_def);
        title.setText(threadCircle.getName());
        // The level image is hidden on every bind, whatever the data.
        leav.setVisibility(View.GONE);
        inforV.setText(threadCircle.getInfo());
        // setText still runs when the description is empty, so text from an earlier bind is
        // cleared.
        des.setVisibility(TextUtils.isEmpty(threadCircle.getSimpleDes()) ? View.GONE : View.VISIBLE);
        des.setText(threadCircle.getSimpleDes());

        // The joined state sets both label and style: a grey bordered "joined" label, or a filled
        // "join" button.
        if (threadCircle.isJoined()) {
            isAdd.setText("已加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
            isAdd.setBackgroundResource(R.drawable.btn_round_grey_border);
        } else {
            isAdd.setText("加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.white));
            isAdd.setBackgroundResource(R.drawable.bg_round_link);

        }
        // size starts at the slot count and is lowered only when there are fewer moderators. With
        // 5 moderators size stays 3 and the count reads "5". With 2, slots 0 and 1 are filled,
        // slot 2 is hidden and the count reads "2". With 1, the moderator's name is shown instead
        // of a count.
        int size = 3;
        // Only the first entry of getMember() is read. A null entry, or a null or empty moderators
        // list, hides the moderator row and gives the active-user row 10dp padding on all sides.
        // When the moderator row is shown, the horizontal padding drops to 0.
        if ((threadCircle.getMember().get(0) == null || threadCircle.getMember().get(0).getModerators() == null) || threadCircle.getMember().get(0).getModerators().size() <= 0) {
            moderatorsView.setVisibility(View.GONE);
            activeUserView.setPadding(IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10));
        } else {
            List<ThreadCircle.Member.Moderators> moderators = threadCircle.getMember().get(0).getModerators();
            if (moderators.size() <= 3) {
                size = moderators.size();
            }
            moderatorsView.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                userHead[i].setVisibility(View.VISIBLE);
                userHead[i].loadView(moderators.get(i).getHead(), R.color.image_def, true);
            }
            for (int i = size; i < userHead.length; i++) {
                userHead[i].setVisibility(View.GONE);
            }
            if (moderators.size() == 1) {
                moderatorsCount.setText(moderators.get(0).getName());
            } else {
                moderatorsCount.setText(moderators.size() + "");
            }
            activeUserView.setPadding(0, IUtil.dip2px(context, 10), 0, IUtil.dip2px(context, 10));
        }

        // If the first member group is null, the fans slots are left as they were. Otherwise the
        // count is capped at four: 6 fans fill all four slots, and 2 fans fill slots 0 and 1 and
        // hide slots 2 and 3.
        List<ThreadCircle.Member.FansList> itemUserList = threadCircle.getMember().get(0) == null ? null : threadCircle.getMember().get(0).getFansList();
        if (itemUserList != null) {
            int length;
            if (threadCircle
                    .getMember().get(0).getFansList().size() > 4) {
                length = 4;

            } else {
                length = threadCircle
                        .getMember().get(0).getFansList().size();

            }
            for (int i = 0; i < length; i++) {
                head[i].loadView(itemUserList.get(i).getHead(), R.drawable.default_avatar, true);
                head[i].setVisibility(View.VISIBLE);

            }

            for (int i = length; i < head.length; i++) {
                head[i].setVisibility(View.GONE);
            }
        }

        // A new listener is set on every bind, so a tap opens the member page for the circle
        // currently bound, passing both its id and its fid.
        activeUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.threadMember(context)
                        .circle_id(threadCircle.getId())
                        .fid(threadCircle.getFid())
                        .go();
            }
        });
    }

    @OnClick(R.id.is_add)
    public void isAddClick() {
        // context is cast to Activity, so this view must be created with an Activity context or a
        // click throws ClassCastException.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The endpoint is chosen from the current joined flag: a joined circle gets the
                // cancel request, any other gets the attention request.
                Net net = Net.url(getData().isJoined()
                        ? "https://app.forum-host.example/mag/circle/v1/show/circleCancleAttention"
                        : "https://app.forum-host.example/mag/circle/v1/show/circleAttention");
                net.param("circle_id", getData().getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The local flag flips only after the server reports success, so a failed
                        // request leaves the button unchanged; other listeners learn of the change
                        // through the "circle_join_change" event.
                        if (result.success()) {
                            getData().setJoined(!getData().isJoined());
                            Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            notifyChange();
                        }
                    }
                });
            }
        });
    }

}
