/*
 * Passes each of the four views marked @ClickAlpha in CommentApplaudView to IUtil.touchAlpha
 * during inject; the two event hooks do nothing.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

@SuppressWarnings("unchecked")
public class CommentApplaudView$$Proxy implements IProxy<CommentApplaudView> {

    @Override
    public void inject(final Context cxt, final CommentApplaudView target) {
        // Reads the fields straight from the target, so view binding must already have set them.
        IUtil.touchAlpha(target.iconShareV);
        IUtil.touchAlpha(target.applaudsIconV);
        IUtil.touchAlpha(target.commentV);
        IUtil.touchAlpha(target.pageV);
    }

    @Override
    public void unInjectEvent(final CommentApplaudView target) {

    }

    @Override
    public void injectEvent(final CommentApplaudView target) {

    }

}
