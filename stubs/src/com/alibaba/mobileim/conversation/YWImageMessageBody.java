// Stand-in for the OpenIM SDK's picture message body.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

public class YWImageMessageBody extends YWMessageBody {
	private String preview;
	private final int width;
	private final int height;
	private final int size;
	private final String mimeType;

	public YWImageMessageBody(String original, String preview, int width, int height, int size, String mimeType) {
		super(original);
		this.preview = preview;
		this.width = width;
		this.height = height;
		this.size = size;
		this.mimeType = mimeType;
	}

	public String getContent(YWEnum.ShowImageResolutionType type) {
		if (type == YWEnum.ShowImageResolutionType.THUMNAIL_IMAGE && preview != null && !preview.isEmpty()) {
			return preview;
		}
		return content;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFileSize() {
		return size;
	}

	public String getMimeType() {
		return mimeType;
	}
}
