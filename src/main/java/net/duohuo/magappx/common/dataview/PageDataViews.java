/*
 * Builds a vertical list whose rows come from a page description supplied by ConfigService:
 * loadPage parses that text into typed beans and replaces the adapter's contents. When the event
 * bus's check for the page name returns false at construction, a listener is registered that
 * reloads the page when that event arrives.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.view.LinearListView;

public class PageDataViews {
    LinearListView headV;
    BeanAdapter headAdapter;

    String page;

    /**
     * Listener key made of the activity's class name plus the page name, used both to register and
     * to unregister.
     */
    String eventKey = "";

    public PageDataViews(Activity activity, final String pageName) {
        headV = new LinearListView(activity);
        headV.setOrientation(LinearListView.VERTICAL);
        headAdapter = new BeanAdapter(activity);
        headV.setAdapter(headAdapter);
        loadPage(pageName);
        if (!Ioc.get(EventBus.class).checkEvent(pageName)) {
            eventKey = activity.getClass().getSimpleName() + pageName;
            Ioc.get(EventBus.class).registerListener(
                    pageName,
                    eventKey,
                    new OnEventListener() {
                        @Override
                        public boolean doInUI(Event event) {
                            // The listener removes itself before reloading, so it reloads the page
                            // at most once.
                            Ioc.get(EventBus.class).unregisterListener(pageName, eventKey);
                            loadPage(pageName);
                            return super.doInUI(event);
                        }
                    });
        }
    }

    public LinearListView getRootView() {
        return headV;
    }


    public void loadPage(final String pageName) {
        String p = Ioc.get(ConfigService.class).loadPage(pageName);
        // Nothing is replaced when the loaded text is null or empty, so any list already shown
        // stays on screen.
        if (!TextUtils.isEmpty(p) && (TextUtils.isEmpty(page) || !StrUtil.md5(page).equals(StrUtil.md5(p)))) {
            List list = TypeBean.parseList(p, Object.class);
            headAdapter.clear();
            headAdapter.addAll(list);
        }
    }


}
