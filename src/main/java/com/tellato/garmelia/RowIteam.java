package com.tellato.garmelia;

/**
 * One drawer row: its title and the id of its icon.
 */
public class RowIteam {
	String title;
	int icon;

	public RowIteam(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
