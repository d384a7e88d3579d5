/*
 * Copies the "name" and "uid" intent extras into LetterChatActivity's fields and applies
 * touch-alpha feedback to its send button. Each extra is read under its own key, or under the
 * StrUtil.camel2Underline form of that key when the first key is absent.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class LetterChatActivity$$Proxy implements IProxy<LetterChatActivity> {
  public LetterChatActivity$$Proxy() {
  }

  public void inject(Context context, LetterChatActivity target) {
    IUtil.touchAlpha(target.chatBottomSend);
    if (target.getIntent().hasExtra("name")) {
      target.name = target.getIntent().getStringExtra("name");
    } else {
      target.name = target.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
    }

    if (target.getIntent().hasExtra("uid")) {
      target.uid = target.getIntent().getStringExtra("uid");
    } else {
      target.uid = target.getIntent().getStringExtra(StrUtil.camel2Underline("uid"));
    }

  }

  public void injectEvent(LetterChatActivity target) {
  }

  public void unInjectEvent(LetterChatActivity target) {
  }
}
