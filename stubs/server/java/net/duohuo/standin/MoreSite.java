/*
 * The stand-in server's endpoints for merchants, news, find, more, make-friends and video (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class MoreSite {

	private MoreSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
