/*
 * Places the shared pay-result activity under this app's package unchanged.
 */
package net.duohuo.magapp.xcsq.wxapi;

import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;

public class WXPayEntryActivity extends UserWXPayEntryActivity {

}
