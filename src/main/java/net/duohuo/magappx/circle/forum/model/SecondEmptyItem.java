/*
 * Holds two flags, one for essence content and one for whether the list has data, each with its
 * own getter and setter.
 */
package net.duohuo.magappx.circle.forum.model;

public class SecondEmptyItem {
    private boolean isEssence; // 是否精华
    private boolean hasList; // 列表是否有数据
    
    public boolean isEssence() {
        return isEssence;
    }

    public void setEssence(boolean essence) {
        isEssence = essence;
    }

    public boolean isHasList() {
        return hasList;
    }

    public void setHasList(boolean hasList) {
        this.hasList = hasList;
    }
}
