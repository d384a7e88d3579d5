// Stand-in for the OpenIM SDK's voice message body.
package com.alibaba.mobileim.conversation;

public class YWAudioMessageBody extends YWMessageBody {
	private final int playTime;
	private final int fileSize;
	private final String mimeType;

	public YWAudioMessageBody(String path, int playTime, int fileSize, String mimeType) {
		super(path);
		this.playTime = playTime;
		this.fileSize = fileSize;
		this.mimeType = mimeType;
	}

	public int getPlayTime() {
		return playTime;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getMimeType() {
		return mimeType;
	}
}
