/*
 * One editable group: an EditText and a PicUploadLine inflated from a layout and bound by
 * ButterKnife. A static currentItem remembers which group last tapped its upload button. This lets
 * activity results, which arrive at the screen rather than at the group, reach the right
 * PicUploadLine. The group converts to a RichContent or to a JSONObject with content and pic keys,
 * and setValue reads that same JSONObject back.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class RichContentItem {

    Context context;
    LinearLayout layout;

    public RichContentItem(Context context) {
        this.context = context;
        layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.rich_content_edit_box, null);
        ButterKnife.bind(this, layout);
        picUploadLayout.setOnUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded on each upload tap so a later onActivityResult reaches this group; the
                // field is shared by all instances, so only the last tapped group is remembered.
                currentItem = RichContentItem.this;
            }
        });
    }

    @BindView(R.id.remove)
    ImageView remove;
    @BindView(R.id.content)
    EditText contentV;


    @BindView(R.id.picUploadLayout)
    PicUploadLine picUploadLayout;



    public void hideRemove(){
        ((ViewGroup)remove.getParent()).removeView(remove);

    }


    static RichContentItem currentItem = null;


    public ViewGroup getRootView() {
        return layout;
    }

    private void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picUploadLayout.onActivityResult(requestCode, resultCode, data);

    }

    public RichContent getContent(){
        RichContent richContent = new RichContent();
        richContent.content = contentV.getText().toString();
        richContent.pics = picUploadLayout.getPics();
        return richContent;
    }

    public JSONObject getRichContentToJo(){
        JSONObject jo = new JSONObject();
        jo.put("content",contentV.getText().toString());
        JSONArray picArray=new JSONArray();
        jo.put("pic",picArray);
        List<RichContent.Pic> pics=picUploadLayout.getPics();
        for(int i=0;i<pics.size();i++){
            JSONObject picJo=new JSONObject();
            RichContent.Pic pic=pics.get(i);
            picJo.put("isPic",pic.isPic);
            picJo.put("url",pic.url);
            picJo.put("isUpload",pic.isUpload);
            picJo.put("aid",pic.aid);
            picJo.put("width",pic.width);
            picJo.put("uploadkey",pic.uploadkey);
            picJo.put("height",pic.height);
            picJo.put("size",pic.size);
            picJo.put("key",pic.key);
            // Files become absolute paths, with an empty string for a missing file, because the
            // File fields themselves are excluded from fastjson.
            picJo.put("videoFilePath",pic.videoFile!=null?pic.videoFile.getAbsolutePath():"");
            picJo.put("thumbFilePath",pic.thumbFile!=null?pic.thumbFile.getAbsolutePath():"");
            picJo.put("videoAid",pic.videoAid);
            picJo.put("thumbAid",pic.thumbAid);
            picArray.add(picJo);
        }
        return jo;
    }

    public void setValue(JSONObject jo){
        // Empty or missing content leaves the field untouched; otherwise face links are parsed and
        // the caret is placed at the end.
        if(!TextUtils.isEmpty(jo.getString("content"))){
            contentV.setText(TextFaceUtil.parseFaceLink(jo.getString("content")));
            contentV.setSelection(contentV.length());
        }
        picUploadLayout.setValue(jo.getJSONArray("pic"));
    }

    public boolean isEmpty() {
        // Empty means no text and no media; text made only of spaces counts as content.
        return TextUtils.isEmpty(contentV.getText().toString()) && picUploadLayout.getPics().size() <= 0;
    }
}
