/*
 * Copies three string extras of the activity's intent (file, topath and compress) into its fields.
 * Both event hooks do nothing.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ImageZoomActivity$$Proxy implements IProxy<ImageZoomActivity> {
    @Override
    public void inject(Context context, ImageZoomActivity target) {
        // The exact key is used when present. Otherwise the key that StrUtil.camel2Underline
        // returns for the same name is read, and the field becomes null if that key is also
        // absent. The same pattern applies to all three fields.
        if (target.getIntent().hasExtra("file")) target.file = target.getIntent().getStringExtra("file");
        else target.file = target.getIntent().getStringExtra(StrUtil.camel2Underline("file"));
        if (target.getIntent().hasExtra("topath")) target.topath = target.getIntent().getStringExtra("topath");
        else target.topath = target.getIntent().getStringExtra(StrUtil.camel2Underline("topath"));
        if (target.getIntent().hasExtra("compress")) target.compress = target.getIntent().getStringExtra("compress");
        else target.compress = target.getIntent().getStringExtra(StrUtil.camel2Underline("compress"));
    }

    /**
     * Empty, as is unInjectEvent, so injection of this class consists only of reading the intent.
     */
    @Override
    public void injectEvent(final ImageZoomActivity target) {
    }

    @Override
    public void unInjectEvent(ImageZoomActivity target) {
    }
}
