/*
 * Screen for submitting a request to create a chat group. The name and introduction fields keep
 * live character counters. The image button opens a camera-or-album sheet that hands the pick to
 * ChatPicUpLoad, whose success callback stores the uploaded picture in the shared pic field.
 * Submitting posts the name, description and, if an upload has finished, the picture id. On
 * success it opens SendApplyActivity with a pending-review message and closes this screen.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.chat.view.ChatPicUpLoad;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.RichContent;

@SchemeName("createGroup")
public class CreateGroupActivity extends MagBaseActivity {

    @BindView(R.id.et_group_name)
    EditText etGroupNameV;

    @BindView(R.id.tv_group_name_number)
    TextView tvGroupNameNumberV;

    @BindView(R.id.et_introduce)
    EditText etIntroduceV;

    @BindView(R.id.tv_introduce_number)
    TextView tvGroupIntroduceNumberV;

    @BindView(R.id.pic_upload_pick_pic)
    ImageView pickV;

    @BindView(R.id.tips)
    TextView tipsV;

    /**
     * Both extras are used only in the tip text; since Java string concatenation turns null into
     * "null", a missing extra shows as that word.
     */
    @Extra
    String createMax;

    @Extra
    String groupsCount;

    private ChatPicUpLoad picUpload;
    /**
     * Stays null until an upload succeeds; a later successful upload replaces it.
     */
    private RichContent.Pic pic;
    private String picTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_group);
        // Created and given its callback before any click or activity result can reach it.
        picUpload = new ChatPicUpLoad(this);
        picUpload.setUploadCallBack(new ChatPicUpLoad.UploadCallback() {
            @Override
            public void onSucess(RichContent.Pic pic) {
                CreateGroupActivity.this.pic = pic;
            }

            @Override
            public void onFail() {

            }
        });

        setTitle("创建群组");
        getNavigator().setNaviBackTitle("取消").setIconNaviBackVisible(View.INVISIBLE);
        tipsV.setText("您一共可以创建" + createMax + "个群组，当前已创建" + groupsCount + "个");
    }

    @OnClick(R.id.pic_upload_pick_pic)
    public void picUploadClick() {
        ActionSheet sheet = new ActionSheet(getActivity());
        sheet.setItems(new String[]{"拍照", "从手机相册选择"});
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                // item is the index into the items array, so 0 means camera and 1 means album; any
                // other value does nothing.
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
        // Any result other than RESULT_OK, such as a cancelled pick, is dropped without reaching
        // picUpload.
        if (resultCode == RESULT_OK) {
            if (picUpload != null) {
                picUpload.onActivityResult(requestCode, requestCode, data, pickV);
            }
        }
    }

    @OnClick(R.id.join)
    public void sendClick() {
        // Only the name is required, and the check is for length zero, so a name of only spaces
        // passes.
        if (TextUtils.isEmpty(etGroupNameV.getText().toString())) {
            showToast("群名称不可为空");
        } else {
            Net request = Net.url(API.Chat.createGroup);
            request.param("name", etGroupNameV.getText().toString());
            request.param("des", etIntroduceV.getText().toString());
            // If the user submits before an upload has finished, the request goes out without a
            // picture.
            if (pic != null) {
                request.param("pic", pic.aid);
            }
            request.post(new Task<Result>() {
                @Override
                public void onResult(Result _r) {
                    // A failed result leaves the user on this screen with the form unchanged.
                    if (_r.success()) {
                        Intent it = new Intent(CreateGroupActivity.this, SendApplyActivity.class);
                        it.putExtra("content", "创建群组申请已发送");
                        it.putExtra("des", "请耐心等待管理员审核通过");
                        startActivity(it);
                        finish();
                    }
                }
            });
        }
    }

    @OnTextChanged(R.id.et_group_name)
    public void etGroupNameTextChange(CharSequence text) {
        // For example, five characters show as "5/12"; this only displays the count and does not
        // limit input.
        tvGroupNameNumberV.setText(text.length()+"/12");
    }

    @OnTextChanged(R.id.et_introduce)
    public void etGroupIntroduceTextChange(CharSequence text) {
        tvGroupIntroduceNumberV.setText(text.length()+"/300");
    }
}
