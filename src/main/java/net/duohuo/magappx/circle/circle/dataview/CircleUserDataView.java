/*
 * Shows one of the user's joined circles as a list row: bindView fills the icon, the name, a
 * flipper of recent titles or the summary, and an unread badge from a CircleItem. A tap saves the
 * item's total count in the local DhDB as a CircleUpdateCount keyed by catid, zeroes the badge,
 * opens the item's link and calls notifyChange. A long press opens an ActionSheet whose first
 * entry pins the circle to the top and whose second leaves it after a confirm dialog. Both actions
 * post to the server and, on success, refresh the whole DataPageAdapter rather than just this row.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.circle.model.CircleUpdateCount;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.ActionSheet;

/**
 *我的圈子
 */
public class CircleUserDataView  extends DataView<CircleItem> {

    /**
     * These fields are set by CircleUserDataView_ViewBinding when the view is bound, and they are
     * null again after unbind.
     */
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.flipper)
    ViewFlipper fiipperV;
    @BindView(R.id.updatecount)
    TextView updatecountV;

    @BindView(R.id.item_view)
    View itemV;


    public CircleUserDataView(Context context) {
        super(context);
        // The layout is inflated with no parent, so the layout root's own layout params are not
        // applied here; setView then hands the row to DataView.
        ViewGroup view=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.circle_item_user,null);
        setView(view);

    }

    @Override
    public void bindView(CircleItem data) {
        // Passes 5dp converted to pixels to asCircle, for example 15px at a density of 3.
        iconV.asCircle(IUtil.dip2px(context,5));
        iconV.loadView(data.getIconSmall()	,R.color.image_def);
		nameV.setText(data.getName());
		// Sets the push-up in and out animations the flipper uses each time it advances.
		fiipperV.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
		fiipperV.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
        List<CircleItem.NewContent> list = data.getList();
        if (list != null && list.size() > 0) {
            // Only children whose index has a title are set. For example, with 3 children and 2
            // titles, child 2 is not touched.
            for (int i = 0; i < fiipperV.getChildCount(); i++) {
                TextView textView=(TextView)fiipperV.getChildAt(i);
                if (i < list.size()) {

                    CircleItem.NewContent item = list.get(i);
                    // Titles go through TextFaceUtil.parseFaceLink before display, as the summary
                    // does below.
                    textView.setText(TextFaceUtil.parseFaceLink(item.getTitle()));
                }
            }
        fiipperV.startFlipping();
        } else {
            // With no titles, only the child currently shown gets the summary, and flipping stops
            // so that child stays in view.
            TextView textView=(TextView) fiipperV.getCurrentView();
            textView.setText(TextFaceUtil.parseFaceLink(data.getSimpledes()));
            fiipperV.stopFlipping();
        }

        // The badge is hidden when the count is 0 or negative. For example, 7 shows "7" and 150
        // shows "99+".
        updatecountV.setVisibility(data.getUpdateCount()>0?View.VISIBLE:View.GONE);
        updatecountV.setText(data.getUpdateCount()>99?("99+"):(data.getUpdateCount()+""));
    }


    @OnClick(R.id.item_view)
    public void onClick(){
        // Acts only when the root view has no horizontal scroll offset, so a tap on a row that is
        // scrolled sideways does nothing.
        if(getRootView().getScrollX()==0){
            String link=getData().getLink();
            if(!TextUtils.isEmpty(link)){
                DhDB db=Ioc.get(DhDB.class);
                // Looks up the saved record for this circle id; if there is none, a new one is
                // made with the id as a string, and save then writes it.
                CircleUpdateCount circleUpdateCount=db.queryFrist(CircleUpdateCount.class,"catid=?",getData().getId());
                if(circleUpdateCount==null){
                    circleUpdateCount=new CircleUpdateCount();
                    circleUpdateCount.catid=getData().getId()+"";
                }
                // The current total is stored as seen and the badge count is zeroed before
                // navigating, so that notifyChange can show the cleared badge.
                circleUpdateCount.count=getData().getTotalcount();
                db.save(circleUpdateCount);
                getData().setUpdateCount(0);
                UrlScheme.toUrl(context, getData().getLink());
                notifyChange();
            }
        }
    }


    @OnLongClick(R.id.item_view)
    public boolean onLongClick(){
       ActionSheet actionSheet=new ActionSheet(context);
        actionSheet.setItems(new String[]{"置顶","退出圈子"});
        // The sheet passes the item index: 0 is the first label (pin to top) and 1 is the second
        // (leave). Any other value does nothing.
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>(){
            @Override
            public void onAction(Integer item) {
                switch (item){
                    case 0:
                        onTop();
                        break;
                    case 1:
                        onQuit();
                        break ;
                }
            }
        });
        // Casts context to Activity, so this view needs an Activity context or a long press throws
        // ClassCastException.
        actionSheet.show((Activity) context);
        return true;
    }

    public void onTop() {
        // Posts the circle id while showing a progress indicator. Only a successful result
        // triggers a full adapter refresh; a failure gives no message.
        Net net=Net.url("https://app.circles.example/mag/circle/v1/circle/toTopMyCircle");
        net.param("circle_id",getData().getId());
        net.showProgress(true);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result res) {
                if(res.success()){
                    // getAdapter must return a DataPageAdapter here, or the cast throws.
                    DataPageAdapter adapter=(DataPageAdapter)getAdapter();
                    adapter.refresh();
                }
            }
        });
    }
    public void onQuit(){
        // Asks for confirmation first, and only the positive button sends the request.
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定退出圈子？",new DialogCallBack() {
            @Override
            public void onClick(int callbackContext) {
                if(callbackContext==DialogInterface.BUTTON_POSITIVE){
                    Net net=Net.url("https://app.circles.example/mag/circle/v1/show/circleCancleAttention");
                    net.param("circle_id",getData().getId());
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result res) {
                           // The list is refreshed only on success, but the server's message is
                           // shown as a toast either way.
                           if(res.success()){
                               DataPageAdapter adapter=(DataPageAdapter)getAdapter();
                               adapter.refresh();
                           }
                            Ioc.get(IDialog.class).showToastShort(context,res.msg());
                        }
                    });
                }

            }
        });
    }
}
