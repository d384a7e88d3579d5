/*
 * Shows one circle in a list with its icon, name, description, a join or joined button and a
 * new-message dot. Tapping the row opens the circle's link and clears the dot. Tapping add or exit
 * first requires login, then posts an attention or cancel request for the circle id and flips the
 * item's joined flag. notifyChange follows each local change so the row redraws from the item, and
 * a returned result fires circle_join_change.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.main.login.UserApi;

public class CircleDataView extends DataView<CircleItem> {

    @BindView(R.id.icon)
    FrescoImageView iconV;

    @BindView(net.duohuo.magapp.R.id.msg_dot)
    View msgDotV;

    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;

    @BindView(net.duohuo.magapp.R.id.des)
    TextView desV;

    @BindView(R.id.add)
    ImageView addV;

    @BindView(net.duohuo.magapp.R.id.exit)
    ImageView exitV;

    @BindView(net.duohuo.magapp.R.id.item_view)
    @ClickAlpha
    View itemV;

    public CircleDataView(Context context) {
        super(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_list_item,null);
        setView(view);
    }


    @Override
    public void bindView(final CircleItem circleItem) {
        iconV.loadView(circleItem.getIconSmall(), net.duohuo.magapp.R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context,5));
        nameV.setText(circleItem.getName());
        desV.setText(circleItem.getSimpledes());
        addV.setImageResource(circleItem.isjoined() ? net.duohuo.magapp.R.drawable.btn_added_circle : net.duohuo.magapp.R.drawable.btn_add_circle);
        // An id of 0 or less hides the add button, so only items with a positive id can be joined
        // or left from this row.
        addV.setVisibility(circleItem.getId() > 0 ? View.VISIBLE : View.GONE);
        msgDotV.setVisibility(circleItem.isHasNewMsg() ? View.VISIBLE : View.GONE);

    }
    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick() {
        String link = getData().getLink();
        // A null or empty link makes the tap do nothing and leaves the new-message dot showing.
        if (!TextUtils.isEmpty(link)) {
            UrlScheme.toUrl(context,getData().getLink());
            // The dot is cleared on the item itself, so it stays cleared when the row is bound
            // again.
            getData().setHasNewMsg(false);
            notifyChange();
        }
    }

    @OnClick({R.id.add,net.duohuo.magapp.R.id.exit})
    public void addClick(){
        // The cast requires this view to have been created with an Activity context.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Net request;
                // The current joined flag picks the endpoint: a joined item sends the cancel
                // request, and an unjoined item sends the join request.
                if(getData().joined){
                    request = Net.url("https://app.customer.example/mag/circle/v1/show/circleCancleAttention");
                }else{
                    request = Net.url("https://app.customer.example/mag/circle/v1/show/circleAttention");
                }
                request.param("circle_id",getData().getId());
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result res) {
                        Ioc.get(EventBus.class).fireEvent("circle_join_change");
                    }
                });
                // The flag flips right after post is called, before any response arrives, so the
                // button image changes at once.
                getData().joined = !getData().joined;
                notifyChange();
            }
        });
    }
}
