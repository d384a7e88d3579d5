/*
 * Shows a user's name line from a User: the name text and colour, a sex icon, a level badge and a
 * medal.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class UserNameDataView extends DataView<User> {

	@BindView(R.id.user_name)
	TextView userNameV;

	@BindView(R.id.sex)
	ImageView sexV;

	@BindView(R.id.level)
	SimpleDraweeView levelV;

	@BindView(R.id.medal)
	SimpleDraweeView medalV;

	@BindColor(R.color.link)
	int link;

	@BindColor(R.color.grey_dark)
	int grey_dark;

	public UserNameDataView(Context context, View layout) {
		super(context, layout);
	}

	@Override
	public void bindView(User user) {
		// A null user leaves every view as it was.
		if (user != null) {
			// When isHouser is true, a bracketed suffix is added to the name and its colour
			// changes from grey_dark to link.
			userNameV.setText(user.isHouser() ? (user.getName() + "（楼主）") : user.getName());
			userNameV.setTextColor(user.isHouser() ? link : grey_dark);
			// Both branches leave sexV GONE. Only a sex other than "0" sets its image: male for
			// "1", female for any other value.
			if ("0".equals(user.getSex())) {
				sexV.setVisibility(View.GONE);
			} else {
				sexV.setVisibility(View.GONE);
				sexV.setImageResource("1".equals(user.getSex()) ? R.drawable.icon_male_new : R.drawable.icon_female_new);
			}
			// An empty level leaves levelV's previous image untouched.
			if(!TextUtils.isEmpty(user.getLevel())){
				FrescoResizeUtil.loadPic(levelV,user.getLevel());
			}
			// The medal is shown and loaded only when its url is non-empty; otherwise it is
			// hidden.
			if(!TextUtils.isEmpty(user.getMedalPicPurl())){
				medalV.setVisibility(View.VISIBLE);
				FrescoResizeUtil.loadPic(medalV,user.getMedalPicPurl());
			}else{
				medalV.setVisibility(View.GONE);
			}
		}
	}
}
