package net.duohuo.magappx.circle;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Host gap: Robolectric empties the main looper between tests but not nineoldandroids' animation lists. Animations a
 * test left running (a list's pull-to-refresh head, a pop-up's slide) stay listed while their frame message is gone,
 * and nineoldandroids then starts no frames for new ones (it thinks a frame loop runs): pop-ups and action sheets stay
 * off screen. Each test starts with the lists empty, as Robolectric does for android.animation.
 */
public final class Animations {

    private Animations() {
    }

    public static void reset() {
        try {
            for (String name : new String[]{"sAnimations", "sPendingAnimations", "sDelayedAnims", "sEndingAnims", "sReadyAnims"}) {
                Field field = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField(name);
                field.setAccessible(true);
                ((List<?>) ((ThreadLocal<?>) field.get(null)).get()).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
