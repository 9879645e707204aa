/*
 * Shows a modeless dialog that reports the progress of a DSS copy, with a bar whose maximum is the
 * data manager's record count. The constructor builds and shows the layout; go() then starts a
 * Swing timer whose ticks call updateProgress, which polls Heclib.dssCopyStatus and refreshes the
 * labels and the bar. done() detaches the listeners, stops the timer and runs one last update, so
 * the expected order is construct, go, done. The Cancel button hands the request back to the
 * owning ListSelection through cancelCopy.
 */
package hec.dssgui;

import hec.heclib.util.Heclib;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 The progress bar for the copy operation.
 */
public class CopyProgressBar extends JDialog implements ActionListener {

    JProgressBar progressBar;
    JLabel filenameText;
    JLabel statusText;
    JLabel timeLeftText;
    JLabel totalTimeText;
    JButton cancelButton;

    Timer timer;
    int totalNumber;
    boolean largeFile;
    long startTime;
    int waitTime;
    int count;
    /**
     * One-element arrays act as output parameters that Heclib.dssCopyStatus fills on each poll.
     */
    int[] numberRecs = new int[1];
    int[] numberPaths = new int[1];
    int[] currentRec = new int[1];
    int[] currentPath = new int[1];

    ListSelection _listSelection;

    public CopyProgressBar(ListSelection listSelection) {
        super(listSelection, false);

        // Remember who called us
        _listSelection = listSelection;

        setTitle("Progress");
        // Closing the window from its title bar has no effect, so the user cannot dismiss it in
        // the middle of a copy.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        totalNumber = _listSelection._dataManager.numberRecords();
        // A file with 5000 or more records counts as large, which adds the time labels and the
        // Cancel button.
        if (totalNumber >= 5000) {
            largeFile = true;
            waitTime = 500;
        } else {
            largeFile = false;
            waitTime = 250;
        }

        // File name label
        filenameText = new JLabel();
        filenameText.setFont(new Font("Dialog", Font.PLAIN, 14));
        filenameText.setForeground(new Color(0));
        filenameText.setText("File:                                      ");
        filenameText.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Status label
        statusText = new JLabel();
        statusText.setFont(new Font("Dialog", Font.PLAIN, 14));
        statusText.setForeground(new Color(0));
        statusText.setText("Status:        ");
        statusText.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Time remaining label
        timeLeftText = new JLabel();
        timeLeftText.setFont(new Font("Dialog", Font.PLAIN, 14));
        timeLeftText.setForeground(new Color(0));
        timeLeftText.setText("Time Left:     ");
        timeLeftText.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Total time label
        totalTimeText = new JLabel();
        totalTimeText.setFont(new Font("Dialog", Font.PLAIN, 14));
        totalTimeText.setForeground(new Color(0));
        totalTimeText.setText("Total Time:     ");
        totalTimeText.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Create progress bar
        progressBar = new JProgressBar(0, totalNumber);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(300, 15));

        // Create Cancel button
        cancelButton = new JButton("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.setFont(new Font("Dialog", Font.BOLD, 11));
        cancelButton.setForeground(new Color(0, 0, 0));
        cancelButton.addActionListener(this);

        // Lay out the labels, progress bar and, for large files, the Cancel button
        JPanel contentPanel = new JPanel();
        // The row counts match what is added below: seven rows for file, status, time left, total
        // time, bar, spacer and Cancel, or three rows for file, status and bar.
        if (largeFile) {
            contentPanel.setLayout(new GridLayout(7, 1));
        } else {
            contentPanel.setLayout(new GridLayout(3, 1));
        }
        contentPanel.add(filenameText);
        contentPanel.add(statusText);
        if (largeFile) {
            contentPanel.add(timeLeftText);
            contentPanel.add(totalTimeText);
        }
        contentPanel.add(progressBar);
        if (largeFile) {
            contentPanel.add(new JLabel(" "));
            contentPanel.add(cancelButton);
        }
        contentPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        contentPanel.setSize(new Dimension(600, 300));

        // Display the progress bar panel
        setContentPane(contentPanel);
        progressBar.setValue(0);
        filenameText.setText("File:           " + _listSelection._dataManager.DSSFileName());
        statusText.setText("Status:        0  of  " + totalNumber);
        pack();
        // The dialog was created non-modal by the super call, so this returns at once and the
        // caller can go on to start the copy.
        setVisible(true);

        validate();
    }

    public void go() {
        count = 0;
        startTime = 0;
        // The timer fires on the event thread every 300 ms, and actionPerformed sends each tick to
        // updateProgress.
        timer = new Timer(300, this);
        timer.start();
    }

    public void done() {
        // The listeners are removed before the final update so a late tick or a Cancel click
        // cannot act on a finished copy.
        cancelButton.removeActionListener(this);
        timer.removeActionListener(this);
        timer.stop();
        updateProgress();
    }

    public void updateProgress() {

        Heclib.dssCopyStatus(numberRecs, numberPaths, currentRec, currentPath);
        // Timing starts on the first poll that reports a record, and a startTime of zero marks it
        // as not yet started.
        if (currentRec[0] >  0) {
            count++;
            if (startTime == 0) {
                startTime = (new Date()).getTime();
            }
            // The time labels refresh on every fourth counted poll, about every 1.2 s at the 300
            // ms tick.
            if (largeFile && mod(count, 4) == 0) {
                int ellapsed = (int) ((new Date()).getTime() - startTime);
                // The remaining work is estimated as total/current minus one times the elapsed
                // time, plus 600 ms. For example, 1000 records with 250 done after 6000 ms gives 3
                // × 6000 + 600 = 18600 ms, shown as 18 s.
                double f = ((float) numberRecs[0] / (float) currentRec[0]) - 1.0;
                double timeLeftF = (float) ellapsed * f + 600.0;
                int timeLeft = (int) timeLeftF / 1000;
                StringBuffer timeLeftStr = new StringBuffer();
                formatTime(timeLeft, timeLeftStr);
                timeLeftText.setText("Time Left:     " + timeLeftStr);
                StringBuffer totalTimeStr = new StringBuffer();
                formatTime(ellapsed / 1000, totalTimeStr);
                totalTimeText.setText("Total Time:    " + totalTimeStr);
            }
        }
        statusText.setText("Status:        " + currentPath[0] + "  of  " + 
            totalNumber);
        progressBar.setValue(currentPath[0]);
    }

    public int mod(int x, int y) {
        // The remainder is computed by truncating division, the same as x % y, so positive counts
        // give 0 to y-1.
        int ans = x - ((x / y) * y);
        return ans;
    }

    public void formatTime(int secIn, StringBuffer timeLeft) {
        // Splits seconds into zero-padded h:m:s; 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05".
        // Hours above 99 print with more digits.
        int hrs = secIn / 3600;					
        int min = (secIn - (hrs * 3600)) / 60;	
        int sec = secIn - ((hrs * 3600) + (min * 60));
        if (hrs < 10) {
            timeLeft.append("0");
        }
        timeLeft.append(Integer.toString(hrs) + ":");
        if (min < 10) {
            timeLeft.append("0");
        }
        timeLeft.append(Integer.toString(min) + ":");
        if (sec < 10) {
            timeLeft.append("0");
        }
        timeLeft.append(Integer.toString(sec));
    }

    public void actionPerformed(ActionEvent e) {
        // The same listener handles both sources: the Cancel button, and otherwise the timer
        // ticks.
        if (e.getSource() == cancelButton) {
            _listSelection.cancelCopy();
        } else {
            updateProgress();
        }
    }
}
