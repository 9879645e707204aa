package hec.gfx2d;

import hec.heclib.util.intContainer;
import hec.io.PairedDataContainer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.QuadCurve2D;

/**
 *
 * Class to store and manipulate the data required for drawing a line on a plot
 * Incoming data is fit into a logarithmic curve with a logarithmic regression.
 * The line data is replaced by points located on this curve.
 * Note:  This curve is smooth for the entire range.
 *
 * <br><blockquote><pre>
 * <b>Key methods of this class:</b>
 *
 * addLineData(xarray, yarray, numberPoints) 		= Adds a set of data to the line to be drawn
 * setLineData(xarray, yarray, numberPoints) 		= Sets the line data(removing previous data)
 *
 * </pre></blockquote>
 */

public class G2dLogarithmicLine extends G2dLine {

    private boolean _newData=false;    // Indicates new xy values
    private double[] _originalxarray;  // original xdata
    private double[] _originalyarray;  // original ydata

    private final static int _resolution = 100; //how many intervals are used to create the log curve

    LogFunction _function;

    @Override
	public void drawLine(Graphics g, Rectangle clipRect){

        // The fit is deferred to the first draw after new data. The raw last data set, whose fit
        // resetArrays leaves in _function, is saved before the vector entries become curve samples.
        if (_newData) {
            _originalxarray = (double[])_xdataVec.get(_xdataVec.size()-1);
            _originalyarray = (double[])_ydataVec.get(_ydataVec.size()-1);
            resetArrays();
            _newData=false;
        }
        super.drawLine(g,clipRect);

        int[] xdata = new int[_originalxarray.length+1 ];
        int[] ydata = new int[_originalxarray.length+1 ];

        // Control point is the intersection of the curve's tangents at the first two original points
        double d1 = _function.logEquationSlope(_originalxarray[0]);
        double d2 = _function.logEquationSlope(_originalxarray[1]);
        // Solves y0 + d1(x - x0) = y1 + d2(x - x1) for x.
        double cntrlX = ((_originalyarray[1]-_originalyarray[0]) - (d2*_originalxarray[1]) + d1*_originalxarray[0])/(d1 - d2);
        double cntrlY = d1*(cntrlX-_originalxarray[0])+_originalyarray[0];
        double[] xarray = new double[] {_originalxarray[0], cntrlX, _originalxarray[1]};
        double[] yarray = new double[] {_originalyarray[0], cntrlY, _originalyarray[1]};
        scale(xarray,yarray,xdata,ydata, 0,xarray.length);
        QuadCurve2D curve = new QuadCurve2D.Double(xdata[0], ydata[0], xdata[1], ydata[1] , xdata[2],ydata[2]) {};
        g.setColor(Color.red);
        ((Graphics2D)g).draw(curve);

    }


    /*	Reset arrays with logarithmic approximations to the set of points */
    private void resetArrays() {
        for (int i=0; i<_xdataVec.size();i++) {
            // Each pass replaces _function, so after the loop it holds the fit of the last data
            // set.
            _function = new LogFunction(
                              (double[])_xdataVec.get(i),
                              (double[])_ydataVec.get(i));

            // Takes the first and last x as the range ends, which assumes ascending x.
            double xmin = ((double[])_xdataVec.get(i))[0];
            double xmax = ((double[])_xdataVec.get(i))[((double[])_xdataVec.get(i)).length-1];
            double[] xarray = new double[_resolution + 1];
            double[] yarray = new double[_resolution + 1];
            for (int j=0; j<_resolution+1;j++) {
                // Gives 101 evenly spaced samples, e.g. xmin 1 and xmax 11 step by 0.1.
                xarray[j] = xmin + ((double)j/(double)_resolution)*(xmax-xmin);
                yarray[j] = _function.logEquation(xarray[j]);
            }

            _xdataVec.set(i,xarray);
            _ydataVec.set(i,yarray);
            // The size must match the new arrays so the base class draws all 101 samples.
            _dataSizeVec.set(i, new intContainer(xarray.length));
        }
    }



	/*	Calculate the pdc for each set of drawable lines.	*/
    private void	fitDataPdc() {
        for (int z=0;z<_xdataVec.size();z++)
            createPdc(z);
    }

    private PairedDataContainer createPdc(int z) {
        PairedDataContainer pdc = new PairedDataContainer();
        pdc.numberCurves = 1;
        pdc.xOrdinates = (double[])_xdataVec.get(z);
        pdc.numberOrdinates = pdc.xOrdinates.length;
        for (int i=0;i<pdc.numberOrdinates;i++)
            pdc.yOrdinates[i][0] = ((double[])_ydataVec.get(z))[i];

        return pdc;
    }

    @Override
    public void addLineData(double[] xarray, // In: array of x values
                            double[] yarray, // In: array of y values
                            int numPts) { // In: number of points
        // Marks the data so the next drawLine refits it.
        _newData=true;
        super.addLineData(xarray,yarray,numPts);
    }

    @Override
    public void setLineData(double[] xarray, // In: array of x values
                            double[] yarray, // In: array of y values
                            int numPts) { // In: number of points
        _newData=true;
        super.setLineData(xarray,yarray,numPts);
    }


    /**
     * Fits log10(y) = a*log10(x) + b, i.e. y = 10^b * x^a. Every x and y must be positive: zero
     * gives negative infinity and a negative value gives NaN.
     */
    private class LogFunction {
        double _a,_b;
        double[] _xarray, _yarray;
        double _meanX, _meanY, _varX, _varY, _covXY;

        public LogFunction (double[] xarray, double[] yarray) {
            _xarray = new double[xarray.length];
            _yarray = new double[yarray.length];
            for (int i=0; i < xarray.length; i++) {
                _yarray[i] = Math.log10(yarray[i]);
                _xarray[i] = Math.log10(xarray[i]);
            }
            fitLogData();
        }

        private void fitLogData(){
            _meanX = mean(_xarray);
            _meanY = mean(_yarray);
            _varX = var(_xarray,_meanX);
            _covXY = cov();
            // Slope is cov/var, and their n-1 divisors cancel. All x equal, or a single point,
            // divides by zero.
            _a = _covXY/_varX;
            // The intercept is anchored at the first point, not the means, so the curve passes
            // exactly through (x0, y0).
            _b = _yarray[0]-_a*_xarray[0];

        }

        private double logEquation(double x){
            return Math.pow(10,_a*Math.log10(x) + _b);
        }

        protected double logEquationSlope(double x) {
            // Derivative of 10^b * x^a, equal to a*y/x. With a = 2, b = 0 and x = 3: y = 9 and the
            // slope is 6.
            return _a*Math.pow(10,_a*Math.log10(x) + _b)/x;
        }

        private double cov(){
            double sumXY = 0;
            for (int i=0;i<_xarray.length;i++) {
                sumXY += (_xarray[i]-_meanX)*(_yarray[i]-_meanY);
            }

            return sumXY/(_xarray.length - 1);
        }

        private double mean(double[] array){
            double sum=0;
            for (int i=0;i<array.length;i++) {
                sum=sum+array[i];
            }

            return sum/array.length;
        }

        private double var(double[] array,double mean){
            double sum=0;
            for (int i=0;i<array.length;i++) {
                sum=sum+Math.pow((array[i]-mean),2);
            }

            return sum/(array.length-1);
        }

    }
}
