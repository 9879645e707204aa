/*
 * Collects a start and end date/time from four text fields, checks them, and passes the accepted
 * pair to the owning frame. The five buttons, plus Enter and Escape, reach the handlers onOk,
 * onApply, onCancel, onClear and onSetCurrentTime through action dispatchers; closing the window
 * reaches closeWindow through a window listener. applyTimeWindow parses the fields into new
 * HecTime objects and, only on success, replaces _startTime and _endTime, which hold the last
 * accepted window. Cancel redisplays that window, so edits made since the last OK or Apply are
 * dropped. displayTimes is the single path that writes all four fields.
 */
package hec.dssgui;

import hec.heclib.util.HecTime;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import rma.awt.RMACalendarField;

class TimeWindowDialog extends JDialog{
    /**
     * Set after addNotify has grown the dialog by its insets, so that later addNotify calls (for
     * example when the window is shown again after dispose) do not enlarge it a second time.
     */
    boolean fComponentsAdjusted = false;
    JPanel jPanel1;
  JLabel jLabelStartDate;
  JLabel jLabelStartTime;
  JLabel jLabelEndDate;
  JLabel jLabelEndTime;
  RMACalendarField startDateField;
  JTextField jTextFieldStartTime;
  CalendarField endDateField;
  JTextField jTextFieldEndTime;
  JPanel jPanel2;
  JButton jButtonClear;
  JButton jButtonSetCurrentTime;
  JCheckBox jCheckBoxApplyAll;
  JPanel jPanel3;
  JButton jButtonOK;
  JButton jButtonApply;
  JButton jButtonCancel;
  /**
   * Null unless the owning Frame is a ListSelection; onOk and onApply then validate and store the
   * times but notify no one.
   */
  ListSelection _parent;
  /**
   * Last accepted window, replaced only by a successful applyTimeWindow and redisplayed by Cancel.
   */
  HecTime _startTime = new HecTime();
  HecTime _endTime = new HecTime();

    public TimeWindowDialog(Frame parent) {
        super(parent);

        if(parent instanceof ListSelection) {
        	_parent = (ListSelection)parent;
        }

  // Null layout, so every setBounds below is an absolute pixel position inside the 437x270 design
  // size that addNotify later enlarges by the window insets.
  getContentPane().setLayout(null);
  setVisible(false);
  setSize(437,270);
  jPanel1 = new JPanel();
  jPanel1.setLayout(null);
  jPanel1.setBounds(24,6,384,132);
  jPanel1.setFont(new Font("Dialog", Font.PLAIN, 12));
  getContentPane().add(jPanel1);
  jLabelStartDate = new JLabel();
  jLabelStartDate.setText("Start Date:");
  jLabelStartDate.setDisplayedMnemonic('r');
  jLabelStartDate.setBounds(24,24,60,28);
  jLabelStartDate.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jLabelStartDate);
  jLabelStartTime = new JLabel();
  jLabelStartTime.setText("Start Time:");
  jLabelStartTime.setDisplayedMnemonic('T');
  jLabelStartTime.setBounds(216,24,60,28);
  jLabelStartTime.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jLabelStartTime);
  jLabelEndDate = new JLabel();
  jLabelEndDate.setText("End Date:");
  jLabelEndDate.setDisplayedMnemonic('D');
  jLabelEndDate.setBounds(24,72,60,28);
  jLabelEndDate.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jLabelEndDate);
  jLabelEndTime = new JLabel();
  jLabelEndTime.setText("End Time:");
  jLabelEndTime.setDisplayedMnemonic('E');
  jLabelEndTime.setBounds(216,72,60,28);
  jLabelEndTime.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jLabelEndTime);
  startDateField = new CalendarField();
  // setLabelFor lets the label's displayed mnemonic move focus to this field; each label/field
  // pair below is wired the same way.
  jLabelStartDate.setLabelFor(startDateField);
  startDateField.setMargin(new Insets(0,4,0,0));
  startDateField.setBounds(96,24,108,24);
  startDateField.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(startDateField);
  jTextFieldStartTime = new JTextField();
  jLabelStartTime.setLabelFor(jTextFieldStartTime);
  jTextFieldStartTime.setMargin(new Insets(0,4,0,0));
  jTextFieldStartTime.setBounds(288,24,84,24);
  jTextFieldStartTime.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jTextFieldStartTime);
  endDateField = new CalendarField();
  jLabelEndDate.setLabelFor(endDateField);
  endDateField.setMargin(new Insets(0,4,0,0));
  endDateField.setBounds(96,72,108,24);
  endDateField.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(endDateField);
  jTextFieldEndTime = new JTextField();
  jLabelEndTime.setLabelFor(jTextFieldEndTime);
  jTextFieldEndTime.setMargin(new Insets(0,4,0,0));
  jTextFieldEndTime.setBounds(288,72,84,24);
  jTextFieldEndTime.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel1.add(jTextFieldEndTime);
  jPanel2 = new JPanel();
  jPanel2.setLayout(null);
  jPanel2.setBounds(24,130,372,72);
  jPanel2.setFont(new Font("Dialog", Font.PLAIN, 12));
  getContentPane().add(jPanel2);
  jButtonClear = new JButton("Clear");
  jButtonClear.setMnemonic('C');
  jButtonClear.setActionCommand("Clear");
  jButtonClear.setBounds(60,12,108,24);
  jButtonClear.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel2.add(jButtonClear);
  jButtonSetCurrentTime = new JButton("Set Current Time");
  jButtonSetCurrentTime.setMnemonic('S');
  jButtonSetCurrentTime.setActionCommand("Set Current Time");
  jButtonSetCurrentTime.setBounds(204,12,132,24);
  jButtonSetCurrentTime.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel2.add(jButtonSetCurrentTime);
  jCheckBoxApplyAll = new JCheckBox("Apply to All Data");
  jCheckBoxApplyAll.setMnemonic('A');
  jCheckBoxApplyAll.setActionCommand("Apply to All Data");
  // Selected by default; its state is passed as the third argument to setTimeWindow on OK and
  // Apply.
  jCheckBoxApplyAll.setSelected(true);
  jCheckBoxApplyAll.setBounds(130,48,132,24);
  jCheckBoxApplyAll.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel2.add(jCheckBoxApplyAll);
  jPanel3 = new JPanel();
  jPanel3.setLayout(null);
  jPanel3.setBounds(0,224,432,48);
  jPanel3.setFont(new Font("Dialog", Font.PLAIN, 12));
  getContentPane().add(jPanel3);
  jButtonOK = new JButton();
  jButtonOK.setText("OK");
  jButtonOK.setActionCommand("OK");
  jButtonOK.setBounds(36,12,84,24);
  jButtonOK.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel3.add(jButtonOK);
  jButtonApply = new JButton();
  jButtonApply.setText("Apply");
  jButtonApply.setActionCommand("Apply");
  jButtonApply.setBounds(156,12,97,25);
  jButtonApply.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel3.add(jButtonApply);
  jButtonCancel = new JButton();
  jButtonCancel.setText("Cancel");
  jButtonCancel.setActionCommand("Cancel");
  jButtonCancel.setBounds(288,12,97,25);
  jButtonCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
  jPanel3.add(jButtonCancel);
  setTitle("Set Time Window");

  setResizable(false);
  addWindowListener(new TimeWindowDialogWindowListener(this));
  // One dispatcher serves all five buttons and tells them apart by event source.
  TimeWindowDialogActionDispatcher actionDispacher = new TimeWindowDialogActionDispatcher(this);
  jButtonOK.addActionListener(actionDispacher);
  jButtonApply.addActionListener(actionDispacher);
  jButtonCancel.addActionListener(actionDispacher);
  jButtonClear.addActionListener(actionDispacher);
  jButtonSetCurrentTime.addActionListener(actionDispacher);

                // Enter runs onOk and Escape runs onCancel while focus is anywhere in the dialog;
                // the true argument fires each on key release.
                registerEnterKeyAction();
	getRootPane().registerKeyboardAction(
		  new TimeWindowDialogActionDispatcher(this) {
		  public void actionPerformed(ActionEvent e) {
		    onCancel(e);
		   }
		   },
		  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
		  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
}

    private void registerEnterKeyAction()
    {
     getRootPane().registerKeyboardAction(
        new TimeWindowDialogActionDispatcher(this) {
          public void actionPerformed(ActionEvent e) {
           onOk(e);
          }
        },
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

        /**
         * The size is read before super.addNotify because insets are only known once the native
         * peer exists; the window is then grown so that the usable area keeps the design size.
         * Example: insets of 30 on top and 4 on the other sides turn 437x270 into 445x304.
         */
        public void addNotify() {
    	Dimension size = getSize();
      super.addNotify();
      if (fComponentsAdjusted)
      		return;
      setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);
      fComponentsAdjusted = true;
        }
public TimeWindowDialog(Frame parent, String title) {
    this(parent);
    setTitle(title);
  }
/**
 * Centers over the parent: x = parent.x + (parent.width - width) / 2, so a parent at x 100 that is
 * 800 wide places the 437-wide dialog at 100 + 181 = 281; setVisible below does the same for the
 * non-deprecated path.
 */
public synchronized void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();
    move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
    super.show();
  }
        public void setVisible(boolean value) {
    // Only showing recenters; hiding leaves the location alone.
    if (value) {
      Rectangle bounds = getParent().getBounds();
      Rectangle abounds = getBounds();
      setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
    }
    super.setVisible(value);
  }
/**
 * Disposes rather than hides; the field contents and the stored times are not reset here.
 */
void closeWindow(WindowEvent e) {
	dispose();
	}

/**
 * Hides only when the fields parsed and passed the order check; on failure the warning has already
 * been shown and the dialog stays open for correction.
 */
void onOk(ActionEvent e) {
	if(applyTimeWindow() == 0){
	  	setVisible(false);
	  	if(_parent != null) _parent.setTimeWindow(_startTime, _endTime, jCheckBoxApplyAll.isSelected());
	}
	}

/**
 * Same as OK but leaves the dialog open, so several windows can be tried in a row.
 */
void onApply(ActionEvent e) {
	if(applyTimeWindow() == 0){
		if(_parent != null) _parent.setTimeWindow(_startTime, _endTime, jCheckBoxApplyAll.isSelected());
	}
	}

/**
 * Redisplays the last accepted window so that unapplied edits do not reappear on the next show.
 */
void onCancel(ActionEvent e) {
	setVisible(false);
	displayTimes(_startTime, _endTime);
	}

void onClear(ActionEvent e) {
	clearTimes();
	}

/**
 * Both rows get the same instant as a starting point for editing; nothing is stored until OK or
 * Apply.
 */
void onSetCurrentTime(ActionEvent e) {
	HecTime currentTime = new HecTime();
	currentTime.setCurrent();
	displayTimes(currentTime, currentTime);
	}

/**
 * Returns 0 on success and -1 after showing a warning; the stored times change only when 0 is
 * returned.
 */
int applyTimeWindow() {
	// A start date shorter than 3 characters, empty included, means no window: the end fields are
	// ignored, both stored times are made undefined and success is returned, so the parent is
	// still notified. Unlike the success path below, this mutates the existing HecTime objects
	// instead of replacing them.
	if(startDateField.getText().length() < 3) {
		clearTimes();
		_startTime.setUndefined();
		_endTime.setUndefined();
		return 0;
	}
    HecTime startTime = new HecTime();
	int stDateI = startTime.setDate(startDateField.getText());
	String timeString = jTextFieldStartTime.getText();
	// A blank start time means 0000 and a blank end time means 2400, so the same date in both date
	// fields with both times blank gives a window covering that whole day.
	if(timeString.length() == 0) timeString = "0000";
	int stTimeI = startTime.setTime(timeString);
    HecTime endTime = new HecTime();
	int edDateI = endTime.setDate(endDateField.getText());
	timeString = jTextFieldEndTime.getText();
	if(timeString.length() == 0) timeString = "2400";
	int edTimeI = endTime.setTime(timeString);
	// All four parse statuses are checked together so that one warning lists every bad field; any
	// nonzero status counts as a failure.
	if(stDateI != 0 || stTimeI != 0 || edDateI != 0 || edTimeI != 0) {
		String msg = new String();
		if(stDateI != 0) msg += "Invalid Start Date.\n";
		if(stTimeI != 0) msg += "Invalid Start Time.\n";
		if(edDateI != 0) msg += "Invalid End Date.\n";
		if(edTimeI != 0) msg += "Invalid End Time.";
		JOptionPane.showMessageDialog(this, msg, "Invalid Time Window", JOptionPane.WARNING_MESSAGE);
		return -1;
	}
	// Parsed times that are not in order are rejected, and the stored window is left unchanged.
	if(startTime.lessThan(endTime) == false) {
		JOptionPane.showMessageDialog(this, 
		"Start date/time does not occur before end.", "Invalid Time Window", JOptionPane.WARNING_MESSAGE);
		return -1;
	}
	// Fresh objects are assigned, so HecTime references handed to the parent earlier are not
	// altered by a later successful apply.
	_startTime = startTime;
	_endTime = endTime;
	return 0;
	}

    /**
     * Writes a newly constructed HecTime to both rows; only the fields change, and the stored
     * times stay as they were.
     */
    public void clearTimes() {
	HecTime clearTime = new HecTime();
	displayTimes(clearTime, clearTime);
    }

    /**
     * An undefined time blanks its row; a defined one is written as date(7) and time() text, which
     * applyTimeWindow later parses back.
     */
    public void displayTimes(HecTime startTime, HecTime endTime) {
	if(startTime.isDefined() == false) {
		startDateField.setText("");
		jTextFieldStartTime.setText("");
	}
	else {
		startDateField.setText(startTime.date(7));
		jTextFieldStartTime.setText(startTime.time());
	}
	if(endTime.isDefined() == false) {
		endDateField.setText("");
		jTextFieldEndTime.setText("");
	}
	else {
		endDateField.setText(endTime.date(7));
		jTextFieldEndTime.setText(endTime.time());
	}
    }
}
