/*
 * Shows one saved collection entry as a list row. The constructor sizes the picture as a square.
 * bindView picks the picture or text layout and whether the author block is shown. A tap opens the
 * entry's link. A long press confirms, calls the server to cancel the entry, and on success
 * removes it from the adapter.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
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
import net.duohuo.magappx.main.user.model.UserCollectItem;

public class UserCollectDataView extends DataView<UserCollectItem> {
    @BindView(R.id.collect_box)
    @ClickAlpha
    View collectBoxV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView userNameV;
    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.box1)
    View box1V;
    @BindView(R.id.box2)
    View box2V;
    @BindView(R.id.title1)
    TextView title1V;
    @BindView(R.id.theme1)
    TextView theme1V;
    @BindView(R.id.theme2)
    TextView theme2V;
    @BindView(R.id.title2)
    TextView title2V;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.sparetimeone)
    TextView sparetimeOneV;
    @BindView(R.id.sparetimetwo)
    TextView sparetimeTwoV;

    public UserCollectDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.user_collect_item, null);
        setView(view);

        // Four square tiles fit the screen width after 30dp is taken off. For example, a 1080 px
        // screen at density 3 loses 90 px, and 990 / 4 gives 247 px with integer division.
        int width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 4;
        int height = width;
        layoutPic(picV, width, height);
    }

    /**
     * The layout params are cast to LinearLayout.LayoutParams, so the view's parent must be a
     * LinearLayout. Both the params and FrescoImageView's own size are set to w x h.
     */
    public void layoutPic(FrescoImageView v, int w, int h) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        v.setWidthAndHeight(w, h);
        v.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(UserCollectItem showItem) {
        if (showItem != null) {
            // A toUserId of 0 marks a plain web entry. It has no author, so the author layout is
            // hidden and the time is shown inside the content box instead.
            boolean isCommonWeb = showItem.getToUserId()==0;
            // Only null counts as "no picture". A non-null pic selects box1, and box2 is used
            // otherwise.
            boolean isShowPic = showItem.getPic()!=null;
            box1V.setVisibility(isShowPic?View.VISIBLE:View.GONE);
            box2V.setVisibility(isShowPic?View.GONE:View.VISIBLE);

            getRootView().findViewById(R.id.toUserLayout).setVisibility(isCommonWeb?View.GONE:View.VISIBLE);

            // Author time, name and avatar are filled only when there is an author. For web
            // entries these views keep their old content but stay hidden.
            if(!isCommonWeb){
                timeV.setText(showItem.getCreateTimeStr());
                userNameV.setText(showItem.getName());
                headV.loadView(showItem.getHead(),R.color.image_def,true);
            }

            if(isShowPic){
                picV.loadView(showItem.getPic(),R.color.image_def);
                title1V.setText(showItem.getTitle());
                theme1V.setText(showItem.getCatName());
                sparetimeOneV.setVisibility(isCommonWeb?View.VISIBLE:View.GONE);
                sparetimeOneV.setText(showItem.getCreateTimeStr());
            } else {
                title2V.setText(showItem.getTitle());
                theme2V.setText(showItem.getCatName());
                sparetimeTwoV.setVisibility(isCommonWeb?View.VISIBLE:View.GONE);
                sparetimeTwoV.setText(showItem.getCreateTimeStr());
            }
        }
    }

    /**
     * Returns true, which consumes the long press, so the plain click handler is not also
     * triggered.
     */
    @OnLongClick(R.id.collect_box)
    public boolean collectBoxOnLongClick() {
        Ioc.get(IDialog.class).showDialog(getContext(), "提示", "确定删除这条收藏？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == -1) {
                    Net request = Net.url("https://app.host.example/mag/user/v1/User/cancelCollect");
                    // The entry is identified to the server by its key.
                    request.param("key", getData().getKey());
                    request.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                Ioc.get(IDialog.class).showToastShort(getContext(), "删除成功");
                                // The item is removed from the adapter's backing list by this
                                // row's position, and the list is then refreshed.
                                getAdapter().getValues().remove(getPosition());
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        return true;
    }

    @OnClick(R.id.collect_box)
    public void collectBoxClick() {
        UserCollectItem item = getData();
        if (item != null) {
            String link = item.getLink();
            if (!TextUtils.isEmpty(link)) {
                UrlScheme.toUrl(context, link);
            }
        }
    }
}
