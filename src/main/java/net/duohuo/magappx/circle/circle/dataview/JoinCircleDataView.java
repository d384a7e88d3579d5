/*
 * Shows a circle in a browse list, with icon, name, summary, a join button and an unread dot, all
 * bound from a CircleItem. Tapping the row opens the circle's link and clears its unread flag. The
 * add and exit buttons share addClick, which after login sends either a join or a leave request
 * depending on the current joined flag. It then flips that flag at once and fires a
 * circle_join_change event when the server answers.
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

public class JoinCircleDataView extends DataView<CircleItem> {

    @BindView(R.id.icon)
    FrescoImageView iconV;

    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;

    @BindView(net.duohuo.magapp.R.id.des)
    TextView desV;

    @BindView(R.id.add)
    ImageView addV;

    @BindView(net.duohuo.magapp.R.id.exit)
    ImageView exitV;

    @BindView(net.duohuo.magapp.R.id.msg_dot)
    View msgDotV;


    @BindView(net.duohuo.magapp.R.id.item_view)
    @ClickAlpha
    View itemV;

    public JoinCircleDataView(Context context) {
        super(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_list_item, null);
        setView(view);
    }

    @Override
    public void bindView(CircleItem data) {
        // A null item leaves the row showing whatever it was last bound to.
        if(data==null){
            return ;
        }
        iconV.loadView(data.getIconSmall()	,net.duohuo.magapp.R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context,5));
        nameV.setText(data.getName());
        desV.setText(data.getSimpledes());
        // The add button shows only while the circle is not joined; exitV's visibility is not
        // changed here.
        addV.setVisibility(data.isjoined()?View.GONE:View.VISIBLE);
        msgDotV.setVisibility(data.isHasNewMsg()?View.VISIBLE:View.GONE);
    }

    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick(){
        String link=getData().getLink();
        if(!TextUtils.isEmpty(link)){
            UrlScheme.toUrl(context, getData().getLink());
            // The unread flag is cleared locally after navigation starts, and notifyChange then
            // lets the row redraw without the dot.
            getData().setHasNewMsg(false);
            notifyChange();
        }
    }
    @OnClick({R.id.add,net.duohuo.magapp.R.id.exit})
    public void addClick(){
        // Casts context to Activity, and the request runs only inside the login callback.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Net net;
                // Reads joined before it is flipped below: true sends the cancel request and false
                // sends the attention request.
                if(getData().joined){
                   net=Net.url("https://app.circles.example/mag/circle/v1/show/circleCancleAttention");
                }else{
                   net=Net.url("https://app.circles.example/mag/circle/v1/show/circleAttention");
                }
                net.param("circle_id",getData().getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result res) {
                        // The event fires for any result, whether the request succeeded or not.
                        Ioc.get(EventBus.class).fireEvent("circle_join_change");
                    }
                });
                // The flag is flipped right after posting, without waiting for the result, so the
                // button changes at once.
                getData().joined=!getData().joined;
                notifyChange();
            }
        });
    }

}
