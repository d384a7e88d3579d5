package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Merchants: the list of all merchants, a merchant's home page, its coupons, stores and photos. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
    }

    /** Opens a link as the app does and waits for the screen's requests. */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, link);
        Intent it = shadowOf(app).getNextStartedActivity();
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    static List<String> texts(Activity screen) {
        return StartApp.visibleTexts(screen.getWindow().getDecorView());
    }

    static List<Object> items(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview)).getAdapter();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TypeBean) {
                item = ((TypeBean) item).getData();
            }
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    @Test
    public void merchantListShowsTheMerchantsOfTheCircle() {
        Activity screen = open("magapp://allBusiness?circleId=21");
        assertTrue(screen instanceof AllBusinessActivity);
        List<Object> items = items(screen);
        assertEquals(2, items.size());
        assertTrue(texts(screen).toString(), texts(screen).contains("老街面馆"));
    }
}
