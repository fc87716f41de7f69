/* Stand-in for the maker's SDK (see README). One row of the options list. */
package com.hoangcaodevsdk.adapters;

public class OptionItem
{
	public final String title;
	public final boolean isHeader;
	public final boolean isToggle;
	public final boolean isChecked;

	/** No row reads the second, sixth and seventh flags. */
	public OptionItem(String title,boolean isHeader,boolean unused1,boolean isToggle,boolean isChecked,boolean unused2,boolean unused3)
	{
		this.title=title;
		this.isHeader=isHeader;
		this.isToggle=isToggle;
		this.isChecked=isChecked;
	}
}
