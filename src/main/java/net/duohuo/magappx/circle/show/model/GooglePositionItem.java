/*
 * Carries one place as a name plus its vicinity text, with plain getters and setters and no logic.
 */
package net.duohuo.magappx.circle.show.model;

public class GooglePositionItem {
	private String name;
	private String vicinity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVicinity() {
		return vicinity;
	}

	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}
}
