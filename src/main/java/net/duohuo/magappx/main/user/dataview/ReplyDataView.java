/*
 * Shows one entry of the user's reply list. bindView copies a ReplyModel's texts into five text
 * views, running both content fields through the face parser. A tap on the row opens the entry's
 * link through the URL scheme router.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.model.ReplyModel;

/**
 * 我的回复
 */
public class ReplyDataView extends DataView<ReplyModel> {

    @BindView(R.id.reply_info)
    TextView replyInfoV;
    @BindView(R.id.reply_content)
    TextView replyContentV;
    @BindView(R.id.content)
    TextView contentV;
    @BindView(R.id.timeTips)
    TextView timeTipsV;
    @BindView(R.id.fromName)
    TextView fromNameV;

    public ReplyDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_reply, null);
        setView(view);
    }

    @Override
    public void bindView(ReplyModel data) {
        // On null data it returns early, and the views keep whatever text they showed before.
        if (data == null) {
            return;
        }
        replyInfoV.setText(data.getReplyInfo());
        replyContentV.setText(TextFaceUtil.parseFaceLink(data.getReplyContent()));
        contentV.setText(TextFaceUtil.parseFaceLink(data.getContent()));
        // The original content line is hidden when it is null or empty, so a reply without it
        // takes no space.
        contentV.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        timeTipsV.setText(data.getCreateTimeStr());
        fromNameV.setText(data.getFromName());
    }

    @OnClick(R.id.reply_layout)
    public void replyLayoutClick() {
        ReplyModel data = getData();
        // A tap does nothing when no data is bound or the link is empty.
        if (data != null && !TextUtils.isEmpty(data.getLink())) {
            UrlScheme.toUrl(context, data.getLink());
        }
    }
}
