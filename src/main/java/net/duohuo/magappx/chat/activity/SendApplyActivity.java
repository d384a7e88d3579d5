/*
 * Confirmation screen shown after an application is submitted. It displays the title, content and
 * description passed as intent extras, and its OK button closes it.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 申请已提交
 */
@SchemeName("sendApply")
public class SendApplyActivity extends MagBaseActivity {

    String title;
    String content;
    String des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_apply);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        des = getIntent().getStringExtra("des");
        // A missing or empty title falls back to "提交成功".
        setTitle(TextUtils.isEmpty(title) ? "提交成功" : title);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView desV = (TextView) findViewById(R.id.des);
        desV.setText(des);
        // The description line is hidden when des is null or empty, so no blank gap is left.
        desV.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
