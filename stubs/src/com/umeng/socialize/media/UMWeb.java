// Stand-in for Umeng Social's UMWeb: a link to share with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
	private final String url;

	public UMWeb(String url) {
		this.url = url;
	}

	public String toUrl() {
		return url;
	}
}
