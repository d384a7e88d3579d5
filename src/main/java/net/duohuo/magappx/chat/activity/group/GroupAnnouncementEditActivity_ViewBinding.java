// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

public class GroupAnnouncementEditActivity_ViewBinding<T extends GroupAnnouncementEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupAnnouncementEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The edit field is required: a layout without group_edit_announcement, or with a non-EditText
    // under that id, fails here at binding time.
    target.groupEditAnnouncement = Utils.findRequiredViewAsType(source, R.id.group_edit_announcement, "field 'groupEditAnnouncement'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. After unbind the target's field is null, so any code that runs later
    // must not touch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupEditAnnouncement = null;

    this.target = null;
  }
}
