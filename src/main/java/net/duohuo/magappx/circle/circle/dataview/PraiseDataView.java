/*
 * Shows one member from a PraiseItem as a list row: avatar, an optional certification badge and
 * the name. Showing the name is handed to a UserNameDataView built on the same inflated layout.
 * Tapping the row opens that user's home page through UrlSchemeProxy.
 */
package net.duohuo.magappx.circle.circle.dataview;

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
import net.duohuo.magappx.circle.circle.model.PraiseItem;
import net.duohuo.magappx.common.dataview.UserNameDataView;

/**
 * 成员
 */
public class PraiseDataView extends DataView<PraiseItem> {

    @BindView(R.id.head)
    FrescoImageView headV;//头像
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.sex)
    ImageView sexV;
    @BindView(R.id.user_name)
    TextView nameV;

    @ClickAlpha
    @BindView(R.id.item_member)
    View itemV;//总体

    /**
     * Created in the constructor on the same inflated view, so it binds into this row's views;
     * bindView passes it the user.
     */
    UserNameDataView nameDataView;

    public PraiseDataView(Context context) {
        super(context);
        View view=View.inflate(context,R.layout.circle_member_item,null);
        nameDataView=new UserNameDataView(context,view);
        setView(view);
    }

    @Override
    public void bindView(PraiseItem data) {
        // Returns without binding when the item or its user is missing, which leaves the earlier
        // content in place.
        if (data == null||data.getUser()==null) {
            return;
        }
        headV.loadView(data.getUser().getHead(), R.color.grey_bg,true);
        // The badge is loaded only when a certification picture URL exists; otherwise it is
        // hidden.
        if(TextUtils.isEmpty(data.getUser().getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getUser().getCertPicUrl(),R.color.image_def);
        }
        nameDataView.setData(data.getUser());
    }

    @OnClick(R.id.item_member)
    public void memberClick(View view){
        // touchAlpha is applied again to the clicked view. The user id comes from getData(), which
        // must already be set.
        IUtil.touchAlpha(view);
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }

}
