/*
 * Exercises the framework end to end under Robolectric: Ioc scopes and field injection,
 * main-thread event delivery, DhDB save, query, update and delete, Net results, errors and
 * caching, DataPage paging, and extras injection through ProxyTool. setUp registers a singleton
 * dialog and OkHttpClient and starts a local HTTP server on a free port. Each test points Net at
 * that server, which records the query strings it receives. Tests then wait on AtomicReferences
 * while idling the main looper, so callbacks posted there can run.
 */
package net.duohuo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;
import net.duohuo.core.dialog.DialogImpl;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.magappx.circle.circle.CircleSortActivity;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The maker's framework: container, events, database, network with cache, paging, extras injection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {

    HttpServer server;
    String base;
    /**
     * Query strings in arrival order, appended under their own lock by the server thread. A
     * request without a query is stored as an empty string.
     */
    final List<String> queries = new ArrayList<String>();
    /**
     * Body returned for every path except /page. It is volatile because tests change it while the
     * server thread reads it.
     */
    volatile String answer = "{\"success\":true}";

    @Before
    public void setUp() throws Exception {
        Ioc.initApplication((Application) RuntimeEnvironment.getApplication());
        // IDialog resolves to one shared DialogImpl.
        Ioc.bind(DialogImpl.class).to(IDialog.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        // OkHttpClient is built by a factory and kept as a singleton.
        Ioc.build(new Instance.BeanBuilder() {
            @Override
            public Object builder(Context context) {
                return new OkHttpClient();
            }
        }).to(OkHttpClient.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        // Port 0 lets the OS pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String q = exchange.getRequestURI().getQuery();
            synchronized (queries) {
                queries.add(q == null ? "" : q);
            }
            String body = answer;
            if (exchange.getRequestURI().getPath().equals("/page")) {
                // Pulls the p value out of the query. p=1 answers ids 1 and 2, p=2 answers ids 2
                // and 3, and p=3 or more answers an empty list.
                int p = Integer.parseInt(q.replaceAll(".*\\bp=(\\d+).*", "$1"));
                body = p > 2 ? "{\"list\":[]}" : "{\"list\":[{\"id\":\"" + p + "\"},{\"id\":\"" + (p + 1) + "\"}]}";
            }
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            // Content length is the UTF-8 byte count.
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time. On
        // timeout it returns quietly, and the assertion that follows fails.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static class Service {
        @Inject
        EventBus bus;
    }

    /**
     * An interface with no binding, used to check that lookup gives null.
     */
    public interface Missing {
    }

    @Test
    public void iocScopesAndInjection() {
        Service service = Ioc.get(Service.class);
        // Getting the same Service twice shows that an unbound class is cached. Its injected bus
        // is the container's EventBus.
        assertSame(service, Ioc.get(Service.class));
        assertSame(Ioc.get(EventBus.class), service.bus);
        assertNull(Ioc.get(Missing.class));
        // Prototype scope gives a new ArrayList on each lookup.
        Ioc.bind(ArrayList.class).to(List.class).scope(Instance.InstanceScope.SCOPE_PROTOTYPE);
        assertNotSame(Ioc.get(List.class), Ioc.get(List.class));
        assertTrue(Ioc.get(IDialog.class) instanceof DialogImpl);
    }

    @Test
    public void eventBusDeliversOnMainThread() throws Exception {
        EventBus bus = Ioc.get(EventBus.class);
        final List<Object> got = new ArrayList<Object>();
        // Two listeners on event e under keys a and b. Listener a also checks that it runs on the
        // main looper.
        bus.registerListener("e", "a", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                got.add(event.getParams()[0]);
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                return false;
            }
        });
        bus.registerListener("e", "b", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                got.add("b" + event.getParams()[0]);
                return false;
            }
        });
        assertTrue(bus.checkEvent("e"));
        // Fired from a worker thread; both deliveries appear only after the main looper is idled.
        Thread t = new Thread(() -> bus.fireEvent("e", 7));
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertTrue(got.contains(7) && got.contains("b7"));
        // After key a is removed, only b receives. The test expects a fire from the main thread to
        // deliver without idling.
        bus.unregisterListener("e", "a");
        bus.fireEvent("e", 8);
        assertEquals("b8", got.get(2));
        // The test expects clearEvents to leave listener b registered, since b still receives 9.
        bus.clearEvents("e");
        bus.fireEvent("e", 9);
        assertEquals("b9", got.get(3));
    }

    @Entity(table = "note")
    public static class Note {
        @Column(pk = true)
        public long id;
        @Column(name = "title")
        public String text;
        @Column
        public int score;
    }

    @Test
    public void dbRoundTrip() {
        DhDB db = new DhDB();
        // Opens the database named test at version 1.
        db.init("test", 1);
        for (int i = 1; i <= 3; i++) {
            Note note = new Note();
            note.text = "n" + i;
            note.score = i * 10;
            db.save(note);
            // The primary key is filled on save, counting 1, 2, 3.
            assertEquals(i, note.id);
        }
        // text maps to column title, so the query names the column, not the field.
        Note second = db.queryFrist(Note.class, "title = ?", "n2");
        assertEquals(20, second.score);
        second.score = 99;
        db.update(second);
        assertEquals(99, db.queryFrist(Note.class, "id = ?", 2).score);
        // Scores are now 10, 99 and 30. Sorting descending with limit 0,2 gives n2, then n3.
        List<Note> page = db.queryList(Note.class, "1=1 order by score desc limit ?,?", 0, 2);
        assertEquals("n2", page.get(0).text);
        assertEquals(2, page.size());
        db.delete(second);
        // Deleting one entity leaves two of the three rows.
        assertEquals(2, db.queryAll(Note.class).size());
        db.deleteAll(Note.class);
        assertTrue(db.queryAll(Note.class).isEmpty());
    }

    @Test
    public void netResultAndFailure() throws Exception {
        answer = "{\"success\":false,\"code\":\"1\",\"msg\":\"bad\",\"data\":{\"x\":1}}";
        final AtomicReference<Result> got = new AtomicReference<Result>();
        // The space becomes + and the empty param is left out. The test expects the query k=v+w&
        // with a trailing ampersand.
        Net.url(base + "/a").param("k", "v w").param("empty", "").showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                got.set(result);
            }
        });
        waitFor(got);
        // A success-false body still reaches onResult, with msg and data readable.
        assertFalse(got.get().success());
        assertEquals("bad", got.get().msg());
        assertEquals(1, got.get().getData().getIntValue("x"));
        assertEquals("k=v+w&", queries.get(0));

        final AtomicReference<Boolean> failed = new AtomicReference<Boolean>();
        // Nothing listens on port 1, so the connection fails and onError runs instead of onResult.
        Net.url("http://127.0.0.1:1/none").showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
            }

            @Override
            public void onError() {
                failed.set(true);
            }
        });
        waitFor(failed);
        assertTrue(failed.get());

        // an empty answer is a failed result
        answer = "";
        final AtomicReference<Result> empty = new AtomicReference<Result>();
        Net.url(base + "/e").showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                empty.set(result);
            }
        });
        waitFor(empty);
        assertFalse(empty.get().success());
    }

    @Test
    public void netCacheBeforeAndAfter() throws Exception {
        answer = "{\"success\":true,\"v\":1}";
        final AtomicReference<Result> first = new AtomicReference<Result>();
        // cache() stores the answer; this first result comes from the network.
        Net.url(base + "/c").showProgress(false).cache().get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                first.set(result);
            }
        });
        waitFor(first);
        assertFalse(first.get().isCache());
        answer = "{\"success\":true,\"v\":2}";
        final List<Result> second = new ArrayList<Result>();
        final AtomicReference<Result> fresh = new AtomicReference<Result>();
        // The before-and-after policy calls onResult twice: first with the cached v=1, then with
        // the network's v=2.
        Net.url(base + "/c").showProgress(false).cache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                second.add(result);
                if (!result.isCache()) {
                    fresh.set(result);
                }
            }
        });
        // Waits only for the fresh result; the cached one has already arrived by then.
        waitFor(fresh);
        assertTrue(second.get(0).isCache());
        assertEquals(1, second.get(0).json().getIntValue("v"));
        assertEquals(2, fresh.get().json().getIntValue("v"));
    }

    @Test
    public void dataPagePagesWithPAndDropsRepeats() throws Exception {
        // BeanAdapter takes an Activity, so a bare one is created.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        BeanAdapter adapter = new BeanAdapter(activity);
        // Net is kept so its URL can be switched after the first request fails.
        final Net net = Net.url("http://127.0.0.1:1/none").showProgress(false);
        DataPage page = new DataPage(net, com.alibaba.fastjson.JSONObject.class, adapter);
        // a page that fails is asked for again
        page.next();
        // About one second of idling lets the failed request finish.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // From here requests reach /page. The test expects the failed page to be requested again,
        // so the first query holds p=1.
        net.setUrl(base + "/page");
        final AtomicReference<Integer> loaded = new AtomicReference<Integer>();
        page.addOnLoadSuccessCallBack((task, p) -> loaded.set(p));
        // Loads three pages one at a time, waiting for each success callback.
        for (int p = 1; p <= 3; p++) {
            loaded.set(null);
            page.next();
            waitFor(loaded);
        }
        // p=1 gives ids 1,2; p=2 gives 2,3 (2 is dropped); p=3 is empty
        assertEquals(3, adapter.getCount());
        // The empty p=3 page ends paging.
        assertFalse(page.hasMore());
        assertTrue(queries.get(0).contains("p=1"));
        assertTrue(queries.get(1).contains("p=2"));
        // The test expects refresh to leave only the p=1 page, ids 1 and 2, in the adapter.
        page.refresh();
        loaded.set(null);
        waitFor(loaded);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void proxyInjectsExtrasByNameOrUnderline() throws Exception {
        // cate_id has no field of that exact name, so injection must map the underscore name to
        // cateId.
        Intent it = new Intent().putExtra("title", "T").putExtra("cate_id", "9");
        // The activity is built but not created, so only ProxyTool fills the fields.
        CircleSortActivity activity = Robolectric.buildActivity(CircleSortActivity.class, it).get();
        ProxyTool.inject(activity);
        assertEquals("T", field(activity, "title"));
        assertEquals("9", field(activity, "cateId"));
        // There is no type extra, so that field stays null.
        assertNull(field(activity, "type"));
    }

    static Object field(Object target, String name) throws Exception {
        // Reads a field declared on the object's own class by reflection, bypassing access checks.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
