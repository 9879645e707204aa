// Stand-in for the outside editor-panel interface: a panel shown under a tab name that fills
// itself from an object and saves its edits back to it.
package hec.gui;

import hec.lang.NamedType;

public interface TabbedEditor
{
    String getTabname();

    void fillPanel(NamedType namedType);

    /** False when the edits are not valid and the editor must stay open. */
    boolean savePanel(NamedType namedType);
}
