/*
 * Renders the header of a circle list from a XygCircle: icon, name, info text, an optional
 * description, the join button's state, up to three moderator avatars and up to four fan avatars.
 * The binding class fills the annotated view fields; bindView then reads each part of the model
 * into them. Tapping the active-user area opens the member screen for the bound circle's id.
 * Tapping the join button first requires a login, then posts a join request only when the circle
 * is not yet joined. On success it flips the flag, fires "circle_join_change" and calls
 * notifyChange.
 */
package net.duohuo.magappx.circle.xinyuegou.dataview;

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
import net.duohuo.magappx.circle.xinyuegou.model.XygCircle;
import net.duohuo.magappx.main.login.UserApi;

public class XygListHeadDataView extends DataView<XygCircle> {

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;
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
    @BindView(R.id.moderators_view)
    View moderatorsView;
    @BindView(R.id.active_user)
    View activeUserView;
    @BindView(R.id.moderators_count)
    TextView moderatorsCount;
    /**
     * Moderator avatars are filled by index, so their order here decides which slot shows which
     * moderator. Three slots set the cap used in bindView.
     */
    @BindViews({R.id.user_head1,R.id.user_head2,R.id.user_head3})
    FrescoImageView[] userHead;
    /**
     * Fan avatars are filled the same way by index; four slots cap the fans shown.
     */
    @BindViews({R.id.head1, R.id.head2, R.id.head3, R.id.head4})
    FrescoImageView[] head;

    public XygListHeadDataView(Context context) {
        super(context);
        // Inflated with a null parent, so the inflater does not apply the layout root's own layout
        // parameters.
        View view= LayoutInflater.from(context).inflate(R.layout.fourm_head_view,null);
        setView(view);
    }
    @Override
    public void bindView(XygCircle threadCircle) {
        // Number of fan avatars to show; it is only set when a fans list exists.
        int length=0;
        icon.loadView(threadCircle.getIcon(),R.color.image_def);
        title.setText(threadCircle.getName());
        // The level badge is hidden on every bind, whatever the model holds.
        leav.setVisibility(View.GONE);
        inforV.setText(threadCircle.getInfo());
        // TextUtils.isEmpty also treats null as empty, so a missing description hides the view
        // rather than showing blank space.
        des.setVisibility(TextUtils.isEmpty(threadCircle.getDes()) ?  View.GONE : View.VISIBLE);
        des.setText(threadCircle.getDes());
        // Joined circles get a grey bordered "joined" style, and others get a linked "join" style.
        // Both branches set text, color and background, so a recycled view never keeps the other
        // state's look.
        if (threadCircle.isJoined()) {
            isAdd.setText("已加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
            isAdd.setBackgroundResource(R.drawable.btn_round_grey_border);
        } else {
            isAdd.setText("加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.white));
            isAdd.setBackgroundResource(R.drawable.bg_round_link);
        }
        // Default cap equals the three moderator slots; it is lowered only when fewer moderators
        // exist.
        int n=3;
        // Only the first element of getMember() is read, so that collection must hold at least one
        // element, which may be null. The moderator block shows only when that element has a
        // non-empty moderator list.
        if(threadCircle.getMember().get(0)!=null&&threadCircle.getMember().get(0).getModerators()!=null&&threadCircle.getMember().get(0).getModerators().size()>0) {
            List<XygCircle.Member.Moderators> moderators = threadCircle.getMember().get(0).getModerators();
            // Example: 5 moderators give n=3 and count text "5". 2 moderators give n=2, the third
            // slot hidden, and count "2".
            if (moderators.size()<3) {
                n=moderators.size();
            }
            moderatorsView.setVisibility(View.VISIBLE);
            for (int i = 0; i < n; i++) {
                userHead[i].setVisibility(View.VISIBLE);
                userHead[i].loadView(moderators.get(i).getHead(), R.color.image_def, true);
            }
            // Slots past n are hidden so avatars from an earlier bind do not linger.
            for(int i=n;i<userHead.length;i++){
                userHead[i].setVisibility(View.GONE);
            }
            // A single moderator is shown by name; two or more are shown as a count.
            if (moderators.size() == 1) {
                moderatorsCount.setText(moderators.get(0).getName());
            } else {
                moderatorsCount.setText(moderators.size() + "");
            }
            // With moderators shown, the active-user row gets only 10dp vertical padding. Without
            // them it gets 10dp on every side.
            activeUserView.setPadding(0, IUtil.dip2px(context,10),0,IUtil.dip2px(context,10));
        }else{
            moderatorsView.setVisibility(View.GONE);
            activeUserView.setPadding(IUtil.dip2px(context,10),IUtil.dip2px(context,10),IUtil.dip2px(context,10),IUtil.dip2px(context,10));
        }
        // The first member's fans list, or null when that member is null. When it is null the loop
        // below is skipped and the four fan avatars keep their current state.
        List<XygCircle.Member.FansList> itemUserList=threadCircle.getMember().get(0)!=null?threadCircle.getMember().get(0).getFansList():null;
        if(itemUserList!=null){
            // Example: 6 fans give length 4. 2 fans show head1 and head2 and hide head3 and head4.
            if(threadCircle.getMember().get(0).getFansList().size()>4){
                length=4;
            }else{
                length=threadCircle.getMember().get(0).getFansList().size();
            }
            for(int i=0;i<length;i++){
                head[i].loadView(itemUserList.get(i).getHead(), R.drawable.default_avatar,true);
                head[i].setVisibility(View.VISIBLE);
            }
            for(int i=length;i<head.length;i++){
                head[i].setVisibility(View.GONE);
            }
        }
        // The listener is set again on each bind. It reads getData() at click time, so it always
        // uses the currently bound circle's id.
        activeUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.showMember(context).circle_id(getData().getId()).go();
            }
        });

    }

    @OnClick(R.id.is_add)
    public void isAddClick() {

        // The context must be an Activity, because it is cast for the login flow.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // Only joining is handled here; tapping an already-joined button sends nothing.
                if (!getData().isJoined()) {
                    Net net = Net.url("https://app.portal.example/mag/circle/v1/show/circleAttention");
                    net.param("circle_id", getData().getId());
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                // The flag is flipped only after the server reports success, so a
                                // failed request leaves the button unchanged. Since the flag was
                                // false, this sets it to true.
                                getData().setJoined(!getData().isJoined());
                                // The event is fired before the rebind, so other listeners learn
                                // of the change even if this view is later reused.
                                Ioc.get(EventBus.class).fireEvent("circle_join_change");
                                notifyChange();
                            }
                        }
                    });
                }

            }
        });

    }


}
