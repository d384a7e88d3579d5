/*
 * Shows one forum member row with a circular avatar and a name box driven by a UserNameDataView.
 * That name box receives a User carrying the member's name and sex. Tapping the row changes its
 * alpha and opens that member's home page by user id.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ForumMemberItem;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.User;

public class ForumMemeberDataView extends DataView<ForumMemberItem> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.sex)
    ImageView sexV;

    /**
     * A single User instance is reused for every bind and overwritten with the latest name and
     * sex.
     */
    User user = new User();
    UserNameDataView nameDataView;

    public ForumMemeberDataView(Context context) {
        super(context);
        // Inflated without a parent. The name_box found inside it is handed to nameDataView, so
        // the layout must contain that id.
        ViewGroup v= (ViewGroup) LayoutInflater.from(context).inflate(R.layout.circle_member_item, null);
        setView(v);
        nameDataView = new UserNameDataView(context,v.findViewById(R.id.name_box));
    }

    @Override
    public void bindView(ForumMemberItem data) {
        // A null item changes nothing, so the row keeps whatever it showed before.
        if(data!=null){
            user.setName(data.getName());
            user.setSex(data.getSex());
            nameDataView.setData(user);
            headV.asCircle(10);
            headV.loadView(data.getHead(),R.color.image_def);
        }
    }

    @OnClick(R.id.item_member)
    public void memberClick(View view){
        IUtil.touchAlpha(view);
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }
}
