/*
 * Shows a section header: a title, an optional divider line, and a more button that shows either a
 * text with an arrow or a follow view. bindView sets each view's visibility from a TitleMoreItem,
 * and tapping more opens that item's more link.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

public class TitleMoreDataView extends DataView<TitleMoreItem> {

	@BindView(R.id.title_more_box)
	View titleMoreBox;

	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;

	@BindView(R.id.more)
	@ClickAlpha
	View moreV;

	@BindView(R.id.title_line_first)
	View titleLineFirstV;

	@BindView(R.id.more_follow)
	View followV;

	@BindView(R.id.more_text)
	TextView textV;

	@BindView(R.id.more_arrow)
	View arrrowV;

	public TitleMoreDataView(Context context, View rootView) {
		super(context, rootView);
	}

	@Override
	public void bindView(TitleMoreItem data) {
		// Null data hides the whole header box and leaves the other views unchanged.
		if(data!=null){
			String text = data.getTitle();
			titleMoreBox.setVisibility(data.isTitleShow()?View.VISIBLE:View.GONE);
			moreV.setVisibility(data.isMoreShow()?View.VISIBLE:View.GONE);
			titleV.setText(text);
			titleLineFirstV.setVisibility(data.isLineShow()?View.VISIBLE:View.GONE);
			// The label is set to a fixed word only when a more title is present; otherwise it
			// keeps the text it already had.
			if(!TextUtils.isEmpty(data.getMoreTitle())){
				textV.setText("全部");
			}
			resetVisible(data.isFollow());
		}else{
			titleMoreBox.setVisibility(View.GONE);
		}
	}


	private void resetVisible(boolean isFollow){
		// In follow mode the text becomes INVISIBLE, so it keeps its space, while the arrow
		// becomes GONE.
		textV.setVisibility(isFollow? View.INVISIBLE: View.VISIBLE);
		arrrowV.setVisibility(isFollow? View.GONE: View.VISIBLE);
		followV.setVisibility(isFollow? View.VISIBLE: View.GONE);
	}

	@OnClick(R.id.more)
	public void moreClick(View view){
		UrlScheme.toUrl(context,getData().getMoreLink());
	}
}
