/*
 * One selectable row in an at-mention list, showing a user's head picture, name and level icon. A
 * tap returns the user's name and id to the calling activity as its result and finishes it. It
 * then records the user under CacheUtils.addAtUsers in a cached JSON list of recent picks, newest
 * first and kept to five entries.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.AtFansData;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class AtFansShowDataView extends DataView<AtFansData> {
    @BindView(R.id.friend_fans_avatar)
    SimpleDraweeView friendFansAvatar;
    @BindView(R.id.friend_fans_name)
    TextView friendFansName;
    @BindView(R.id.fans_item)
    LinearLayout fansItem;
    @BindView(R.id.level)
    SimpleDraweeView levelV;

    public AtFansShowDataView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        setView(root);
    }

    @Override
    public void bindView(AtFansData item) {
        friendFansAvatar.setImageURI(getData().getHead());
        friendFansName.setText(getData().getName());
        FrescoResizeUtil.loadPic(levelV, item.getLevel());
    }

    @OnClick(R.id.fans_item)
    void onClick()
    {
        // The tap does something only when the row is hosted directly by an Activity and data is
        // bound.
        if(context instanceof Activity&&getData()!=null){
            Activity activity = (Activity) context;
            // The extras are put on the activity's own launch intent, which is then returned as
            // the result.
            activity.getIntent().putExtra("atName", getData().getName());
            activity.getIntent().putExtra("atUerId", getData().getUserId());
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
            String str = CacheUtils.getString(context, CacheUtils.addAtUsers);
            JSONArray fansObj = null;
            if (TextUtils.isEmpty(str)) {
                str = "[]";
            }
            if (!TextUtils.isEmpty(str)) {
                try {
                    List<AtFansData> tampAtFans = JSON.parseArray(str, AtFansData.class);
                    fansObj = JSON.parseArray(str);
                    // hasUser stays true only when no cached entry has this user id. A repeat pick
                    // therefore adds no duplicate and does not move the user to the top.
                    boolean hasUser = true;
                    for (int i = 0; i < tampAtFans.size(); i++) {
                        if (getData().getUserId().equals(tampAtFans.get(i).getUserId())) {
                            hasUser = false;
                        }
                    }

                    if (hasUser) {
                        JSONObject temp = new JSONObject();
                        temp.put("name", getData().getName());
                        temp.put("user_id", getData().getUserId());
                        temp.put("head", getData().getHead());
                        temp.put("group_ico_src", getData().getLevel());
                        //最近艾特好友在json.array顶端显示
                        fansObj.add(0, temp);
                    }
                } catch (Exception e) {

                }
            }
            // If parsing throws before fansObj is assigned, it is still null here. An empty array
            // then replaces the whole cache.
            if (fansObj == null) {
                fansObj = new JSONArray();
            }
            // One click adds at most one entry, so removing index 5 trims the list back. Five
            // cached entries plus the new one make six, and the oldest one, at index 5, is
            // dropped.
            if (fansObj.size() > 5) {
                fansObj.remove(5);
            }
            CacheUtils.putString(context, CacheUtils.addAtUsers, fansObj.toJSONString());

        }

    }
}
