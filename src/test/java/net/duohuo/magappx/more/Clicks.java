package net.duohuo.magappx.more;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listeners share one static "enabled" flag that a posted task sets again after each click;
 * Robolectric drops a test's pending main-looper tasks when it ends, so a click in an earlier test can leave the
 * flag off for the next one. Tests of this area switch it on before they start.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
