package hec.dssgui;

import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The table window of the data viewer: shows the selected time series in a Table, lets them be
 * edited, and writes them back into a DSS file (save) or into another file (save as).
 */
public class TimeSeriesTableFrame extends JFrame implements SavableDataFrame
{
  protected Table _table = new Table();
  protected Vector _containers;
  protected int _qualityStyle = 1;
  protected JCheckBoxMenuItem _editItem = new JCheckBoxMenuItem("Allow Editing");
  /**
   * The file chosen by the current Save As; the model asks for each changed series in turn.
   */
  protected String _saveAsFileName;

  public TimeSeriesTableFrame(List containers)
  {
    super("Time Series Table");
    _containers = new Vector(containers);
    _table.setMlHeaderRenderer();
    _table.setData(_containers, false, _qualityStyle);
    TimeSeriesDataModel model = _table.getDataModel();
    if (model.getNominalName().length() > 0)
    {
      setTitle(model.getNominalName());
    }
    getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
    setJMenuBar(buildMenuBar());
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setSize(760, 520);
  }

  protected JMenuBar buildMenuBar()
  {
    JMenu fileMenu = new JMenu("File");
    fileMenu.add(new AbstractAction("Save")
    {
      public void actionPerformed(ActionEvent e)
      {
        saveData(false);
      }
    });
    fileMenu.add(new AbstractAction("Save As...")
    {
      public void actionPerformed(ActionEvent e)
      {
        saveData(true);
      }
    });
    fileMenu.add(new AbstractAction("Plot")
    {
      public void actionPerformed(ActionEvent e)
      {
        if (!updateContainers()) return;
        _table.getDataModel().plot(TimeSeriesTableFrame.this);
      }
    });
    fileMenu.addSeparator();
    fileMenu.add(new AbstractAction("Close")
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });

    JMenu editMenu = new JMenu("Edit");
    _editItem.addActionListener(e -> _table.setEditable(_editItem.isSelected()));
    editMenu.add(_editItem);
    editMenu.addSeparator();
    editMenu.add(new AbstractAction("Insert Rows...")
    {
      public void actionPerformed(ActionEvent e)
      {
        int n = askNumberRows("Insert");
        if (n > 0) _table.insertRows(n);
      }
    });
    editMenu.add(new AbstractAction("Append Rows...")
    {
      public void actionPerformed(ActionEvent e)
      {
        int n = askNumberRows("Append");
        if (n > 0) _table.appendRows(n);
      }
    });
    editMenu.add(new AbstractAction("Delete Rows")
    {
      public void actionPerformed(ActionEvent e)
      {
        _table.deleteRows();
      }
    });

    JMenu viewMenu = new JMenu("View");
    ButtonGroup group = new ButtonGroup();
    String[] names = { "No Quality", "Quality Symbols", "Quality Hex (editable)" };
    for (int i = 0; i < names.length; ++i)
    {
      final int style = i;
      JRadioButtonMenuItem item = new JRadioButtonMenuItem(names[i], i == _qualityStyle);
      item.addActionListener(e -> setQualityStyle(style));
      group.add(item);
      viewMenu.add(item);
    }

    JMenuBar menuBar = new JMenuBar();
    menuBar.add(fileMenu);
    menuBar.add(editMenu);
    menuBar.add(viewMenu);
    return menuBar;
  }

  protected int askNumberRows(String action)
  {
    String text = JOptionPane.showInputDialog(this, action + " how many rows?", "1");
    if (text == null) return 0;
    try
    {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e)
    {
      JOptionPane.showMessageDialog(this, "Not a number: " + text, "Table error",
          JOptionPane.WARNING_MESSAGE);
      return 0;
    }
  }

  /**
   * Rebuilds the table with quality shown as symbols (1), as editable hex (2) or not at all (0).
   * Edits made so far are first written into the series.
   */
  public void setQualityStyle(int style)
  {
    if (!updateContainers()) return;
    boolean editable = _table.isEditable();
    boolean changed = _table.getDataModel().hasDataChanged();
    _qualityStyle = style;
    _table.setData(_containers, false, _qualityStyle);
    _table.setEditable(editable);
    // The new columns hold the edits already, but still have to be saved.
    Vector columns = _table.getDataModel().getDataColumns();
    for (int i = 0; i < columns.size() && changed; ++i)
    {
      ((TimeSeriesColumnBase)columns.get(i)).setDataChanged(true);
    }
  }

  /**
   * Writes the table's edits into the series; warns and returns false when times are out of
   * order.
   */
  protected boolean updateContainers()
  {
    int[] firstError = new int[3];
    int status = _table.updateContainers(firstError);
    if (status != 0)
    {
      HecTime before = new HecTime(firstError[1]);
      HecTime after = new HecTime(firstError[2]);
      JOptionPane.showMessageDialog(this, "Date / time is not ascending:\n" + after
          + " (row " + (firstError[0] + 1) + ") occurs before\n" + before, "Table error",
          JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  public void saveData(boolean saveAs)
  {
    if (!updateContainers()) return;
    if (saveAs)
    {
      _saveAsFileName = chooseFile();
      if (_saveAsFileName == null) return;
      _table.getDataModel().saveAs(this);
    }
    else
    {
      _table.getDataModel().save(this);
    }
  }

  protected String chooseFile()
  {
    // Starts in the folder of the file the first series came from.
    String fileName = ((TimeSeriesContainer)_containers.get(0)).fileName;
    File folder = new File(fileName == null || fileName.length() == 0 ? "." : fileName);
    JFileChooser chooser = new JFileChooser(folder.getAbsoluteFile().getParentFile());
    chooser.setDialogTitle("Save As DSS File");
    if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return null;
    String name = chooser.getSelectedFile().getPath();
    if (!name.toLowerCase().endsWith(".dss")) name = name + ".dss";
    return name;
  }

  /**
   * Writes the series back into the file it was read from.
   */
  public void save(TimeSeriesContainer tsc)
  {
    write(tsc.fileName, tsc);
  }

  /**
   * Writes the series into the file chosen for Save As.
   */
  public void saveAs(TimeSeriesContainer tsc)
  {
    write(_saveAsFileName, tsc);
  }

  protected void write(String fileName, TimeSeriesContainer tsc)
  {
    try
    {
      HecDss.create(fileName).put(tsc);
    }
    catch (IOException e)
    {
      JOptionPane.showMessageDialog(this, "Cannot write " + tsc.fullName + " to " + fileName
          + ":\n" + e.getMessage(), "Save error", JOptionPane.ERROR_MESSAGE);
    }
  }
}
