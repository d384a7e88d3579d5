/*
 * Shows a reply screen with a text box, an emoji panel and a picture uploader. When the
 * navigator's action text is tapped, it posts the reply to postUrl or, when there is no URL, just
 * reports success. The text is sent under contentKey and the picture values under picsKey. Intent
 * extras other than a few excluded keys are forwarded as extra parameters. On success the static
 * callBack, if set, gets the text and picture values 100 ms later and is then cleared, so a caller
 * must set it again before each launch.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;

@SchemeName("comment")
public class CommentActivity extends MagBaseActivity  implements View.OnClickListener {
    @Extra
    String postUrl;
    @Extra(def = "content")
    String contentKey;
    @Extra(def = "pics")
    String picsKey;
    @Extra(def = "输入回复内容")
    String hint;

    @BindView(R.id.content)
    EditText contentV;
    @BindView(R.id.picuploadlayout)
    PicUploadLayout picuploadlayout;
    @ClickAlpha
    @BindView(R.id.face)
    ImageView faceV;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;

    /**
     * Static, so it outlives this instance; it is read and reset only in onCommentSuccess.
     */
    public static CommentCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        picuploadlayout.setTypeCamera();
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setTitle("回复");
        contentV.setHint(hint);
        commentBar.setOnLayoutChangeListener( new LayoutChangeLayout.OnLayoutChangeListener() {
            // Top edge seen on the previous layout pass, used to tell whether the bar moved down.
            int lastt = 0;
            @Override
            public void onLayoutChange(boolean changed , int l , int t , int r , int b) {
                // A larger top than last time means the bar moved down, and it is hidden unless
                // the emoji panel is open. Otherwise it is shown once its top sits more than 60 dp
                // above the display bottom. For example, with a 1920 px display and 60 dp = 180 px
                // at density 3, t = 1500 gives 420 > 180.
                if(t > lastt && facelayout.getVisibility() != View.VISIBLE){
                    commentBar.setVisibility(View.INVISIBLE);
                }else if(IUtil.getDisplayHeight()  -t > IUtil.dip2px(getActivity() , 60)){
                    commentBar.setVisibility(View.VISIBLE);
                }
                lastt = t;
            }
        });
        facelayout.bindContentView(contentV);

        getNavigator().setActionText("发布" , this);
    }


    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        picuploadlayout.onActivityResult(requestCode,resultCode, data);
    }

    @OnClick(R.id.face)
    public void onFace(View view) {
        // Opening the panel also hides the soft keyboard; closing the panel leaves the keyboard as
        // it is.
        if(facelayout.isShow()){
            facelayout.hide();
        }else{
            facelayout.show();
            IUtil.hideSoftInput(contentV);
        }
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(contentV.getText())){
            showToast("请输入回复内容");
            return;
        }
        // Sending is refused while checkUploadOk reports unfinished uploads; nothing retries, so
        // the user must tap again.
        if(!picuploadlayout.checkUploadOk()){
            showToast("图片上传中...");
            return;
        }
        if(!TextUtils.isEmpty(postUrl)){
            Net net = Net.url(postUrl)
                    .param(contentKey , contentV.getText().toString())
                    .param(picsKey , picuploadlayout.getValues());
            Bundle bundle = getIntent().getExtras();
            for(String key : bundle.keySet()){
                Object object = bundle.get(key);
                // Only these four keys are held back; postUrl, contentKey, picsKey and any other
                // extra are sent along as parameters.
                if(!key.equals("commentPicsKey")  && !key.equals("commentContentKey") && !key.equals("commentUrl") && !key.equals("hint")){
                    net.param(key ,object);
                }
            }
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // A failed result leaves the screen open with its input untouched.
                    if(result.success()){
                        onCommentSuccess();
                        finish();
                    }
                }
            });
        }else{
            onCommentSuccess();
            finish();
        }
    }

    public void onCommentSuccess() {
        if(callBack != null){
            // The callback runs 100 ms later, after finish has been called, and reads the text and
            // picture values at that moment. Clearing callBack afterwards limits it to one
            // delivery.
            postDelay(new Runnable() {
                @Override
                public void run() {
                    callBack.onCommentSuccess(contentV.getText().toString() , picuploadlayout.getValues());
                    callBack = null;
                }
            }  ,100);
        }
    }


    public interface CommentCallBack{
        void onCommentSuccess(String content, String picValues);
    }
}
