/*
 * Shows a list of countries and regions under a header row and returns the tapped entry to the
 * caller. onCreate sets the layout, binds the list view and inflates the header, then init adds
 * the header, builds the adapter from site configuration JSON and wires item clicks. A tap sets
 * RESULT_OK with "country" and "region" extras and finishes the activity.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.adapter.CountryAdapter;
import net.duohuo.magappx.main.login.model.CountryChoiceItem;

public class CountryChoiceActivity extends MagBaseActivity {
 /**
  * Filled in init, where row position p of the list maps to index p - 1 because of the header.
  */
 List<CountryChoiceItem> countryC;
  @BindView(R.id.listview)
  ListView listView;
  View headView;
  CountryAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.country_choice_activity);
    ButterKnife.bind(this);
    setTitle("选择国家和地区");
    // The header is inflated with no parent; init adds it before calling setAdapter.
    headView = LayoutInflater.from(this).inflate(R.layout.country_choice_top, null);
    init();
  }

  public void init() {
    listView.addHeaderView(headView);
    SiteConfig siteConfig = Ioc.get(SiteConfig.class);
    JSONArray country = JSON.parseArray(siteConfig.post_config);
    // The adapter and click handler are set only when post_config parses to a non-null array; the
    // rows themselves come from countryCode.
    if (country != null) {
      countryC = JSON.parseArray(siteConfig.countryCode, CountryChoiceItem.class);
      adapter = new CountryAdapter(this, countryC);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(
          new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
              // position 0 is the header view
              if (position < 1) {
                return;
              }
              // For example, tapping position 3 reads countryC index 2, and the "region" extra
              // carries that item's code.
              Intent intent = new Intent();
              intent.putExtra("country", countryC.get(position - 1).getCountry().toString());
              intent.putExtra("region", countryC.get(position - 1).getCode().toString());
              setResult(RESULT_OK, intent);
              finish();
            }
          });
    }
  }

}
