/*
 * Builds Table instances over hand-made TimeSeriesContainers and checks the grid layout, editing,
 * row insertion and deletion, header sorting and write-back through updateContainers. Rows 0 and 1
 * hold units and type, data rows start at 2, column 1 holds the date and time, and each later
 * column holds one series. When the last setData argument is 2, a quality column follows the
 * values. Edits that may raise a warning are posted with invokeLater; the test thread then polls
 * the open windows, reads the message and closes it.
 */
package hec.dssgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** The table window's Table over TimeSeriesDataModel: tabulate, edit and sort. */
public class TimeSeriesTableTest
{
  static int time(String text)
  {
    HecTime t = new HecTime();
    // The assert makes unparsable text fail the test at once instead of yielding an undefined
    // time.
    assertEquals(0, t.set(text));
    return t.value();
  }

  /**
   * startTime and endTime come from the first and last elements, so times must be non-empty.
   */
  static TimeSeriesContainer series(String location, int interval, int[] times, double[] values)
  {
    TimeSeriesContainer tsc = new TimeSeriesContainer();
    tsc.location = location;
    tsc.parameter = "FLOW";
    tsc.version = "OBS";
    tsc.units = "CFS";
    tsc.type = "INST-VAL";
    tsc.interval = interval;
    tsc.times = times;
    tsc.values = values;
    tsc.numberValues = values.length;
    tsc.startTime = times[0];
    tsc.endTime = times[times.length - 1];
    return tsc;
  }

  static String cell(Table table, int row, int col)
  {
    Object value = table.getValueAt(row, col);
    // Null cells read as "", and padding is trimmed so the assertions compare the bare text.
    return value == null ? "" : value.toString().trim();
  }

  @Test
  public void tabulateMergesTheTimesOfTwoSeries()
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer a = series("A", 60, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 1.5, 2.5, 3.5 });
    // An interval of 0 makes B irregular.
    TimeSeriesContainer b = series("B", 0, new int[] { t0 + 60, t0 + 180 },
        new double[] { 10.5, 20.5 });
    b.units = "FEET";
    Table table = new Table();
    assertEquals(0, table.setData(Arrays.asList(a, b), false, 0));

    // Two header rows plus four distinct times: 0100 (A only), 0200 (A and B), 0300 (A only) and
    // 0400 (B only).
    assertEquals(2 + 4, table.getRowCount());
    assertEquals(4, table.getColumnCount());
    // The column name joins location, parameter and version with newlines.
    assertEquals("A\nFLOW\nOBS", table.getColumnName(2));
    assertEquals("CFS", cell(table, 0, 2));
    assertEquals("FEET", cell(table, 0, 3));
    assertEquals("INST-VAL", cell(table, 1, 3));
    assertEquals("01 Jan 2020   0100", cell(table, 2, 1));
    assertEquals("01 Jan 2020   0400", cell(table, 5, 1));
    assertEquals("1.5", cell(table, 2, 2));
    assertEquals("", cell(table, 2, 3));
    // B's 10.5 at 0200 shares row 3 with A's 2.5, while row 2 (0100) is empty for B.
    assertEquals("10.5", cell(table, 3, 3));
    assertEquals("", cell(table, 5, 2));
    assertEquals("20.5", cell(table, 5, 3));
  }

  @Test
  public void hexQualityEditReachesTheContainerAndFollowsDeletedRows()
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer tsc = series("A", 0, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 1, 2, 3 });
    tsc.quality = new int[] { 1, 2, 3 };
    Table table = new Table();
    table.setData(tsc, false, 2);
    table.setEditable(true);
    assertTrue(table.isCellEditable(3, 3));

    // Quality is entered as hex with an optional space: "8000 0011" becomes 0x80000011 at row 3,
    // the second time, and "81" becomes 0x81 at row 4.
    table.setValueAt("8000 0011", 3, 3);
    table.setValueAt("81", 4, 3);
    assertEquals(0, table.updateContainers(new int[3]));
    assertEquals(0x80000011, tsc.quality[1]);
    assertEquals(0x81, tsc.quality[2]);

    table.setRowSelectionInterval(2, 2);
    table.deleteRows();
    // Deleting row 2 shifts the later rows up with their qualities, which display as eight hex
    // digits in two groups of four.
    assertEquals("8000 0011", cell(table, 2, 3));
    assertEquals("0000 0081", cell(table, 3, 3));
  }

  @Test
  public void trailingMissingRowsDroppedOnUpdateTakeTheirQualityAlong()
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer tsc = series("A", 60, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 1, 2, 3 });
    tsc.quality = new int[] { 1, 2, 3 };
    TimeSeriesDataColumn column = new TimeSeriesDataColumn(tsc);
    // Clearing the last value makes it missing. updateContainer with true then drops that trailing
    // row, and the quality array shrinks from [1, 2, 3] to [1, 2].
    column.setValue(2, "", null);
    assertEquals(0, column.updateContainer(0, new int[3], true));
    assertEquals("[1, 2]", Arrays.toString(tsc.quality));
  }

  @Test
  public void entryStartTimeSeedsAnEmptyRegularOrIrregularSeries()
  {
    int t0 = time("01Jan2020 0100");
    for (int interval : new int[] { 60, 0 })
    {
      TimeSeriesContainer tsc = series("A", interval, new int[] { t0 }, new double[] { 1 });
      // series already set startTime to t0 before the arrays were emptied, and the seeded first
      // time comes out equal to it for both the regular (60) and the irregular (0) interval.
      tsc.times = new int[0];
      tsc.values = new double[0];
      tsc.numberValues = 0;
      Table table = new Table();
      table.setData(tsc, false, 0);
      table.getDataModel().initializeEntryStartTime();
      TimeSeriesColumnBase column = (TimeSeriesColumnBase)table.getDataModel().getDataColumns().get(0);
      assertEquals(t0, column.getTimeArray().element(0).value());
    }
  }

  @Test
  public void pastedDateTimeNotSplitGoesWholeToTheDateTimeColumn()
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer tsc = series("A", 0, new int[] { t0, t0 + 60 }, new double[] { 1, 2 });
    Table table = new Table();
    table.setData(tsc, false, 0);
    table.setEditable(true);
    table.getDataModel()._pasteMode = true;
    // In paste mode an ISO date and time in row 2, column 1 replaces the first time.
    assertEquals(0, table.getDataModel().setValue("2020-01-01T00:30", 2, 1));
    assertEquals("01 Jan 2020   0030", cell(table, 2, 1));
    // A fresh buffer records the first paste error; text carrying a zone and a trailing word is
    // rejected.
    table.getDataModel()._firstPasteError = new StringBuffer();
    table.getDataModel().setValue("2020-01-01 00:45 PST X", 2, 1);
    assertTrue(table.getDataModel()._firstPasteError.toString().startsWith("Invalid date / time"));
  }

  /** Sets a time on the event thread and returns the text of the warning it shows, or null. */
  static String setTimeExpectingWarning(Table table, String value, int row) throws Exception
  {
    // invokeLater lets this thread keep polling while a modal warning holds the event thread's
    // call.
    SwingUtilities.invokeLater(() -> table.setValueAt(value, row, 1));
    // Up to 100 polls of 50 ms, about five seconds.
    for (int i = 0; i < 100; ++i)
    {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
      {
        if (w instanceof JDialog && w.isShowing())
        {
          JOptionPane pane = findOptionPane((JDialog)w);
          if (pane != null)
          {
            String message = String.valueOf(pane.getMessage());
            SwingUtilities.invokeAndWait(w::dispose);
            return message;
          }
        }
      }
    }
    // Drains the event queue so the edit has finished before a null result is returned.
    SwingUtilities.invokeAndWait(() -> { });
    return null;
  }

  /** The message dialog's content pane holds only its JOptionPane. */
  static JOptionPane findOptionPane(JDialog dialog)
  {
    Component child = dialog.getContentPane().getComponent(0);
    return child instanceof JOptionPane ? (JOptionPane)child : null;
  }

  @Test
  public void firstRowTimeAfterTheSecondRowIsRefused() throws Exception
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer tsc = series("A", 0, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 1, 2, 3 });
    Table table = new Table();
    table.setData(tsc, false, 0);
    table.setEditable(true);

    // Row 2 holds 0100; setting it to 0300 would put it after row 3's 0200.
    String warning = setTimeExpectingWarning(table, "01Jan2020 0300", 2);
    assertNotNull("no warning shown", warning);
    assertTrue(warning, warning.startsWith("Date / time is not ascending"));
    // The refused time leaves both the cell and the container time unchanged.
    assertEquals("01 Jan 2020   0100", cell(table, 2, 1));
    assertEquals(0, table.updateContainers(new int[3]));
    assertEquals(t0, tsc.times[0]);
  }

  @Test
  public void clickingTheDateTimeHeaderSortsAndReverses() throws Exception
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer tsc = series("A", 60, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 5, 7, 6 });
    Table table = new Table();
    table.setData(tsc, false, 0);
    table.setSize(600, 300);
    JTableHeader header = table.getTableHeader();
    Rectangle r = header.getHeaderRect(1);
    // A single click 5 pixels into the date-time column header.
    MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, 5, 1, false);

    SwingUtilities.invokeAndWait(() -> header.dispatchEvent(click));
    // The first click lists the times in descending order, with 0300 and its value 6 on top.
    assertEquals("01 Jan 2020   0300", cell(table, 0, 1));
    assertEquals(6.0, Double.parseDouble(cell(table, 0, 2)), 0.0);
    assertEquals("01 Jan 2020   0100", cell(table, 2, 1));

    SwingUtilities.invokeAndWait(() -> header.dispatchEvent(click));
    // The second click restores ascending order, with data back in rows 2 to 4.
    assertEquals("01 Jan 2020   0100", cell(table, 2, 1));
    assertEquals("01 Jan 2020   0300", cell(table, 4, 1));
  }

  @Test
  public void rowEditsInTwoIrregularSeriesActOnEachSeriesOwnRows()
  {
    int t0 = time("01Jan2020 0100");
    TimeSeriesContainer a = series("A", 0, new int[] { t0, t0 + 60, t0 + 120 },
        new double[] { 1, 2, 3 });
    TimeSeriesContainer b = series("B", 0, new int[] { t0 + 60, t0 + 180 },
        new double[] { 10, 20 });
    Table table = new Table();
    table.setData(Arrays.asList(a, b), false, 0);
    table.setEditable(true);

    table.setRowSelectionInterval(4, 4);
    // Row 4 is 0300, present only in A, so it goes away; 0400 with B's 20 moves up to row 4.
    table.deleteRows();
    assertEquals("01 Jan 2020   0400", cell(table, 4, 1));
    assertEquals("20", cell(table, 4, 3));

    table.setRowSelectionInterval(3, 3);
    table.insertRows(1);
    assertEquals("", cell(table, 3, 3));
    // The inserted row becomes a time in both irregular series. A gains 0130 too, which moves its
    // 0200 value 2 to index 2, and B gets 70 at 0130.
    table.setValueAt("01Jan2020 0130", 3, 1);
    table.setValueAt("70", 3, 3);
    assertEquals(0, table.updateContainers(new int[3]));
    assertEquals(Arrays.toString(new int[] { t0, t0 + 30, t0 + 60 }), Arrays.toString(a.times));
    assertEquals(2.0, a.values[2], 0.0);
    assertEquals(Arrays.toString(new int[] { t0 + 30, t0 + 60, t0 + 180 }), Arrays.toString(b.times));
    assertEquals(Arrays.toString(new double[] { 70, 10, 20 }), Arrays.toString(b.values));

    // Before the delete the rows are 0100, 0130, 0200 and 0350, then the appended row. Deleting
    // row 2 (0100) moves the appended row to row 5, which is empty for B.
    table.setValueAt("01Jan2020 0350", 5, 1);
    table.appendRows(1);
    table.setRowSelectionInterval(2, 2);
    table.deleteRows();
    assertEquals("", cell(table, 5, 3));
    table.setValueAt("01Jan2020 0500", 5, 1);
    table.setValueAt("5", 5, 2);
    assertEquals(0, table.updateContainers(new int[3]));
    // A keeps 0130, 0200 and the new 0500 (t0 + 240). B gains 0350 (t0 + 170) from the edited row
    // and 0500 from the appended one.
    assertEquals(Arrays.toString(new int[] { t0 + 30, t0 + 60, t0 + 240 }), Arrays.toString(a.times));
    assertEquals(5.0, a.values[2], 0.0);
    assertEquals(Arrays.toString(new int[] { t0 + 30, t0 + 60, t0 + 170, t0 + 240 }),
        Arrays.toString(b.times));
    assertEquals(20.0, b.values[2], 0.0);
  }

  @Test
  public void deletingRowsOfRegularSeriesClearsEachSeriesOwnValueWithoutWarning() throws Exception
  {
    int t0 = time("01Jan2020 2400");
    // The interval of 1440 minutes makes both series daily; rows 2 to 4 hold t0, t0 + 1440 and t0
    // + 2880.
    TimeSeriesContainer a = series("A", 1440, new int[] { t0, t0 + 1440, t0 + 2880 },
        new double[] { 1, 2, 3 });
    TimeSeriesContainer b = series("B", 1440, new int[] { t0 + 1440, t0 + 2880 },
        new double[] { 10, 20 });
    b.quality = new int[] { 5, 6 };
    Table table = new Table();
    table.setData(Arrays.asList(a, b), false, 2);
    table.setEditable(true);
    table.setRowSelectionInterval(3, 3);

    SwingUtilities.invokeLater(table::deleteRows);
    // A modal dialog runs its own event loop, so this empty task still completes if deleteRows
    // shows a warning, and the loop below finds that warning.
    SwingUtilities.invokeAndWait(() -> { });
    for (Window w : Window.getWindows())
    {
      if (w instanceof JDialog && w.isShowing())
      {
        String message = String.valueOf(findOptionPane((JDialog)w).getMessage());
        SwingUtilities.invokeAndWait(w::dispose);
        throw new AssertionError("warning shown: " + message);
      }
    }
    // For regular series, deleting row 3 clears both series' values there, while row 4 keeps B's
    // 20 and its quality 6 in column 4.
    assertEquals("", cell(table, 3, 2));
    assertEquals("", cell(table, 3, 3));
    assertEquals("20", cell(table, 4, 3));
    assertEquals("0000 0006", cell(table, 4, 4));
  }

  @Test
  public void rowAppendedToRegularSeriesWithAGapBetweenThemFollowsTheLastRow()
  {
    int t0 = time("01Jan2020 2400");
    TimeSeriesContainer a = series("A", 1440, new int[] { t0, t0 + 1440 }, new double[] { 1, 2 });
    TimeSeriesContainer b = series("B", 1440, new int[] { t0 + 4320, t0 + 5760 },
        new double[] { 4, 5 });
    Table table = new Table();
    table.setData(Arrays.asList(a, b), false, 0);
    table.setEditable(true);
    table.appendRows(1);
    // The gap day is not given a row, so rows 2 to 5 hold 01, 02, 04 and 05 Jan. The appended row
    // 6 is one day after the last, t0 + 7200, and falls in B's column.
    assertEquals("06 Jan 2020   2400", cell(table, 6, 1));
    table.setValueAt("6", 6, 3);
    assertEquals(0, table.updateContainers(new int[3]));
    assertEquals(Arrays.toString(new double[] { 4, 5, 6 }), Arrays.toString(b.values));
    assertEquals(t0 + 7200, b.times[2]);
  }
}
