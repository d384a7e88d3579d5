/*
 * Shows one circle member as a list row: avatar, an optional certification badge and the user
 * name, with a tap opening that user's home page. Views come from the row's binding; bindView
 * fills them from a ShowMember, and the click handler reads the user id from the currently bound
 * data.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class ShowMemberDataView extends DataView<ShowMember> {

  @BindView(R.id.head)
  FrescoImageView headV;
  @BindView(R.id.head_tag)
  FrescoImageView headTag;
  @BindView(R.id.user_name)
  TextView nameV;
  @BindView(R.id.sex)
  ImageView sexV;
  @BindView(R.id.item_member)
  @ClickAlpha
  View itemV;

  /**
   * Created on the same inflated row, so it fills the name views inside it.
   */
  UserNameDataView nameDataView;
  public ShowMemberDataView(Context context){
    super(context);
    View view =  View.inflate(context, R.layout.circle_member_item,null);
    nameDataView = new UserNameDataView(context, view);

    setView(view);
  }

  @Override
  public void bindView(ShowMember member) {
    headV.loadView(member.getHead(),R.color.grey_bg, true);
    // With no certification picture URL the badge is hidden, so a recycled row does not keep a
    // badge from an earlier member.
    if(TextUtils.isEmpty(member.getCertPicUrl())){
      headTag.setVisibility(View.GONE);
    }else{
      headTag.setVisibility(View.VISIBLE);
      headTag.loadView(member.getCertPicUrl(),R.color.image_def);
    }
    // Receives the whole member and draws the name from it.
    nameDataView.setData(member);
  }


  @OnClick(R.id.item_member)
  public void memberClick(View view){
    // Uses getData(), so the click acts on whichever member was bound last.
    IUtil.touchAlpha(view);
    UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
  }

}
