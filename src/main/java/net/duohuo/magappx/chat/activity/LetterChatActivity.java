/*
 * Shows a private message thread with one user as a paged list, lets the user type and send a
 * message, and reloads the thread every five seconds. onCreate builds the list adapter and the
 * input watcher before it starts the timer, because the timer task refreshes that adapter. The
 * name and uid fields must be filled before onCreate runs initView, since the title and the
 * request parameters read them. A send posts the text, then refreshes and scrolls to the bottom
 * half a second after success. onDestroy stops the timer.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LetterChatBean;
import net.duohuo.magappx.chat.dataview.LetterChatDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("letterChat")
public class LetterChatActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
  @BindView(R.id.mail_chat_lv)
  MagListView mailChatLv;

  private DataPageAdapter adapter;
  /**
   * Set after the first successful page-1 load so that only that load scrolls to the bottom, and
   * the later timed refreshes do not.
   */
  private boolean hasFresh;

  @BindView(R.id.chat_bottom_send)
  @ClickAlpha
  TextView chatBottomSend;

  @Extra(name = "name")
  String name;
  @Extra(name = "uid")
  String uid;
  @BindView(R.id.mail_chat_et)
  EditText mailChatEt;
  private TimerTask task;
  private Timer timer;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_letter);

    initView();
    setRefresh();
  }

  /**
   * 刷新
   */
  private void setRefresh() {
    timer = new Timer();
    task = new TimerTask() {
      @Override
      public void run() {
        adapter.refresh();
      }
    };
    // The first refresh comes after 5000 ms, then one every 5000 ms; the task runs on the Timer's
    // own thread, not the UI thread.
    timer.scheduleAtFixedRate(task, 5000, 5000);

  }

  /**
   * 初始化视图
   */
  private void initView() {
    getNavigator().setTitle(name);
    adapter = new DataPageAdapter(this,"https://service.example/mag/user/v1/UserNotify/userMessageList",LetterChatBean.class,LetterChatDataView.class);
    // Integer.valueOf throws NumberFormatException when uid is null or not a decimal integer, so
    // this screen needs a numeric uid extra.
    adapter.param("uid",Integer.valueOf(uid));
    adapter.param("page",1);
    adapter.addOnLoadSuccessCallBack(this);
    adapter.cache();
    adapter.singlePage();
    adapter.next();
    mailChatLv.setAdapter(adapter);
    mailChatLv.hideMoreView();
    mailChatEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is visible only while the field holds at least one character.
        if (s.length() > 0) {
          chatBottomSend.setVisibility(View.VISIBLE);
        }else {
          chatBottomSend.setVisibility(View.GONE);
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  /**
   * 发送按钮点击事件
   */
  @OnClick(R.id.chat_bottom_send)
  void onClick() {
    String content = mailChatEt.getText().toString();
    if(!TextUtils.isEmpty(content)) {
      sendMessage(content, Integer.valueOf(uid));
      // The field is cleared as soon as the request is posted, without waiting for the server
      // result.
      mailChatEt.setText("");
    }
  }

  /**
   * 第一次返回数据时滚动到列表最后一行
   */
  @Override
  public void onLoadSuccess(Task task, int page) {
    if(task.getResult()!=null&&task.getResult().success()&&page==1&&!hasFresh){
      moveToLast();
      hasFresh=true;
    }
  }

  private void moveToLast() {
    // For a list of 20 items this selects position 19, the last row.
    mailChatLv.setSelection(adapter.getCount()-1);
  }

  /**
   *  发消息
   */
  private void sendMessage(String content, int uid) {
    Net net = Net.url("https://service.example/mag/user/v1/UserNotify/userMessageSendMsg");
    net.param("uid", uid);
    net.param("content", content);
    net.post(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        if (result.success()) {
          new Handler().postDelayed(new Runnable(){
            public void run() {
              adapter.refresh();
              moveToLast();
            }
          }, 500);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    task.cancel();
    timer.cancel();
  }
}
