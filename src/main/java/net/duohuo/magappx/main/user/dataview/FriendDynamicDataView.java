/*
 * Renders one friend-activity feed entry: author name and avatar with an optional certification
 * badge, forum name, read and comment counts, applaud state, title and a picture grid. The name
 * goes to a UserNameDataView and the pictures to a PicBoxDataView, each built over a sub-view of
 * the inflated layout. Tapping the body records a browse and opens the entry's link; tapping the
 * head opens the author's home. Tapping applaud posts an add or cancel request chosen by type. On
 * success it flips is_applaud, moves the count by one and calls notifyChange.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.NearByActivity;
import net.duohuo.magappx.circle.show.NewPostSquareActivity;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.FriendDynamicActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class FriendDynamicDataView extends DataView<FriendDynamicBean> {


    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.theme)
    TextView themeV;
    @BindView(R.id.time)
    TextView timeV;
    @BindView(R.id.comment_count)
    TextView commentCountV;
    @BindView(R.id.typeinfor)
    TextView typeinforV;
    @BindView(R.id.friend_dynamic_box)
    @ClickAlpha
    View friendDynamicBoxV;

    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.applaudbox)
    View applaudboxV;
    @BindView(R.id.applauds_count)
    TextView applaudsCountV;
    @BindView(R.id.applaudicon)
    ImageView applaudiconV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    int width;
    User user = new User();
    /**
     * Child view holders that bindView feeds with the user and the pic list.
     */
    UserNameDataView nameDataView;
    PicBoxDataView picBoxDataView;

    public FriendDynamicDataView(Context context) {
        super(context);

        // nameDataView wraps name_box before setView, and picBoxDataView wraps pic_box after it;
        // both find their sub-views in the same inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.friend_dynamic_item, null);
        this.nameDataView = new UserNameDataView(context,view.findViewById(R.id.name_box));
        setView(view);
        picBoxDataView = new PicBoxDataView(context, view.findViewById(R.id.pic_box));
        // The grid width is the screen width minus 110dp. For example, a 1080px screen at density
        // 3 gives 1080 - 330 = 750px.
        picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 110));
    }

    @Override
    public void bindView(FriendDynamicBean userHomeItem) {
        // A null bean returns early, so a recycled row keeps whatever it showed before.
        if (userHomeItem == null) {
            return;
        }
        // nameDataView gets the user even when it is null; the avatar is only loaded when a user
        // exists.
        nameDataView.setData(userHomeItem.getUser());
        if (userHomeItem.getUser() != null) {
            headV.loadView(userHomeItem.getUser().getHead(), R.color.image_def, true);
        }
        // The badge is hidden when there is no user or the certificate picture URL is empty.
        if(userHomeItem.getUser() == null || TextUtils.isEmpty(userHomeItem.getUser().getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(userHomeItem.getUser().getCertPicUrl(),R.color.image_def);
        }
        // The title is limited to 2 lines only for "show" entries when this view's stored "type"
        // value is "newPost"; every other case allows 8 lines.
        if ("show".equals(userHomeItem.getType())) {
            String type = (String) get("type");
            if (type != null && type.equals("newPost")) {
                titleV.setMaxLines(2);
            } else {
                titleV.setMaxLines(8);
            }
        } else {
            titleV.setMaxLines(8);
        }

        themeV.setText(userHomeItem.getForumName());
        // Non-empty click text is shown as-is with no suffix added. Empty click text becomes a
        // fixed zero-reads label, and a null comment count becomes 0. For example, click "12" and
        // 3 comments give "12·3" followed by the comment suffix.
        commentCountV.setText((TextUtils.isEmpty(userHomeItem.getClick()) ? "0阅读" : userHomeItem.getClick())
                + "·" + (userHomeItem.getCommentCount() == null ? 0 : userHomeItem.getCommentCount()) + "评论");
        // Zero applauds shows a fixed label instead of the number.
        applaudsCountV.setText(userHomeItem.getApplaudCount() == 0 ? "赞" : "" + userHomeItem.getApplaudCount());

        titleV.setText(TextFaceUtil.parseTopicLink(userHomeItem.getTitle()));
        titleV.setVisibility(TextUtils.isEmpty(userHomeItem.getTitle()) ? View.GONE : View.VISIBLE);
        timeV.setText(userHomeItem.getCreateTimeStr());
        String videoUrl = userHomeItem.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {//如果有视频，设置视频第一帧为图片第一帧
            // This changes the bean's own Pic objects before PicBoxDataView receives the list.
            List<Pic> pics = userHomeItem.pics;
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    pics.get(i).setVideoThumbnail(videoUrl);
                }
            }
        }
        picBoxDataView.setData(userHomeItem.pics);
        // Type info is only written inside these four activities; elsewhere typeinforV keeps its
        // previous text.
        if (context instanceof UserHomeActivity || context instanceof FriendDynamicActivity || context instanceof NearByActivity
                || context instanceof NewPostSquareActivity) {
            typeinforV.setText(userHomeItem.getType_info());
        }
        // Text colour and icon both follow is_applaud, so they change together after a successful
        // toggle.
        applaudsCountV.setTextColor(context.getResources().getColor(userHomeItem.is_applaud() ? R.color.link : R.color.grey_light));
        applaudiconV.setImageResource(userHomeItem.is_applaud() ? R.drawable.list_weibo_icon_zan_f : R.drawable.list_weibo_icon_zan_n);
    }

    /**
     * Nothing happens without data or a link. The browse record is written before navigating.
     */
    @OnClick(R.id.friend_dynamic_box)
    public void friendDynamicBoxClick() {
        FriendDynamicBean userHomeItem = getData();
        if (userHomeItem != null) {
            String link = userHomeItem.getLink();
            if (!TextUtils.isEmpty(link)) {
                BrowseRecords.browseRecords(userHomeItem.getTitle(), link);
                UrlScheme.toUrl(context, link);
            }
        }
    }

    @OnClick(R.id.head_box)
    public void headBoxClick() {
        FriendDynamicBean userHomeItem = getData();
        if (userHomeItem != null && userHomeItem.getUser() != null) {
            String id = userHomeItem.getUser().getId() + "";
            if (!TextUtils.isEmpty(id)) {
                UrlSchemeProxy.userHome(context).userId(id).go();
            }
        }
    }

    @OnClick(R.id.applaudbox)
    public void onApplaud() {
        if (getData().is_applaud()) {
            if ("punchCard".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/PunchCard/contentCancelApplaud");
            } else if ("forum".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/Forum/contentCancelApplaud");
            } else if ("show".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/show/contentCancelApplaud");
            }
        } else {
            if ("punchCard".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/PunchCard/contentAddApplaud");
            } else if ("forum".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/Forum/contentAddApplaud");
            } else if ("show".equals(getData().getType())) {
                addApplaud("https://app.portal.example/mag/circle/v1/show/contentAddApplaud");
            }
        }
    }

    /**
     * Forum entries send tid as content_id, and all others send id. The bean only changes when the
     * result reports success; a failed call leaves the flag and count as they were.
     */
    private void addApplaud(String url) {
        Net net = Net.url(url);
        net.param("content_id", "forum".equals(getData().getType()) ? getData().getTid() : getData().getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The flag is flipped first, so the count moves in the new direction. For
                    // example, applauded with 5 becomes not applauded with 4.
                    getData().setIs_applaud(!getData().is_applaud());
                    if (getData().is_applaud()) {
                        getData().setApplaudCount(getData().getApplaudCount() + 1);
                    } else {
                        getData().setApplaudCount(getData().getApplaudCount() - 1);
                    }
                    // Called after the bean is updated so the row can show the new state.
                    notifyChange();
                }

            }

        });
    }

}
