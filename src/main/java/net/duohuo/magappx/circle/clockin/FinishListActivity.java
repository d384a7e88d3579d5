/*
 * Shows a single-page completion ranking for one circle. A paging adapter fetches the rank list
 * for circleId into the list view. When page 1 loads, the same response is parsed again to fill a
 * header with the user's avatar, certification badge, name and punch progress. circleId is read
 * once, in initView(), so it has to be set by then.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.FinishListDataView;
import net.duohuo.magappx.circle.clockin.model.Finishlits;
import net.duohuo.magappx.circle.clockin.model.MyFinishList;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("finisList")
public class FinishListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
    DataPageAdapter adapter;
    @BindView(R.id.finish_listview)
    MagListView finishListview;
    @BindView(R.id.iv_avatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Extra
    String circleId;
    UserNameDataView nameDataView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finishlist_activity);
        nameDataView = new UserNameDataView(this, findViewById(R.id.name_box));
        initView();
    }

    private void initView() {
        adapter = new DataPageAdapter(this, "https://app.server.example/mag/circle/v1/PunchCard/taskRank",
                Finishlits.class, FinishListDataView.class);
        adapter.param("circle_id", circleId);
        // The callback is registered before next() is called, so it is in place for the load that
        // next() requests.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        // The list is treated as a single page, and the load-more footer is hidden to match.
        adapter.singlePage();
        finishListview.setAdapter(adapter);
        finishListview.hideMoreView();
        getNavigator().setTitle("完成榜");
    }

    @Override
    public void onLoadSuccess(Task task, int p) {
        if (task.getResult().success()){
            // Header data is taken only from page 1.
            if (p==1){
                // The raw body is parsed a second time as MyFinishList, separately from the rows
                // the adapter builds from it.
                MyFinishList finishLists = JSON.parseObject(task.getResult().plain(), MyFinishList.class);
                ivAvatar.loadView(finishLists.getUser_head(),R.drawable.default_avatar,true);
                // An empty or null certificate URL hides the badge view entirely.
                if (TextUtils.isEmpty(finishLists.getCertPicUrl())){
                    headTag.setVisibility(View.GONE);
                }else {
                    headTag.setVisibility(View.VISIBLE);
                    headTag.loadView(finishLists.getCertPicUrl(),R.color.image_def,true);
                }
                nameDataView.setData(finishLists);
                // Example: punch_card_num 3 and task_num 7 put 3/7 after the last punch time and
                // the label.
                tvContent.setText(finishLists.getLast_punch_card_time()+"  打卡完成"+finishLists.getPunch_card_num()+"/"
                           +finishLists.getTask_num());
            }
        }
    }
}
