/*
 * Assigns the subbasins of one basin model to the zones of a ZoneConfig, either loss zones or
 * baseflow zones depending on the text of _modeLabel. The left list holds subbasin names not yet
 * in any zone, and the right list shows the subbasins of the zone chosen in _zoneCmb. Add, Remove
 * and double-clicks move names between the lists and also add Subbasin objects to, or remove names
 * from, the matching Zone in _zoneConfig. The Edit menu creates, deletes and renames zones in both
 * the config and the combo box. Callers must call setBasinModelManager, then setBasinModel, then
 * setZoneConfig, so the available list is filled before assigned names are stripped from it; OK
 * and Apply then stamp the basin model name on the config and ask the HfpFrame parent to refresh.
 */
package hec.server;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import rma.awt.RMADescriptionField;
import rma.awt.RMAJDialog;
import rma.awt.RMAJList;
import rma.awt.RMAListModel;
import rma.awt.RmaJComboBox;
import rma.awt.TextEditDlg;

import wcds.hfp.model.Subbasin;
import wcds.hfp.server.HfpFrame;
import wcds.hfp.shared.BasinModel;
import wcds.hfp.shared.BasinModelManager;
import wcds.hfp.shared.Zone;
import wcds.hfp.shared.ZoneConfig;

/**
 * Edits go straight into the ZoneConfig object handed to setZoneConfig, because the dialog keeps
 * that reference rather than a copy, so the caller's object changes as each move is made.
 */
public class AddRemoveFrame extends RMAJDialog implements ActionListener,
                                                                                ItemListener{
        ZoneConfig _zoneConfig;
        /**
         * Set only by OK and Apply, and then to the very same object as _zoneConfig.
         */
        ZoneConfig _zoneConfigOrig;
        /**
         * Always the instance returned by the BasinModelManager, not the object passed to
         * setBasinModel.
         */
        BasinModel _basinModel = null;
        /**
         * Names from the basin model as of the last fillSubbasinList call; it stays null when the
         * model gives no names list.
         */
        String _subbasinLabels[];
        /**
         * Receives the refresh call after OK or Apply; while null, those buttons only update the
         * config.
         */
        HfpFrame _parent = null;
        /**
         * Label of the zone whose subbasins fill the right list; it is the empty string when the
         * combo has no selection or the config has no zones.
         */
        String _currentZone;
        //has anything been modified on this form?
        boolean _modified = false;

        JLabel _basinModelLabel;
        /**
         * Filled by fillForm with the config's label only.
         */
        RmaJComboBox _configurationCmb;
        RMADescriptionField _descriptionText;
        JLabel _modeLabel;
        /**
         * Changing the selection here reloads _zoneList from that zone through itemStateChanged.
         */
        RmaJComboBox _zoneCmb;
        /**
         * Available subbasins: basin model names that are not assigned to any zone of the config.
         */
        JList _subbasinList;
        /**
         * Subbasins of the zone selected in _zoneCmb, rebuilt from the config on each selection
         * change.
         */
        JList _zoneList;
        JButton _cmdAdd;
        JButton _cmdRemove;
        JButton _cmdOK;
        JButton _cmdApply;
        JButton _cmdCancel;
        JMenuBar menuBar1;
        JMenu _editMnu;
        JMenuItem _newZoneCmd;
        JMenuItem _deleteZoneCmd;
        JMenuItem _renameZoneCmd;

    /**
     * Must be set before setBasinModel, which looks the model up through it.
     */
    private BasinModelManager _basinModelManager;

        /**
         * Builds three stacked panels (parameters, the two subbasin lists, and OK/Apply/Cancel),
         * the Edit menu, and all the listeners and hotkeys; no data is loaded until the setters
         * run.
         */
        public AddRemoveFrame(){
                super();
                GridBagLayout gridBagLayout1 = new GridBagLayout();
                getContentPane().setLayout(gridBagLayout1);
                this.setVisible(false);
                this.setSize(560, 500);

                //parameters panel
                JPanel pPanel = new JPanel();
                _basinModelLabel = new JLabel("Basin Model: ");
                JLabel configLabel = new JLabel("Config Name: ");
                _configurationCmb = new RmaJComboBox();
                JLabel descriptionLabel = new JLabel("Description: ");
                _descriptionText = new RMADescriptionField();

                GridBagLayout pgridBagLayout = new GridBagLayout();
                GridBagConstraints pconstraints = new GridBagConstraints();
                pPanel.setLayout(pgridBagLayout);

                //Row 0 Basin model type
                pconstraints.gridx = 0;
                pconstraints.gridy = 0;
                pconstraints.gridwidth = 3;
                pconstraints.fill = GridBagConstraints.HORIZONTAL;
                pconstraints.insets = new Insets(12,40,0,0);
                pgridBagLayout.setConstraints(_basinModelLabel, pconstraints);
                pPanel.add(_basinModelLabel);

                //Row 1 Config Name and description
                pconstraints.gridy = 1;
                pconstraints.gridwidth = 1;
                pconstraints.insets = new Insets(6,40,0,0);
                pgridBagLayout.setConstraints(configLabel, pconstraints);
                pPanel.add(configLabel);
                pconstraints.gridx = 1;
                pconstraints.insets = new Insets(6,12,0,0);
                pconstraints.gridwidth = 2;
                pconstraints.weightx = 1.0D;
                pgridBagLayout.setConstraints(_configurationCmb, pconstraints);
                pPanel.add(_configurationCmb);
                //Row 2 Description w/o description button
                pconstraints.gridx = 0;
                pconstraints.gridy = 2;
                pconstraints.insets = new Insets(6,40,0,0);
                pconstraints.gridwidth = 1;
                pconstraints.weightx = 0.0D;
                pgridBagLayout.setConstraints(descriptionLabel, pconstraints);
                pPanel.add(descriptionLabel);
                pconstraints.gridx = 1;
                pconstraints.gridwidth = 2;
                pconstraints.insets = new Insets(6,12,0,0);
                pconstraints.weightx = 1.0D;
                pgridBagLayout.setConstraints(_descriptionText,
                                              pconstraints);
                pPanel.add(_descriptionText);

                //sub basins panel
                JPanel sbPanel = new JPanel();
                sbPanel.setLayout(new GridBagLayout());
                sbPanel.setSize(480, 240);

                //Columns 0 - 4 Labels and Combo boxes
                JLabel availableLabel = new JLabel("Available Subbasins");
                JLabel okLabel = new JLabel("");
                JLabel okLabel2 = new JLabel("");
                _modeLabel = new JLabel("Loss Zone");
                _zoneCmb = new RmaJComboBox();
                // Add List Box
                _subbasinList = new JList(new RMAListModel(true));
                _subbasinList.setVisibleRowCount(4);
                _subbasinList.setFixedCellWidth(170);
                _subbasinList.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                JScrollPane jScrollPane1 = new JScrollPane(_subbasinList,
                                                           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                //Add list box
                _zoneList = new RMAJList(new RMAListModel(true));
                _zoneList.setVisibleRowCount(4);
                _zoneList.setFixedCellWidth(170);
                _zoneList.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                JScrollPane jScrollPane2 = new JScrollPane(_zoneList,
                                                           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                //create new loss zone button here
                JButton jButt = new javax.swing.JButton();
                // A RELATIVE gridy with nothing yet in column 3 puts this button in row 0, above
                // the zone label and combo, spanning columns 3 and 4.
                sbPanel.add(jButt,
                            new GridBagConstraints(3, GridBagConstraints.RELATIVE, 2,
                                                   1, 1.0, 0.0,
                                                   GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.HORIZONTAL, new Insets(5,
                        5, 0, 40), 0, 0));

                GridBagConstraints sbconstraints = new GridBagConstraints();
                //row 1 Labels and combo box
                sbconstraints.gridx = 0;
                sbconstraints.gridy = 1;
                sbconstraints.insets = new Insets(10,40,0,0);
                sbPanel.add(availableLabel, sbconstraints);
                sbconstraints.gridx = 1;
                sbconstraints.insets = new Insets(10,10,0,0);
                // The empty labels in columns 1 and 2 take up the middle column of row 1, so the
                // zone label and combo sit above the right-hand list.
                sbPanel.add(okLabel, sbconstraints);
                sbconstraints.gridx = 2;
                sbPanel.add(okLabel2, sbconstraints);
                sbconstraints.gridx = 3;
                sbPanel.add(_modeLabel, sbconstraints);
                sbconstraints.gridx = 4;
                sbconstraints.insets = new Insets(10,10,0,40);
                sbconstraints.weightx = 1.0D;
                sbPanel.add(_zoneCmb, sbconstraints);

                //Row 2 - 5 Left scroll control and Add and Remove buttons
                sbconstraints.gridx = 0;
                sbconstraints.gridy = 2;
                sbconstraints.gridwidth = 2;
                sbconstraints.gridheight = 4;
                sbconstraints.insets = new Insets(12, 40, 12, 0);
                sbconstraints.fill = GridBagConstraints.BOTH;
                sbconstraints.weighty = 1.0D;
                sbPanel.add(jScrollPane1, sbconstraints);
                // okLabel and okLabel2 get fresh labels here because each is already in row 1;
                // adding the same component again would move it out of that row.
                okLabel = new JLabel("");
                //Add and Remove buttons
                _cmdAdd = new JButton(" Add ->  ");
                _cmdAdd.setMnemonic('A');
                _cmdRemove = new JButton("<- Remove");
                _cmdRemove.setMnemonic('R');
                okLabel2 = new JLabel("");
                sbconstraints.gridx = 2;
                sbconstraints.gridy = 2;
                sbconstraints.gridwidth = 1;
                sbconstraints.gridheight = 1;
                sbconstraints.insets = new Insets(12,12,12,12);
                sbconstraints.weightx = 0.0D;
                sbconstraints.weighty = 0.0D;
                sbPanel.add(okLabel, sbconstraints);
                sbconstraints.gridy = 3;
                sbPanel.add(_cmdAdd, sbconstraints);
                sbconstraints.gridy = 4;
                sbPanel.add(_cmdRemove, sbconstraints);
                sbconstraints.gridy = 5;
                sbPanel.add(okLabel2, sbconstraints);

                //Right Scroll control
                sbconstraints.gridx = 3;
                sbconstraints.gridy = 2;
                sbconstraints.gridwidth = 2;
                sbconstraints.gridheight = 4;
                sbconstraints.insets = new Insets(10, 0, 12, 40);
                sbconstraints.fill = GridBagConstraints.BOTH;
                sbconstraints.weightx = 1.0D;
                sbconstraints.weighty = 1.0D;
                sbPanel.setBorder(BorderFactory.createEtchedBorder());
                sbPanel.add(jScrollPane2, sbconstraints);

                //Button Panel
                JPanel bPanel = new JPanel();
                bPanel.setLayout(new GridBagLayout());
                _cmdOK = new JButton("OK");
                GridBagConstraints bconstraints = new GridBagConstraints();
                bconstraints.gridx = 0;
                bconstraints.gridy = 0;
                bconstraints.weightx = 1.0D;
                bconstraints.anchor = GridBagConstraints.SOUTH;
                bconstraints.fill = GridBagConstraints.NONE;
                bconstraints.insets = new Insets(10,40,10,0);
                bconstraints.ipadx = 50;
                bPanel.add(_cmdOK, bconstraints);
                _cmdApply = new JButton("Apply");
                bconstraints.gridx = 1;
                bconstraints.ipadx = 50;
                bPanel.add(_cmdApply, bconstraints);
                _cmdCancel = new JButton("Cancel");
                bconstraints.gridx = 2;
                bconstraints.ipadx = 50;
                bPanel.add(_cmdCancel, bconstraints);


                //add the three panels to the dialog

                //row0 - parameter panel
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.weightx = 1.0D;
                // The vertical weights 0.33, 0.5 and 0.17 add up to 1.0 and share any extra height
                // among the three rows, with half going to the panel holding the lists.
                constraints.weighty = 0.33D;
                constraints.insets = new Insets(10,10,10,10);
                constraints.anchor = GridBagConstraints.NORTHWEST;
                getContentPane().add(pPanel, constraints);
                //row1 sub-basin panel
                constraints.gridx = 0;
                constraints.gridy = 1;
                constraints.weightx = 1.0D;
                constraints.weighty = 0.5D;
                constraints.anchor = GridBagConstraints.NORTHWEST;
                getContentPane().add(sbPanel, constraints);
                //row2 button panel
                constraints.gridy = 2;
                constraints.weighty = 0.17D;
                constraints.anchor = GridBagConstraints.CENTER;
                getContentPane().add(bPanel, constraints);

                this.setTitle("Untitled");

                //Menu bar
		 menuBar1 = new JMenuBar();
		 _editMnu = new JMenu("Edit");
		 _newZoneCmd = new JMenuItem("New Zone");
		_editMnu.add(_newZoneCmd);
		 _deleteZoneCmd = new JMenuItem("Delete Zone");
		_editMnu.add(_deleteZoneCmd);
		 _renameZoneCmd = new JMenuItem("Rename Zone");
		_editMnu.add(_renameZoneCmd);
		menuBar1.add(_editMnu);
		this.setJMenuBar(menuBar1);
		// Sharing the menu item's ButtonModel means a press on this button is reported through
		// _newZoneCmd's listeners, so it ends in newZone_Action without a listener of its own.
		jButt.setModel(_newZoneCmd.getModel());
		jButt.setText(_newZoneCmd.getText());

            //menu actions
		_editMnu.setMnemonic('E');
		// Ctrl+N, Ctrl+Delete and Ctrl+R fire the same menu items, so they reach actionPerformed
		// just like a menu click.
		_newZoneCmd.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_N, java.awt.event.KeyEvent.CTRL_MASK, false));
		_newZoneCmd.setMnemonic('N');
		_deleteZoneCmd.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_DELETE, java.awt.event.KeyEvent.CTRL_MASK, false));
		_deleteZoneCmd.setMnemonic('D');
		_renameZoneCmd.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_R, java.awt.event.KeyEvent.CTRL_MASK, false));
		_renameZoneCmd.setMnemonic('R');


                //System Action
                addWindowListener(new java.awt.event.WindowAdapter() {
                    // Closing the window only hides the dialog; unlike OK and Cancel, it does not
                    // dispose it.
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        Frame1_WindowClosing(e);
                    }
                });

            //button actions
            _cmdAdd.addActionListener(this);
            _cmdRemove.addActionListener(this);
            _cmdOK.addActionListener(this);
            _cmdApply.addActionListener(this);
            _cmdCancel.addActionListener(this);

            //menu actions
            _newZoneCmd.addActionListener(this);
            _deleteZoneCmd.addActionListener(this);
            _renameZoneCmd.addActionListener(this);

            // Item events arrive for both the deselected and the newly selected entry, so the zone
            // list refill can run twice per change; each run rebuilds from the config, so the
            // result is the same.
            _zoneCmb.addItemListener(this);
            //double click moves the selected subbasins between the lists
            _zoneList.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if(e.getClickCount() == 2)
                        zoneList_Action();
                }
            });
            _subbasinList.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if(e.getClickCount() == 2)
                        subbasinList_Action();
                }
            });

            // Hotkeys
            getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) { cmdCancel_Action(e); } },
                KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0, true), 1);
            getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) { cmdOk_Action(e); } },
                KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0, true), 1);


        }

        /**
         * Runs the full no-argument construction, then replaces the default "Untitled" title.
         */
        public AddRemoveFrame(String title){
            this();
            this.setTitle(title);
        }

        /**
         * Each time the dialog is shown, it is moved back to 50,50 before the superclass makes it
         * visible.
         */
        public void setVisible(boolean b) {
             if(b) {
                setLocation(50, 50);
            }
            super.setVisible(b);
        }

        /**
         * Shows the dialog with no basin model, config or parent loaded.
         */
        public static void main(String args[]) {
            AddRemoveFrame Frame = new AddRemoveFrame();
            Frame.setVisible(true);
        }

        //window closing:
        void Frame1_WindowClosing(WindowEvent event) {
	    this.setVisible(false);
        }

        //button and menu handling
	 public void actionPerformed(ActionEvent event) {
		// Routes by source identity; the new-zone button beside the combo reports as _newZoneCmd
		// because it shares that item's model.
		Object obj = event.getSource();
	    if(obj == _cmdOK)
	        cmdOk_Action(event);
            else if(obj == _cmdApply)
                cmdApply_Action(event);
            else if(obj == _cmdCancel)
                cmdCancel_Action(event);
            else if(obj == _cmdAdd)
                cmdAdd_Action(event);
            else if(obj == _cmdRemove)
                cmdRemove_Action(event);
            else if (obj == _newZoneCmd)
                    newZone_Action();
            else if (obj == _deleteZoneCmd)
                    deleteZone_Action();
            else if (obj == _renameZoneCmd)
                    renameZone_Action();
	 }

        //combo box
        public void itemStateChanged(ItemEvent event) {
            // Only _zoneCmb registers this listener; the check keeps other sources out.
            Object obj = event.getSource();
	    if(obj == _zoneCmb)
		HandleZoneCmb_StateChange();
            }

        /**
         * Rebuilds the right list from _zoneConfig for the selected zone. With no selection, it
         * records an empty zone name and returns without clearing the list, which is why
         * deleteZone_Action clears the list itself when the last zone goes. A zone whose names
         * list is null leaves the list empty after the clear.
         */
        void HandleZoneCmb_StateChange() {
	    String zone = _currentZone;
	    _currentZone = (String)_zoneCmb.getSelectedItem();
	    if(_currentZone == null) {
		_currentZone = "";
		return;
            }
	    zone = _currentZone;
	    //Fill the zone list with the zone's subbasins
	    ((RMAListModel)_zoneList.getModel()).removeAllElements();
	    String[] zlist = _zoneConfig.getZone(zone).getSubbasinNamesList();
	    if(zlist == null) {//no subbasins in this zone
		return;
            }
	    for(int i=0; i<zlist.length; i++)
		((RMAListModel)_zoneList.getModel()).addElement(zlist[i]);
	    }

        //menu button events
        void newZone_Action(){
                // Asks a NewZoneDialog for a label and, unless it is canceled, adds an empty zone
                // of that label to the config and to the end of the combo. The mode is LOSS_ZONE
                // only when the mode label equals "loss zone" ignoring case, so "Loss Zone"
                // matches and any other text gives BASEFLOW_ZONE.
                NewZoneDialog Dlg = null;
                String dlgCls = "hec.server.NewZoneDialog";
		String s = "HFP * New " + _modeLabel.getText();
		Dlg = new NewZoneDialog(this, s, true);
		Dlg.setNameLabel("Zone Label:");
		if(_modeLabel.getText().compareToIgnoreCase("loss zone") == 0)
                        Dlg.setMode("LOSS_ZONE");
                else
                        Dlg.setMode("BASEFLOW_ZONE");
		Dlg.setVisible(true);
		if(Dlg.isCanceled())
			return;
		s = Dlg.getLabel();
		_zoneConfig.addZone(s);
		_zoneCmb.addItem(s);
	    }

        /**
         * Lets the user pick zones to delete. For each one, the zone's subbasin names are returned
         * to the available list before the zone is deleted from the config and the combo; the
         * names must be read first because the zone is gone afterwards.
         */
        void deleteZone_Action(){
                NameMultiSelectDialog Dlg = null;
                String dlgCls = "hec.server.NameMultiSelectDialog";
                String s = "HFP * Delete Loss Zone";
                Dlg = new NameMultiSelectDialog(this, s, true);
                String labels[] = new String[2];
                labels[0] = "Zone";
                Dlg.setTableColLabels(labels);
                Dlg.setMode("DELETE");
                Dlg.setColumnVec(_zoneConfig.getZoneLabelsList(), 0);
                Dlg.setVisible(true);
                // An empty selection skips the loop, yet the combo is still reset to its first
                // entry and the right list is refreshed below.
                Vector zoneList = Dlg.getSelectList();
                for(int i=0; i<zoneList.size(); i++){
                //get the sub-basins from the deleted zone in the zone list
                String subBasList[] = _zoneConfig.getZone(
                        (String)zoneList.elementAt(i)).getSubbasinNamesList();
                //add them back to the sub-basin list
                if(subBasList != null){
                    // The zone's names are appended without a presence check on the available
                    // list.
                    for(int j=0; j < subBasList.length; j++)
                        ((RMAListModel)_subbasinList.getModel()).addElement(
                            subBasList[j]);
                }
                //remove the Zones from the Zone config
                _zoneConfig.deleteZone((String)zoneList.elementAt(i));
                //remove from drop down
                _zoneCmb.removeItem((String)zoneList.elementAt(i));
                }
                //reset to top of list
                if(_zoneCmb.getItemCount()>0)
                        _zoneCmb.setSelectedIndex(0);
                else //also remove last sub-basins from the zone list
                        ((RMAListModel)_zoneList.getModel()).removeAllElements();

                //reset sub-basin list to new selected zone
                HandleZoneCmb_StateChange();
	    }

        /**
         * Renames one zone chosen in a NameSelectorDialog. The new label is added and selected
         * before the old one is removed, so removing the old entry no longer shifts the selection
         * to some other zone.
         */
        void renameZone_Action(){
                NameSelectorDialog Dlg = null;
                String dlgCls = "hec.server.NameSelectorDialog";
                String s = "HFP * Rename Loss Zone";
                Dlg = new NameSelectorDialog(this, s, true);
                Dlg.setNameLabels(_zoneConfig.getZoneLabelsList());
                Dlg.hideDescription();
                Dlg.setVisible(true);
                if(Dlg.isCanceled())
                        return;
                //get the old label from Dlg
                String olabel = Dlg.getLabel();
                String nlabel = Dlg.getNewLabel();
                // The config is renamed first so that the refresh below finds the zone under its
                // new label.
                _zoneConfig.renameZone(olabel, nlabel);
                _zoneCmb.addItem(nlabel);
                _zoneCmb.setSelectedItem(nlabel);
                HandleZoneCmb_StateChange();
                //remove the old label
                _zoneCmb.removeItem(olabel);

	    }

        //Button actions
        void cmdOk_Action(ActionEvent event) {
	    // Hides the dialog, stamps the basin model's name on the config, notifies the parent and
	    // then disposes. setBasinModel must have run, since _basinModel is dereferenced here.
	    this.setVisible(false);
	    //update zone config with BasinModel
	    _zoneConfig.setBasinModelName(_basinModel.getName());
	    _zoneConfigOrig = _zoneConfig;
	    updateParent();
	    dispose();
            }

        /**
         * Same steps as OK but leaves the dialog open, so editing can continue on the same config
         * after the parent refreshes.
         */
        void cmdApply_Action(ActionEvent event) {
	    _zoneConfig.setBasinModelName(_basinModel.getName());
	    _zoneConfigOrig = _zoneConfig;
	    updateParent();
            }

        /**
         * Opens a TextEditDlg on the description field's text and, unless it is canceled, writes
         * the edited text back, but only when the field's text was non-null when the dialog
         * opened.
         */
        void cmdDescription_Action(ActionEvent event) {
		TextEditDlg Dlg = null;
            String dlgCls = "rma.awt.TextEditDlg";
		String s = "HFP * Description";
		Dlg = new TextEditDlg(this, s, true);
		Dlg.setDescriptionLabel("Alternative Description: ");
		String t = _descriptionText.getText();
		if(t != null)
                        Dlg.setText(t);
		Dlg.setVisible(true);
		if(Dlg.isCanceled())
			return;
		s = Dlg.getText();
		if(t != null) {
			t = s;
			_descriptionText.setText(t);
                    }
            }

        /**
         * Hides and disposes without calling the parent; assignments made so far already live in
         * _zoneConfig, since every move edits it directly.
         */
        void cmdCancel_Action(ActionEvent event) {
	    setVisible(false);
	    dispose();
            }

        /**
         * Moves the selected available names into the current zone. JList gives an empty array,
         * not null, when nothing is selected, so an empty selection runs no loop but still sets
         * _modified. With no zones defined, a warning is shown and nothing moves.
         */
        void cmdAdd_Action(ActionEvent event) {
	    Object o[] = _subbasinList.getSelectedValues();
	    if(o == null)
	        return;
	    if(_zoneCmb.getItemCount() == 0) { //no zones defined yet
		JOptionPane.showMessageDialog(this,
				"Please create a " + _modeLabel.getText() +
				" before trying to add subbasins.",
				"Warning!",
				JOptionPane.WARNING_MESSAGE);
		return;
            }
	    //move selections from subbasin list to zone list
	    
	    for(int i=0; i<o.length; i++) {
		//Put selected values in the list
		String s = (String)o[i];
		// The contains check keeps a name from appearing twice in the right list.
		if(!((RMAListModel)_zoneList.getModel()).contains(s))
		    ((RMAListModel)_zoneList.getModel()).addElement(s);
		//remove from the subbasin list
		((RMAListModel)_subbasinList.getModel()).removeElement(s);
		//need subbasin object to store in zone structure
		String z = (String)_zoneCmb.getSelectedItem();
		if(z != null) {
		    // The Zone stores Subbasin objects, so each name is looked up in the basin model's
		    // subbasin list. For example, selecting S1 and S2 with zone Z1 selected removes both
		    // from the left list, shows them on the right and gives Z1 two more subbasins.
		    Subbasin sb = (Subbasin)_basinModel.getSubbasinList().get(s);
		    _zoneConfig.getZone(z).addSubbasin(sb);
                }
            }
	    _modified = true;
            }

        /**
         * Reverse of cmdAdd_Action: names go back to the available list and are removed from the
         * zone by name. With no selected zone, the lists still change but the config is left
         * alone.
         */
        void cmdRemove_Action(ActionEvent event) {
	    Object o[] = _zoneList.getSelectedValues();
	    if(o == null)
	        return;
	    for(int i=0; i<o.length; i++) {
		//Put selected values in the list
		String s = (String)o[i];
		if(!((RMAListModel)_subbasinList.getModel()).contains(s))
		    ((RMAListModel)_subbasinList.getModel()).addElement(s);
		//remove from the zone list
		((RMAListModel)_zoneList.getModel()).removeElement(s);
		//remove subbasin from Zone data structure
		String z = (String)_zoneCmb.getSelectedItem();
		if(z != null)
		    _zoneConfig.getZone(z).removeSubbasin(s);
            }
	    _modified = true;
            }

        /**
         * Calls the parent only when setParent supplied one; the same "loss zone" test as in
         * newZone_Action picks updateLossZones, and any other mode label picks
         * updateBaseflowZones.
         */
        protected void updateParent(){
		if(_parent != null)
		    	if(_modeLabel.getText().compareToIgnoreCase("loss zone") == 0)
		       _parent.updateLossZones();
	            else
			    _parent.updateBaseflowZones();
            }

        //List box actions
        void zoneList_Action() {
	    // Double-click counterpart of cmdRemove_Action with the same list and config effects,
	    // except that it removes from the zone list before adding to the available list.
	    Object o[] = _zoneList.getSelectedValues();
	    if(o == null)
	        return;
	    for(int i=0; i<o.length; i++) {
		String s = (String)o[i];
		((RMAListModel)_zoneList.getModel()).removeElement(s);
		if(!((RMAListModel)_subbasinList.getModel()).contains(s))
		    ((RMAListModel)_subbasinList.getModel()).addElement(s);
		String z = (String)_zoneCmb.getSelectedItem();
		if(z != null)
		    _zoneConfig.getZone(z).removeSubbasin(s);
            }
	    _modified = true;
            }

        //List box actions
        void subbasinList_Action() {
	    // Double-click counterpart of cmdAdd_Action; with no zones it returns silently instead of
	    // warning, and leaves _modified unchanged.
	    Object o[] = _subbasinList.getSelectedValues();
	    if(o == null)
	        return;
	    if(_zoneCmb.getItemCount() == 0) { //no zones defined yet
		return;
            }
	    for(int i=0; i<o.length; i++) {
		String s = (String)o[i];
		((RMAListModel)_subbasinList.getModel()).removeElement(s);
		if(!((RMAListModel)_zoneList.getModel()).contains(s))
		    ((RMAListModel)_zoneList.getModel()).addElement(s);
		String z = (String)_zoneCmb.getSelectedItem();
		if(z != null) {
                    Subbasin sb = (Subbasin)_basinModel.getSubbasinList().
                                  get(s);
                    _zoneConfig.getZone(z).addSubbasin(sb);
                }
            }
	    _modified = true;
            }

	/**
	 * This text is the dialog's mode switch: it picks the zone mode in newZone_Action and the
	 * parent update in updateParent, and it appears in the dialog title and warning text.
	 */
	public void setModeLabel(String s){
		_modeLabel.setText(s);
	}

    /**
     * Must be called before setBasinModel.
     */
    public void setBasinModelManager(BasinModelManager bmm)
    {
        _basinModelManager = bmm;
    }

	/**
	 * Uses the argument only for its name and works on the instance the manager returns for that
	 * name. Refilling lists every subbasin again, so setZoneConfig should follow to remove the
	 * subbasins already in a zone.
	 */
	public void setBasinModel(BasinModel BasinModel){
                _basinModel = _basinModelManager.getBasinModel(BasinModel.getName());
		_basinModelLabel.setText("Basin Model: " + _basinModel.getName());
		fillSubbasinList();
            }

        /**
         * A null names list returns before the clear, leaving the previous contents of the
         * available list in place.
         */
        public void fillSubbasinList(){
                _subbasinLabels = _basinModel.getSubbasinNamesList();
		if(_subbasinLabels == null)
		    return;
                //clear all elements
		((RMAListModel)_subbasinList.getModel()).removeAllElements();
                //add all elements back in
		for(int i=0; i<_subbasinLabels.length; i++)
		    ((RMAListModel)_subbasinList.getModel()).addElement(_subbasinLabels[i]);
	    }

        /**
         * Stores the reference itself, so later edits in the dialog change this same object.
         */
        public void setZoneConfig(ZoneConfig zoneconfig){
            _zoneConfig = zoneconfig;
	    fillForm();
            }

        /**
         * Appends to both combos without clearing them, so it expects a freshly built dialog. It
         * loads the first zone's subbasins into the right list, then walks every zone and strips
         * that zone's names from the available list.
         */
        public void fillForm(){
		String sa[];
	    if(_zoneConfig == null)
	        return;
	    //column zero
	    _configurationCmb.addItem(_zoneConfig.getLabel());
	    _descriptionText.setText(_zoneConfig.getDescription());
	    //column 1
	    sa=_zoneConfig.getZoneLabelsList();
	    // With no zone labels, the removal pass below is skipped as well, so every subbasin stays
	    // available.
	    if(sa == null) {
		_currentZone = "";
		return;
	    	}
	    for(int i=0; i<sa.length; i++) {
		_zoneCmb.addItem(sa[i]);
            }
	    if(sa.length>0) {
		// Selecting index 0 may already fire itemStateChanged and fill the right list, and the
		// contains test below keeps this second fill from adding duplicates.
		_zoneCmb.setSelectedIndex(0);
		Zone z = _zoneConfig.getZone(sa[0]);
		_currentZone = sa[0];
		String sba[] = z.getSubbasinNamesList();
		if(sba != null) {
		    RMAListModel lm = (RMAListModel)_zoneList.getModel();
		    for(int i=0; i<sba.length; i++) {
		    if(!lm.contains(sba[i]))
		        lm.addElement(sba[i]);
                    }
                }
            }
		
	    //remove subbasins already assigned to a zone from the available list
	    sa=_zoneConfig.getZoneLabelsList();
	    if(sa == null)
	        return;
	    for(int i=0; i<sa.length; i++) {
	        Zone z = _zoneConfig.getZone(sa[i]);
		String sba[] = z.getSubbasinNamesList();
		if(sba != null) {
		    for(int j=0; j<sba.length; j++) {
		        // An IllegalArgumentException from removeElement is swallowed, so one name that
		        // fails does not stop the remaining removals.
		        try{
			    ((RMAListModel)_subbasinList.getModel()).removeElement(sba[j]);
			    }catch(IllegalArgumentException e) {
			        }
                        }
                    }
                }
            }
	    
	/**
	 * Optional; OK and Apply call updateParent on this frame only when it is set.
	 */
	public void setParent(HfpFrame f){
		_parent = f;
            }

    }
