/*
 * The stand-in server's endpoints for user pages, accounts and settings (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class UserSite {

	private UserSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
