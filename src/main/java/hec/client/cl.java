package hec.client;

import javax.swing.JPanel;

import hec.gui.TabbedEditor;

/**
 Base of the editor panels shown in a yk dialog: a panel with a tab name that fills from and saves
 to a NamedType.
 */
public abstract class cl extends JPanel implements TabbedEditor {
}
