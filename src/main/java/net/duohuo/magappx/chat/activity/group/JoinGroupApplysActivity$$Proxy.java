/*
 * Fills JoinGroupApplysActivity's groupId from the groupId intent extra, or from the key
 * StrUtil.camel2Underline makes of that name when the literal key is absent; with neither key
 * present, groupId stays null.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class JoinGroupApplysActivity$$Proxy implements IProxy<JoinGroupApplysActivity> {


    public void inject(Context context, JoinGroupApplysActivity target) {
        if (target.getIntent().hasExtra("groupId")) {
            target.groupId = target.getIntent().getStringExtra("groupId");
        } else {
            target.groupId = target.getIntent().getStringExtra(StrUtil.camel2Underline("groupId"));;
        }

    }

    public void injectEvent(JoinGroupApplysActivity target) {

    }

    public void unInjectEvent(JoinGroupApplysActivity target) {
    }
}
