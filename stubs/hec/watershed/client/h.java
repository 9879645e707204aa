// Stand-in for the watershed library's map mode: the one mode of the workspace client frame,
// mode number 3, with the tools Zoom In, Zoom Out, Pan and Select.
package hec.watershed.client;

import hec.client.HecClientFrame;
import hec.client.zc;

public class h extends zc
{
	public static final int MODE_NUMBER = 3;

	public h(HecClientFrame frame)
	{
		super("Watershed", MODE_NUMBER, new String[] {"Zoom In", "Zoom Out", "Pan", "Select"});
	}
}
