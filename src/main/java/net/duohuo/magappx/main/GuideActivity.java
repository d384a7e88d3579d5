/*
 * Shows a first-run guide of three full-screen images in a ViewPager; tapping the last image
 * leaves for IndexTabActivity through go, which records that the guide was seen. If the
 * index_fragment page config hasn't loaded yet, the tap shows a waiting dialog and sets hasClick,
 * and the index_fragment bus event then calls go. ProxyTool.inject must run before the bus
 * listener is registered, since it fills bus and appPreference.
 */
package net.duohuo.magappx.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;

public class GuideActivity extends Activity {

    @Inject
    EventBus bus;

    @Inject
    AppPreference appPreference;
    ConfigService configService;

    /**
     * One guide page per drawable; getCount follows this array, and only the last entry gets the
     * click handler.
     */
    int[] ids = new int[]{R.drawable.android_welcome_1, R.drawable.android_welcome_2, R.drawable.android_welcome_3};

    LayoutInflater layoutInflater;

    /**
     * Set by the first tap on the last page even when the config is missing, so the later
     * index_fragment event knows the user already asked to go on.
     */
    boolean hasClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ProxyTool.inject(this);
        configService = Ioc.get(ConfigService.class);
        layoutInflater = LayoutInflater.from(this);
        ButterKnife.bind(this);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return ids.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public View instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent and added to the container by hand; destroyItem
                // removes the same view.
                View layout = layoutInflater.inflate(R.layout.item_guide, null);
                ImageView imageView = (ImageView) layout.findViewById(R.id.pic);
                imageView.setImageResource(ids[position]);
                if (position == ids.length - 1) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasClick = true;
                            if (TextUtils.isEmpty(configService.loadPage("index_fragment"))) {
                                Ioc.get(IDialog.class).showDialog(GuideActivity.this, "提示", "配置加载中，请稍等...", new DialogCallBack() {
                                    @Override
                                    public void onClick(int what) {
                                        // Code -2 from the waiting dialog closes the guide without
                                        // setting hasShowGuide.
                                        if (what == -2) {
                                            finish();
                                        }
                                    }
                                });
                                return;
                            }
                            go();
                        }
                    });

                }
                container.addView(layout);

                return layout;
            }
        });
        bus.registerListener("index_fragment", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                if (hasClick) {
                    go();
                }
                return super.doInUI(event);
            }
        });
    }

    private void go() {
        // Committing hasShowGuide makes ChannelPushActivity.init skip this guide on later
        // launches.
        appPreference.hasShowGuide = true;
        appPreference.commit();
        Intent intent = new Intent(this, IndexTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener by the same event name and class-name key used in onCreate, so a
        // destroyed guide no longer reacts to the event.
        bus.unregisterListener("index_fragment", getClass().getSimpleName());
    }
}
