// Stand-in for the host's map tool bar: one toggle button per tool, one selected at a time.
package wcds.hfp.shared;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class MapTools extends JToolBar
{
	private final JToggleButton[] _buttons;
	private final ButtonGroup _group = new ButtonGroup();

	public MapTools(String[] toolNames)
	{
		setFloatable(false);
		_buttons = new JToggleButton[toolNames.length];
		for (int i = 0; i < toolNames.length; i++)
		{
			_buttons[i] = new JToggleButton(toolNames[i]);
			_group.add(_buttons[i]);
			add(_buttons[i]);
		}
	}

	public void selectButton(int index)
	{
		if (index >= 0 && index < _buttons.length)
			_buttons[index].setSelected(true);
	}
}
