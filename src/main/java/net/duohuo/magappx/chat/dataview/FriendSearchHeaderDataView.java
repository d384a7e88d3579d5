/*
 * Builds a list header from one inflated layout that holds a search bar and a nested
 * FriendOptionDataView. The constructor inflates and sets the view, then wraps the
 * data_view_option subtree in the nested view. Data given to this header is passed straight to the
 * nested view, and a tap on the search bar opens the people search page.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OptionData;

public class FriendSearchHeaderDataView extends DataView<OptionData> {
    @BindView(R.id.friend_search)
    @ClickAlpha
    LinearLayout friendSearch;
    @BindView(R.id.friend_fans_tv)
    TextView friendFansTv;
    @BindView(R.id.friend_fans)
    LinearLayout friendFans;
    @BindView(R.id.data_view_option)
    LinearLayout dataViewOption;
    private FriendOptionDataView optionDataView;

    public FriendSearchHeaderDataView(Context context) {
        super(context);
        // The layout is inflated with no parent, so it is not yet attached to any list.
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_search_header, null);
        setView(view);
        // The nested view works on a subtree of the same inflated layout, so both objects show
        // parts of one view tree.
        optionDataView = new FriendOptionDataView(context,view.findViewById(R.id.data_view_option));
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(OptionData optionData) {
        // This header sets no text of its own; the fans, follow and group counts are shown by the
        // nested view.
        optionDataView.setData(optionData);
    }

    @OnClick(R.id.friend_search)
    void onclick() {
        UrlSchemeProxy.searchPeople(context).go();
    }

}
