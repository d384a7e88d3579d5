/*
 * Lists the user's membership cards, with expired cards in a trailing section. setDataList builds
 * a DataPageAdapter whose custom DataBuilder turns each server page into rows, mixing Card objects
 * with one separator row of a second view type. onCreate then inflates an empty-state view for the
 * list. Taps reach onItemClick, which opens only Card rows through UrlScheme.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.ExpiredSeparateView;

@SchemeName("cardlist")
public class CardlistActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {


    @BindView(R.id.listview)
    MagListView listV;

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        setTitle("会员卡");
        listV.setPadding(0, IUtil.dip2px(this, 15F), 0, 0);
        setDataList();

        // The empty layout lives in a ViewStub, so it must be inflated before its container, image
        // and text can be found by id.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.defaultpage_card);
        emptyTextV.setText("暂无可用卡券 ");
        listV.setEmptyView(emptyView);
    }

    private void setDataList() {
        adapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/user/v1/Card/vipCardPage", Card.class, CardView.class);
        // Rows wrapped in a TypeBean with this key render with ExpiredSeparateView instead of
        // CardView, so the key must match the one used in buildList.
        adapter.setDataView("expired_separete", ExpiredSeparateView.class);
        adapter.setOnItemClickListener(this);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                List list = new ArrayList<>();
                list = JSON.parseArray(result.json().getJSONObject("data").getJSONArray("list").toJSONString(), Card.class);
                List<Card> expiredList = JSON.parseArray(result.json().getJSONObject("data").getJSONArray("historylist").toJSONString(), Card.class);
                // History is appended only for page 1, so it appears once, after the first page of
                // current cards. For example, 3 current and 2 history cards give 6 rows: 3 cards,
                // the separator, then 2 cards. With an empty history, no separator is added.
                if (page == 1) {
                    if (expiredList != null && expiredList.size() > 0) {
                        Title title  = new Title();
                        title.setTitle("历史卡券");
                        TypeBean typeBean = new TypeBean("expired_separete", title);
                        list.add(typeBean);
                        list.addAll(expiredList);
                    }
                }
                return list;
            }
        });
        adapter.refresh();
        listV.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object object, int position) {
        // The separator row is a TypeBean, not a Card, so tapping it does nothing.
        if (object instanceof Card) {
            UrlScheme.toUrl(getActivity(), ((Card) object).getLink());
        }
    }
}
