/*
 * Renders one user row for the nearby and recently active lists from a NearByUserInfo, and opens
 * that user's home page when the row is tapped. The constructor inflates item_near_by once.
 * bindView then sets every widget on each call and hides the parts whose data is empty.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

/**
 * 附近的人 / 新注册和最近活跃的人 列表项
 */
public class NearByDataView extends DataView<NearByUserInfo> {

    @BindView(R.id.near_by_avatar)
    FrescoImageView nearByAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.near_by_name_tv)
    TextView nearByNameTv;
    @BindView(R.id.near_by_distance_time_tv)
    TextView nearByDistanceTimeTv;
    @BindView(R.id.near_by_sex_img)
    ImageView nearBySexImg;
    @BindView(R.id.near_by_year_tv)
    TextView nearByYearTv;
    @BindView(R.id.near_by_sign_tv)
    TextView nearBySignTv;
    @BindView(R.id.near_by_sex_year_layout)
    LinearLayout nearBySexYearLayout;
    @BindView(R.id.near_by_user_layout)
    @ClickAlpha
    LinearLayout nearByUserLayout;
    @BindView(R.id.near_by_level)
    FrescoImageView nearByLevel;
    @BindView(R.id.medal)
    FrescoImageView medalV;

    public NearByDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.item_near_by, null));
        // The listener reads getData() at click time, so a reused row opens the user it currently
        // shows, not the one bound first.
        nearByUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(getContext()).userId(getData().getUser_id()).go();
            }
        });
    }

    @Override
    public void bindView(NearByUserInfo data) {
        nearByAvatar.loadView(data.getHead(), R.drawable.default_avatar, true);
        // The certification tag shows only when a picture URL is present.
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        nearByNameTv.setText(data.getName());
        // The level image loads on every bind, even when the level string is empty.
        FrescoResizeUtil.loadPic(nearByLevel, data.getLevel());
        // The medal image is hidden whenever the URL is empty, so a row reused after a user with a
        // medal does not keep it.
        if (!TextUtils.isEmpty(data.getMedalPicUrl())) {
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV, data.getMedalPicUrl());
        } else {
            medalV.setVisibility(View.GONE);
        }

        // Distance and time are joined with " | " only when both are present. 1.2km and 3 min ago
        // give 1.2km | 3 min ago, while a time alone shows without the separator.
        StringBuilder distanceTime = new StringBuilder();
        if (!TextUtils.isEmpty(data.getDistance())) {
            distanceTime.append(data.getDistance());
        }
        if (!TextUtils.isEmpty(data.getTime())) {
            if (distanceTime.length() > 0) {
                distanceTime.append(" | ");
            }
            distanceTime.append(data.getTime());
        }
        nearByDistanceTimeTv.setText(distanceTime);

        // 1 picks the male icon and 2 the female icon. Any other value hides the icon.
        if (data.getSex() == 1) {
            nearBySexImg.setVisibility(View.VISIBLE);
            nearBySexImg.setImageResource(R.drawable.icon_male_new);
        } else if (data.getSex() == 2) {
            nearBySexImg.setVisibility(View.VISIBLE);
            nearBySexImg.setImageResource(R.drawable.icon_female_new);
        } else {
            nearBySexImg.setVisibility(View.GONE);
        }
        nearByYearTv.setVisibility(TextUtils.isEmpty(data.getAge()) ? View.GONE : View.VISIBLE);
        nearByYearTv.setText(data.getAge());
        // The sex/age block hides only when sex is 0 and age is empty. With sex 3 and no age, the
        // block stays visible while both of its children are gone.
        nearBySexYearLayout.setVisibility(data.getSex() == 0 && TextUtils.isEmpty(data.getAge()) ? View.GONE : View.VISIBLE);

        // The signature is hidden when empty, but its text is still set so an earlier value does
        // not remain.
        nearBySignTv.setVisibility(TextUtils.isEmpty(data.getSign()) ? View.GONE : View.VISIBLE);
        nearBySignTv.setText(data.getSign());
    }
}
