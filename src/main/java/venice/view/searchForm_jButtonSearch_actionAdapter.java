/*
 * Forwards the search button's action event to jButtonSearch_actionPerformed on the SearchForm
 * given at construction.
 */
package venice.view;

import java.awt.event.ActionEvent;

class searchForm_jButtonSearch_actionAdapter implements java.awt.event.ActionListener
{
	SearchForm adaptee;

	searchForm_jButtonSearch_actionAdapter(SearchForm adaptee)
	    {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButtonSearch_actionPerformed(e);
	}
}
