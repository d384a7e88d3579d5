/*
 * Shows an online customer-service chat: it loads the message history into a list through a paging
 * adapter put in single-page mode, and posts new messages to the server. Typing toggles the send
 * button, and a tap on it runs send(). A successful post clears the input and refreshes the
 * adapter. Every successful load calls back into onLoadSuccess, which scrolls the list to the
 * newest row at the bottom.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.dataview.ServiceChatDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 在线客服
 */
@SchemeName("serviceChat")
public class ServiceChatActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    MagListView listV;
    EditText chatEt;
    TextView sendV;
    DataPageAdapter adapter;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_chat);
        // The title comes from the optional "name" intent extra; a null or empty extra falls back
        // to the default customer-service title.
        name = getIntent().getStringExtra("name");
        setTitle(TextUtils.isEmpty(name) ? "客服" : name);
        listV = (MagListView) findViewById(R.id.listview);
        chatEt = (EditText) findViewById(R.id.mail_chat_et);
        sendV = (TextView) findViewById(R.id.chat_bottom_send);

        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/user/v1/UserNotify/cmsServiceChatList",
                JSONObject.class, ServiceChatDataView.class);
        // The page mode and the load callback are both configured before next() starts the first
        // load, so that first load already goes through onLoadSuccess and scrolls to the bottom.
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        listV.setAdapter(adapter);
        listV.hideMoreView();

        chatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the field holds at least one character; an
                // empty field removes it from layout entirely (GONE), not just hides it.
                sendV.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        final String text = chatEt.getText().toString();
        // Guards against an empty field even though the button is normally hidden then.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Without a login nothing is posted: the login screen opens and the typed text stays in
        // the field for after the user returns.
        if (!UserApi.checkLogin()) {
            UrlSchemeProxy.login(getActivity()).go();
            return;
        }
        IUtil.hideSoftInput(chatEt);
        Net net = Net.url("https://api.example/mag/user/v1/UserNotify/cmsServiceChat");
        net.param("message", text);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The field is cleared and the list reloaded only on success, so a failed post
                // leaves the text in place for another try. The refresh runs the load again, which
                // re-enters onLoadSuccess and scrolls to the new last row.
                if (result.success()) {
                    chatEt.setText("");
                    adapter.refresh();
                }
            }
        });
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Scrolls only after a successful result with at least one row; on an empty list
        // getCount() - 1 would be -1.
        if (task.getResult() != null && task.getResult().success() && adapter.getCount() > 0) {
            listV.setSelection(adapter.getCount() - 1);
        }
    }
}
