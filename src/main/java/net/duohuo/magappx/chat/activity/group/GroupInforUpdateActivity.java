/*
 * Lets the user edit a group's avatar, name and description. onCreate loads the current values
 * from API.Chat.getGroupAudit into the fields and into a name/des/prePicAid snapshot, and wires up
 * ChatPicUpLoad so that a finished upload replaces currentPicAid. Tapping the avatar offers the
 * camera or the gallery, and the picked result returns through onActivityResult into
 * ChatPicUpLoad. Submitting sends the edits to API.Chat.editOrCreateChatGroup only when the name
 * is not empty and something differs from the snapshot. On success it fires "updateGroup", opens
 * SendApplyActivity and closes.
 */
package net.duohuo.magappx.chat.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.chat.view.ChatPicUpLoad;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.RichContent;

@SchemeName("groupchatedit")
public class GroupInforUpdateActivity extends MagBaseActivity {

    @BindView(R.id.group_head)
    FrescoImageView groupHeadV;
    @BindView(R.id.group_name)
    EditText groupNameV;
    @BindView(R.id.group_des)
    EditText groupDesV;
    private ChatPicUpLoad picUpload;
    @Extra
    String id;
    /**
     * Name as loaded from the server. submitClick compares the current text against it to detect
     * changes.
     */
    private String name;
    private String des;
    /**
     * Attachment id sent as "pic". It starts equal to prePicAid and changes when an upload
     * succeeds.
     */
    private String currentPicAid;
    /**
     * Attachment id as loaded. It differs from currentPicAid only after a new upload.
     */
    private String prePicAid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupinfor_update);
        setTitle("修改群资料");

        Net request = Net.url(API.Chat.getGroupAudit);
        request.param("id", id);
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    groupHeadV.setWidthAndHeight(IUtil.dip2px(GroupInforUpdateActivity.this, 60), IUtil.dip2px(GroupInforUpdateActivity.this, 60));
                    String thumb = result.getData().getString("pic_url");
                    // Both ids start from the same loaded value, so an untouched avatar compares
                    // equal at submit time.
                    prePicAid = currentPicAid = result.getData().getString("pic");
                    name = result.getData().getString("name");
                    des = result.getData().getString("des");
                    groupHeadV.loadView(thumb, R.color.image_def);
                    groupNameV.setText(name);
                    groupNameV.setSelection(name.length());
                    groupDesV.setText(des);
                }
            }
        });

        // onActivityResult forwards results only once this object exists.
        picUpload = new ChatPicUpLoad(this);
        picUpload.setUploadCallBack(new ChatPicUpLoad.UploadCallback() {
            @Override
            public void onSucess(RichContent.Pic pic) {
                // onFail leaves currentPicAid unchanged, so a failed upload still submits the
                // previous avatar id.
                currentPicAid = pic.aid;
            }

            @Override
            public void onFail() {

            }
        });
    }

    @OnClick(R.id.submit)
    public void submitClick() {
        // An empty name stops here with a toast. After that, if the name, description and avatar
        // id all equal the loaded snapshot, a no-change toast replaces the request. For example,
        // editing only the description makes the second TextUtils.equals false, so the request
        // goes out with the unchanged name and avatar id.
        if (TextUtils.isEmpty(groupNameV.getText().toString())) {
            showToast("群名称不可为空");
        } else if (TextUtils.equals(name, groupNameV.getText().toString()) && TextUtils.equals(des, groupDesV.getText().toString()) && TextUtils.equals(prePicAid, currentPicAid)) {
            showToast("内容无变化");
        } else {
            // All four params are always sent, including the ones that did not change.
            Net request = Net.url(API.Chat.editOrCreateChatGroup);
            request.param("id", id);
            request.param("pic", currentPicAid);
            request.param("name", groupNameV.getText().toString());
            request.param("des", groupDesV.getText().toString());
            request.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        // Fired before the screen closes, so that GroupInfoCheckActivity finishes
                        // and GroupListActivity refreshes if they are listening.
                        Ioc.get(EventBus.class).fireEvent("updateGroup");
                        Intent it = new Intent(GroupInforUpdateActivity.this, SendApplyActivity.class);
                        it.putExtra("content", "修改群资料申请已发送");
                        it.putExtra("des", "请耐心等待管理员审核通过");
                        startActivity(it);
                        finish();
                    }
                }
            });
        }
    }


    @OnClick(R.id.group_head)
    public void picUploadClick() {
        ActionSheet sheet = new ActionSheet(getActivity());
        sheet.setItems(new String[]{"拍照", "从手机相册选择"});
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                // The index matches the position in setItems: 0 calls getPicFromCamera and 1 calls
                // getPicFromPhoto. Other values do nothing.
                switch (item) {
                    case 0:
                        picUpload.getPicFromCamera();
                        break;
                    case 1:
                        picUpload.getPicFromPhoto();
                        break;
                }
            }
        });
        sheet.show(getActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here. Only successful picks reach
        // ChatPicUpLoad, together with groupHeadV.
        if (resultCode == Activity.RESULT_OK) {
            if (picUpload != null) {
                picUpload.onActivityResult(requestCode, requestCode, data, groupHeadV);
            }
        }
    }

}
