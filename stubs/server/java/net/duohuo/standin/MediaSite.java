/*
 * The stand-in server's endpoints for pictures, uploads, payments, red packets, voice and video (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class MediaSite {

	private final SiteState state;

	private MediaSite(SiteState state) {
		this.state = state;
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		MediaSite site = new MediaSite(state);
	}
}
