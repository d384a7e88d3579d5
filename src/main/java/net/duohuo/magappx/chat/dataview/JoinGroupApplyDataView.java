/*
 * Renders one request to join a group: avatar, optional tag image, name, the stated reason, and an
 * agree button whose look depends on the request status. Agree and delete each post the request id
 * and act only when the server reports success. Agree updates the bean's status and calls
 * notifyChange so the button can be redrawn, while delete removes the row from the adapter.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupApplyBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class JoinGroupApplyDataView extends DataView<GroupApplyBean>{

    @BindView(R.id.avatar)
    FrescoImageView avatarV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.content)
    TextView contentV;

    @BindView(R.id.tv_agree)
    Button agreeV;

    @BindView(R.id.tvDelete)
    TextView deleteV;

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    public JoinGroupApplyDataView(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dataview_join_group_apply, null);
        setView(view);
    }

    @Override
    public void bindView(GroupApplyBean bean) {

        avatarV.loadView(bean.getHead(), R.drawable.default_avatar,true);
        if (TextUtils.isEmpty(bean.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(bean.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(bean.getName());
        contentV.setText(bean.getReason());

        // Status 0 is the only actionable state and gets a filled, clickable button. Any other
        // value, including the 2 set after a successful agree, shows plain grey right-aligned text
        // and disables clicks, so the request cannot be agreed twice from this row. Both branches
        // set every property because the row view is reused for other requests.
        if (bean.getStatus() == 0){
            agreeV.setBackgroundResource(R.drawable.btn_round_link_n);
            agreeV.setTextColor(getContext().getResources().getColor(R.color.white));
            agreeV.setGravity(Gravity.CENTER);
            agreeV.setText("同意");
            agreeV.setClickable(true);
        }else {
            agreeV.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            agreeV.setTextColor(getContext().getResources().getColor(R.color.grey_light));
            agreeV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            agreeV.setText("已同意");
            agreeV.setClickable(false);
        }

    }

    @OnClick(R.id.tv_agree)
    public void agreeClick(View view){
        Net request = Net.url("https://api.example/mag/easemob/ChatGroups/agreedApplyJoinMember");
        request.param("id", getData().getId());
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    // Setting status 2 locally avoids a reload; once the row is bound again, the
                    // non-zero branch shows it as agreed.
                    getData().setStatus(2);
                    notifyChange();
                }
            }
        });
    }

    @OnClick(R.id.tvDelete)
    public void deleteClick(View view){
        Net request = Net.url("https://api.example/mag/easemob/ChatGroups/deleteApplyJoinMember");
        request.param("id", getData().getId());
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    // The swipe menu is closed before the row at its current position is removed
                    // and the list refreshed; on failure the row and its open menu stay unchanged.
                    swipeMenuLayoutV.quickClose();
                    getAdapter().remove(getPosition());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

}
