/*
 * Observable tool entry whose equality is decided by its marking when one is set, plus a nested
 * observable flag for edit mode.
 */
package net.duohuo.magappx.find.model;

import net.duohuo.core.dataview.DataObservable;

public class ToolItem extends DataObservable
{
	public String title;
	public String link;
	public String pic;
	public String picId;
	public String marking;
	public Boolean isAdd = false;

	/**
	 * Falls back to the parent's equals when this item's marking is null.
	 */
	@Override public boolean equals(Object o)
	{
		if (o instanceof ToolItem && marking != null)
		{
			return marking.equals(((ToolItem) o).marking);
		}

		return super.equals(o);
    }

	public static class EditState extends DataObservable
	{

		public boolean isEdit = false;
	}
}
