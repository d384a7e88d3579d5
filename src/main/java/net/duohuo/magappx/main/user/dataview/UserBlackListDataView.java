/*
 * Shows one blacklisted user and lets them be removed from the blacklist. bindView fills in the
 * avatar, optional certification badge, name and gender icon. Tapping delete asks for
 * confirmation, then removes the contact from the IM blacklist. Only after the IM call succeeds is
 * the server asked to delete the entry. Only on a successful server result is the row removed from
 * the adapter.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.openimui.AlichatHelper;

/**
 * 黑名单数据展示
 *
 */

public class UserBlackListDataView extends DataView<BlackAlls> {
    @BindView(R.id.avatar)
    FrescoImageView avatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    SimpleDraweeView sex;
    @BindView(R.id.black_item)
    ViewGroup blackItem;

    public UserBlackListDataView(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.data_view_black_list, null);
        setView(view);
    }

    @Override
    public void bindView(BlackAlls data) {
        avatar.loadView(data.getHead(), R.drawable.default_avatar, true);

        // The badge view is hidden when there is no badge URL, so recycled rows start clean.
        if(TextUtils.isEmpty(data.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(),R.color.image_def,true);
        }

        name.setText(data.getName());

        // A sex value of 1 shows the male icon and 2 the female icon. Any other value hides the
        // icon.
        if (data.getSex() == 1) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_male_new));
        } else if (data.getSex() == 2) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_female_new));
        } else {
            sex.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.delete)
    public void onDelete() {

        Ioc.get(IDialog.class).showDialog(context, "提示", "是否把该用户移除黑名单？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                // Removal proceeds only when the dialog reports which == -1. Any other button
                // leaves the blacklist unchanged.
                if (which == -1) {

                    BlackAlls blackAlls=getData();
                    IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                    // Blacklist support is switched on before the removal call is made.
                    IYWContactService.enableBlackList();
                    // The IM contact id is the app_code resource followed by the user id, and the
                    // IM app key comes from the im_appkey resource.
                    contactService.removeBlackContact(context.getResources().getString(R.string.app_code) + blackAlls.getUserId(), context.getResources().getString(R.string.im_appkey), removeBlackCallback);
                }
            }
        });

    }

    /**
     * Runs the second step of removal. Only onSuccess acts: it posts black_id to the server and
     * reacts to that result.
     */
    IWxCallback removeBlackCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... arg0) {
            BlackAlls blackAlls=getData();

            Net request = Net.url("https://app.host.example/mag/user/v1/User/blackDelete");
            request.param("black_id",blackAlls.getUserId());
            request.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // A server failure leaves the row in place and asks the user to retry.
                    if (result.success()) {
                        Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show();

                        // The row is removed by its own position, then the adapter is refreshed so
                        // the list redraws without it.
                        getAdapter().remove(getPosition());
                        getAdapter().notifyDataSetChanged();

                    }else{
                        Toast.makeText(context, "移除失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onProgress(int arg0) {

        }

        @Override
        public void onError(int arg0, String arg1) {
        }
    };



}
