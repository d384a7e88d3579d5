/*
 * Lists a forum's moderators at the top of its member page. bindView clears the tops container and
 * adds one ShowMemberDataView per ShowMember, reusing earlier child views by position from
 * memberDataViews.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;

/**
 * 版块成员页头部的版主
 */
public class ThreadMemberTopDataView extends DataView<List<ShowMember>> {

    @BindView(R.id.tops)
    LinearLayout topsV;

    /**
     * This cache only grows; children beyond the current list length stay unattached until a
     * longer list is bound again.
     */
    List<ShowMemberDataView> memberDataViews = new ArrayList<>();

    public ThreadMemberTopDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.forum_member_top, null);
        setView(view);
    }

    @Override
    public void bindView(List<ShowMember> moderators) {
        topsV.removeAllViews();
        // Unlike the pinned-thread header, a null list just leaves the container empty and its
        // visibility unchanged; an empty list has the same result.
        if (moderators == null) {
            return;
        }
        for (int i = 0; i < moderators.size(); i++) {
            ShowMemberDataView dataView;
            if (memberDataViews.size() > i) {
                dataView = memberDataViews.get(i);
            } else {
                dataView = new ShowMemberDataView(context);
                memberDataViews.add(dataView);
            }
            dataView.setData(moderators.get(i));
            topsV.addView(dataView.getRootView());
        }
    }
}
