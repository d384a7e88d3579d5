/*
 * Builds the header of a business member list. It shows the master's avatar, certification tag and
 * name, then a LinearLayout of manager rows, each a BusinessMemberDataView, and then a
 * member-count line. bindView marks each listed manager as a manager before binding its row, so
 * the row's admin label reads as removal. The withoutMaster and withoutManager placeholders are
 * shown when the bean, the master or the manager list is missing.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessMemberHeadBean;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class BusinessMemberHeadDataView extends DataView<BusinessMemberHeadBean> {
	@BindView(R.id.head_tag)
	FrescoImageView headTag;
	@BindView(R.id.masterHead)
	FrescoImageView headV;

	@BindView(R.id.user_name)
	TextView nameV;
	@BindView(R.id.sex)
	ImageView sexV;

	@BindView(R.id.tops)
	LinearLayout topsV;

	@BindView(R.id.withoutManager)
	View withoutManagerV;
	@BindView(R.id.withoutMaster)
	View withoutMasterV ;
	
	@BindView(R.id.masterlayout)
	View masterlayout;
	
	@BindView(R.id.number)
	TextView numberV;
	@BindView(R.id.memberManager)
	View memberManagerV;
	
	
	/**
	 * Consulted by index when building manager rows: the entry at index i is reused if the list is
	 * long enough, otherwise a new row is created.
	 */
	List<BusinessMemberDataView> showMemberDataViews = new ArrayList<BusinessMemberDataView>();
	private UserNameDataView nameDataView;
	
	public BusinessMemberHeadDataView(Context context) {
		super(context);
		ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.business_moderator_member_item, null);
		setView(view);
		// UserNameDataView gets only the name_box subtree rather than the whole header.
		nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
	}

	@Override
	public void bindView(BusinessMemberHeadBean obj) {
		// A null bean shows both placeholders and returns, leaving any earlier content in place.
		if(obj == null){
			withoutManagerV.setVisibility(View.VISIBLE);
			withoutMasterV.setVisibility(View.VISIBLE);
			return ;
		}
		
		if(obj.getMaster() != null) {
			headV.loadView(obj.getMaster().getHead(), R.color.grey_bg, true);
			nameDataView.setData(obj.getMaster());
			if(TextUtils.isEmpty(obj.getMaster().getCertPicUrl())){
				headTag.setVisibility(View.GONE);
			}else{
				headTag.setVisibility(View.VISIBLE);
				headTag.loadView(obj.getMaster().getCertPicUrl(), R.color.image_def);
			}
		} else {
			withoutMasterV.setVisibility(View.VISIBLE);
			masterlayout.setVisibility(View.GONE);
		}

		// Cleared before adding so repeated binds do not stack rows. With two managers, exactly
		// two rows end up in tops after each bind.
		topsV.removeAllViews();
		
		if(obj.getManager() != null && obj.getManager().size() > 0){
			for (int i = 0,len = obj.getManager().size(); i < len; i++) {
				ShowMember member = obj.getManager().get(i);
				BusinessMemberDataView dataView = showMemberDataViews.size() > i ? showMemberDataViews.get(i) : new BusinessMemberDataView(context);
				// Sets the flag on the model object itself, so the row's setAdmin label shows the
				// removal text.
				member.setManager(true);
				dataView.setData(member);
				topsV.addView(dataView.getRootView());
			}
		}else{
			withoutManagerV.setVisibility(View.VISIBLE);
		}
		// The count is concatenated as is; 25 members puts 25 into the sentence.
		numberV.setText("共有"+obj.getMembers()+"名成员(按照成员活跃度排名)");
		// memberManager is shown only when the count is zero or negative: 0 shows it and 3 hides
		// it.
		memberManagerV.setVisibility(obj.getMembers() <= 0 ? View.VISIBLE : View.GONE);
	}
	
}
