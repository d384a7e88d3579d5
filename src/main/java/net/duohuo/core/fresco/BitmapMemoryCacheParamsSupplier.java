/*
 * Supplies Fresco's bitmap memory cache limits, sized from the heap limit the runtime reports.
 */
package net.duohuo.core.fresco;

import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    public BitmapMemoryCacheParamsSupplier() {
    }

    public MemoryCacheParams get()
    {
        // The computed size is passed as both the total cache size and the eviction queue size,
        // entries are capped at 256, and the last two limits are left at Integer.MAX_VALUE.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new MemoryCacheParams(getMaxCacheSize(), 256, getMaxCacheSize(), 2147483647, 2147483647) : new MemoryCacheParams(getMaxCacheSize(), 256, getMaxCacheSize(), 2147483647, 2147483647);
    }

    private int getMaxCacheSize()
    {
        int maxMemory = (int)Runtime.getRuntime().maxMemory();

        int maxSize;
        if(maxMemory < 33554432)
        {
            maxSize = 4194304;
        } else if(maxMemory < 67108864)
        {
            maxSize = 8388608;
        } else if(Build.VERSION.SDK_INT < 11)
        {
            maxSize = 8388608;
        } else
        {
            // For example, a maxMemory of 67108864 fails both earlier tests, so on API 11 or later
            // the cache gets 16777216.
            maxSize = maxMemory / 4;
        }

        return maxSize;
    }
}
