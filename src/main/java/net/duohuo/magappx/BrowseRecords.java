/*
 * Keeps a browsing history in the database, one entry per URL, scoped to the app code. A URL that
 * is already stored only gets a new timestamp. A new URL is inserted, or it overwrites the oldest
 * entry once 200 or more exist. browseRecords sets the static title and URL fields that saveDbData
 * then reads, so the two must run in that order.
 */
package net.duohuo.magappx;

import java.util.List;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.user.model.BrowseRecordsDbBean;

/**
 * 浏览记录工具类
 */

public class BrowseRecords {
    private static String code = UrlScheme.appcode;
    /**
     * These hold the current call's arguments for saveDbData and are shared by every caller.
     */
    private static String titleV;
    private static String urlV;

    public static void browseRecords(String title, String url) {
        titleV = title;
        urlV = url;

        DhDB db = Ioc.get(DhDB.class);
        BrowseRecordsDbBean browseRecordsDbBean = db.queryFrist(BrowseRecordsDbBean.class, "url = ? and code = ?", url, code);
        if (browseRecordsDbBean != null) {
            saveDbData(db, browseRecordsDbBean, true);
        } else {
            BrowseRecordsDbBean browseRecordsDbBean1 = new BrowseRecordsDbBean();
            saveDbData(db, browseRecordsDbBean1, false);
        }

    }

    private static void saveDbData(DhDB db, BrowseRecordsDbBean browseRecordsDbBean, boolean isExist) {
        if (isExist) {
            browseRecordsDbBean.timestamp = System.currentTimeMillis();
            db.update(browseRecordsDbBean);
        } else {
            boolean needUpdate = false;
            List<BrowseRecordsDbBean> beans = db.queryList(BrowseRecordsDbBean.class, "code = ? ", code);
            // Example: with 200 rows for this code, the oldest row by timestamp is reused instead
            // of adding a 201st.
            if (beans.size() >= 200) {
                needUpdate = true;
            }
            if (needUpdate) {
                browseRecordsDbBean = db.queryFrist(BrowseRecordsDbBean.class, "code = ?  order by timestamp asc LIMIT 0 , 200", code);
                if (browseRecordsDbBean == null) {
                    browseRecordsDbBean = new BrowseRecordsDbBean();
                }
            }
            browseRecordsDbBean.code = code;
            browseRecordsDbBean.title = titleV;
            browseRecordsDbBean.url = urlV;
            browseRecordsDbBean.timestamp = System.currentTimeMillis();
            if (needUpdate) {
                db.update(browseRecordsDbBean);
            } else {
                db.save(browseRecordsDbBean);
            }
        }
    }


}
