/*
 * Connects the view fields of CardAdapter.CardViewHolder to the views of an inflated card layout,
 * and later releases them. The constructor looks up each field by id in the source view and
 * assigns it to the target holder. unbind clears every field and the stored target, after which
 * this binding cannot be used again.
 */
package net.duohuo.magappx.makefriends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CardAdapter$CardViewHolder_ViewBinding<T extends CardAdapter.CardViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardAdapter$CardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all nine ids.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.constellationV = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellationV'", TextView.class);
    target.ageV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageV'", TextView.class);
    target.distanceV = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceV'", TextView.class);
    // The time id comes from the core module's resources, not from this app's R.
    target.timeV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'timeV'", TextView.class);
    target.genderV = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderV'", ImageView.class);
    target.viewV = Utils.findRequiredViewAsType(source, R.id.view, "field 'viewV'", LinearLayout.class);
    // lineV is bound as a plain View, so only its presence is checked.
    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.picV = null;
    target.constellationV = null;
    target.ageV = null;
    target.distanceV = null;
    target.timeV = null;
    target.genderV = null;
    target.viewV = null;
    target.lineV = null;

    this.target = null;
  }
}
