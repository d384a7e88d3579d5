/*
 * The stand-in server's endpoints for forums, threads and their comments (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class ForumSite {

	private ForumSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
