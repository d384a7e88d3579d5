/*
 * Shows a paged feed of friend activity for one user. DataPageAdapter loads it from the
 * userActivityPage endpoint and renders each entry with FriendDynamicDataView. The user and title
 * come from intent extras. Without them, the feed falls back to the logged-in user and a default
 * title, and an empty page shows when nothing is returned.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

/**
 * 好友动态页
 */
@SchemeName("friendTimeline")
public class FriendDynamicActivity extends MagBaseActivity {
    @Extra
    String userId;
    
    @Extra
    String title;
    
    @BindColor(R.color.grey_bg)
   	int grey_bg;

    @BindView(R.id.listview)
    MagListView listView;
    
    List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle(TextUtils.isEmpty(title) ? "好友动态" : title);
        listView.setBackgroundColor(grey_bg);
        // Without a userId extra, the feed is for the logged-in user. Appending "" turns the id
        // into the String that the user_id parameter uses.
        if(TextUtils.isEmpty(userId)){
            userId= Ioc.get(UserPreference.class).getUserId()+"";
        }
        
        DataPageAdapter adapter = new DataPageAdapter(
                this,
                "https://app.example/mag/user/v1/User/userActivityPage",
                FriendDynamicBean.class,
                FriendDynamicDataView.class);
        // The request sends user_id and a type of 2. Caching is switched on before next requests
        // the first page, all before the list view receives the adapter.
        adapter.param("user_id", userId);
        adapter.param("type", 2);
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);
        
        // The empty page comes from a ViewStub that must be inflated first. Unlike the image
        // lookup, the text view is searched inside the empty view itself.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
		stub.inflate();

		View emptyView = findViewById(R.id.listview_empty);
		ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
		TextView emptyTextV = (TextView) emptyView
				.findViewById(R.id.list_empty_text);

		emptyImageV.setImageResource(R.drawable.defaultpage_friend_status);
		emptyTextV.setText("还没有任何好友动态 ");
        
        listView.setEmptyView(emptyView);

    }

}
