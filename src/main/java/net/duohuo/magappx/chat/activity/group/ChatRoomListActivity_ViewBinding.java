// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

public class ChatRoomListActivity_ViewBinding<T extends ChatRoomListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatRoomListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout that drops listview or navigator_bar fails at binding time.
    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
    target.navigatorBarV = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBarV'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The grey_bg color is resolved once here against the context's theme and stored on the target
    // as a plain value.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws. Only view references are cleared, so the color value stays on
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listV = null;
    target.navigatorBarV = null;

    this.target = null;
  }
}
