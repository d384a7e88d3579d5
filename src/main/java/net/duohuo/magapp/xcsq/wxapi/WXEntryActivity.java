/*
 * Inherits the social-sharing library's callback activity unchanged, under this package.
 */
package net.duohuo.magapp.xcsq.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
