/*
 * Fills GroupQRcodeActivity's group_id and qrcodeUrl fields from its intent extras. For each field
 * the literal key is used when the intent has it; otherwise the value is read under the key
 * returned by StrUtil.camel2Underline. A key present under neither name leaves the field null.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupQRcodeActivity$$Proxy implements IProxy<GroupQRcodeActivity> {


    public void inject(Context context, GroupQRcodeActivity target) {
        if (target.getIntent().hasExtra("groupid")) {
            target.group_id = target.getIntent().getStringExtra("groupid");
        } else {
            target.group_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("groupid"));;
        }
        if (target.getIntent().hasExtra("qrcode_url")) {
            target.qrcodeUrl = target.getIntent().getStringExtra("qrcode_url");
        } else {
            target.qrcodeUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("qrcode_url"));;
        }

    }

    public void injectEvent(GroupQRcodeActivity target) {

    }

    public void unInjectEvent(GroupQRcodeActivity target) {
    }
}
