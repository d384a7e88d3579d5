/*
 * Declares no fields or methods; an instance holds no data.
 */
package net.duohuo.magappx.circle.clockin.model;

public class ClockTopicsModel {
}
