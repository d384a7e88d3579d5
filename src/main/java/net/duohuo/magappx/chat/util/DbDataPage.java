/*
 * Loads rows of one entity class from the app database into a BeanAdapter, ten at a time. Each
 * getPageDate call advances the page counter, queries by offset, and clears the adapter only for
 * the first page. It then notifies every registered callback. refresh resets the counter and loads
 * page zero again, and single-page mode stops any load after the first.
 */
package net.duohuo.magappx.chat.util;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

/**
 * Database page load data
 *
 */

public class DbDataPage {
    boolean singlePage = false;
    boolean hasMore = true;
    /**
     * It starts at -1 because getPageDate increments before querying, so the first load is page 0.
     */
    int page = -1;
    BeanAdapter adapter;
    Class type;
    DhDB db;
    /**
     * A custom where-clause must keep exactly one ? placeholder, because the offset page * 10 is
     * always bound to it.
     */
    public String sql;

    List<OnLoadSuccessCallBack> onLoadSuccessCallBacks = new ArrayList<>();

    /**
     * The Type passed in must be an actual Class, since it is cast directly.
     */
    public DbDataPage(Type type, BeanAdapter adapter) {
        this.adapter = adapter;
        this.type = (Class) type;
        db = Ioc.get(DhDB.class);
    }


    public Boolean hasMore() {
        return hasMore;
    }

    /**
     * dateBase only single page query
     */
    public void setSinglePage() {
        this.singlePage = true;
    }

    /**
     * dateBase data refresh
     */
    public void refresh() {
        hasMore = true;
        page = -1;
        getPageDate();
    }

    public void setQueryNextSql(String sql) {
        this.sql = sql;
    }

    /**
     * Gets the page data
     */
    public void getPageDate() {
        // The increment happens before the single-page check, so in single-page mode every call
        // after the first only bumps the counter.
        page++;
        if (singlePage && page > 0) {
            return;
        }
        // The default query returns the newest ten rows by timestamp. Example: page 2 binds offset
        // 20 and returns rows 21 to 30.
        List list = db.queryList(type, TextUtils.isEmpty(sql) ? " 1=1 ORDER BY timestamp desc LIMIT ? ,10" : sql
                , page * 10);
        // hasMore becomes false only when a page comes back empty, so the last non-empty page
        // still reports more.
        hasMore = (list != null && list.size() > 0);
        if (singlePage) {
            hasMore = false;
        }
        // Page 0 replaces the adapter contents, while later pages append to them.
        if (page == 0) {
            adapter.clear();
        }
        adapter.addAll(list);
        for (OnLoadSuccessCallBack callBack : onLoadSuccessCallBacks) {
            callBack.onLoadSuccess();
        }
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        // The same callback instance is registered only once.
        if (!onLoadSuccessCallBacks.contains(callBack)) {
            onLoadSuccessCallBacks.add(callBack);
        }
    }

    public interface OnLoadSuccessCallBack {
        void onLoadSuccess();
    }
}
