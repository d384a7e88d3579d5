/*
 * Shows the placeholder block on a user's home page, with text that depends on the user's privacy
 * value and on whether the page is the viewer's own.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.UserInfo;

public class UserHomeSecondEmptyDataView extends DataView<UserInfo> {

    @BindView(R.id.second_empty)
    View emptyBoxV;
    @BindView(R.id.second_empty_text)
    TextView emptyTextV;

    @BindView(R.id.second_empty_image)
    ImageView emptyImageV;

    public UserHomeSecondEmptyDataView(Context context) {
        super(context);

        View rootView = LayoutInflater.from(context).inflate(R.layout.second_empty, null);
        setView(rootView);
    }

    @Override
    public void bindView(UserInfo userInfo) {


        boolean isEmpty = userInfo == null;

        // A null user hides the whole block, and nothing below runs.
        emptyBoxV.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {

            // With privacy 0 the text depends on isSelf, and the image is made INVISIBLE so it
            // keeps its space.
            if (userInfo.getPrivacy() == 0) {
                if (userInfo.isSelf()) {
                    emptyTextV.setText("快去发布你的第一条动态吧～");
                } else {
                    emptyTextV.setText("ta很懒，还没有发布任何动态");
                }
                emptyImageV.setVisibility(View.INVISIBLE);

            } else {
                // Any other privacy value shows the server's description together with the
                // no-permission image.
                emptyTextV.setText(userInfo.getPrivacyDes());
                emptyImageV.setVisibility(View.VISIBLE);
                emptyImageV.setImageResource(R.drawable.informpage_no_permission);
            }
        }
    }
}
