package hec.client;

import javax.swing.JPanel;

import hec.gui.TabbedEditor;

/**
 Base of the editor panels shown in a TabbedEditorDialog: a panel with a tab name that fills from
 and saves to a NamedType.
 */
public abstract class TabbedEditorPanel extends JPanel implements TabbedEditor {
}
