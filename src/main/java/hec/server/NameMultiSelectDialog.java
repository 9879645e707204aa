package hec.server;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Lists names in a table and lets the user pick several of them. The pick is kept only when the
 * OK button (labelled by the mode) is pressed; otherwise the select list is empty.
 */
public class NameMultiSelectDialog extends JDialog implements ActionListener
{
	private DefaultTableModel _model;
	private JTable _table;
	private JButton _okButton;
	private JButton _cancelButton;
	private Vector _selectList = new Vector();

	public NameMultiSelectDialog(AddRemoveFrame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		buildControls();
		pack();
		setLocationRelativeTo(owner);
	}

	protected void buildControls()
	{
		_model = new DefaultTableModel(new Object[] {"Name"}, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		_table = new JTable(_model);
		_table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane pane = new JScrollPane(_table);
		pane.setPreferredSize(new Dimension(300, 180));
		getContentPane().add(pane, BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		_okButton = new JButton("OK");
		_cancelButton = new JButton("Cancel");
		buttons.add(_okButton);
		buttons.add(_cancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_okButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		getRootPane().registerKeyboardAction(this, "cancel",
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void actionPerformed(ActionEvent e)
	{
		_selectList = new Vector();
		if (e.getSource() == _okButton)
		{
			int[] rows = _table.getSelectedRows();
			for (int i = 0; i < rows.length; i++)
			{
				_selectList.add(_model.getValueAt(rows[i], 0));
			}
		}
		setVisible(false);
		dispose();
	}

	/** One column per label; a null label ends the list. */
	public void setTableColLabels(String[] labels)
	{
		Vector names = new Vector();
		for (int i = 0; i < labels.length && labels[i] != null; i++)
		{
			names.add(labels[i]);
		}
		_model.setColumnIdentifiers(names);
	}

	/** "DELETE" labels the OK button Delete. */
	public void setMode(String mode)
	{
		_okButton.setText("DELETE".equals(mode) ? "Delete" : "OK");
	}

	/** Fills the given column, one row per value; a null array leaves the table empty. */
	public void setColumnVec(String[] values, int column)
	{
		if (values == null)
		{
			return;
		}
		if (_model.getRowCount() < values.length)
		{
			_model.setRowCount(values.length);
		}
		for (int i = 0; i < values.length; i++)
		{
			_model.setValueAt(values[i], i, column);
		}
	}

	public Vector getSelectList()
	{
		return _selectList;
	}
}
