/*
 * The stand-in server's endpoints for the show feed, topics and show posts (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class ShowSite {

	private ShowSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
