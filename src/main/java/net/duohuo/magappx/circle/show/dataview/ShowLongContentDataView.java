/*
 * Shows a fixed long-content layout as a list item; the data passed in never changes it.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowLongContentDataView extends DataView<Object> {

  public ShowLongContentDataView(Context context){
    super(context);
    View view = View.inflate(context, R.layout.item_show_longcontent,null);
    setView(view);
  }

  /**
   * Nothing to bind because the layout is static.
   */
  @Override
  public void bindView(Object data) {

  }
}
