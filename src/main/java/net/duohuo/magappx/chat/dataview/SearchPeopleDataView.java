/*
 * Renders one user in people-search results with avatar, name and level badge, and opens that
 * user's home page when the row is tapped. bindView saves the user id in a field that onClick
 * reads later, so a tap always targets the user last bound to this view.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SearchPeopleData;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class SearchPeopleDataView extends DataView<SearchPeopleData> implements View.OnClickListener{

    @BindView(R.id.people_search_avatar)
    SimpleDraweeView peopleSearchAvatar;

    @BindView(R.id.people_search_name)
    TextView peopleSearchName;


    @BindView(R.id.search_item)
    LinearLayout searchItem;

    @BindView(R.id.level)
    SimpleDraweeView levelV;


    /**
     * Holds the id from the latest bindView and stays 0 until the first bind.
     */
    private int userId;

    public SearchPeopleDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_people_searched, null);
        setView(view);
        searchItem.setOnClickListener(this);
    }

    @Override
    public void bindView(SearchPeopleData model) {
        peopleSearchAvatar.setImageURI(model.getUser_head());
        peopleSearchName.setText(model.getUser_name());
        userId =  model.getUser_id();
        FrescoResizeUtil.loadPic(levelV, model.getLevel());
    }

    @Override
    public void onClick(View v) {
        // Only taps on the search_item row act; any other id falls through the switch with no
        // effect.
        switch (v.getId()){
            case R.id.search_item://点击查看某个用户
                UrlSchemeProxy.userHome(context).userId(userId).go();
                break;
        }
    }
}
