// Stand-in for ExtendedHTMLEditorKit of the com.hexidec.ekit HTML editor (a third-party library
// that no Maven registry serves). The mailer installs it in its editor to load and edit a message
// as HTML; Swing's HTMLEditorKit does that work, and each editor gets a kit of its own.
package com.hexidec.ekit.component;

import javax.swing.text.html.HTMLEditorKit;

public class ExtendedHTMLEditorKit extends HTMLEditorKit {

	public ExtendedHTMLEditorKit() {
		super();
	}
}
