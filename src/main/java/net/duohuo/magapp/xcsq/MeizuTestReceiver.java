/*
 * Reuses the push library's receiver unchanged, under this app's package.
 */
package net.duohuo.magapp.xcsq;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuTestReceiver extends UmengMeizuPushReceiver{

}
