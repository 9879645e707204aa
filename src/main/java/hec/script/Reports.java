/*
 * Opens a summary report for a forecast, either as a visible window or as a sized, laid-out panel,
 * depending on whether the client application has a frame. The flow and reservoir reports differ
 * only in the integer passed to the summary constructors (1 or 0). Both pass the forecast's path
 * and a list of alternatives trimmed by distinctAlternatives.
 */
package hec.script;

import hec.client.ClientApp;
import hec.client.th;
import hec.rss.client.RssSummaryJFrame;
import hec.rss.client.RssSummaryJPanel;

import java.util.Vector;

import wcds.cavi.model.Forecast;

public class Reports {

    /**
     * Keeps the first alternative for each distinct three-character prefix, in input order, and
     * skips names shorter than three characters or with '-' as the third character. Example:
     * {"ABC-1", "ABC-2", "AB-x", "XYZ"} gives ["ABC-1", "XYZ"]. A null forecast gives an empty
     * Vector.
     */
    private static Vector distinctAlternatives(Forecast forecast) {
        Vector distinctAlternatives = new Vector();
        Vector projectAlt = new Vector();
        if (forecast != null) {
            String[] alt = forecast.getAlternatives();
            for (int i = 0; i < alt.length; ++i) {
                if (alt[i].length() >= 3 && alt[i].charAt(2) != '-') {
                    String tmp = alt[i].substring(0, 3);
                    if (!projectAlt.contains(tmp)) {
                        distinctAlternatives.add(alt[i]);
                        projectAlt.add(tmp);
                    }
                }
            }
        }
        return distinctAlternatives;
    }

    public static th resSimFlowReport(
            Forecast forecast) {
        th v;
        if (forecast == null) {
            return null;
        }
        // With an application frame, the summary is shown as its own window.
        if (ClientApp.app().frame() != null) {
            RssSummaryJFrame rssSummaryJFrame = new RssSummaryJFrame(distinctAlternatives(forecast), forecast.getForecastPath(), 1,
                    forecast);
            rssSummaryJFrame.setVisible(true);
            v = rssSummaryJFrame;
        } else {
            RssSummaryJPanel rssSummaryJPanel = new RssSummaryJPanel(distinctAlternatives(forecast),
                    forecast.getForecastPath(), 1, forecast);
            // Without a frame, the panel is given a fixed 425 by 305 size, and addNotify makes it
            // displayable so validate can lay it out without being placed in a window.
            rssSummaryJPanel.setSize(425, 305);
            rssSummaryJPanel.addNotify();
            rssSummaryJPanel.invalidate();
            rssSummaryJPanel.validate();
            rssSummaryJPanel.repaint();
            v = rssSummaryJPanel;
        }
        return v;
    }

    /**
     * Same steps as resSimFlowReport, but passes 0 instead of 1.
     */
    public static th resSimReservoirReport(Forecast forecast) {
        th v;
        if (forecast == null) {
            return null;
        }
        if (ClientApp.app().frame() != null) {
            RssSummaryJFrame rssSummaryJframe = new RssSummaryJFrame(distinctAlternatives(forecast), forecast.getForecastPath(),
                    0, forecast);
            rssSummaryJframe.setVisible(true);
            v = rssSummaryJframe;
        } else {
            RssSummaryJPanel rssSummaryDssFile = new RssSummaryJPanel(distinctAlternatives(forecast),
                    forecast.getForecastPath(), 0, forecast);
            rssSummaryDssFile.setSize(425, 305);
            rssSummaryDssFile.addNotify();
            rssSummaryDssFile.invalidate();
            rssSummaryDssFile.validate();
            rssSummaryDssFile.repaint();
            v = rssSummaryDssFile;
        }
        return v;
    }

}
