package hec.client;

/** Moves a row of the LoginSetup server table from where it is pressed to where it is dropped */
class RowMoveHandler
{
	LoginSetup _setup;
	int _fromRow = -1;

	RowMoveHandler(LoginSetup setup)
	{
		_setup = setup;
	}

	void startMove(int row)
	{
		_fromRow = row;
	}

	void endMove(int row)
	{
		if (_fromRow >= 0 && row >= 0)
		{
			while (_fromRow > row)
			{
				_setup.moveRowUp(_fromRow);
				_fromRow--;
			}
			while (_fromRow < row)
			{
				_setup.moveRowDown(_fromRow);
				_fromRow++;
			}
		}
		_fromRow = -1;
	}
}
