/*
 * Shows one image item: the constructor inflates pic_test_item without a parent and binds picV,
 * and bindView loads the item's picture url with the default colour as placeholder.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.PicNavigatorScrollItem;

public class PicDataView extends DataView<PicNavigatorScrollItem.ItemsBean> {
  @BindView(R.id.pic)
  FrescoImageView picV;

  public PicDataView(Context context) {
    super(context);
    setView(LayoutInflater.from(context).inflate(R.layout.pic_test_item, null));
  }

  @Override
  public void bindView(PicNavigatorScrollItem.ItemsBean data) {
    picV.loadView(data.getPic(), R.color.image_def);
  }
}
