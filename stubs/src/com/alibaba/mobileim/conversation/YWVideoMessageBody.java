// Stand-in for the OpenIM SDK's short video message body.
package com.alibaba.mobileim.conversation;

public class YWVideoMessageBody extends YWMessageBody {
	private final String framePic;
	private final int playTime;
	private final int fileSize;
	private final int width;
	private final int height;

	public YWVideoMessageBody(String video, String framePic, int playTime, int fileSize, int width, int height) {
		super(video);
		this.framePic = framePic;
		this.playTime = playTime;
		this.fileSize = fileSize;
		this.width = width;
		this.height = height;
	}

	public String getFramePic() {
		return framePic;
	}

	public int getPlayTime() {
		return playTime;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
