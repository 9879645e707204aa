package hec.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse handling of the LoginSetup server table: a drag moves a row up or down */
class ServerTableMouseListener extends MouseAdapter
{
	LoginSetup _setup;
	RowMoveHandler _rowMoveHandler;

	ServerTableMouseListener(LoginSetup setup, RowMoveHandler rowMoveHandler)
	{
		_setup = setup;
		_rowMoveHandler = rowMoveHandler;
	}

	public void mousePressed(MouseEvent e)
	{
		_rowMoveHandler.startMove(_setup._serverInfoTable.rowAtPoint(e.getPoint()));
	}

	public void mouseReleased(MouseEvent e)
	{
		_rowMoveHandler.endMove(_setup._serverInfoTable.rowAtPoint(e.getPoint()));
	}
}
