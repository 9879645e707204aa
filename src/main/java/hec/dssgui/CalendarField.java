package hec.dssgui;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import rma.awt.RMACalendarField;
import rma.awt.RMADateChooserDialog;
import rma.awt.text.RMADocument;

/**
 DSSGUI customizations to rma.awt.RMACalendarField.
 */
public class CalendarField extends RMACalendarField {

    HecTime _hecTime = new HecTime();

    /**
     Constructor
     */
    public CalendarField() {
        super();

        // Replace document
        setDocument(new RMADocument());
    }

    /**
     Verifies that data is valid.
     @param updateField if true, field will be updated with valid data
     @return true no matter what.
     */
    public boolean isValid(boolean updateField) {
        return true;
    }

    /**
     Validates the field's data; no validation is done here.
     @param complete whether the entered data is expected to be complete.
     @return true no matter what.
     */
    protected boolean validateData(boolean complete) {
        return true;
    }

    /**
     Any configuration settings necessary for this component that cannot be
     set by the default constructor or setXxx(...) method should be put in the
     implementation of this method.
     */
    protected void configure() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     DSSGUI customization of display the date entry dialog.
     */
    public void displayChooserDialog() {
        // A disabled or read-only field never opens the chooser, so its text cannot change through
        // the dialog.
        if (!isEditable() || !isEnabled()) {
            return;
        }
        // First time through, create date entry dialog
        if (_chooserDialog == null) {
            // Find 'owning' Frame instance
            Window owner = SwingUtilities.windowForComponent(this);
            // The chooser is built once and reused. Any owner that is not a Frame is treated as a
            // Dialog.
            if (owner instanceof Frame) {
                _chooserDialog = new RMADateChooserDialog((Frame) owner, true);
            } else {
                _chooserDialog = new RMADateChooserDialog((Dialog) owner, true);
            }

        }

        RMACalendarField calDlgField = new RMACalendarField();
        String text = getText();
        // Start from the current time, so the chooser opens on now when the text is short or does
        // not parse.
        _hecTime.setCurrent();
        // Only text longer than six characters is tried as a date. The chooser's field is filled
        // only when setDate returns 0.
        if (text != null && text.length() > 6) {
            // in case there is something in the calendar field, set it now		
            if (_hecTime.setDate(text) == 0) {
                java.util.Date javaDate = _hecTime.getJavaDate(0);
                if (javaDate != null) {
                    calDlgField.setDate(javaDate);
                }
            }
        }

        _chooserDialog.setDateField(calDlgField);
        _chooserDialog.setSelectedDate(_hecTime);
        _chooserDialog.setVisible(true);

        // Cancelling leaves the field's text unchanged.
        if (_chooserDialog.isCanceled()) {
            return;
        }
        // Date style 7 of HecTime
        setText(_chooserDialog.getSelectedHecTime().date(7));
    }
}
