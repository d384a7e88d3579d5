/*
 * Describes one recommended circle with id, name, icon, short description and whether the user has
 * joined it. The isjoined field is read through isjoined() and written through setIsjoined().
 */
package net.duohuo.magappx.circle.circle.model;

public class RecommendItem {
    private String id;
    private String name;
    private String iconTburl;
    private String simpleDes;
    private boolean isjoined;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconTburl() {
        return iconTburl;
    }

    public void setIconTburl(String iconTburl) {
        this.iconTburl = iconTburl;
    }

    public String getSimpleDes() {
        return simpleDes;
    }

    public void setSimpleDes(String simpleDes) {
        this.simpleDes = simpleDes;
    }

    public boolean isjoined() {
        return isjoined;
    }

    public void setIsjoined(boolean isjoined) {
        this.isjoined = isjoined;
    }

    /**
     * Public field with no accessor, kept apart from isjoined, so it starts false on every new
     * instance.
     */
    public boolean isChecked;
}
