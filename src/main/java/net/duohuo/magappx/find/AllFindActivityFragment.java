/*
 * Tab-page version of the all-activities list, registered under the same activitylist scheme for
 * fragments. onCreateView inflates and binds the view. The adapter is built only in
 * onActivityCreated, once getView() is available. When the tab arguments carry a uniqid, that
 * value and the position argument go out as request parameters.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("activitylist")
public class AllFindActivityFragment extends TabFragment {

    @BindView(R.id.listview)
    MagListView listView;

    DataPageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_activity, null);
        ButterKnife.bind(this,view);
        ProxyTool.inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the layout's own navigation bar when the layout contains one; the null check lets
        // layouts without that bar pass through untouched.
        if(getView().findViewById(R.id.navigator_bar) != null ){
            getView().findViewById(R.id.navigator_bar).setVisibility(View.GONE);
        }

        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/activity/v1/activity/activityListAll", "find_item");

        // getArguments() must be non-null here. An empty or missing uniqid adds no parameters, so
        // the request is then the same one AllFindActivity sends.
        String uniqid = getArguments().getString("uniqid");
        if(!TextUtils.isEmpty(uniqid)){
            adapter.param("uniqid",getArguments().getString("uniqid"));
            adapter.param("tab",getArguments().getString("position"));
        }
        adapter.cache();
        adapter.next();
        listView.setBackgroundResource(R.color.white);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
    }
}
