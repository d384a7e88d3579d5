package net.duohuo.magappx.find.model;

/**
 * Holds the name of one channel that ChannelAdapter shows and moves between its lists.
 */
public class ChannelItem {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
