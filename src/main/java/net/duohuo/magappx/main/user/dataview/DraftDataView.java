/*
 * Shows one saved post draft as a list row: a header with save time and title, then preview text
 * and the first image still present on disk, both read from the draft's JSON. Tapping reopens the
 * draft in one of three post editors, chosen by forumType, and passes along the raw JSON and the
 * draft's key. A long press asks for confirmation, deletes the bean through DhDB and refreshes the
 * owning DbBeanAdapter. DraftDataView_ViewBinding fills the view fields and wires both gestures to
 * this class.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.model.DraftBean;

public class DraftDataView extends DataView<DraftBean> {

    @BindView(R.id.infor)
    TextView inforV;
    @BindView(R.id.content)
    TextView contentV;
    @BindView(R.id.pic)
    FrescoImageView picV;
    /**
     * Root of the row; it receives both click and long-click, and the proxy applies the
     * touch-alpha effect to it.
     */
    @BindView(R.id.layout)
    @ClickAlpha
    View layoutV;

    @BindView(R.id.contentlayout)
    View contentLayoutV;
    /**
     * Image-count label; it is only visible when more than one existing image is found.
     */
    @BindView(R.id.pic_number)
    TextView picNumV;
    @BindView(R.id.piclayout)
    View piclayoutV;

    public DraftDataView(Context context) {
        super(context);
        // Inflated with no parent, so the row's own layout params come from the adapter that hosts
        // it.
        View view = View.inflate(context, R.layout.item_draft_view, null);
        setView(view);
    }

    @Override
    public void bindView(DraftBean draftBean) {
        // Minute-resolution pattern, followed by two spaces and the draft's stored title.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        inforV.setText(df.format(draftBean.timestamp) + "  " + draftBean.title);

        // The draft is a JSON string with an optional "title" and a "richContent" array of blocks,
        // each holding "content" text and a "pic" array.
        JSONObject draftJo = JSON.parseObject(draftBean.draft);
        JSONArray richContentArray = draftJo.getJSONArray("richContent");
        String title = draftJo.getString("title");

        // With no title, the first block that has non-empty content stands in. For example, blocks
        // with content "" and "hello" give the title "hello".
        if (TextUtils.isEmpty(title)) {
            for (int i = 0; i < richContentArray.size(); i++) {
                JSONObject richContentJo = richContentArray.getJSONObject(i);
                String content = richContentJo.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    title = content;
                    break;
                }
            }
        }

        String picPath = "";
        int picCount = 0;
        // Counts only images whose file still exists. An entry with isPic true is checked by its
        // "url"; any other entry is checked by "thumbFilePath". The first existing path becomes
        // the preview. For example, three entries where the first file is missing and the other
        // two exist give picCount 2, and the preview is the second entry's path.
        for (int i = 0; i < richContentArray.size(); i++) {
            JSONObject richContentJo = richContentArray.getJSONObject(i);
            JSONArray picArray = richContentJo.getJSONArray("pic");

            for (int j = 0; j < picArray.size(); j++) {
                JSONObject picJo = picArray.getJSONObject(j);

                if (picJo.getBoolean("isPic")) {
                    File file = new File(picJo.getString("url"));
                    if (file.exists()) {
                        picCount++;
                        if (TextUtils.isEmpty(picPath)) {
                            picPath = picJo.getString("url");
                        }
                    }
                } else {
                    File file = new File(picJo.getString("thumbFilePath"));
                    if (file.exists()) {
                        picCount++;
                        if (TextUtils.isEmpty(picPath)) {
                            picPath = picJo.getString("thumbFilePath");
                        }
                    }
                }
            }
        }

        // Lets links in the text produced by parseTopicDigestAndTop respond to taps.
        contentV.setMovementMethod(LinkMovementMethod.getInstance());

        // The whole content area collapses when there is neither text nor an existing image. The
        // header line above it stays visible.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(picPath)) {
            contentLayoutV.setVisibility(View.GONE);
        } else {
            contentLayoutV.setVisibility(View.VISIBLE);
            // With exactly one image, only the picture is shown and the count label stays hidden.
            picNumV.setVisibility(picCount > 1 ? View.VISIBLE : View.GONE);
            picNumV.setText(picCount + "图");

            if (TextUtils.isEmpty(title)) {
                contentV.setVisibility(View.GONE);
            } else {
                contentV.setVisibility(View.VISIBLE);
                contentV.setText(TextFaceUtil.parseTopicDigestAndTop(title, null, 0, 0));
            }

            if (TextUtils.isEmpty(picPath)) {
                piclayoutV.setVisibility(View.GONE);
            } else {
                piclayoutV.setVisibility(View.VISIBLE);
                picV.loadLocalImage(picPath, R.color.grey_bg);
            }
        }

    }

    /**
     * forumType 1 opens ShowPostActivity, 2 opens LongContentPostAcitivity and 0 opens
     * ThreadPostActivity; any other value does nothing. Each editor gets the JSON as "predata" and
     * pkId as "draftid", but the key names for circle and title differ per editor. The context is
     * cast to Activity, so this view must be built with an Activity context.
     */
    @OnClick(R.id.layout)
    public void onLayoutClick(View view) {
        int forumType = getData().forumType;
        if (forumType == 1) {
            Intent it = new Intent((Activity) getContext(), ShowPostActivity.class);
            it.putExtra("circle_id", getData().circleId);
            it.putExtra("circleTitle", getData().title);
            it.putExtra("predata", getData().draft);
            it.putExtra("draftid", getData().pkId);
            ((Activity) getContext()).startActivity(it);
        } else if (forumType == 2) {
            Intent it = new Intent((Activity) getContext(), LongContentPostAcitivity.class);
            it.putExtra("circleId", getData().circleId);
            it.putExtra("title", getData().title);
            it.putExtra("predata", getData().draft);
            it.putExtra("draftid", getData().pkId);
            ((Activity) getContext()).startActivity(it);
        } else if (forumType == 0) {
            Intent it = new Intent((Activity) getContext(), ThreadPostActivity.class);
            it.putExtra("fid", getData().fid);
            it.putExtra("circleId", getData().circleId);
            it.putExtra("name", getData().title);
            it.putExtra("predata", getData().draft);
            it.putExtra("draftid", getData().pkId);
            ((Activity) getContext()).startActivity(it);
        }
    }

    @OnLongClick(R.id.layout)
    public boolean onLayoutLongClick(View view) {
        // Only select == -1 is treated as confirmation. The row is then removed from the database
        // and the adapter, which is cast to DbBeanAdapter, is refreshed so the row disappears.
        Ioc.get(IDialog.class).showDialog(getContext(), "提示", "确定删除这条草稿？", new DialogCallBack() {
            @Override
            public void onClick(int select) {
                if (select == -1) {
                    DhDB db = Ioc.get(DhDB.class);
                    db.delete(getData());
                    ((DbBeanAdapter)getAdapter()).refresh();
                }
            }
        });
        // Returning true consumes the long press, so the click handler does not also fire.
        return true;
    }

}
