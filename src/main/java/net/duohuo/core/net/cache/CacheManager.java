/*
 * Caches response strings as files in a "cache_net" directory, one file per request, named by
 * hashing the URL plus its parameters through buildKey, which create, get and delete share so that
 * equal arguments reach the same file. get also records each read path in the static recentFiles
 * list, whose files CrashHandler deletes on a crash.
 */
package net.duohuo.core.net.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.StrUtil;

public class CacheManager {
    File dir = FileUtil.getDir("cache_net");
    /**
     * Shared by all instances; keeps the last ten read paths, oldest first, duplicates included.
     */
    public static List<String> recentFiles = new ArrayList<String>();

    /**
     * 创建一个缓存
     * 
     * @param url
     * @param param
     * @param result
     */
    public void create(String url, Map<String, Object> param, String result) {
        File file = new File(dir, buildKey(url, param));
        FileUtil.write(result, file, false);
    }

    /**
     * 获取缓存数据
     * 
     * @param url
     * @param param
     * @return
     */
    public String get(String url, Map<String, Object> param) {
        File file = new File(dir, buildKey(url, param));
        // Recorded before reading, so the path is kept even if the read fails.
        mainTainRecentFile(file);
        return FileUtil.read(file);
    }

    /**
     * 记录最近读取的缓存文件，最多保留10个
     */
    public synchronized void mainTainRecentFile(File file) {
        recentFiles.add(file.getAbsolutePath());

        if (recentFiles.size() > 10) {
            recentFiles.remove(0);
        }
    }



    /**
     * 删除对应
     * 
     * @param url
     * @param param
     */
    public void delete(String url, Map<String, Object> param) {
        File file = new File(dir, buildKey(url, param));
        file.delete();
    }

    /**
     * 删除所有超过指定时间的缓存
     *
     * @param dayAgo
     */
    public void deleteDaysAgo(Integer dayAgo) {
        File file;
        Long last_modify;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Example: dayAgo 7 sets the cutoff seven days before now; a file modified eight days ago
        // is older and is deleted.
        calendar.add(Calendar.DAY_OF_MONTH, -dayAgo);

        long time = calendar.getTime().getTime();

        File[] files = dir.listFiles();
        int n = files.length;
        for (int i = 0; i < n; i++) {
            file = files[i];
            last_modify = file.lastModified();

            if (time > last_modify) {
                file.delete();
            }
        }
    }

    /**
     * 删除所有缓存
     */
    public void deleteAll() {
        File file;
        Long last_modify;

        File[] files = dir.listFiles();
        int n = files.length;
        for (int i = 0; i < n; ++i) {
            file = files[i];
            last_modify = file.lastModified();

            file.delete();
        }
    }

    private String buildKey(String url, Map<String, Object> param) {
        if (param != null) {
            // Entry order in the map's toString changes the key, even for equal parameters.
            url += param.toString();
        }
        try {
            url = StrUtil.md5(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
