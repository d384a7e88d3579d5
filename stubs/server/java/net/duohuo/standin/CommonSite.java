/*
 * The stand-in server's endpoints for web pages, comments and push (the common screens) (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class CommonSite {

	private final SiteState state;

	private CommonSite(SiteState state) {
		this.state = state;
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		CommonSite site = new CommonSite(state);
	}
}
