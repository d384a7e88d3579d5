/*
 * Fills a topic header with its icon, name, info, cover picture, description and creation time,
 * and lets the user collapse or expand the cover and description. The expanded state is saved in
 * CacheUtils under open_des, so it carries across binds. A cached modify time that differs from
 * the topic's resets the state to expanded. bindView works out isShowDes from the cache, openClick
 * flips and saves it, and both end in openState, which applies it to the views.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class ShowTopicHeadDataView extends DataView<Topic>{

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(net.duohuo.core.R.id.info)
    TextView infoV;

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.des)
    TextView desV;

    private static final String MODIFYTIME = "modify_time";

    private static final String OPEN = "open_des";

    @BindView(R.id.create_time)
    TextView createTimeV;

    @BindView(R.id.open)
    TextView openV;

    /**
     * Defaults to expanded when nothing is cached.
     */
    private boolean isShowDes = true;

    /**
     * Set in bindView and read by openState, so openClick relies on bindView having run first.
     */
    private boolean isEmptyPic , isEmptyDes;

    public ShowTopicHeadDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_topic_head, null);
        setView(view);
    }

    @Override
    public void bindView(Topic topic) {

        nameV.setText(TextFaceUtil.parseNoticeLink(topic.getName()));
        nameV.setTextColor(getContext().getResources().getColor(R.color.grey_dark));

        iconV.loadView(topic.getIconSmail(), R.color.image_def);

        infoV.setText(topic.getInfo());

       //加载图片显示
        picV.loadView(topic.getCoverPic(), R.color.image_def);
        picV.asCircle(IUtil.dip2px(context,5));
        if((topic.getCoverPicWidth() > 0 ) & (topic.getCoverPicHeight() > 0)){
            int picViewHeight = (IUtil.getDisplayWidth()-IUtil.dip2px(context,20)) * topic.getCoverPicHeight()/topic.getCoverPicWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picV.getLayoutParams();
            picV.setLayoutParams(params);
        }

        desV.setText(topic.getDes());

        createTimeV.setText(topic.getCreateTimeStr());

        //卡存中获取修改时间
        String modifyTime = topic.getModifyTime();
        String cacheTime = CacheUtils.getString(context,MODIFYTIME);
        String open = CacheUtils.getString(context,OPEN);

        // A saved open state overrides the default; parseBoolean yields false for anything but
        // "true".
        if(!TextUtils.isEmpty(open)) {
            isShowDes = Boolean.parseBoolean(open);
        }

        // When a cached modify time differs from the topic's, the new time is saved and the state
        // is reset to expanded. For example, a cached "false" with time A and topic time B gives
        // isShowDes true, while matching times keep it false.
        if(!TextUtils.isEmpty(cacheTime)){
            if(!modifyTime.equals(cacheTime)){
                CacheUtils.putString(context,MODIFYTIME,modifyTime);
                CacheUtils.putString(context,OPEN,"true");
            }
            String str =  CacheUtils.getString(context,OPEN);
            isShowDes = Boolean.parseBoolean(str);
        }

        isEmptyPic = TextUtils.isEmpty(topic.getCoverPic());
        isEmptyDes = TextUtils.isEmpty(topic.getDes());

        // The toggle is hidden only when there is neither a cover nor a description to hide.
        openV.setVisibility(isEmptyDes && isEmptyPic ? View.GONE : View.VISIBLE);

        openState();
    }

    @OnClick(R.id.open)
    public void openClick(){
        isShowDes = !isShowDes;
        CacheUtils.putString(context,OPEN,isShowDes+"");
        openState();
    }

    //设置状态
    public void openState() {
        // Each view shows only when the header is expanded and its own content is non-empty.
        picV.setVisibility( isShowDes && !isEmptyPic ? View.VISIBLE : View.GONE);
        desV.setVisibility(!isShowDes || isEmptyDes ? View.GONE : View.VISIBLE);
        openV.setText(isShowDes ? "隐藏介绍" : "展开介绍");

    }
}
