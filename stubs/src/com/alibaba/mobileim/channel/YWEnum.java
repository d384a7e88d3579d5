// Stand-in for the OpenIM SDK's YWEnum (image resolution choices).
package com.alibaba.mobileim.channel;

public class YWEnum {
	public enum ShowImageResolutionType {
		ORIGINAL_IMAGE, BIG_IMAGE, THUMNAIL_IMAGE
	}

	public enum SendImageResolutionType {
		ORIGINAL_IMAGE, BIG_IMAGE
	}
}
