/*
 * Binds SayHelloActivity's views by id into its fields and attaches debounced click listeners that
 * call startChatClick, toPayClick and finishActivity. unbind reverses this by nulling the fields
 * and detaching the listeners, and may run only once.
 */
package net.duohuo.magappx.makefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.RoundImageView;

public class SayHelloActivity_ViewBinding<T extends SayHelloActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * The three view fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131494278;

  private View view2131494175;

  private View view2131493162;

  @UiThread
  public SayHelloActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerV'", RecyclerView.class);
    target.makefriendbgV = Utils.findRequiredViewAsType(source, R.id.makefriend_bg, "field 'makefriendbgV'", FrescoImageView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.connect, "field 'contentV'", TextView.class);
    target.layoutPopuV = Utils.findRequiredViewAsType(source, R.id.layout_popu, "field 'layoutPopuV'", ViewGroup.class);
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.bottomV = Utils.findRequiredView(source, R.id.bottom, "field 'bottomV'");
    target.pairSuccessV = Utils.findRequiredView(source, R.id.pair_success, "field 'pairSuccessV'");
    target.leftHead = Utils.findRequiredViewAsType(source, R.id.left_head, "field 'leftHead'", RoundImageView.class);
    target.rightHead = Utils.findRequiredViewAsType(source, R.id.right_head, "field 'rightHead'", RoundImageView.class);
    // start_chat is both a field and a click target, so it is looked up once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.start_chat, "field 'startChat' and method 'startChatClick'");
    target.startChat = Utils.castView(view, R.id.start_chat, "field 'startChat'", TextView.class);
    view2131494175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because startChatClick takes a View parameter.
        target.startChatClick(p0);
      }
    });
    target.pairSuccessLike = Utils.findRequiredViewAsType(source, R.id.pair_success_like, "field 'pairSuccessLike'", ImageView.class);
    target.pairSuccessText = Utils.findRequiredViewAsType(source, R.id.pair_success_text, "field 'pairSuccessText'", TextView.class);
    target.pairSuccessImg = Utils.findRequiredViewAsType(source, R.id.pair_success_img, "field 'pairSuccessImg'", ImageView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", FrescoImageView.class);
    // topay and navi_back are looked up only for their clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.topay, "method 'toPayClick'");
    view2131494278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'finishActivity'");
    view2131493162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of dereferencing listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerV = null;
    target.makefriendbgV = null;
    target.contentV = null;
    target.layoutPopuV = null;
    target.titleView = null;
    target.bottomV = null;
    target.pairSuccessV = null;
    target.leftHead = null;
    target.rightHead = null;
    target.startChat = null;
    target.pairSuccessLike = null;
    target.pairSuccessText = null;
    target.pairSuccessImg = null;
    target.bgImg = null;

    // Removing the listeners releases their references to the activity held by the anonymous
    // classes.
    view2131494175.setOnClickListener(null);
    view2131494175 = null;
    view2131494278.setOnClickListener(null);
    view2131494278 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;

    this.target = null;
  }
}
