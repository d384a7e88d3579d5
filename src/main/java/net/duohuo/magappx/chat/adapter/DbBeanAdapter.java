/*
 * Binds rows loaded from the local database to a list. The adapter builds a DbDataPage that holds
 * both the element type and this adapter, and each paging call is passed straight to that page
 * object: single-page mode, refresh, the more-rows check, next page, query text and load
 * callbacks.
 */
package net.duohuo.magappx.chat.adapter;

import android.app.Activity;

import java.lang.reflect.Type;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.chat.util.DbDataPage;

public class DbBeanAdapter extends BeanAdapter {
    DbDataPage dbDataPage;

    public DbBeanAdapter(Activity context,Type type,Class<? extends DataView> dataView) {
        super(context,"default");
        // Registers the row view under the same "default" key given to the super constructor, so
        // each row is drawn with dataView.
        setDataView("default",dataView);
        dbDataPage = new DbDataPage(type,this);
    }
   public void singlePage(){
        dbDataPage.setSinglePage();
   }
    public void refresh() {

        dbDataPage.refresh();
    }
    public boolean hasMore() {
        return dbDataPage.hasMore();
    }

    public void next() {
        dbDataPage.getPageDate();
    }

    public void setQueryNextSql(String queryNextSql){
        dbDataPage.setQueryNextSql(queryNextSql);

    }

    public void addOnLoadSuccessCallBack(DbDataPage.OnLoadSuccessCallBack onLoadSuccessCallBack){
        dbDataPage.addOnLoadSuccessCallBack(onLoadSuccessCallBack);
    }



}
