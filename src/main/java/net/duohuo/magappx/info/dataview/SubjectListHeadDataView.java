/*
 * Renders a subject list header: a full-width picture and a labelled description that collapses to
 * four lines, with an arrow that expands or collapses it. bindView fills both from a JSON object,
 * and moreClick toggles the line limit.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class SubjectListHeadDataView extends DataView<JSONObject>{

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.more)
    ImageView moreV;

    @BindColor(R.color.grey_dark)
    int grey_dark;

    private boolean isAll = false;

    public SubjectListHeadDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.item_subjectlist_headview,null));
        ViewGroup.LayoutParams vipParams = picV.getLayoutParams();
        int width = IUtil.getDisplayWidth();
        vipParams.width = width;
        // Height is 280/640 of the screen width; for 1080 px, 1080 * 280 / 640 = 472 after integer
        // division.
        vipParams.height = width * 280 / 640;
        picV.setWidthAndHeight(vipParams.width,vipParams.height);
        picV.setLayoutParams(vipParams);
    }


    @Override
    public void bindView(JSONObject data) {
        picV.loadView(data.getString("pic_url") , R.color.image_def);
        // With an empty or missing description, the text and arrow keep whatever state they had
        // before.
        if(!TextUtils.isEmpty(data.getString("des"))){
            Spannable span = new SpannableString("摘 要 | " + data.getString("des"));
            // Characters 0 to 5 cover the label and the bar, which alone get the grey_dark color.
            span.setSpan(new ForegroundColorSpan(grey_dark),0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            desV.setText(span);
            // Line count is known only after layout, so the check runs in a posted task; more than
            // four lines shows the arrow.
            desV.post(new Runnable() {
                @Override
                public void run() {
                    if(desV.getLineCount() > 4){
                        moreV.setVisibility(View.VISIBLE);
                    }else{
                        moreV.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.more)
    public void moreClick(){
        isAll = !isAll;
        // Expanded allows up to 100 lines, collapsed four, matching the threshold that shows the
        // arrow.
        desV.setMaxLines(isAll ? 100 : 4);
        moreV.setImageResource(isAll ? R.drawable.arrow_small_up : R.drawable.arrow_small_down);
    }
}
