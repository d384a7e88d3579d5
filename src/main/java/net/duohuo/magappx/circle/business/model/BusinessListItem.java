/*
 * Empty type with no fields or methods; it carries no data of its own.
 */
package net.duohuo.magappx.circle.business.model;

public class BusinessListItem {
}
