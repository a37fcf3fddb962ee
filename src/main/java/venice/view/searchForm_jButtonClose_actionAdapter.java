/*
 * Forwards the close button's action event to jButtonClose_actionPerformed on the SearchForm given
 * at construction.
 */
package venice.view;

import java.awt.event.ActionEvent;

class searchForm_jButtonClose_actionAdapter implements java.awt.event.ActionListener
{
	SearchForm adaptee;

	searchForm_jButtonClose_actionAdapter(SearchForm adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButtonClose_actionPerformed(e);
	}
}
