/*
 * Pairs a circle id with a joined flag; the constructor takes the flag first and the id second.
 */
package net.duohuo.magappx.circle.circle.model;

public class JoinInfo {
    public String circle_id;
    public boolean isJoined;

    public JoinInfo( boolean isjoined,String circle_id) {
        this.circle_id = circle_id;
        this.isJoined = isjoined;
    }
}
