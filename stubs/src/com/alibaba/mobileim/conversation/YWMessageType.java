// Stand-in for the OpenIM SDK's message types and send states.
package com.alibaba.mobileim.conversation;

public class YWMessageType {
	public static final int TEXT = 0;
	public static final int IMAGE = 1;
	public static final int AUDIO = 2;
	public static final int SHORT_VIDEO = 3;
	public static final int TRIBE_CUSTOM = 17;
	public static final int P2P_CUSTOM = 66;

	public enum SendState {
		init, sending, sended, failed
	}
}
