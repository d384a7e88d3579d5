/*
 * Injects a CommentPostWindow by running CommentPopWindow's proxy on it, so inherited fields are
 * filled; no events are wired or removed.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.magappx.common.activity.CommentPopWindow$$Proxy;

public class CommentPostWindow$$Proxy implements IProxy<CommentPostWindow> {

    @Override
    public void inject(Context context, CommentPostWindow target) {
        new CommentPopWindow$$Proxy().inject(context, target);
    }

    @Override
    public void injectEvent(CommentPostWindow target) {
    }

    @Override
    public void unInjectEvent(CommentPostWindow target) {
    }
}
