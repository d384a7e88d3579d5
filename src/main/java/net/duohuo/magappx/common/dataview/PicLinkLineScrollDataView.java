/*
 * Renders a PicLinkLine as a horizontal row of pictures. bindView empties the row, then appends
 * one FrescoImageView per link, in list order. Each view is sized from the model's width and
 * height in dp, gets 5dp side margins, is shaped round or with rounded corners, and loads the
 * link's picture.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Link;
import net.duohuo.magappx.common.dataview.model.PicLinkLine;

public class PicLinkLineScrollDataView extends DataView<PicLinkLine> {

	@BindView(R.id.line)
	LinearLayout lineV;

	public PicLinkLineScrollDataView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.data_view_pic_link_line_scroll, null);
		setView(view);
	}

	@Override
	public void bindView(PicLinkLine data) {
		lineV.removeAllViews();
		List<Link> links = data.getLinks();
		// The 5dp value in pixels is used twice: as each image's left and right margin, and as the
		// corner radius when corner is not 1.
		int pad = IUtil.dip2px(context, 5);
		for (int i = 0; i < links.size(); i++) {
			Link link = links.get(i);
			FrescoImageView imageView;
			if(i < lineV.getChildCount()) {
				imageView = (FrescoImageView) lineV.getChildAt(i);
			}
			else {
				imageView = new FrescoImageView(context);
				// Width and height come from the model in dp. For example, a model width of 60 at
				// 2px per dp gives a 120px wide image.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						IUtil.dip2px(context, data.getWidth()),
						IUtil.dip2px(context, data.getHeight()));
				params.leftMargin = pad;
				params.rightMargin = pad;
				lineV.addView(imageView, params);
			}
			// A corner value of 1 selects the fully circular form. Any other value rounds the
			// corners by the same 5dp used for the margins.
			if(data.getCorner() == 1) {
				imageView.asCircle();
			}
			else {
				imageView.asCircle(pad);
			}
			imageView.setVisibility(View.VISIBLE);
			imageView.loadView(link.getPic(), R.color.image_def);
		}
		for (int i = links.size(); i < lineV.getChildCount(); i++) {
			lineV.getChildAt(i).setVisibility(View.GONE);
		}
	}
}
