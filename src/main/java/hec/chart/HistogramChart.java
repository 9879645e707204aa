/*
 * Builds and shows a JFreeChart bar histogram of one data series, optionally overlaid with fitted
 * distribution curves, P-P or Q-Q scatter plots, confidence-limit curves, or a date-binned view.
 * The values come from the first paired-data or time-series container given to init, or straight
 * from a Histogram, and are kept in _Y. Setters store a parameter and then call update or
 * updateMultiple, which rebuild _hist and redraw. Which redraw runs depends on whether the
 * distribution list is empty: plot draws at most the one _distributionType, plotMultiple draws
 * every listed type. Each drawing pass builds a new chart and installs it on this panel with
 * setChart; a left double-click opens a HistogramPlotDialog on the stored containers.
 */
package hec.chart;

import hec.gfx2d.DataTypeFactory;
import hec.gfx2d.G2dLineProperties;
import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.Paint;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.Timeline;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.TextAnchor;

import rma.stats.AbstractContDist.FittingMethod;
import rma.stats.ClipData;
import rma.stats.ConfidenceLimits;
import rma.stats.ContDist;
import rma.stats.DistributionTypes;
import rma.stats.EmpiricalClipDist;
import rma.stats.LogNormalDist;
import rma.stats.LogPearson3B17BDist;
import rma.stats.LogPearson3Dist;

/**
 *
 * HistogramChart extends from ChartPanel, a JPanel that displays a JFreeChart.
 * This class creates the dataset and the axes using PairedData and TimeSeries Container classes as input
 */
public class HistogramChart extends ChartPanel {

	/**
	 * Values for _histogramType; createDataset uses raw counts only for COUNTS, and any other
	 * value switches the bars to frequencies or cumulative frequencies.
	 */
	public static final int COUNTS = 0;
	public static final int FREQUENCIES = 1;

	/**
	 * Values for _binType. update and updateMultiple rebuild the histogram only for NUMBER_OF_BINS
	 * and BIN_SIZE, so with USER_DEFINED they keep whatever _hist already holds, while
	 * updateByMonth rebuilds USER_DEFINED as if it were NUMBER_OF_BINS.
	 */
	public static final int NUMBER_OF_BINS = 0;
	public static final int BIN_SIZE = 1;
	public static final int USER_DEFINED = 2;
	/**
	 * Defaults used when an instance starts; init(List, ...) builds its first histogram from these
	 * constants rather than from the current _nbins or _binSize.
	 */
	public static final int nBinsDefault = 20;
	public static final double binSizeDefault = 1.;

	/**
	 * One generator with a fixed seed, shared by every instance and by both static gaussianArray
	 * overloads, so a fresh JVM replays the same sequence and calls from different places draw
	 * from one stream.
	 */
	private static Random _rand = new Random(100);
	private JFreeChart _chart;
	/**
	 * Raw sample values the histogram is rebuilt from; set from the first container in init or
	 * from hist.getData().
	 */
	private double _Y[];
	/**
	 * After every rebuild this is overwritten with the bin count the new Histogram reports, so it
	 * can differ from the value last passed to setNumBins.
	 */
	private int _nbins = nBinsDefault;
	private double _binSize = binSizeDefault;
	/**
	 * Both bounds start at -Float.MAX_VALUE and are passed unchanged to every Histogram rebuild;
	 * setXmin and setXmax only store them, so they take effect on the next update.
	 */
	private double _Xmin = -Float.MAX_VALUE, _Xmax = -Float.MAX_VALUE;
	private int _histogramType = COUNTS;
	private int _binType = NUMBER_OF_BINS;

	/*whether to display distribution fit and type*/
	private DistributionTypes _distributionType;
	/**
	 * Distributions drawn by the multi-curve paths; a non-empty list makes the setters redraw
	 * through plotMultiple. Each plotMultiple or plotDataByMonth pass removes a null and rebuilds
	 * the list through a HashSet, which drops duplicates but also replaces the caller's order with
	 * hash order.
	 */
	private ArrayList<DistributionTypes> _distributionTypeList = new ArrayList<DistributionTypes>();
	/**
	 * Distributions whose confidence limits are wanted; plotMultiple walks this list with its own
	 * iterator, advancing it once for each distribution that reaches the confidence-limit step.
	 */
	private ArrayList<ContDist> _confidenceDistributionTypeList = new ArrayList<ContDist>();

	/**
	 * Chosen curve style (PDF, CDF, PP or QQ); null means bars only, and it also selects which
	 * frequencies createDataset uses for the bars.
	 */
	private DistributionPlotTypes _distributionPlotType;
	private FittingMethod _fittingMethod;

	private Histogram _hist;

	/**
	 * Every constructor sets this to the panel itself through this(), so the mouseClicked guard
	 * passes and each drawing pass calls remove(_cp) before setChart.
	 */
	private ChartPanel _cp = null;

	String _dataName = "Data";
	String _xLabel = "Value";
	String _yLabel = "";
	String _histTitle = "";

	Color color1 = new Color(140,120,255);
	Color color2 = color1.darker();

	private GradientPaint _gradientPaint = new GradientPaint (0f,0f,color1,0f,0f,color2);

	/**
	 * When true, every drawing pass ends by calling plotAnalytic, which places the _Xa/_Ya curve
	 * on dataset and renderer 1 with a hidden secondary axis.
	 */
	private boolean _plotAnalytic = false;
	private double[] _Xa, _Ya;

	private Color _seriesColor = _gradientPaint.getColor1();

	//Data containers the histogram is built from
	private List _containers= null;

	/**
	 * Created lazily on the first double-click in showPopupPlot and reused afterwards.
	 */
	private HistogramPlotDialog _histTool = null;

	private boolean _displayHistogramDialog = true;

	/**
	 * The a and b parameters passed to Histogram.getPlottingPercentile for every rank in the P-P
	 * and Q-Q plots.
	 */
	private double _plottingPositionA = 0.0;

	private double _plottingPositionB = 0.0;

	//Variables dealing with confidence limits
	private boolean _displayConfidenceLimits = false;

	/**
	 * Confidence level for the upper curve; plotMultiple and plot draw limits only when both
	 * levels are above zero. Labels multiply the level by 100, so 0.95 becomes "95.0 Percent
	 * Confidence Limits".
	 */
	private double _upperLimit = 0.0;

	private double _lowerLimit = 0.0;

	/**
	 * Precomputed limits keyed by fitted distribution; getConfidenceLimitsMap creates an empty
	 * LinkedHashMap on first use, so iteration follows insertion order.
	 */
	private Map<ContDist, ConfidenceLimits> _confidenceLimitsMap;

	/**
	 * Either "CDF" or "PDF"; createConfidenceLimits builds a series only for "CDF", and
	 * plotMultiple skips the limits entirely when it equals "PDF".
	 */
	private String _pdfOrCDF = "CDF";

	private ArrayList<Entity> _entities;

	private ArrayList<Double> _sizeArray;

	/**
	 * Read by buildLineProps: true gives every curve the single computed-curve line property,
	 * false looks up a per-distribution analytical-curve property.
	 */
	private boolean _useComputedCurveProperties;

	/**
	 * Normalised bar heights in original bin order, written by createDatasetByMonth and read by
	 * the empirical branch of plotDataByMonth, so the dataset must be built before the curves in
	 * each pass.
	 */
	private ArrayList<Double> _probabilityBarArray;


	/**
	 * Passing null leaves the panel without a chart until a drawing method calls setChart.
	 */
	public HistogramChart() {
		super(null);

		//Enable zooming with the mouse wheel
		setMouseWheelEnabled(true);

		_cp = this;

	}

	/***
	 * Sets the histogram, histogram and bin types
	 * @param hist
	 * @param histType
	 * @param binType
	 */
	public HistogramChart(Histogram hist, int histType, int binType) {
		// Only stores the settings; nothing is drawn until plot, update or another drawing method
		// runs.
		this();
		init(hist, histType, binType);
	}

	/***
	 * Sets the histogram, histogram and bin types
	 * @param hist
	 * @param histType
	 * @param binType
	 */
	public HistogramChart(Histogram hist, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB) {
		this();
		init(hist, histType, binType, xAxisPlotLabels, plottingPositionA, plottingPositionB);
	}

	/***
	 * Sets the data containers, histogram and bin types
	 * @param pdContainers
	 * @param histType
	 * @param binType
	 */
	public HistogramChart(List<? extends DataContainer> pdContainers, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB) {
		// The confidence-limit arguments are the instance's initial field values, so limits start
		// switched off with both levels zero.
		this();
		init(pdContainers, histType, binType, xAxisPlotLabels, plottingPositionA, plottingPositionB,
				_displayConfidenceLimits, _upperLimit, _lowerLimit);
	}

	/***
	 * Sets the data containers, histogram, bin types and confidence limits
	 * @param pdContainers
	 * @param histType
	 * @param binType
	 */
	public HistogramChart(List<? extends DataContainer> pdContainers, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB, boolean displayConfidenceLimits, double upperLimit, double lowerLimit)
	{
		this();
		init(pdContainers, histType, binType, xAxisPlotLabels, plottingPositionA, plottingPositionB,
				displayConfidenceLimits, upperLimit, lowerLimit);
	}

	/***
	 * Sets the data containers, histogram and bin types
	 * @param pdContainers
	 * @param histType
	 * @param binType
	 */
	public HistogramChart(List<? extends DataContainer> pdContainers, int histType, int binType)
	{
		this();
		init(pdContainers, histType, binType);
	}

	/**
	 * Keeps the current x label and plotting positions, and the confidence settings through the
	 * next overload.
	 */
	public void init(List<? extends DataContainer> pdcList, int histType, int binType)
	{
		init(pdcList, histType, binType, _xLabel, _plottingPositionA, _plottingPositionB);
	}

	public void init(List Containers, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB)
	{
		init(Containers, histType, binType, xAxisPlotLabels, plottingPositionA, plottingPositionB,
				_displayConfidenceLimits, _upperLimit, _lowerLimit);
	}

	/***
	 * Processes initial parameters for the histogram
	 * @param Containers
	 * @param histType
	 * @param binType
	 */
	public void init(List Containers, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB, boolean displayConfindenceLimits, double upperLimit, double lowerLimit)
	{

		// The confidence and label settings are stored before the empty-list check, so they
		// persist even when there is no data and no histogram is built.
		_histogramType = histType;
		_binType = binType;
		_displayConfidenceLimits = displayConfindenceLimits;
		_upperLimit = upperLimit;
		_lowerLimit = lowerLimit;

		// A null or empty label keeps the previous _xLabel, which starts as "Value".
		if (xAxisPlotLabels == null || xAxisPlotLabels.isEmpty())
		{}
		else
			_xLabel = xAxisPlotLabels;

		_plottingPositionA = plottingPositionA;
		_plottingPositionB = plottingPositionB;

		if (Containers == null || Containers.size() == 0)
		{
			return;
		}

		// Only the first container supplies values, but the whole list is kept for the popup
		// dialog.
		setContainers(Containers);

		// Paired data contributes its first y-ordinate curve and a time series its values; any
		// other container type leaves _Y as it was.
		if (Containers.get(0) instanceof PairedDataContainer) {
			PairedDataContainer pdc = (PairedDataContainer)Containers.get(0);
			_Y = pdc.yOrdinates[0];

		} else if (Containers.get(0) instanceof TimeSeriesContainer) {
			TimeSeriesContainer tsc = (TimeSeriesContainer) Containers.get(0);
			_Y = tsc.values;
		}

		// For USER_DEFINED neither branch runs, so _hist keeps its previous value, which is null
		// on a new instance.
		if (_binType == NUMBER_OF_BINS) {
			_hist = new Histogram(_Y, nBinsDefault);
		} else if (_binType == BIN_SIZE){
			_hist = new Histogram(_Y, binSizeDefault);
		}


		return;
	}

	/***
	 * Processes initial parameters for the histogram
	 * @param hist
	 * @param histType
	 * @param binType
	 */
	public void init(Histogram hist, int histType, int binType)
	{
		init(hist, histType, binType, _xLabel, _plottingPositionA, _plottingPositionB);
	}

	/***
	 * Processes initial parameters for the histogram
	 * @param hist
	 * @param histType
	 * @param binType
	 */
	public void init(Histogram hist, int histType, int binType, String xAxisPlotLabels,
			double plottingPositionA, double plottingPositionB)
	{
		// Unlike the container overload this resets _nbins to the default and takes _Y from the
		// histogram, but it stores no containers, so a later double-click shows the "No data read"
		// message unless setContainers is called.
		_histogramType = histType;
		_binType = binType;
		_nbins = nBinsDefault;
		_hist = hist;
		_Y = hist == null ? null : hist.getData();
		if (xAxisPlotLabels == null || xAxisPlotLabels.isEmpty())
		{}
		else
			_xLabel = xAxisPlotLabels;

		_plottingPositionA = plottingPositionA;
		_plottingPositionB = plottingPositionB;

	}

	/***
	 * Number of Bins
	 * @param nbins
	 */
	public void setNumBins(int nbins) {
		// Like setBinSize, setHistogramType and setBinType below, this redraws through update when
		// the distribution list is empty and through updateMultiple otherwise, so the curves
		// already chosen survive the change.
		_nbins = nbins;
		if (_distributionTypeList.isEmpty())
			update();
		else
			updateMultiple();
	}

	/**
	 * Bin Size. Only works if _binType is set to BIN_SIZE.
	 * @param binSize
	 */
	public void setBinSize(double binSize) {
		_binSize = binSize;
		if (_distributionTypeList.isEmpty())
			update();
		else
			updateMultiple();
	}

	/***
	 * Histogram Type: FREQUENCIES, COUNTS
	 * @param type
	 */
	public void setHistogramType(int type) {
		_histogramType = type;
		if (_distributionTypeList.isEmpty())
			update();
		else
			updateMultiple();
	}

	/***
	 * Bin Type: NUMBER_OF_BINS, BIN_SIZE, USER_DEFINED
	 * @param type
	 */
	public void setBinType(int type) {
		_binType = type;
		if (_distributionTypeList.isEmpty())
			update();
		else
			updateMultiple();
	}

	/***
	 * Number of Bins
	 * @param nbins
	 */
	public void setNumBinsMultiple(int nbins) {
		// The Multiple variants always redraw through plotMultiple, even with an empty
		// distribution list, in which case only the bars and the statistics box appear.
		_nbins = nbins;
		updateMultiple();
	}

	/**
	 * Bin Size. Only works if _binType is set to BIN_SIZE.
	 * @param binSize
	 */
	public void setBinSizeMultiple(double binSize) {
		_binSize = binSize;
		updateMultiple();
	}

	/***
	 * Histogram Type: FREQUENCIES, COUNTS
	 * @param type
	 */
	public void setHistogramTypeMultiple(int type) {
		_histogramType = type;
		updateMultiple();
	}

	/***
	 * Bin Type: NUMBER_OF_BINS, BIN_SIZE, USER_DEFINED
	 * @param type
	 */
	public void setBinTypeMultiple(int type) {
		_binType = type;
		updateMultiple();
	}

	/**
	 * Stored only; a rebuild through update, updateMultiple or updateByMonth is needed before the
	 * bounds affect the bins.
	 */
	public void setXmin(double xmin) {
		_Xmin = xmin;
	}

	public void setXmax(double xmax) {
		_Xmax = xmax;
	}

	/**
	 * Always redraws through update and the single-distribution path, even when distributions are
	 * listed; a null colour fails at c.darker().
	 */
	public void setSeriesColor(Color c) {
		_seriesColor = c;
		_gradientPaint = new GradientPaint (0f,0f,c,0f,0f,c.darker());
		update();
	}

	/***
	 * Gets the Histogram object
	 * @return hist
	 */
	public Histogram getHistogram() {
		return _hist;
	}

	/***
	 * Gets the JFreeChart object
	 * @return JFreChart - the chart that is plotted
	 */
	public JFreeChart getChart() {
		return _chart;
	}

	public ChartPanel getChartPanel() {
		return _cp;
	}

	public int getNumBins() {
		return _nbins;
	}

	public double getBinSize() {
		return _binSize;
	}

	/**
	 * Rebuilds _hist from _Y using the current bin settings and bounds. With USER_DEFINED the
	 * existing histogram is reused, and if none exists getNumBins throws because _hist is null.
	 */
	public void update() {
		if (_binType == NUMBER_OF_BINS) {
			_hist = new Histogram(_Y, _nbins, _Xmin, _Xmax);
		} else if (_binType == BIN_SIZE) {
			_hist = new Histogram(_Y, _nbins, _binSize, _Xmin, _Xmax);
		}
		_nbins = _hist.getNumBins();
		if (_distributionTypeList.isEmpty())
			plot();	
		else
			plotMultiple();
	}

	/**
	 * Redraws from the current _hist, for callers that changed the histogram or plot settings
	 * directly and want no rebuild from _Y.
	 */
	public void updateWithNoReconstruction() {
		_nbins = _hist.getNumBins();
		if (_distributionTypeList.isEmpty())
			plot();	
		else
			plotMultiple();
	}

	/***
	 * Updates the monthly view type histogram
	 * @param filteredData: the TimeSeries data
	 * @param bins: listing of days
	 * @param plotDistribution:  whether to plot the distribution on top of the data
	 */
	public void updateByMonth(DataContainer filteredData, List<Object> bins, boolean plotDistribution, 
			double[] sizeArray, ArrayList<Integer> weightList, HashMap<ContDist, ClipData> hashMap) 
	{
		// Here USER_DEFINED is rebuilt like NUMBER_OF_BINS, and the stored _distributionPlotType
		// decides between PDF and CDF curves.
		if (_binType == NUMBER_OF_BINS || _binType == USER_DEFINED)
			_hist = new Histogram(_Y, _nbins, _Xmin, _Xmax);
		else if (_binType == BIN_SIZE) {
			_hist = new Histogram(_Y, _nbins, _binSize, _Xmin, _Xmax);
		}
		_nbins = _hist.getNumBins();

		plotDataByMonth(filteredData, bins, plotDistribution, _distributionPlotType, sizeArray, weightList, hashMap);
	}

	public void updateMultiple() {
		if (_binType == NUMBER_OF_BINS) {
			_hist = new Histogram(_Y, _nbins, _Xmin, _Xmax);
		} else if (_binType == BIN_SIZE) {
			_hist = new Histogram(_Y, _nbins, _binSize, _Xmin, _Xmax);
		}
		_nbins = _hist.getNumBins();
		plotMultiple();

	}

	/***
	 * Placeholder for plotting date based data; does nothing
	 * @param dataContainer
	 */
	public void plotDate(DataContainer dataContainer) {

	}

	/***
	 * Adds a distribution fitting to the data to the histogram
	 * @param distributionType
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plot(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod) {
		// Sets the single fitted distribution drawn by plot(); plotMultiple ignores it and works
		// only from _distributionTypeList.
		_distributionType = distributionType;
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		plot();
	}

	/***
	 * Plots all the distributions in the currently selected list, using the selected method and plotting  scheme
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plotCurrentList(DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod) {
		// Redraws every listed distribution with the new style and fitting method, keeping the
		// list and _pdfOrCDF as they are.
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		plotMultiple();
	}

	/***
	 * Plots the distributions on the selected list
	 * @param distributionType
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plotMultiple(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod, String pdfOrCDF, 
			boolean useComputedCurveProperties) {
		// Stores the curve-colour source, style, method and PDF/CDF mode, then redraws the current
		// list; the list itself is not changed here.
		_useComputedCurveProperties = useComputedCurveProperties;
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		_pdfOrCDF = pdfOrCDF;
		plotMultiple();
	}

	public void setFittingMethod(FittingMethod fittingMethod)
	{
		_fittingMethod = fittingMethod;
	}

	/***
	 * Plots the lone distribution it is set to
	 * @param distributionType
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plotMultipleOnly(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod, String pdfOrCDF) {
		// Replaces the whole list with this one distribution, so earlier selections are dropped.
		_distributionTypeList.clear();
		_distributionTypeList.add(distributionType);
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		_pdfOrCDF = pdfOrCDF;
		plotMultiple();
	}

	/***
	 * Removes the distribution from the selected list and replots
	 * @param distributionType
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plotMultipleRemoval(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod, String pdfOrCDF) {

		// Removes one occurrence of the type if present, then redraws the remaining list.
		if (_distributionTypeList.contains(distributionType))
			_distributionTypeList.remove(distributionType);
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		_pdfOrCDF = pdfOrCDF;
		plotMultiple();
	}

	/***
	 * Removes the distribution from the selected list and replots the monthly view
	 * @param distributionType
	 * @param distributionPlotTypes
	 * @param fittingMethod
	 */
	public void plotMultipleByMonthRemoval(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod, String pdfOrCDF,
			DataContainer dataContainer, List<Object> list, double[] sizeArray, ArrayList<Integer> weightsList, HashMap<ContDist, ClipData> clipDistList) {

		if (_distributionTypeList.contains(distributionType))
			_distributionTypeList.remove(distributionType);
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		_pdfOrCDF = pdfOrCDF;
		// Passes true for plotDistributions, so the remaining curves are drawn over the date bars.
		plotDataByMonth(dataContainer, list, true, _distributionPlotType, sizeArray, weightsList, clipDistList);
	}

	/***
	 * Sets the plot type for if working with analytical distributions: PDF or CDF
	 * @param str
	 */
	public void setPDFOrCDF(String str)
	{
		_pdfOrCDF = str;
	}

	public void plot() {
		// Without a histogram, for example after init with an empty container list, nothing is
		// drawn and the previous chart stays.
		if(_hist == null) {
			return;
		}

		// Every histogram type other than COUNTS is labelled "Probability".
		if (_histogramType == COUNTS) {
			_yLabel = "Counts";
		} else {
			_yLabel = "Probability";
		}

		plot(_histTitle, _dataName, _xLabel, _yLabel);
	}

	public void plotMultiple() {
		if(_hist == null) {
			return;
		}

		if (_histogramType == COUNTS) {
			_yLabel = "Counts";
		} else {
			_yLabel = "Probability";
		}

		plotMultiple(_histTitle, _dataName, _xLabel, _yLabel);
	}



	/**
	 * Strings starting with "http", which includes "https", are read as URLs and anything else as
	 * a file path. On a malformed URL or read error the stack trace is printed and null is
	 * returned; ImageIO.read also returns null when no reader accepts the data.
	 */
	public Image getImage(String filePath)
	{
		BufferedImage image = null;

		if (filePath.startsWith("http"))
		{
			URL url = null;

			try {
				url = new URL(filePath);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				return image;
			}

			try {
				image = ImageIO.read(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			File imFile = null;

			imFile = new File(filePath);

			try {
				image = ImageIO.read(imFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}


		return image;
	}

	/**
	 * Dataset slots in this chart: 0 holds the bars, 1 the count dataset on the right-hand axis, 2
	 * all PDF or CDF curves, 3 and 4 the upper and lower limits of a parametric fit, and 5 and 6
	 * those of an empirical fit. For P-P and Q-Q each distribution takes its own slot starting at
	 * 0, which replaces the bars.
	 */
	public void plotMultiple(String histTitle, String dataName, String xLabel, String yLabel) {
		_histTitle = histTitle;
		_dataName = dataName;
		_xLabel = xLabel;
		_yLabel = yLabel;

		// createDataset returns null when the histogram has no bin bounds; an empty collection is
		// used instead so the chart factory always receives a dataset.
		IntervalXYDataset dataset = createDataset(dataName, _histogramType);

		if(dataset==null) {
			dataset = new XYIntervalSeriesCollection();
		}

		XYSeriesCollection datasetNorm = null;
		// Starting anchor for the statistics box: the smallest bin start on x and the tallest bar
		// on y; later branches may move it.
		Number minimum = DatasetUtilities.findMinimumDomainValue(dataset);
		Number maximum = DatasetUtilities.findMaximumRangeValue(dataset);

		// The factory gives the plot an XYBarRenderer at index 0, which the bin styling later
		// casts back to.
		_chart = ChartFactory.createXYBarChart(_histTitle, _xLabel,false, _yLabel,
				dataset, PlotOrientation.VERTICAL, true, true, false);
		_chart.setBackgroundPaint(Color.white);
		_chart.getTitle().setFont(new Font("Arial", Font.BOLD, 22));

		XYPlot plot = (XYPlot) _chart.getPlot();

		//If multiple distribution fitting selection
		if (null != _distributionTypeList)
		{
			int plotCount = 0;
			XYSeries series = new XYSeries("Distribution");
			datasetNorm = new XYSeriesCollection();

			int binsSize;

			// ArrayList.remove(null) removes only the first null. Rebuilding through the HashSet
			// then removes duplicates, so each type is fitted and drawn once.
			_distributionTypeList.remove(null);
			Set<DistributionTypes> set = new HashSet<DistributionTypes>();
			set.addAll(_distributionTypeList);

			_distributionTypeList.clear();
			_distributionTypeList.addAll(set);

			Iterator<DistributionTypes> analyticalIterator = _distributionTypeList.iterator();

			_confidenceDistributionTypeList.remove(null);
			// Limits are paired by position: the n-th distribution that reaches the confidence
			// step takes the n-th entry of this iterator.
			Iterator<ContDist> confidenceLimitsIterator = _confidenceDistributionTypeList.iterator();

			String conf = null;



			while(analyticalIterator.hasNext())
			{
				DistributionTypes distributionType = analyticalIterator.next();
				if (_distributionPlotType != null && null != distributionType) {

					// A missing fitting method defaults to ProductMoments, and the default stays
					// stored for later passes.
					if(_fittingMethod == null) {
						_fittingMethod = FittingMethod.ProductMoments;
					}

					if (_hist.getData() == null)
					{
						continue;
					}
					// Fitted to the raw data, whereas the date-binned path fits to the sorted
					// data.
					ContDist dist = distributionType.getInstance(_hist.getData(), _fittingMethod);


					series = new XYSeries(distributionType.toString() +
							" Distribution");
					binsSize = _hist.getNumBins();

					// For P-P and Q-Q each distribution gets a new collection of its own, and the
					// loop runs once per sorted data value instead of once per bin.
					if(_distributionPlotType == DistributionPlotTypes.PP ||
							_distributionPlotType == DistributionPlotTypes.QQ) {
						datasetNorm = new XYSeriesCollection();

						series = new XYSeries(distributionType.toString() + " Distribution");
						binsSize = _hist.getSortedData().length;
					}

					// PDF values are scaled by the bin width to be comparable with per-bin
					// probabilities, e.g. a density of 0.2 with width 0.5 plots 0.1. For PP, x is
					// the fitted CDF of the rank-i sorted value and y the plotting percentile of
					// rank i+1. QQ swaps this: x is the fitted quantile at that percentile and y
					// the sorted value.
					for(int bin = 0; bin < binsSize; bin++) {
						switch(_distributionPlotType) {
						case PDF:
							series.add(_hist.getBinCenters()[bin],
									dist.getPDF(_hist.getBinCenters()[bin]) * _hist.getBinSize());
							break;
						case CDF:
							series.add(_hist.getBinCenters()[bin],
									dist.getCDF(_hist.getBinCenters()[bin]));
							break;
						case PP:
							series.add(
									dist.getCDF(_hist.getSortedData()[bin]),
									_hist.getPlottingPercentile(bin + 1, _plottingPositionA, _plottingPositionB));
							break;
						case QQ:
							series.add(
									dist.invCDF(_hist.getPlottingPercentile(bin + 1, _plottingPositionA, _plottingPositionB)),
									_hist.getSortedData()[bin]);
							break;
						default:
							break;
						}
					}
					datasetNorm.addSeries(series);

					// For PDF and CDF every distribution's series is added to one shared
					// collection, which is set again at index 2 on each pass.
					if(_distributionPlotType != DistributionPlotTypes.PP &&
							_distributionPlotType != DistributionPlotTypes.QQ) {
						plot.setDataset(2 , datasetNorm);

						// Limits need the display flag, both levels above zero, a non-empty limits
						// map and a mode other than "PDF".
						if (_displayConfidenceLimits && _upperLimit > 0 && _lowerLimit > 0 && null != _confidenceLimitsMap &&
								!_confidenceLimitsMap.keySet().isEmpty() && !_pdfOrCDF.equals("PDF"))
						{
							ContDist contDist = null;
							// With no confidence entry left, this continue moves on to the next
							// distribution without drawing limits.
							if (!confidenceLimitsIterator.hasNext())
								continue;
							ContDist confidenceLimitString = confidenceLimitsIterator.next();

							// The map key whose type matches the paired confidence entry, ignoring
							// case, is used; if none matches, the first key in map order is used
							// instead.
							for (ContDist confDist : _confidenceLimitsMap.keySet())
							{
								if (confDist != null)
								{
									if (confDist.getType().equalsIgnoreCase(confidenceLimitString.getType()))
									{
										contDist = confDist;
										break;
									}
								}
							}

							if (contDist == null)
							{
								contDist = _confidenceLimitsMap.entrySet().iterator().next().getKey();
							}

							// Empirical limits go to slots 5 and 6 so they can be shown alongside
							// a parametric fit's limits in slots 3 and 4.
							if (!contDist.getType().equals("Empirical"))
							{
								plot.setDataset(3, createConfidenceLimits(true, _confidenceLimitsMap.get(contDist), translateName(contDist, false)));
								plot.setDataset(4, createConfidenceLimits(false, _confidenceLimitsMap.get(contDist), translateName(contDist, false)));
							}
							else
							{
								plot.setDataset(5, createConfidenceLimits(true, _confidenceLimitsMap.get(contDist), translateName(contDist, false)));
								plot.setDataset(6, createConfidenceLimits(false, _confidenceLimitsMap.get(contDist), translateName(contDist, false)));
							}

							XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer(true, false);
							renderer2.setSeriesStroke(0, new BasicStroke(2f, BasicStroke.CAP_ROUND,
									BasicStroke.JOIN_BEVEL, 1.0f, new float[]{6f, 6f}, 0.0f));

							ContDist e = _confidenceDistributionTypeList.get(0);
							if (e.getType().equals("Empirical") && _confidenceDistributionTypeList.size() > 1)
								e = _confidenceDistributionTypeList.get(1);
							conf = e.getType();

							// The line colour comes from the first container's "CONFIDENCE LIMITS"
							// property; if none is found the datasets stay set but no dashed
							// renderers are assigned to them.
							Object item = getContainers().get(0);

							G2dLineProperties lineProps = null;
							if(item instanceof TimeSeriesContainer)
							{
								lineProps = DataTypeFactory.getFactory().getLineProperties((TimeSeriesContainer)(Object)item,
										"CONFIDENCE LIMITS", true);
							}
							else if (item instanceof PairedDataContainer)
							{
								lineProps = DataTypeFactory.getFactory().getLineProperties((PairedDataContainer)(Object)item,
										"CONFIDENCE LIMITS", true);
							}

							if (lineProps == null)
							{
								continue;
							}

							renderer2.setSeriesPaint(0, lineProps._lineColor);

							XYLineAndShapeRenderer rendererEmp = new XYLineAndShapeRenderer(true, false);
							rendererEmp.setSeriesStroke(0, new BasicStroke(2f, BasicStroke.CAP_ROUND,
									BasicStroke.JOIN_BEVEL, 1.0f, new float[]{6f, 6f}, 0.0f));
							rendererEmp.setSeriesPaint(0, lineProps._lineColor);

							// Renderers 3 to 6 share the same dashed style and colour, so upper
							// and lower curves are told apart only by their legend labels.
							plot.setRenderer(5, rendererEmp);
							plot.setRenderer(6, rendererEmp);
							plot.setRenderer(3, renderer2);

							XYLineAndShapeRenderer renderer3 = new XYLineAndShapeRenderer(true, false);
							renderer3.setSeriesStroke(0, new BasicStroke(2f, BasicStroke.CAP_ROUND,
									BasicStroke.JOIN_BEVEL, 1.0f, new float[]{6f, 6f}, 0.0f));
							renderer3.setSeriesPaint(0, lineProps._lineColor);

							plot.setRenderer(4, renderer3);

							//Order which data is plotted
							plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
							//Draw bars vertically
							plot.setOrientation(PlotOrientation.VERTICAL);

						}
					}
					else {
						// In P-P and Q-Q mode the points are drawn as shapes only, coloured by
						// distribution type through colorFor, at the slot given by plotCount.
						XYLineAndShapeRenderer renderer1 = new XYLineAndShapeRenderer(false, true);
						plot.setDataset(plotCount, datasetNorm);
						renderer1.setSeriesItemLabelsVisible(0, false);
						renderer1.setSeriesShapesVisible(0, true);
						renderer1.setSeriesStroke(0, new BasicStroke(1.5f));
						renderer1.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
						renderer1.setSeriesPaint(0, colorFor(dist));
						plot.setRenderer(plotCount, renderer1);
						if(_distributionPlotType == DistributionPlotTypes.PP) {
							// A fixed anchor for the statistics box in P-P mode, since both axes
							// run over probabilities.
							minimum = 0.04;
							maximum = 1.0;
						}
						else {
							minimum = series.getMinX();
							maximum = DatasetUtilities.findMaximumRangeValue(datasetNorm);
						}


					}

					plotCount++;
				}


			}

			// P-P and Q-Q charts are wrapped in a new untitled JFreeChart around the same plot,
			// which discards the bar chart's title.
			if(_distributionPlotType == DistributionPlotTypes.PP ||
					_distributionPlotType == DistributionPlotTypes.QQ) {
				_chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
			}

			//Handling bins
			if(_distributionPlotType != DistributionPlotTypes.PP &&
					_distributionPlotType != DistributionPlotTypes.QQ) {
				// This cast is valid only because renderer 0 is still the factory bar renderer
				// outside P-P and Q-Q mode.
				XYBarRenderer br = (XYBarRenderer) plot.getRenderer();
				br.setShadowVisible(false);
				br.setMargin(0.3);
				br.setDrawBarOutline(false);
				br.setBarPainter(new StandardXYBarPainter());
				br.setSeriesPaint(0, new Color(51,102,153));

				// =============================
				// set up the second renderer, for the count axis
				XYLineAndShapeRenderer renderer3 = new XYLineAndShapeRenderer();
				plot.setRenderer(1, renderer3);

				//Order which data is plotted
				plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
				// ============================================
				// set second axis
				IntervalXYDataset dataset1 = createDataset(dataName, 0);
				NumberAxis axis2 = new NumberAxis("Count");
				axis2.setNumberFormatOverride(NumberFormat.getIntegerInstance());
				Font font = new Font("Sans-serif", Font.BOLD, 15);
				axis2.setLabelFont(font);

				plot.setDataset(1, dataset1);

				plot.setRangeAxis(1, axis2);
				plot.setRenderer(1, renderer3);

				renderer3.setSeriesShapesVisible(0,false);
				renderer3.setSeriesLinesVisible(0, false);
				renderer3.setSeriesVisibleInLegend(0, false, true);

				// map the count dataset to the second axis
				plot.mapDatasetToRangeAxis(1,1);

				// set up the third renderer
				XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer();
				renderer2.setSeriesItemLabelsVisible(0, false);
				renderer2.setSeriesShapesVisible(0, true);
				renderer2.setSeriesStroke(0, new BasicStroke(1.5f));
				renderer2.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
				// An empty container is used for the line-property lookup, and series colours
				// follow the order of the distribution list.
				fillRendererPaintSeries(renderer2, new TimeSeriesContainer());
				renderer2.setDrawSeriesLineAsPath(true);

				plot.setRenderer(2, renderer2);

				//Order which data is plotted
				plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

				// In bar mode the box sits at the first bin start and the tallest bar; for PDF or
				// no curve the x anchor moves to the last bin end, and the TOP_RIGHT anchor below
				// keeps the box inside the plot.
				minimum = DatasetUtilities.findMinimumDomainValue(dataset);
				maximum = DatasetUtilities.findMaximumRangeValue(dataset);
			}

			if(_distributionPlotType == DistributionPlotTypes.PDF) {
				minimum = DatasetUtilities.findMaximumDomainValue(dataset);
			}
			if(_distributionPlotType == null) {
				minimum = DatasetUtilities.findMaximumDomainValue(dataset);
				maximum = DatasetUtilities.findMaximumRangeValue(dataset);
			}

			// The "##.00" pattern always gives two decimals and drops a leading zero, so a mean of
			// 3.14159 shows as 3.14 and a deviation of 0.5 as .50.
			if(dataset.getSeriesCount() > 0 || (datasetNorm != null && datasetNorm.getSeriesCount() > 0)) {
				DecimalFormat format = new DecimalFormat( "##.00" );
				XYTextAnnotation annotation = new XYTextAnnotation(
						"\u03bc = " + format.format(_hist.mean()) + " , " + "\u03c3 = " +
								format.format(_hist.stdDev()),
								(Double)minimum, (Double)maximum);
				if(_distributionPlotType == null || _distributionPlotType == DistributionPlotTypes.PDF) {
					annotation.setTextAnchor(TextAnchor.TOP_RIGHT);
				}
				else {
					annotation.setTextAnchor(TextAnchor.TOP_LEFT);
				}
				annotation.setBackgroundPaint(new Color(255, 255,165));
				annotation.setOutlineVisible(true);
				plot.addAnnotation(annotation);
			}

			// The chart background is set three times below; the last call, light grey (240, 240,
			// 240), is the one that shows.
			plot.setBackgroundPaint(Color.white);
			plot.setRangeGridlinePaint(Color.lightGray);
			Color white = new Color(255,255,255);
			Paint backgroundPaint = new GradientPaint(
					0,0, white, 1000, 1000, white);
			_chart.setBackgroundPaint(backgroundPaint);
			_chart.getPlot().setBackgroundPaint(new Color(245, 245, 245));

			_chart.getPlot().setOutlinePaint(new Color(120, 120, 120));
			_chart.getLegend().setVisible(true);

			if(plot.getLegendItems().getItemCount()>0) {
				LegendItem legendItem = plot.getLegendItems().get(0);
				legendItem.setLabelFont(new Font("Sanserif", 10, 100));

			}

			plot.setBackgroundAlpha(0.9f);
			_chart.setBackgroundImageAlpha(0.1f);

			LegendTitle legend = _chart.getLegend();
			legend.setBorder(0.5,0.5,0.5,0.5);
			legend.setMargin(3,3,10,3);
			legend.setPadding(4,7,4,7);
			Font labelFont = new Font("Palatino", Font.BOLD, 13);
			legend.setItemFont(labelFont);

			legend.setBackgroundPaint((new Color(255, 247, 247)));

			if (!_histTitle.isEmpty())
			{
				_chart.getTitle().setPadding(10,10,10,10);
			}

			_chart.setBackgroundPaint(Color.white);

			Color bColor = new Color(240, 240, 240);

			_chart.setBackgroundPaint(bColor);

			// The analytic overlay replaces dataset, axis and renderer 1, so in bar mode it takes
			// the place of the count axis.
			if(_plotAnalytic) {
				plotAnalytic();
			}
			if(_cp != null) {
				remove(_cp);
			}

			// Installing the chart here updates this panel in place, so callers that hold the
			// panel see the new chart without re-adding it.
			setChart(_chart);
			setVisible(true);
		}

	}


	/**
	 * Maps a fitted distribution's type string to a fixed colour for P-P and Q-Q points; Gamma and
	 * ShiftedGamma share a colour and any unlisted type is black.
	 */
	private Paint colorFor(ContDist conf) {
		switch(conf.getType()) {
		case "Triangular":
			return new Color(255, 0, 0);
		case "Uniform":
			return new Color(64, 0, 0);
		case "GenPareto":
			return new Color(0, 0, 0);
		case "Pearson3":
			return new Color(0, 255, 0);
		case "GenLogistic":
			return new Color(0, 255, 255);
		case "LogLogistic":
			return new Color(0, 64, 64);
		case "Gumbel":
			return new Color(0, 0, 128);
		case "Gamma":
			return new Color(0, 128, 0);
		case "ShiftedGamma":
			return new Color(0, 128, 0);
		case "LogNormal":
			return new Color(128, 0, 0);
		case "ShiftedLogNormal":
			return new Color(128, 128, 0);
		case "LogPearson3":
			return new Color(128, 128, 128);
		case "GEV":
			return new Color(0, 128, 128);
		case "Logistic":
			return new Color(255, 255, 0);
		case "Exponential":
			return new Color(64, 64, 0);
		case "Normal":
			return new Color(0, 0, 64);
		case "Beta":
			return new Color(0, 64, 0);
		case "Empirical":
			return new Color(0, 0, 255);
		default:
			return new Color(0, 0, 0);
		}
	}

	/**
	 * The series index advances only when a property is found, so a distribution without one
	 * shifts later colours down, e.g. with [A, B, C] and none for B, A colours series 0 and C
	 * series 1.
	 */
	private void fillRendererPaintSeries(XYLineAndShapeRenderer renderer, DataContainer filteredData) {
		int iteration = 0;
		for(DistributionTypes dist : _distributionTypeList)
		{
			G2dLineProperties lineProps = buildLineProps(dist, filteredData);
			if(lineProps == null)
				continue;
			else
				renderer.setSeriesPaint(iteration, lineProps._lineColor);
			iteration ++;
		}
	}

	/**
	 * Single-distribution version of plotMultiple: the same bars, count axis and statistics box,
	 * with at most one fitted curve from _distributionType.
	 */
	public void plot(String histTitle, String dataName, String xLabel, String yLabel) {
		_histTitle = histTitle;
		_dataName = dataName;
		_xLabel = xLabel;
		_yLabel = yLabel;

		IntervalXYDataset dataset = createDataset(dataName, _histogramType);
		if(dataset==null) {
			dataset = new XYIntervalSeriesCollection();
		}

		XYSeriesCollection datasetNorm = null;
		Number minimum = DatasetUtilities.findMinimumDomainValue(dataset);
		Number maximum = DatasetUtilities.findMaximumRangeValue(dataset);

		_chart = ChartFactory.createXYBarChart(_histTitle, _xLabel,false, _yLabel,
				dataset, PlotOrientation.VERTICAL, true, true, false);
		_chart.setBackgroundPaint(Color.white);
		_chart.getTitle().setFont(new Font("Arial", Font.BOLD, 22));

		XYPlot plot = (XYPlot) _chart.getPlot();

		if(_distributionType != null) {
			XYSeries series = new XYSeries("Distribution");
			datasetNorm = new XYSeriesCollection();

			// Unlike plotMultiple, a null fitting method is passed to getInstance unchanged.
			ContDist dist = _distributionType.getInstance(_hist.getData(), _fittingMethod);

			series = new XYSeries(_distributionType.toString() +
					" Distribution");
			int binsSize = _hist.getNumBins();
			// P-P and Q-Q series are named after their axis quantity, and the loop runs over every
			// sorted value instead of every bin.
			if(_distributionPlotType == DistributionPlotTypes.PP ||
					_distributionPlotType == DistributionPlotTypes.QQ) {
				series = new XYSeries("Probability");
				if(_distributionPlotType == DistributionPlotTypes.QQ) {
					series = new XYSeries("Quantile");
				}
				binsSize = _hist.getSortedData().length;
			}

			for(int bin = 0; bin < binsSize; bin++) {
				switch(_distributionPlotType) {
				case PDF:
					series.add(_hist.getBinCenters()[bin],
							dist.getPDF(_hist.getBinCenters()[bin]) * _hist.getBinSize());
					break;
				case CDF:
					series.add(_hist.getBinCenters()[bin],
							dist.getCDF(_hist.getBinCenters()[bin]));
					break;
				case PP:
					series.add(
							dist.getCDF(_hist.getSortedData()[bin]),
							_hist.getPlottingPercentile(bin + 1, _plottingPositionA, _plottingPositionB));
					break;
				case QQ:
					series.add(
							dist.invCDF(_hist.getPlottingPercentile(bin + 1, _plottingPositionA, _plottingPositionB)),
							_hist.getSortedData()[bin]);
					break;
				default:
					break;
				}
			}
			datasetNorm.addSeries(series);

			if(_distributionPlotType != DistributionPlotTypes.PP &&
					_distributionPlotType != DistributionPlotTypes.QQ) {
				plot.setDataset(2 , datasetNorm);

				// Only a CDF curve of a LogPearson III or LogNormal fit gets limits here; the
				// types are compared by their display strings.
				if (_displayConfidenceLimits && _distributionPlotType == DistributionPlotTypes.CDF && 
						_upperLimit > 0 && _lowerLimit > 0 && (_distributionType.toString().equals(DistributionTypes.LOGPEARSONIII.toString()) || 
								_distributionType.toString().equals(DistributionTypes.LOGNORMAL.toString())))
				{
					plot.setDataset(3, createConfidenceLimitsDataset(dist, _upperLimit, true));
					plot.setDataset(4, createConfidenceLimitsDataset(dist, _lowerLimit, false));

					// Upper limit dashed dark green, lower limit dashed dark pink, in slots 3 and
					// 4 above the curve in slot 2.
					XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer(true, false);
					renderer2.setSeriesStroke(0, new BasicStroke(2f, BasicStroke.CAP_ROUND,
							BasicStroke.JOIN_BEVEL, 1.0f, new float[]{6f, 6f}, 0.0f));
					renderer2.setSeriesPaint(0, Color.GREEN.darker());

					plot.setRenderer(3, renderer2);

					XYLineAndShapeRenderer renderer3 = new XYLineAndShapeRenderer(true, false);
					renderer3.setSeriesStroke(0, new BasicStroke(2f, BasicStroke.CAP_ROUND,
							BasicStroke.JOIN_BEVEL, 1.0f, new float[]{6f, 6f}, 0.0f));
					renderer3.setSeriesPaint(0, Color.PINK.darker());

					plot.setRenderer(4, renderer3);

					//Order which data is plotted
					plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

					//Draw bars vertically
					plot.setOrientation(PlotOrientation.VERTICAL);
				}
			}
			else {
				// P-P and Q-Q replace the bar chart with a new plot and chart, both axes labelled
				// with the plotted quantity, so the bin styling below is skipped.
				NumberAxis xAxis = new NumberAxis("Probability");
				if(_distributionPlotType == DistributionPlotTypes.QQ) {
					xAxis = new NumberAxis("Quantile");
				}
				Font font = new Font("Sans-serif", Font.BOLD, 15);
				xAxis.setLabelFont(font);
				NumberAxis yAxis = new NumberAxis("Probability");
				if(_distributionPlotType == DistributionPlotTypes.QQ) {
					yAxis = new NumberAxis("Quantile");
				}
				yAxis.setLabelFont(font);

				XYLineAndShapeRenderer renderer1 = new XYLineAndShapeRenderer(false, true);
				plot = new XYPlot(datasetNorm, xAxis, yAxis, renderer1);
				_chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot, true);

				// set renderer to not draw lines, only points...
				plot.setRenderer(0, renderer1);
				renderer1.setSeriesItemLabelsVisible(0, false);
				renderer1.setSeriesShapesVisible(0, true);
				renderer1.setSeriesStroke(0, new BasicStroke(1.5f));
				renderer1.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
				renderer1.setSeriesPaint(0, new Color(51,102,153));

				//plot line showing perfect fit
				XYSeries regressionSeries = new XYSeries("Perfect fit line");
				if(_distributionPlotType == DistributionPlotTypes.PP) {
					regressionSeries.add(0., 0.);
					regressionSeries.add(1., 1.);
					minimum = 0.04;
					maximum = 1.0;

				}
				else {
					regressionSeries.add(series.getMinX(), series.getMinX());
					regressionSeries.add(series.getMaxX(), series.getMaxX());
					minimum = series.getMinX();
					maximum = DatasetUtilities.findMaximumRangeValue(datasetNorm);
				}
				XYSeriesCollection regressionData = new XYSeriesCollection();
				regressionData.addSeries(regressionSeries);

				plot.setDataset(1, regressionData);

				XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer(true, false);
				renderer2.setSeriesStroke(0, new BasicStroke(1.75f));
				renderer2.setSeriesPaint(0, new Color(153,0,51));

				plot.setRenderer(1, renderer2);

			}
		}

		// Outside P-P and Q-Q the plot is still the factory bar plot, so renderer 0 can be cast to
		// XYBarRenderer.
		if(_distributionPlotType != DistributionPlotTypes.PP &&
				_distributionPlotType != DistributionPlotTypes.QQ) {
			XYBarRenderer br = (XYBarRenderer) plot.getRenderer();
			br.setShadowVisible(false);
			br.setMargin(0.3);
			br.setDrawBarOutline(false);
			br.setBarPainter(new StandardXYBarPainter());
			br.setSeriesPaint(0, new Color(51,102,153));

			// =============================
			// set up the second renderer, for the count axis
			XYLineAndShapeRenderer renderer3 = new XYLineAndShapeRenderer();
			plot.setRenderer(1, renderer3);

			//Order which data is plotted
			plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
			// ============================================
			// set second axis
			IntervalXYDataset dataset1 = createDataset(dataName, 0);
			NumberAxis axis2 = new NumberAxis("Count");
			axis2.setNumberFormatOverride(NumberFormat.getIntegerInstance());
			Font font = new Font("Sans-serif", Font.BOLD, 15);
			axis2.setLabelFont(font);

			plot.setDataset(1, dataset1);

			plot.setRangeAxis(1, axis2);
			plot.setRenderer(1, renderer3);

			renderer3.setSeriesShapesVisible(0,false);
			renderer3.setSeriesLinesVisible(0, false);
			renderer3.setSeriesVisibleInLegend(0, false, true);

			// map the count dataset to the second axis
			plot.mapDatasetToRangeAxis(1,1);

			// set up the third renderer
			XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer();
			renderer2.setSeriesItemLabelsVisible(0, false);
			renderer2.setSeriesShapesVisible(0, true);
			renderer2.setSeriesStroke(0, new BasicStroke(1.5f));
			renderer2.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
			renderer2.setSeriesPaint(0, new Color(153,0,51));
			renderer2.setDrawSeriesLineAsPath(true);

			plot.setRenderer(2, renderer2);

			//Order which data is plotted
			plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

			minimum = DatasetUtilities.findMinimumDomainValue(dataset);
			maximum = DatasetUtilities.findMaximumRangeValue(dataset);
		}

		if(_distributionPlotType == DistributionPlotTypes.PDF) {
			minimum = DatasetUtilities.findMaximumDomainValue(dataset);
		}
		if(_distributionPlotType == null) {
			minimum = DatasetUtilities.findMaximumDomainValue(dataset);
			maximum = DatasetUtilities.findMaximumRangeValue(dataset);
		}

		if(dataset.getSeriesCount() > 0 || (datasetNorm != null && datasetNorm.getSeriesCount() > 0)) {
			DecimalFormat format = new DecimalFormat( "##.00" );
			XYTextAnnotation annotation = new XYTextAnnotation(
					"\u03bc = " + format.format(_hist.mean()) + " , " + "\u03c3 = " +
							format.format(_hist.stdDev()),
							(Double)minimum, (Double)maximum);
			if(_distributionPlotType == null || _distributionPlotType == DistributionPlotTypes.PDF) {
				annotation.setTextAnchor(TextAnchor.TOP_RIGHT);
			}
			else {
				annotation.setTextAnchor(TextAnchor.TOP_LEFT);
			}
			annotation.setBackgroundPaint(new Color(255, 255,165));
			annotation.setOutlineVisible(true);
			plot.addAnnotation(annotation);

		}

		plot.setBackgroundPaint(Color.white);
		plot.setRangeGridlinePaint(Color.lightGray);
		Color white = new Color(255,255,255);
		Paint backgroundPaint = new GradientPaint(
				0,0, white, 1000, 1000, white);
		_chart.setBackgroundPaint(backgroundPaint);
		_chart.getPlot().setBackgroundPaint(new Color(245, 245, 245));

		_chart.getPlot().setOutlinePaint(new Color(120, 120, 120));
		_chart.getLegend().setVisible(true);

		if(plot.getLegendItems().getItemCount()>0) {
			LegendItem legendItem = plot.getLegendItems().get(0);
			legendItem.setLabelFont(new Font("Sanserif", 10, 100));

		}

		plot.setBackgroundAlpha(0.9f);
		_chart.setBackgroundImageAlpha(0.1f);

		LegendTitle legend = _chart.getLegend();
		legend.setBorder(0.5,0.5,0.5,0.5);
		legend.setMargin(3,3,10,3);
		legend.setPadding(4,7,4,7);
		Font labelFont = new Font("Palatino", Font.BOLD, 13);
		legend.setItemFont(labelFont);

		legend.setBackgroundPaint((new Color(255, 247, 247)));

		if (!_histTitle.isEmpty())
		{
			_chart.getTitle().setPadding(10,10,10,10);
		}

		_chart.setBackgroundPaint(Color.white);

		Color bColor = new Color(240, 240, 240);

		_chart.setBackgroundPaint(bColor);

		if(_plotAnalytic) {
			plotAnalytic();
		}
		if(_cp != null) {
			remove(_cp);
		}

		setChart(_chart);
		setVisible(true);

	}

	/**
	 * Builds one dashed limit curve for the date axis. Curve values are converted from days to
	 * milliseconds (times 1440 * 60 * 1000), with the upper curve moved later and the lower curve
	 * earlier by the constant below. It needs at least two bins and returns null for missing
	 * limits, an empty curve, a null mode, or an "Empirical" type with date bins.
	 */
	private XYDataset createConfidenceLimitsByMonth(boolean upperLimit, ConfidenceLimits limits, String distributionType, List<Object> bins)
	{
		XYSeries series = null;

		if (null == limits || _pdfOrCDF == null)
			return null;

		double[][] curves = limits.getConfidenceLimitCurves();

		double[] lowerLimitCurve = curves[0].clone();
		double[] upperLimitCurve = curves[1].clone();

		if (distributionType.equals("Empirical"))
		{
		}
		if (upperLimitCurve.length == 0)
			return null;

		if (bins == null || bins.size() < 2)
			return null;

		Object firstBin = bins.get(0);
		Object lastBin = bins.get(bins.size() - 1);


		ArrayList<Double> confidenceLimitXValues = new ArrayList<Double>();

		double startingBuffer = 0;
		if (firstBin instanceof HecTime && lastBin instanceof HecTime)
		{
			HecTime firstTime = (HecTime)firstBin;
			HecTime lastTime = (HecTime)lastBin;
			int difference = lastTime.value() - firstTime.value();
			// Both operands are ints, so the step is truncated before widening, e.g. a span of 100
			// over 3 points gives 33, not 33.33.
			double sizeJump = difference / upperLimitCurve.length;

			for (int i = 0; i < upperLimitCurve.length; i++)
			{
				// Scaled by 60,000, the same factor used to place HecTime values on the
				// millisecond date axis.
				confidenceLimitXValues.add(((double)(firstTime.value() + (i * sizeJump)) * 1000 * 60));
			}

			if (distributionType.equals("Empirical"))
			{
				return null;
			}
		}




		if (null == _pdfOrCDF)
			_pdfOrCDF = "CDF";


		if (_pdfOrCDF.equals("CDF"))
		{
			if (upperLimit)
			{
				// One point per curve entry, paired by index with the limit ordinates, e.g. a
				// curve value of 1.0 lands at 86,400,000 ms plus the shift.
				series = new XYSeries(_upperLimit * 100 + " Percent Confidence Limits");

				for (int i = 0; i < upperLimitCurve.length; i ++)
				{
					// 2.628E09 ms is about one month
					series.add((upperLimitCurve[i] * 1440 * 60 * 1000) + 2.628E09 + startingBuffer,
							limits.getOrdinates()[i]);
				}
			}
			else
			{
				series = new XYSeries(_lowerLimit * 100 + " Percent Confidence Limits");
				for (int i = 0; i < lowerLimitCurve.length; i ++)
				{
					series.add((lowerLimitCurve[i] * 1440 * 60 * 1000) - 2.628E09 + startingBuffer,
							limits.getOrdinates()[i]);

				}

			}
		}
		XYSeriesCollection result = new XYSeriesCollection(series);
		return result;
	}

	/**
	 * Pairs each confidence-curve value with the ordinate at the same index, so both arrays must
	 * be at least as long as the curve; curves[0] is the lower limit and curves[1] the upper. For
	 * any mode other than "CDF" the series stays null.
	 */
	private XYDataset createConfidenceLimits(boolean upperLimit, ConfidenceLimits limits, String distributionType)
	{
		XYSeries series = null;

		if (null == limits || _pdfOrCDF == null)
			return null;

		double[][] curves = limits.getConfidenceLimitCurves();

		double[] lowerLimitCurve = curves[0];
		double[] upperLimitCurve = curves[1];


		if (null == _pdfOrCDF)
			_pdfOrCDF = "CDF";


		if (_pdfOrCDF.equals("CDF"))
		{
			if (upperLimit)
			{
				series = new XYSeries(_upperLimit * 100 + " Percent Confidence Limits");

				for (int i = 0; i < upperLimitCurve.length; i ++)
				{
					series.add(upperLimitCurve[i],
							limits.getOrdinates()[i]);
				}
			}
			else
			{
				series = new XYSeries(_lowerLimit * 100 + " Percent Confidence Limits");
				for (int i = 0; i < lowerLimitCurve.length; i ++)
				{
					series.add(lowerLimitCurve[i],
							limits.getOrdinates()[i]);
				}
			}
		}
		XYSeriesCollection result = new XYSeriesCollection(series);
		return result;
	}




	/*
	 * Creates a dataset for the upper or lower confidence limit for a distribution
	 */
	private XYDataset createConfidenceLimitsDataset(ContDist origDist,
			double confidenceLimit, boolean upperLimit) {

		// Any input that is not LogPearson3 is cast to LogNormalDist, so only those two types may
		// be passed, which plot's type check ensures.
		LogPearson3B17BDist dist;
		if (origDist instanceof LogPearson3Dist)
			dist = new LogPearson3B17BDist(((LogPearson3Dist)origDist).getMeanOfLog(), ((LogPearson3Dist)origDist).getStdvOfLog(), ((LogPearson3Dist)origDist).getSkew());
		else
		{
			double skew = 0;

			// Natural-log moments are converted to base 10 by multiplying by log10(e), about
			// 0.4343, with skew zero, e.g. a ln-mean of 2.3026 becomes 1.0.
			double mean = ((LogNormalDist)origDist).getMeanOfLn() * Math.log10(Math.E);
			double stdv = ((LogNormalDist)origDist).getStdvOfLn() * Math.log10(Math.E);

			dist = new LogPearson3B17BDist(mean, stdv, skew);
		}
		XYSeries series;
		if(upperLimit) {
			series = new XYSeries(_upperLimit * 100 + " Percent Confidence Limits");
		}
		else {
			series = new XYSeries(_lowerLimit * 100 + " Percent Confidence Limits");
		}
		// The limit is evaluated at each bin's lower edge, with the sample size taken as the full
		// data length.
		for(int bin = 0; bin < _hist.getNumBins(); bin++)
		{
			series.add(_hist.getBinMinimums()[bin],
					dist.getConfidenceLimitCDF(_hist.getBinMinimums()[bin], 
							confidenceLimit, _hist.getData().length));
		}
		XYSeriesCollection result = new XYSeriesCollection(series);
		return result;

	}

	/**
	 * Turns each bin into an interval item spanning its lower to upper edge, with height from 0 to
	 * y. With a non-COUNTS type, PDF uses per-bin frequencies, CDF and any other style use
	 * cumulative frequencies, and no style uses per-bin frequencies. _hist must be non-null.
	 */
	public IntervalXYDataset createDataset( String histTitle, int histType ) {

		XYIntervalSeries series1 = new XYIntervalSeries(histTitle);

		if (_hist.getBinMaximums() == null || _hist.getBinMinimums() == null)
			return null;

		int npts = _hist.getBinMinimums().length;
		for (int i = 0; i < npts; i ++) {
			double x1 = _hist.getBinMinimums()[i];
			double x2 = _hist.getBinMaximums()[i];
			double y;
			if(histType == COUNTS) {
				y = _hist.getCounts()[i];
			}
			else {
				if(_distributionPlotType != null) {
					switch(_distributionPlotType) {
					case PDF:
						y = _hist.getFrequencies()[i];
						break;
					case CDF:
						y = _hist.getCumlativeFrequencies()[i];
						break;
					default:
						y = _hist.getCumlativeFrequencies()[i];
					}

				}
				else {
					y = _hist.getFrequencies()[i];
				}
			}

			// Arguments are x, x low, x high, y, y low, y high; x sits at the bin's lower edge and
			// the bar runs from zero to the value.
			series1.add(x1, x1, x2, y, 0.0, y);
		}

		XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();

		// In P-P or Q-Q mode, or with no bins, the collection is returned empty so no bars appear.
		if(series1.getItemCount() > 0 &&
				_distributionPlotType != DistributionPlotTypes.PP &&
				_distributionPlotType != DistributionPlotTypes.QQ) {
			dataset.addSeries(series1);
		}

		return dataset;
	}

	/**
	 * The arrays are stored as given and read on each later drawing pass while _plotAnalytic is
	 * true.
	 */
	public void setAnalyticData(double[] Xa, double[] Ya) {
		_Xa = Xa; _Ya = Ya;

	}

	public void setPlotAnalytic(boolean plotA) {
		_plotAnalytic = plotA;
	}

	public boolean hasPlotAnalytic() {
		return _plotAnalytic;
	}

	/**
	 * Needs an existing chart; loops over _Xa, so _Ya must be at least as long. The series is
	 * always named "Analytic Gaussian", whatever the arrays hold.
	 */
	public void plotAnalytic() {
		if(_Xa == null || _Ya == null) {
			return;
		}

		XYPlot plot = _chart.getXYPlot();

		XYSeries series =
				new XYSeries("Analytic Gaussian");
		for(int i = 0; i < _Xa.length; i++) {

			series.add(_Xa[i], _Ya[i]);
		}

		final XYSeriesCollection dataset2 = new XYSeriesCollection();
		dataset2.addSeries(series);

		plot.setDataset(1, dataset2);
		plot.mapDatasetToRangeAxis(1, 1);
		final ValueAxis axis2 = new NumberAxis("Secondary");
		plot.setRangeAxis(1, axis2);
		axis2.setVisible(false);
		final StandardXYItemRenderer renderer2 = new StandardXYItemRenderer();
		Color lineColor = new Color(255,0,0);
		renderer2.setSeriesPaint(0, lineColor);
		renderer2.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		plot.setRenderer(1, renderer2);
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
	}

	/**
	 * Each value is (z + shift) * scale for a standard normal z, e.g. z = 0.5, shift 2, scale 3
	 * gives 7.5.
	 */
	public static double[] gaussianArray(int npts, double shift, double scale) {

		double[] values = new double[npts];
		for(int i = 0; i < npts; i++) {
			values[i] = (_rand.nextGaussian() + shift) * scale;
		}

		return values;
	}

	public static double[] gaussianArray(int npts) {

		double[] values = new double[npts];
		for(int i = 0; i < npts; i++) {
			values[i] = _rand.nextGaussian();
		}

		return values;
	}

	/**
	 * Unnormalised bell curve with peak 1 at x = 0 and unit width, e.g. x = 1 gives exp(-0.5),
	 * about 0.607, and x = 2 gives exp(-2), about 0.135.
	 */
	public static double[] analyticGaussian(double[] X) {
		double[] Y = new double[X.length];

		double amplitude = 1., mean = 0., sigma = 1.;
		for(int i = 0; i < X.length; i++) {
			double x = X[i];
			double squaredDeviation = Math.pow(x - mean, 2.);
			double twiceVariance = 2. * Math.pow(sigma, 2);
			Y[i] = amplitude * Math.exp(-squaredDeviation/twiceVariance);

		}

		return Y;
	}

	public void zoomToAll() {
		restoreAutoBounds();
	}

	/**
	 * Overrides ChartPanel's handler without calling it, so a left double-click opens the dialog
	 * and other clicks do nothing here.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if(_cp == null) {
			return;
		}
		if( e.getClickCount() > 1 && SwingUtilities.isLeftMouseButton( e ) )
		{
			showPopupPlot();

		}
	}

	/**
	 * The first call creates and shows the dialog. Later calls reuse it, passing in the current
	 * plot type and containers.
	 */
	public void showPopupPlot()
	{
		// Suppressed entirely when the display flag is off; without stored containers a warning
		// box is shown instead of the dialog.
		if( !isDisplayHistogramDialog() )
		{
			return;
		}
		else if (getHistTool() == null && getContainers() != null && getContainers().size() > 0)
		{
			setHistTool(new HistogramPlotDialog(getContainers(), _distributionPlotType, false));
			getHistTool().setVisible(true);
		}
		else if (getHistTool() != null && getContainers() != null && getContainers().size() > 0)
		{
			getHistTool().setDistributionPlotType(_distributionPlotType);
			getHistTool().updateData(getContainers());
			getHistTool().setVisible(true);
		}
		else {
			JOptionPane.showMessageDialog(this, "No data read", "No data found", JOptionPane.WARNING_MESSAGE);
		}
	}

	public void setDisplayHistogramDialog(boolean displayHistogramDialog) {
		_displayHistogramDialog = displayHistogramDialog;
	}

	/**
	 * Clears only the single-distribution settings; the list used by plotMultiple is untouched,
	 * and nothing is redrawn.
	 */
	public void removeDistributionFitting() {
		_distributionType = null;
		_fittingMethod = null;
	}

	/**
	 * Returns the live list, so changes made by the caller show on the next multi-curve pass.
	 */
	public ArrayList<DistributionTypes> getDistributionTypeList() {
		return _distributionTypeList;
	}

	//Sets the distributions to plot
	public void setPlotMultipleList(ArrayList<DistributionTypes> list) {
		// A null argument is ignored; otherwise the caller's list object is used directly, not
		// copied.
		if (null != list)
			_distributionTypeList = list;

	}

	public ArrayList<ContDist> getConfidencePlotList() {
		return _confidenceDistributionTypeList;
	}

	//Sets the distributions to draw confidence limits for
	public void setConfidencePlotList(ArrayList<ContDist> list) {

		if (null != list)
			_confidenceDistributionTypeList = list;
	}

	public Map<ContDist, ConfidenceLimits> getConfidenceLimitsMap() {
		if (null == _confidenceLimitsMap)
			_confidenceLimitsMap = new LinkedHashMap<ContDist, ConfidenceLimits>();

		return _confidenceLimitsMap;
	}

	/**
	 * Translates a type string to the matching DistributionTypes constant, returning name() when
	 * name is true and toString() otherwise. Gamma and ShiftedGamma both map to GAMMA, and an
	 * unmatched type such as "Beta" yields an empty string.
	 */
	protected String translateName(ContDist contDist, boolean name) {
		String retVal = new String();

		if (contDist.getType().equals("GenPareto"))
		{
			if(name)
				retVal = DistributionTypes.GENERALIZEDPARETO.name();
			else
				retVal = DistributionTypes.GENERALIZEDPARETO.toString();
		}
		else if (contDist.getType().equals("Pearson3")) {
			if(name)
				retVal = DistributionTypes.PEARSONIII.name();
			else
				retVal = DistributionTypes.PEARSONIII.toString();
		}
		else if (contDist.getType().equals("GenLogistic")) {
			if(name)
				retVal = DistributionTypes.GENERALIZEDLOGISTIC.name();
			else
				retVal = DistributionTypes.GENERALIZEDLOGISTIC.toString();
		}
		else if (contDist.getType().equals("LogLogistic")) {
			if(name)
				retVal = DistributionTypes.LOGLOGISTIC.name();
			else
				retVal = DistributionTypes.LOGLOGISTIC.toString();

		}
		else if (contDist.getType().equals("LogNormal")) {
			if(name)
				retVal = DistributionTypes.LOGNORMAL.name();
			else
				retVal = DistributionTypes.LOGNORMAL.toString();

		}
		else if (contDist.getType().equals("ShiftedLogNormal")) {
			if(name)
				retVal = DistributionTypes.SHIFTEDLOGNORMAL.name();
			else
				retVal = DistributionTypes.SHIFTEDLOGNORMAL.toString();

		}
		else if (contDist.getType().equals("LogPearson3")) {
			if(name)
				retVal = DistributionTypes.LOGPEARSONIII.name();
			else
				retVal = DistributionTypes.LOGPEARSONIII.toString();

		}
		else if (contDist.getType().equals("GEV")) {
			if(name)
				retVal = DistributionTypes.GENERALIZEDEXTREMEVALUE.name();
			else
				retVal = DistributionTypes.GENERALIZEDEXTREMEVALUE.toString();

		}
		else if (contDist.getType().equals("Empirical")) {
			if(name)
				retVal = DistributionTypes.EMPIRICAL.name();
			else
				retVal = DistributionTypes.EMPIRICAL.toString();
		}
		else if (contDist.getType().equals("Normal")) {
			if(name)
				retVal = DistributionTypes.NORMAL.name();
			else
				retVal = DistributionTypes.NORMAL.toString();
		}
		else if (contDist.getType().equals("Gamma") || contDist.getType().equals("ShiftedGamma")){
			if(name)
				retVal = DistributionTypes.GAMMA.name();
			else
				retVal = DistributionTypes.GAMMA.toString();
		}
		else if (contDist.getType().equals("Exponential")){
			if(name)
				retVal = DistributionTypes.EXPONENTIAL.name();
			else
				retVal = DistributionTypes.EXPONENTIAL.toString();
		}
		else if (contDist.getType().equals("Triangular")){
			if(name)
				retVal = DistributionTypes.TRIANGULAR.name();
			else
				retVal = DistributionTypes.TRIANGULAR.toString();
		}
		else if (contDist.getType().equals("Uniform")){
			if(name)
				retVal = DistributionTypes.UNIFORM.name();
			else
				retVal = DistributionTypes.UNIFORM.toString();
		}
		else if (contDist.getType().equals("Gumbel")) {
			if(name)
				retVal = DistributionTypes.GUMBEL.name();
			else
				retVal = DistributionTypes.GUMBEL.toString();
		}
		else if (contDist.getType().equals("Logistic")){
			if(name)
				retVal = DistributionTypes.LOGISTIC.name();
			else
				retVal = DistributionTypes.LOGISTIC.toString();
		}

		return retVal;
	}

	/**
	 * Date-axis version of the histogram: one bar per bin date, scaled from sizeArray, with
	 * optional PDF or CDF curves taken from analyticalClipMap. Entries equal to negative infinity
	 * have no bar, and the empirical curve skips them too. bins must hold HecTime values and
	 * sizeArray must not be longer than bins.
	 */
	public void plotDataByMonth(DataContainer filteredData, List<Object> bins, boolean plotDistributions, DistributionPlotTypes distPlotType,
			double[] sizeArray, ArrayList<Integer> weightList, HashMap<ContDist, ClipData> analyticalClipMap)
	{
		_distributionPlotType = distPlotType;

		IntervalXYDataset dataset = null;
		// Bars are built only when the first bin is a HecTime and sizeArray is present; otherwise
		// an empty dataset is charted.
		if (bins == null || bins.isEmpty() || !(bins.get(0) instanceof HecTime) || sizeArray == null)
		{
		}
		else
			dataset = createDatasetByMonth("Data", _histogramType, filteredData, bins, sizeArray);


		if(dataset==null) {
			dataset = new XYIntervalSeriesCollection();
		}

		// Returns before any chart is built when there is no histogram data, although the plot
		// style has already been stored.
		if (_hist == null || _hist.getData() == null)
			return;

		XYSeriesCollection datasetNorm = null;
		Number minimum = DatasetUtilities.findMinimumDomainValue(dataset);
		Number maximum = DatasetUtilities.findMaximumRangeValue(dataset);

		// distPlotType must be non-null here; anything other than CDF is labelled "Relative
		// Probability".
		if (distPlotType.equals(DistributionPlotTypes.CDF))
		{
			_yLabel = "Cumulative Probability";
		}
		else
			_yLabel = "Relative Probability";

		_chart = ChartFactory.createXYBarChart(_histTitle, new String("Date"), false, _yLabel,
				dataset, PlotOrientation.VERTICAL, true, true, false);
		_chart.setBackgroundPaint(Color.white);
		_chart.getTitle().setFont(new Font("Arial", Font.BOLD, 22));

		XYPlot plot = (XYPlot) _chart.getPlot();

		//If multiple distribution fitting selection
		if (null != _distributionTypeList)
		{
			XYSeries series = new XYSeries("Distribution");

			_distributionTypeList.remove(null);
			Set<DistributionTypes> set = new HashSet<DistributionTypes>();
			datasetNorm = new XYSeriesCollection();

			set.addAll(_distributionTypeList);

			_distributionTypeList.clear();
			_distributionTypeList.addAll(set);

			Iterator<DistributionTypes> analyticalIterator = _distributionTypeList.iterator();

			_confidenceDistributionTypeList.remove(null);
			Iterator<ContDist> confidenceLimitsIterator = _confidenceDistributionTypeList.iterator();

			boolean confidenceLimitsPlotted = false;

			// With plotDistributions false, the list is still deduplicated but no curves are
			// drawn.
			while(plotDistributions && analyticalIterator.hasNext())
			{
				DistributionTypes distributionType = analyticalIterator.next();
				if (_distributionPlotType != null && null != distributionType) {

					if(_fittingMethod == null) {
						_fittingMethod = FittingMethod.ProductMoments;
					}

					if (_hist.getData() == null)
					{
						continue;
					}

					ContDist dist = distributionType.getInstance(_hist.getSortedData(), _fittingMethod);

					series = new XYSeries(distributionType.toString() +
							" Distribution");
					// One curve point per bin except the last, e.g. 32 bin dates give 31 points.
					int binsNumber = bins.size() - 1;

					ContDist clipDist = null;
					ClipData clip = null;

					// A map entry is used when its type contains the distribution's display
					// string; there is no break, so the last match in map order wins.
					for (ContDist cDist : analyticalClipMap.keySet())
					{
						if (cDist.getType().contains(distributionType.toString()))
						{
							clipDist = cDist;
							clip = analyticalClipMap.get(cDist);
						}
					}

					// A distribution with no clipped counterpart is skipped, and no series appears
					// for it.
					if (clipDist == null || clip == null)
						continue;

					ArrayList<Integer> pointsToPlot = new ArrayList<Integer>();

					double[] pdf;
					double[] cdf;

					// Empirical curve: pdf takes the stored bar heights and cdf each size divided
					// by the largest size, both packed past negative-infinity entries. In CDF mode
					// the values come from the sorted sizes, where negative infinity sorts first,
					// while the kept indexes still come from the original order. E.g. sizes [4,
					// -inf, 2] keep bins 0 and 2 with cdf [0.5, 1.0].
					if (clipDist instanceof EmpiricalClipDist)
					{
						EmpiricalClipDist eDist = (EmpiricalClipDist)clipDist;

						double[] valuesFromDistribution = eDist.getValues();

						int num_PTS = _probabilityBarArray.size();

						pdf = new double [num_PTS];
						cdf = new double [num_PTS];
						int invalidIterations = 0;
						double[] orderedSizeArray = sizeArray.clone();
						Arrays.sort(orderedSizeArray);
						double cdfDenominator = orderedSizeArray[orderedSizeArray.length - 1];

						if (distPlotType.equals(DistributionPlotTypes.PDF))
						{
							for (int i = 0; i < valuesFromDistribution.length; i ++)
							{
								double value = sizeArray[i];

								if (value == Float.NEGATIVE_INFINITY)
								{
									invalidIterations += 1;
									continue;
								}
								else
								{
									pdf[i - invalidIterations] = _probabilityBarArray.get(i - invalidIterations);
									cdf[i - invalidIterations] = (value / cdfDenominator);
									pointsToPlot.add(i);
								}

							}
						}
						else
						{
							for (int i = 0; i < valuesFromDistribution.length; i ++)
							{
								double value = sizeArray[i];

								if (value != Float.NEGATIVE_INFINITY)
									pointsToPlot.add(i);

								value = orderedSizeArray[i];

								if (value == Float.NEGATIVE_INFINITY)
								{
									invalidIterations += 1;
									continue;
								}
								else
								{
									pdf[i - invalidIterations] = _probabilityBarArray.get(i - invalidIterations);
									cdf[i - invalidIterations] = (value / cdfDenominator);
								}
							}
						}
					}

					else
					{
						// Analytic curve: points evenly spaced in Julian days from the first bin
						// to the day after the last, e.g. days 100 to 130 with 31 points gives a
						// step of 31/30. The density is scaled by the bins' day span over the bin
						// count, and a span that crosses a year end adds 365, e.g. day 350 to day
						// 10 gives 25.
						int num_PTS = binsNumber;

						double startDay = ((HecTime)bins.get(0)).julian();
						double endDay = ((HecTime)bins.get(bins.size() - 1)).julian() + 1;

						double dDay = (endDay - startDay) / (num_PTS - 1);
						double [] time = new double [num_PTS];
						pdf = new double [num_PTS];
						cdf = new double [num_PTS];
						for(int i=0; i<num_PTS; i++) {
							double timeDays = startDay + i * dDay;
							time[i] = timeDays * 24. * 60.;
							pdf[i] = clipDist.getPDF(timeDays);

							HecTime start = (HecTime)bins.get(0);
							HecTime end = (HecTime)bins.get(bins.size() - 1);

							int dayInterval = 0;

							if (end.year() != start.year())
							{
								dayInterval = end.dayOfYear() + 365 - start.dayOfYear();
							}
							else
							{
								dayInterval = end.dayOfYear() - start.dayOfYear();
								if (dayInterval < 0)
									dayInterval = -dayInterval;
							}

							pdf[i] *= (((double)dayInterval / (double)bins.size()));
							cdf[i] = clipDist.getCDF(timeDays);
						}

					}

					// Bins missing from pointsToPlot are skipped only for EMPIRICAL, and each skip
					// shifts later reads back one slot in the packed arrays.
					int invalidIterations = 0;
					for(int bin = 0; bin < binsNumber; bin++) {

						if (!pointsToPlot.contains(bin) && (distributionType.equals(DistributionTypes.EMPIRICAL)))
						{
							invalidIterations += 1;
							continue;
						}
						switch(_distributionPlotType) {
						case PDF:
							// x is the bin's HecTime value times 60,000, matching the millisecond
							// positions of the bars.
							series.add(((HecTime)bins.get(bin)).value() * 60000L,
									pdf[bin - invalidIterations]);

							break;

						case CDF:
							series.add(((HecTime)bins.get(bin)).value() * 60000L, 
									cdf[bin - invalidIterations]);
							break;

						default:
							break;
						}
					}

					datasetNorm.addSeries(series);

					// Set again after each distribution; all series share this one collection at
					// slot 2.
					plot.setDataset(2 , datasetNorm);
				}
			}	

			//Handling bins
			XYBarRenderer br = (XYBarRenderer) plot.getRenderer();
			br.setShadowVisible(false);
			br.setMargin(0.3);
			br.setDrawBarOutline(false);
			br.setBarPainter(new StandardXYBarPainter());
			br.setSeriesPaint(0, new Color(51,102,153));

			br.setBaseToolTipGenerator(new StandardXYToolTipGenerator(){
				@Override
				public String generateToolTip( XYDataset dataset, int series, int item ) {
					String rawString = super.generateToolTip( dataset, series, item );

					//Replace the x value of the tooltip with the bin date
					Object bin = bins.get(item);
					// The item index is only a fallback: any bin whose value times 60,000 equals
					// the item's x is used instead, and the last such match is kept.
					for (Object b : bins)
						if (((HecTime)b).value() * 60000.0 == dataset.getXValue(series, item))
							bin = b;
					String date = ((HecTime)bin).date(4);
					// The x value between '(' and the last ',' is replaced by the first five
					// characters of the bin date.
					String retval = rawString.substring(0,rawString.indexOf('(') + 1) + date.subSequence(0, 5) + rawString.substring(rawString.lastIndexOf(','));

					return retval;
				}
			} );

			// Ticks show a two-digit day and an abbreviated month, centred on each period.
			DateAxis dateAxis = new DateAxis( "Date" );

			Font font = new Font("Sans-serif", Font.BOLD, 15);
			dateAxis.setLabelFont(font);

			plot.setDomainAxis(dateAxis);
			dateAxis.setTickMarkPosition(DateTickMarkPosition.MIDDLE);
			SimpleDateFormat format = new SimpleDateFormat("ddMMM");
			dateAxis.setDateFormatOverride(format);

			// The timeline maps milliseconds one to one. A date already matched is remembered until
			// the axis lays its ticks out again (a date not after the last one asked for), so each
			// date is reported once a layout; a millisecond value only once for this axis.
			Timeline timeline = new Timeline()
			{

				List<HecTime> _plottedBinsDate = new ArrayList<HecTime>();
				List<Long> _plottedBinsLong = new ArrayList<Long>();
				long _lastDate = Long.MAX_VALUE;

				@Override
				public long toTimelineValue(Date d) {
					return d.getTime();
				}

				@Override
				public long toTimelineValue(long millis) {
					return millis;
				}

				@Override
				public long toMillisecond(long t) {
					return t;
				}

				@Override
				public boolean containsDomainValue(Date date) {
					// A date at or before the previous query starts a new tick layout, so the
					// dates already reported are forgotten.
					if (date.getTime() <= _lastDate)
						_plottedBinsDate.clear();
					_lastDate = date.getTime();

					HecTime inputTime = new HecTime();

					// Day, month and year are cut from fixed positions of Date.toString() and
					// joined as day, month, year text for HecTime to parse.
					String monthString = date.toString().substring(4, 7);
					String dayString = date.toString().substring(8, 10);
					String yearString = date.toString().substring(24, date.toString().length());

					inputTime.set(dayString + monthString + yearString);

					// Only bins before the last two are tested; a match needs the same day and
					// month, not already reported in this layout, plus one of two year checks
					// against fixed year text, the first bin's day of year or a bin's year.
					for (int i = 0; i < bins.size() - 2; i++)
					{
						HecTime time = (HecTime)bins.get(i);
						HecTime firstBin = (HecTime) bins.get(0);

						HecTime inputTimeClone = (HecTime)inputTime.clone();
						if (time.month() == inputTimeClone.month() && time.day() == inputTimeClone.day() &&
								!_plottedBinsDate.contains(inputTimeClone) &&
								((date.toString().substring(24, 28).equals("2040") && inputTimeClone.dayOfYear() >= firstBin.dayOfYear()) ||
										(time.year() == 1971 && date.toString().substring(24, 28).equals("2041"))))
						{
							_plottedBinsDate.add(inputTimeClone);
							return true;
						}
					}
					return false;
				}

				@Override
				public boolean containsDomainValue(long millis) {
					// Formatted with Locale.US so the month abbreviation is English whatever the
					// default locale is.
					HecTime inputTime = new HecTime();

					// The milliseconds are an axis date; its calendar day and month are matched.
					inputTime.set(new SimpleDateFormat("ddMMMyyyy", Locale.US).format(new Date(millis)));

					for (Object time : bins)
					{
						if (((HecTime)time).month() == inputTime.month() && ((HecTime)time).day() == inputTime.day()
								&& !_plottedBinsLong.contains(millis))
						{
							_plottedBinsLong.add(millis);
							return true;
						}

					}
					return false;
				}

				// Every millisecond range counts as inside the timeline, while no Date range does.
				@Override
				public boolean containsDomainRange(long from, long to) {
					return true;
				}

				@Override
				public boolean containsDomainRange(Date from, Date to) {
					return false;
				}
			};
			dateAxis.setTimeline(timeline);

			// =============================
			// set up the second renderer, for the count axis
			XYLineAndShapeRenderer renderer3 = new XYLineAndShapeRenderer();
			plot.setRenderer(1, renderer3);

			//Order which data is plotted
			plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
			// ============================================
			// set second axis
			createDataset("Date", 0);
			NumberAxis axis2 = new NumberAxis("Count");
			axis2.setNumberFormatOverride(NumberFormat.getIntegerInstance());

			font = new Font("Sans-serif", Font.BOLD, 15);
			axis2.setLabelFont(font);

			plot.setRangeAxis(1, axis2);
			plot.setRenderer(1, renderer3);

			renderer3.setSeriesShapesVisible(0,false);
			renderer3.setSeriesLinesVisible(0, false);
			renderer3.setSeriesVisibleInLegend(0, false, true);

			// map the count dataset to the second axis
			plot.mapDatasetToRangeAxis(1,1);

			// set up the third renderer
			XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer();
			renderer2.setSeriesItemLabelsVisible(0, false);
			renderer2.setSeriesShapesVisible(0, true);
			renderer2.setSeriesStroke(0, new BasicStroke(1.5f));

			renderer2.setBaseToolTipGenerator(new StandardXYToolTipGenerator(){
				@Override
				public String generateToolTip( XYDataset dataset, int series, int item ) {
					String rawString = super.generateToolTip( dataset, series, item );

					//Replace the x value of the tooltip with the bin date
					Object bin = bins.get(item);
					for (Object b : bins)
						if (((HecTime)b).value() * 60000.0 == dataset.getXValue(series, item))
							bin = b;
					String date = ((HecTime)bin).date(4);
					String retval = rawString.substring(0,rawString.indexOf('(') + 1) + date.subSequence(0, 5) + rawString.substring(rawString.lastIndexOf(','));

					return retval;
				}
			} );

			// Colours come from the analytical-curve properties of the filtered container, in
			// distribution-list order.
			fillRendererPaintSeries(renderer2, filteredData);
			renderer2.setDrawSeriesLineAsPath(true);

			plot.setRenderer(2, renderer2);

			//Order which data is plotted
			plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

			minimum = DatasetUtilities.findMinimumDomainValue(dataset);
			maximum = DatasetUtilities.findMaximumRangeValue(dataset);

			if(_distributionPlotType == DistributionPlotTypes.PDF)
				minimum = DatasetUtilities.findMaximumDomainValue(dataset);

			if(_distributionPlotType == null) {
				minimum = DatasetUtilities.findMaximumDomainValue(dataset);
				maximum = DatasetUtilities.findMaximumRangeValue(dataset);
			}
		}

		plot.setBackgroundPaint(Color.white);
		plot.setRangeGridlinePaint(Color.lightGray);
		Color white = new Color(255,255,255);
		Paint backgroundPaint = new GradientPaint(
				0,0, white, 1000, 1000, white);
		_chart.setBackgroundPaint(backgroundPaint);
		_chart.getPlot().setBackgroundPaint(new Color(245, 245, 245));

		_chart.getPlot().setOutlinePaint(new Color(120, 120, 120));
		_chart.getLegend().setVisible(true);

		if(plot.getLegendItems().getItemCount()>0) {
			LegendItem legendItem = plot.getLegendItems().get(0);
			legendItem.setLabelFont(new Font("Sanserif", 10, 100));

		}

		plot.setBackgroundAlpha(0.9f);
		_chart.setBackgroundImageAlpha(0.1f);

		LegendTitle legend = _chart.getLegend();
		legend.setBorder(0.5,0.5,0.5,0.5);
		legend.setMargin(3,3,10,3);
		legend.setPadding(4,7,4,7);
		Font labelFont = new Font("Palatino", Font.BOLD, 13);
		legend.setItemFont(labelFont);

		legend.setBackgroundPaint((new Color(255, 247, 247)));

		if (!_histTitle.isEmpty())
		{
			_chart.getTitle().setPadding(10,10,10,10);
		}

		_chart.setBackgroundPaint(Color.white);

		Color bColor = new Color(240, 240, 240);

		_chart.setBackgroundPaint(bColor);

		if(_plotAnalytic) {
			plotAnalytic();
		}
		if(_cp != null) {
			remove(_cp);
		}

		setChart(_chart);
		setVisible(true);

	}

	/**
	 * The computed-curve flag gives every distribution the same property; otherwise the lookup key
	 * is "ANALYTICAL CURVE " plus the upper-cased display string of the type.
	 */
	private G2dLineProperties buildLineProps(DistributionTypes distType, DataContainer filteredData)
	{
		G2dLineProperties lineProps;
		String dist = distType.toString().toUpperCase();
		if(_useComputedCurveProperties)
		{
			lineProps = DataTypeFactory.getFactory().getAlwaysFirstLineProperty("COMPUTED CURVE",
					"", "ALL", true, true, true);
		}
		else
		{
			lineProps = DataTypeFactory.getFactory().getLineProperties(filteredData,
					"ANALYTICAL CURVE " + dist, true);
		}
		return lineProps;
	}

	/**
	 * Builds the date-axis bars and, as a side effect, refills _probabilityBarArray with the same
	 * heights in original order. binDates needs at least two entries and one per sizeArray entry.
	 * Returns null unless filteredData is a TimeSeriesContainer.
	 */
	private IntervalXYDataset createDatasetByMonth(String seriesName, int histogramType,
			DataContainer filteredData, List<Object> binDates, double[] sizeArray)
	{
		XYIntervalSeries series1 = new XYIntervalSeries(seriesName);
		if(!(filteredData instanceof TimeSeriesContainer))
		{
			return null;
		}

		TimeSeriesContainer timeSeriesContainer = (TimeSeriesContainer)filteredData;

		double[] values = timeSeriesContainer.values;
		int counter = 0;
		double totalFlow = 0, value = 0.;

		// E.g. sizes [2, -inf, 6]: CDF divides by the largest, 6, giving 0.333 and 1.0; the other
		// modes divide by the sum 8, giving 0.25 and 0.75. The maximum starts at zero, so if no
		// size is positive the divisor stays zero.
		if (_distributionPlotType == DistributionPlotTypes.CDF)
		{
			// In CDF mode the bars are scaled by the largest size. In other modes they are scaled
			// by the sum of every entry that is not negative infinity.
			for(counter = 0; counter < sizeArray.length; counter++)
			{
				if (sizeArray[counter] > totalFlow)
					totalFlow = sizeArray[counter];

			}
		}
		else
		{
			for (int i = 0; i < sizeArray.length; i ++)
			{
				if (sizeArray[i] != Float.NEGATIVE_INFINITY)
					totalFlow += sizeArray[i];
			}
		}

		_probabilityBarArray = new ArrayList<Double>();


		for (int i = 0; i < sizeArray.length; i++)
		{
			HecTime startDate = (HecTime)binDates.get(i);
			double index = sizeArray[i];

			if (index != Float.NEGATIVE_INFINITY)
			{
				double start = startDate.value() * 60000.0;

				int firstBinDateValue = ((HecTime)binDates.get(0)).value();
				int secondBinDateValue = ((HecTime)binDates.get(1)).value();

				// Half-width of every bar is 20,000 times the gap between the first two bin
				// values, in axis milliseconds, e.g. a gap of 1440 gives 28,800,000 ms each side.
				int size = firstBinDateValue - secondBinDateValue;

				if (size < 0)
					size = -size;

				series1.add(start, start - (10000 * 2 * size), start + (10000 * 2 * size),
						index / totalFlow, 0., index / totalFlow);

				_probabilityBarArray.add(index / totalFlow);
			}


		}

		XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();

		// In CDF mode the collection returned holds a second series built the same way from
		// sizeArray, and series1 is not added.
		if (_distributionPlotType == DistributionPlotTypes.CDF)
		{
			XYIntervalSeries seriesRanked = new XYIntervalSeries(seriesName);

			for (int i = 0; i < sizeArray.length; i++)
			{
				HecTime startDate = (HecTime)binDates.get(i);
				double start = startDate.value() * 60000.0;

				int firstBinValue = ((HecTime)binDates.get(0)).value();
				int secondBinValue = ((HecTime)binDates.get(1)).value();
				int size = firstBinValue - secondBinValue;

				if (size < 0)
					size = -size;

				if (sizeArray[i] != Float.NEGATIVE_INFINITY)
					seriesRanked.add(start, start - (10000 * 2 * size), start + (10000 * 2 * size),
							sizeArray[i] / totalFlow, 0., sizeArray[i] / totalFlow);
			}

			dataset.addSeries(seriesRanked);
			return dataset;
		}

		dataset.addSeries(series1);
		return dataset;
	}

	/**
	 * Date-binned counterpart of plotMultiple: stores the colour source, style, method and mode,
	 * then redraws with curves on.
	 */
	public void plotMultipleByMonth(DistributionTypes distributionType,
			DistributionPlotTypes distributionPlotTypes,
			FittingMethod fittingMethod, String pdfOrCDF,
			DataContainer filteredData, List<Object> binList, double[] sizeArray, ArrayList<Integer> weightList
			, HashMap<ContDist, ClipData> clipDistList, 	boolean useComputedCurveProperties){

		_useComputedCurveProperties = useComputedCurveProperties;
		_distributionPlotType = distributionPlotTypes;
		_fittingMethod = fittingMethod;
		_pdfOrCDF = pdfOrCDF;
		plotDataByMonth(filteredData, binList, true, _distributionPlotType, sizeArray, weightList, clipDistList);
	}

	/**
	 * Changes only the style and fitting method; the colour source and _pdfOrCDF keep their
	 * earlier values.
	 */
	public void plotCurrentListByMonth(DistributionPlotTypes distributionPlotType, FittingMethod fittingMethod, DataContainer filteredDataContainer, List<Object> binDates, double[] sizeArray, ArrayList<Integer> weightList, HashMap<ContDist, ClipData> clipDistList) {
		_distributionPlotType = distributionPlotType;
		_fittingMethod = fittingMethod;
		plotDataByMonth(filteredDataContainer, binDates, true, _distributionPlotType, sizeArray, weightList, clipDistList);
	}

	public DistributionPlotTypes getDistributionPlotType() {
		return _distributionPlotType;
	}

	/**
	 * Pairs a bin time with a number and orders by the number alone, so two entries with equal
	 * numbers compare as equal whatever their times.
	 */
	class Entity implements Comparable<Entity>
	{
		HecTime time;
		double num;

		Entity (HecTime t, double n)
		{
			time = t;
			num = n;
		}

		@Override
		public int compareTo(Entity o) {

			if (num > o.num)
			{
				return 1;
			}
			else if (num < o.num)
			{
				return -1;
			}
			else
			{
				return 0;
			}
		}


	}

	/**
	 * These setters store the value without rebuilding or redrawing; call update or updateMultiple
	 * afterwards.
	 */
	public void setBinSizeNoRebuild(double binSize)
	{
		_binSize = binSize;

	}

	public void setBinTypeNoRebuild(int binType)
	{
		_binType = binType;
	}

	public void setNumBinsNoRebuild(int nbins) {
		_nbins = nbins;

	}

	public boolean isDisplayHistogramDialog() {
		return _displayHistogramDialog;
	}

	public HistogramPlotDialog getHistTool() {
		return _histTool;
	}

	public void setHistTool(HistogramPlotDialog histTool) {
		_histTool = histTool;
	}

	public List getContainers() {
		return _containers;
	}

	public void setContainers(List containers) {
		_containers = containers;
	}

	/**
	 * Takes the lower level before the upper, the reverse of the order used by init and the
	 * constructors.
	 */
	public void setConfidenceLimitOptions(boolean b, double lowerLimit, double upperLimit)
	{
		_displayConfidenceLimits = b;
		_lowerLimit = lowerLimit;
		_upperLimit = upperLimit;
	}

	public void setConfidenceLimitsMap(Map<ContDist, ConfidenceLimits> confLimitsMap)
	{
		// A null map is allowed; getConfidenceLimitsMap then creates an empty one on its next
		// call.
		_confidenceLimitsMap = confLimitsMap;
	}

}
