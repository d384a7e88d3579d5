/*
 * Renders one forum thread row. bindView copies the author's avatar, name and level into a reused
 * User object, which it hands to the head and name sub-views. It also fills in the title, the read
 * count and the last-post time, and shows the picture box only when the thread has pictures.
 * Tapping anywhere on the row opens the thread's link through UrlScheme.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.common.dataview.BCPicBoxDataView;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.User;

public class BCThreadItemDataView extends DataView<ThreadContent> implements View.OnClickListener{
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.click)
    TextView clickV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.bancheng_pic_box)
    View picBoxV;
    BCPicBoxDataView bcPicBoxDataView;
    /**
     * A single User instance is reused across binds, and the head and name views receive that same
     * object. Each field set in bindView therefore overwrites the value left by the previous
     * thread.
     */
    User user = new User();

    HeadDataView headDataView;
    UserNameDataView userNameDataView;

    public BCThreadItemDataView(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.bancheng_forum_content_item, null);
        setView(inflate);
        bcPicBoxDataView = new BCPicBoxDataView(context, inflate.findViewById(R.id.bancheng_pic_box));
        headDataView = new HeadDataView(context, inflate.findViewById(R.id.head_box));
        userNameDataView = new UserNameDataView(context, inflate.findViewById(R.id.name_box));
        // The whole inflated row is the click target, so taps on any child that has no listener of
        // its own reach onClick.
        inflate.setOnClickListener(this);
        IUtil.touchAlpha(inflate);

    }

    @Override
    public void bindView(ThreadContent data) {
        if (data != null) {
            user.setHead(data.getUserHead());
            headDataView.setData(user);
            user.setName(data.getUserName());
            user.setLevel(data.getGroup_ico_src());
            userNameDataView.setData(user);
            titleV.setText(data.getTitleSpannable());
            String click = data.getClick();
            // A null or empty count falls back to a fixed zero-reads label.
            clickV.setText(TextUtils.isEmpty(click) ? "0阅读" : data.getClick());
            timeV.setText(data.getLastpost());
            List<String> pics = data.getPics();
            boolean hasPics = pics != null && pics.size() > 0;
            // With no pictures the box is not refilled. It is only hidden below, so images from an
            // earlier bind stay out of sight.
            if (hasPics) {
                bcPicBoxDataView.setData(pics);
            }
            picBoxV.setVisibility(hasPics ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        UrlScheme.toUrl(context, getData().getLink());
    }
}
