/*
 * Renders one row of a followed-users list and opens that user's home page on tap. bindView picks
 * one of three layouts from the bean flags. Official-top rows show the official header, user-top
 * rows show a header with the friend count (or only a placeholder when the id is -1), and all
 * other rows show just the item. It then fills the avatar, badge, name, level and medal, keeping
 * the bean in usersAll for the click handler.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class ConcernedUsersDataView extends DataView<ConcernedUsers> implements View.OnClickListener {

    @BindView(R.id.friend_concerned_avatar)
    FrescoImageView friendConcernedAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.friend_concerned_name)
    TextView friendConcernedName;
    @BindView(R.id.friend_concerned_classify)
    TextView friendConcernedClassify;
    @BindView(R.id.friend_concerned_tip)
    LinearLayout friendConcernedTip;
    @BindView(R.id.concerned_item)
    LinearLayout concernedItem;
    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;
    @BindView(R.id.item_placeholder)
    LinearLayout itemPlaceholder;
    /**
     * Holds the last bound bean; it stays null until bindView receives a non-null item.
     */
    private ConcernedUsers usersAll;
    public ConcernedUsersDataView(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.dataview_concerned_users, null);
        setView(itemView);

        // The view itself is the listener, and onClick switches on the id, so only concerned_item
        // has an action.
        concernedItem.setOnClickListener(this);
    }

    @Override
    public void bindView(ConcernedUsers data) {
        // A null item leaves every view as it was after the previous bind.
        if (data != null) {
            usersAll = data;
            if (data.isOfficialTop()) {
                friendConcernedClassify.setText("官方账号");
                friendConcernedTip.setVisibility(View.VISIBLE);
                itemPlaceholder.setVisibility(View.GONE);
                concernedItem.setVisibility(View.VISIBLE);
            } else if (data.isUserTop()) {
                // friend_count comes from get() and is unboxed to int; with 3 mutual follows the
                // header reads 互相关注(3).
                int friend_count = (int) get("friend_count");
                friendConcernedClassify.setText("互相关注"+"(" + friend_count + ")");
                friendConcernedTip.setVisibility(View.VISIBLE);

                itemPlaceholder.setVisibility(View.VISIBLE);
                // An id of -1 shows only the placeholder and hides the user item; any other id
                // does the reverse.
                if (data.getId() == -1) {
                    itemPlaceholder.setVisibility(View.VISIBLE);
                    concernedItem.setVisibility(View.GONE);
                } else {
                    itemPlaceholder.setVisibility(View.GONE);
                    concernedItem.setVisibility(View.VISIBLE);
                }
            }
            else {
                friendConcernedTip.setVisibility(View.GONE);
                itemPlaceholder.setVisibility(View.GONE);
                concernedItem.setVisibility(View.VISIBLE);
            }
            friendConcernedAvatar.loadView(data.getUser_head(), R.drawable.default_avatar, true);
            if (TextUtils.isEmpty(data.getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(data.getCertPicUrl(), R.color.image_def, true);
            }
            friendConcernedName.setText(data.getUser_name());

            // An empty level leaves levelV as it was, whereas an empty medal hides medalV.
            if (!TextUtils.isEmpty(data.getLevel())) {
                FrescoResizeUtil.loadPic(levelV, data.getLevel());
            }

            if (!TextUtils.isEmpty(data.getMedalPicPurl())) {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, data.getMedalPicPurl());
            } else {
                medalV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.concerned_item:
                UrlSchemeProxy.userHome(context).userId(usersAll.getUser_id()).go();
                break;
        }
    }
}
