/*
 * The stand-in server's endpoints for circles and clock-in tasks (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class CircleSite {

	private CircleSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
