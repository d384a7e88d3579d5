/*
 * The stand-in server's endpoints for site letters, notices and chat groups (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import java.util.Map;

final class ChatSite {

	private ChatSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
	}
}
