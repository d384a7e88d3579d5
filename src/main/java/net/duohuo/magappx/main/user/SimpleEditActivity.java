/*
 * Lets the user edit one text value and either hand it back to the caller or post it to a server
 * address. onCreate shows the current content and adds a done action that rejects empty or
 * unchanged text. toNet returns the text as the content result extra right away when no url was
 * given; otherwise it posts the text under contentKey together with every key of the parsed
 * commonJsonStr, and returns it only after a successful response.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Set;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("simple_edit")
public class SimpleEditActivity extends MagBaseActivity {

    /**
     * JSON object text whose keys and values are sent as extra form parameters; parsed once in
     * onCreate.
     */
    @Extra(def = "")
    String commonJsonStr;
    @Extra
    String title ;
    /**
     * When null, the edit is returned to the caller with no network call.
     */
    @Extra
    String url;
    /**
     * Form parameter name under which the edited text is posted.
     */
    @Extra(def = "name")
    String contentKey;
    @Extra(def = "")
    String content;
    @Extra(def = "2140")
    String max;
    @BindView(R.id.content)
    EditText contentV;
    UserPreference preference;
    JSONObject jsonObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_edit);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setTitle(title);
        IUtil.showSoftInput(contentV);
        preference = Ioc.get(UserPreference.class);
        if (TextUtils.isEmpty(content)) {
            contentV.setHint("请输入内容");
        } else {
            contentV.setText(content);
            contentV.setSelection(content.length());
        }
        // toNet adds no extra parameters when this is null.
        jsonObject = JSON.parseObject(commonJsonStr);
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = contentV.getText().toString();
                // Example: with content "Tom", submitting "Tom" only toasts that nothing changed,
                // while "Tim" goes on to toNet.
                if (TextUtils.isEmpty(text)) {
                    showToast("输入内容不可为空");
                } else if (text.equals(content)) {
                    showToast("没有修改哈!");
                } else {
                    toNet(text);
                    IUtil.addFilter(contentV);
                }
            }
        });
    }


    private void toNet(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Without a url the text goes straight back as the content extra with result code -1,
            // the value of Activity.RESULT_OK.
            if (url == null) {
                Intent it = getIntent();
                it.putExtra("content", contentV.getText().toString());
                setResult(-1, it);
                finish();
            } else {
                Net net = Net.url(url);
                net.param(contentKey, contentV.getText().toString());
                if (jsonObject != null) {
                    Set<String> set = jsonObject.keySet();
                    Iterator<String> it = set.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Each value is read with getString, so non-string JSON values are sent in
                        // their string form.
                        net.param(key, jsonObject.getString(key));
                    }
                }
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // On failure the server message is shown and the screen stays open for
                        // another try; on success the text is returned and the toast is built from
                        // the title.
                        if (result.success()) {
                            Intent it = getIntent();
                            it.putExtra("content", contentV.getText().toString());
                            SimpleEditActivity.this.setResult(-1, it);
                            showToast("已" + title);
                            finish();
                        } else {
                            showToast(result.msg());
                        }

                    }
                });
            }
        }
    }
}
