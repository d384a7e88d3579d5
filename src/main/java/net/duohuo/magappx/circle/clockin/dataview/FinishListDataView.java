/*
 * Shows one entry of the finished-members list. It shows the avatar, the user name through a
 * nested UserNameDataView, and the last clock-in time with progress. Tapping the row opens that
 * user's home page.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.Finishlits;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class FinishListDataView extends DataView<Finishlits> {

    @BindView(R.id.re_avatar)
    RelativeLayout reAvatar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    UserNameDataView nameDataView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.re_parent)
    RelativeLayout reParent;

    public FinishListDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.finishlist_item, null);
        // The name box is a separate DataView built on a subview of the inflated layout, so it is
        // not one of the @BindView fields.
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        setView(view);
    }

    @Override
    public void bindView(Finishlits finishlits) {
        ivAvatar.setImageURI(finishlits.getUser_head());
        nameDataView.setData(finishlits);
        // Progress reads as done/total, e.g. 3 clock-ins out of 5 tasks shows "3/5" after the
        // time.
        tvContent.setText(finishlits.getLast_punch_card_time() + "  打卡完成" + finishlits.getPunch_card_num() + "/" + finishlits.getTask_num());
        // Each bind replaces the listener, so a reused row opens the user it was last bound to.
        reParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.userHome(context).userId(finishlits.getUser_id()).go();
            }
        });
    }
}
