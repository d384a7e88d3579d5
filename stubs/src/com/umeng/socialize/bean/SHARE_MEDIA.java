// Stand-in for Umeng Social's SHARE_MEDIA (the share / sign-in platforms), not served by any registry.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
