// Stand-in for the utility library's general table editor: the frame that table tools extend.
package hec.util;

import javax.swing.JFrame;

public class GeneralTableEditor extends JFrame
{
	/** True when the editor is the whole program, so closing it ends the program. */
	protected boolean _standAlone = false;

	public GeneralTableEditor()
	{
		super();
	}
}
