/*
 * Renders one row of a letter list: avatar, sender name, last message time and content, plus an
 * unread badge shown only when there are unread messages. All values come straight from the
 * OnSiteLetterBean, and there is no click handling here.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OnSiteLetterBean;

public class OnSiteLetterDataView extends DataView<OnSiteLetterBean> {
    @BindView(R.id.re_avatar)
    RelativeLayout reAvatar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.msg_state)
    ImageView msgState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.pic_unread)
    LinearLayout picUnread;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.re_parent)
    RelativeLayout reParent;

    public OnSiteLetterDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.onsiteletter_item, null);
        setView(view);
    }

    @Override
    public void bindView(OnSiteLetterBean onSiteLetterBean) {
        // A count of 3 shows the badge with "3", while 0 or a negative count hides it. The else
        // branch must stay so a reused row doesn't keep an old badge.
        if (onSiteLetterBean.getUnread_msg_count() > 0) {
            picUnread.setVisibility(View.VISIBLE);
            // String.valueOf matters here, because setText with a plain int would treat the count
            // as a string resource id.
            tvUnread.setText(String.valueOf(onSiteLetterBean.getUnread_msg_count()));
        } else {
            picUnread.setVisibility(View.GONE);
        }
        ivAvatar.setImageURI(onSiteLetterBean.getHead());
        tvName.setText(onSiteLetterBean.getName());
        tvTime.setText(onSiteLetterBean.getLast_msg_time_str());
        tvContent.setText(onSiteLetterBean.getLast_msg_content());
    }
}
