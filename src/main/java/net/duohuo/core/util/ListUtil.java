package net.duohuo.core.util;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

    /**
     * 把 from 中不为空的元素加入 to，from 为 null 时什么也不做
     */
    @SuppressWarnings("unchecked")
    public static void addAll(List to, List from) {
        // A null target is ignored too, not only a null source.
        if (to == null || from == null) {
            return;
        }
        for (Object obj : from) {
            // Null elements are skipped, so to may grow by fewer than from.size().
            if (obj != null) {
                to.add(obj);
            }
        }
    }
}
