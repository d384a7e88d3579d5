/*
 * Fills a RecordActivity before it is used: inject takes fileUploader from the Ioc container and
 * reads circleId from the launching Intent. It tries the key as written first and, if that is
 * absent, the key passed through StrUtil.camel2Underline. The two event hooks do nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.service.file.FileUploader;

public class RecordActivity$$Proxy implements IProxy<RecordActivity> {

    @Override
    public void inject(Context context, RecordActivity target) {
        target.fileUploader = Ioc.get(context, FileUploader.class);
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
             target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
    }

    @Override
    public void injectEvent(RecordActivity target) {
        
    }

    @Override
    public void unInjectEvent(RecordActivity target) {
        
    }

}
