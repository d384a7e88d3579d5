/*
 * Shows the header of a user's profile: circular avatar, name, birth date, signature and sex. The
 * setters write one field into the bound UserInfo and then call notifyChange on it. For that
 * reason getData must be set before any setter is used.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.UserInfo;

public class UserInfoHeadDataView extends DataView<UserInfo> {


    @BindView(R.id.head)
    @ClickAlpha
    FrescoImageView headV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.sex)
    TextView sexV;
    @BindView(R.id.birth_date)
    @ClickAlpha
    TextView birthDateV;
    @BindView(R.id.signature)
    TextView signatureV;
    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBar;

    public UserInfoHeadDataView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_user_detail, null);
        setView(rootView);
        // The inflated layout's navigator bar is hidden because this header does not use it.
        navigatorBar.setVisibility(View.GONE);

    }


    @Override
    public void bindView(UserInfo userInfo) {
        headV.asCircle();
        headV.loadView(userInfo.getHead(), R.drawable.default_avatar);
        birthDateV.setText(userInfo.getBirth());
        nameV.setText(userInfo.getName());
        String singature = userInfo.getSign();
        // An empty signature shows a placeholder, while the model's sign is set to "", which turns
        // a null into an empty string.
        if (TextUtils.isEmpty(singature)) {
            singature = "暂无签名";
            userInfo.setSign("");
        }
        signatureV.setText(singature);

        // Sex "0" shows the undisclosed label, "1" shows male, and any other value, null included,
        // shows female.
        if ("0".equals(userInfo.getSex())) {
            sexV.setText("保密");
        } else {
            sexV.setText("1".equals(userInfo.getSex()) ? "男" : "女");
        }
    }

    public void setSex(String sex) {
        getData().setSex(sex);
        getData().notifyChange();
    }

    public void setBirth(String date) {
        getData().setBirth(date);
        getData().notifyChange();
    }

    public void setSign(String sign) {
        getData().setSign(sign);
        getData().notifyChange();
    }

}
