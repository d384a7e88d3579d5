/*
 * Editor that stacks RichContentItem groups inside a linear layout. The first group loses its
 * remove button, so that group always remains, and addContent appends more groups that can be
 * removed. Focus changes are reported through OnEditChange. Activity results go to the group that
 * last tapped its upload button. Contents are read in display order and can be restored with
 * setRichContentData.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

public class RichContentEditBox extends LinearLayout {

    OnEditChange onEditChange;


    public RichContentEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        addContent();
        items.get(0).hideRemove();
    }


    public void setOnEditChange(OnEditChange onEditChange) {
        this.onEditChange = onEditChange;
        // Reports the first group's field at once, before any focus change, so the caller has a
        // target from the start.
        onEditChange.onEditChange(items.get(0).contentV);
    }

    List<RichContentItem> items = new ArrayList<>();


    public void addContent() {
        final RichContentItem item = new RichContentItem(getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LayoutParams params = new LayoutParams(-1, -2);
        addView(item.getRootView(), params);
        items.add(item);
        item.getRootView().findViewById(R.id.remove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with text or media asks for confirmation first, and only a callback
                // value of -1 removes it; an empty group is removed at once.
                if (!TextUtils.isEmpty(item.contentV.getText().toString())
                        || item.picUploadLayout.getPics().size() > 0) {
                    Ioc.get(IDialog.class).showDialog(getContext(), "提示", "确定要删除该组图文吗？", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == -1) {
                                items.remove(item);
                                removeView(item.getRootView());
                            }
                        }
                    });
                } else {
                    items.remove(item);
                    removeView(item.getRootView());
                }
            }
        });

        item.contentV.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && onEditChange != null) {
                    onEditChange.onEditChange((EditText)v);
                }
            }
        });
        item.contentV.setFocusable(true);
        // The new group takes focus, which also reports it through onEditChange when a listener is
        // set.
        item.contentV.requestFocus();


    }

    public interface OnEditChange{
        void onEditChange(EditText view);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // currentItem is the static field set when a group's upload button is tapped; if none has
        // been tapped yet, the result is dropped.
        if (RichContentItem.currentItem != null) {
            RichContentItem.currentItem.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isEmpty() {
        for (RichContentItem item : items) {
            if (!item.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public List<RichContent> getRichContents() {
        List<RichContent> contents = new ArrayList<>();
        for (RichContentItem item : items) {
            contents.add(item.getContent());
        }
        return contents;
    }


    public JSONArray getRichContentArray(){
        JSONArray array=new JSONArray();
        for (RichContentItem item : items) {
           array.add(item.getRichContentToJo());
        }
        return array;
    }

    public void setRichContentData(JSONArray array){
        for(int i=0;i<array.size();i++){
            // Groups are added only as needed: with one group and a 3-entry array, two are added
            // and entries 0 to 2 fill groups 0 to 2. Groups beyond the array's size are left as
            // they are.
            if(items.size()<=i){
                addContent();
            }
            RichContentItem item = items.get(i);
            item.setValue(array.getJSONObject(i));
        }
    }
}
