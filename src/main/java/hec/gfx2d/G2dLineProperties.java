package hec.gfx2d;

import java.awt.Color;

/**
 * How one curve of a plot is drawn.
 */
public class G2dLineProperties
{
	public Color _lineColor;

	public G2dLineProperties(Color lineColor)
	{
		_lineColor = lineColor;
	}
}
