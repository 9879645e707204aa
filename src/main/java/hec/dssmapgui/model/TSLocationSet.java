/*
 * Keeps a set of time-series location nodes for the map, tracks which icon layers are active at
 * the current map scale, and reads and writes the nodes plus data-source and parameter entries as
 * key=value text. setCurrentModule has to run first: it binds the current mode's "Time Series
 * Icons" attribute set and registers this object as its listener, and until then updateLayers
 * returns at once. The layer add, remove and change callbacks update _allLayers and _activeLayers
 * and mark nodes dirty. checkForPlotIconUpdate then asks the parent to redraw plot icons when any
 * node is dirty. readFile and writeFile share one line format, in which each Node= line is
 * followed by data the node reads or writes itself.
 */
package hec.dssmapgui.model;

import hec.client.ClientApp;
import hec.client.zc;
import hec.data.LocationID;
import hec.dssmapgui.client.TSGlobalProperties;
import hec.event.c;
import hec.event.d;
import hec.io.Identifier;
import hec.io.bc;
import hec.map.MapIdentifier;
import hec.map.ModelDrawingAttributeSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.kc;
import hec.map.tb;
import hec.model.Manager;
import hec.model.TSDataSet;
import hec.model.TSManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import rma.util.oc;

public class TSLocationSet extends Manager implements tb, TSManager, d, c {

	/**
	 * Holds TsNode objects. Every loop here skips null entries, and a node's getIndex value names
	 * it in the file and drives the numbering in addNode.
	 */
	Vector _nodeVector = new Vector();
	TSDataSet _inputTS = null;
	TSGlobalProperties _props = new TSGlobalProperties();
	/**
	 * Each entry is a String[] of at least three fields. The third is a path that readFile makes
	 * absolute and writeFile writes back relative to the workspace.
	 */
	Vector _dataSourceVector = new Vector();
	/**
	 * Each entry is a String[] of at least three fields, stored and written unchanged.
	 */
	Vector _paramVector = new Vector();
	protected String _currentModuleName = "";
	protected Object _parent = null;
	protected Vector _activeLayers = new Vector();
	protected Vector _allLayers = new Vector();
	ModelDrawingAttributeSet _iconLayers = null;

	/**
	 * Static, so setDefaultDSSFilename on any instance changes the value every instance sees.
	 */
	protected static String _defaultDSSFilename = "";

	private transient MapIdentifier mapIdentifier = null;

	public String getCurrentModuleName(){
		return _currentModuleName;
	}

	public Vector getActiveLayers() {
		return _activeLayers;
	}

	public Vector getAllLayers() {
		return _allLayers;
	}

	public TSLocationSet() {
		super();
	}

	public TSLocationSet(String dir) {
		super(dir);
	}

	public void init() {
	}

	public void setDataSourceVector(Vector v) {
		_dataSourceVector = v;
	}

	public Vector getDataSourceVector() {
		return _dataSourceVector;
	}

	/**
	 * Copies the first three fields of each entry into a fresh array, so changes to the copy's
	 * arrays do not show in this set. The Strings themselves are immutable and shared.
	 */
	public Vector cloneDataSourceVector() {
		Vector v = new Vector();
		for (int i = 0; i < _dataSourceVector.size(); i++) {
			String[] theSource = (String[]) _dataSourceVector.elementAt(i);
			String newString[] = new String[3];

			// Create by hand, not sharing static content so the
			// new set can be modified independently.
			newString[0] = theSource[0];
			newString[1] = theSource[1];
			newString[2] = theSource[2];

			// Add the new string to the new Vector
			v.addElement(newString);
		}
		return v;
	}

	public void setParamVector(Vector v) {
		_paramVector = v;
	}

	public Vector getParamVector() {
		return _paramVector;
	}

	public void setDefaultDSSFilename(String v) {
		_defaultDSSFilename = v;
	}

	public String getDefaultDSSFilename() {
		return _defaultDSSFilename;
	}

	/**
	 * Same per-entry copy as cloneDataSourceVector, applied to the parameter entries.
	 */
	public Vector cloneParamVector() {
		Vector v = new Vector();
		for (int i = 0; i < _paramVector.size(); i++) {
			String[] theParam = (String[]) _paramVector.elementAt(i);
			String newString[] = new String[3];

			// Create by hand, not sharing static content so the
			// new set can be modified independently.
			newString[0] = theParam[0];
			newString[1] = theParam[1];
			newString[2] = theParam[2];

			// Add the new string to the new Vector
			v.addElement(newString);
		}
		return v;
	}

	/**
	 * The parent is stored before the lookup, so it is kept even when the mode has no attribute
	 * set and the method returns early with _iconLayers unchanged.
	 */
	public void setCurrentModule(Object parent) {
		_parent = parent;

		_currentModuleName = ClientApp.app().frame().getCurrentMode().toString();

		kc modeLayers =
					kc
									.getModeAttributeSet(_currentModuleName);
		if (modeLayers == null) {
			System.out.println("Failed to find the module drawing attribute set");
			return;
		}
		_iconLayers = (ModelDrawingAttributeSet) modeLayers.getModelAttributeSet(
						"Time Series Icons" );
		// Removing both listeners before adding them again keeps repeated calls from registering
		// this object twice on the same attribute set.
		_iconLayers.removeAttributeChangeListener(this);
		_iconLayers.removeAttributeAddRemoveListener(this);
		updateLayers();
		_iconLayers.addAttributeChangedListener(this);
		_iconLayers.addAttributeAddRemoveListener(this);
	}
	/**
	 * Rebuilds both layer lists from scratch. A layer is active only if its attribute is shown and
	 * the map scale lies within its inclusive range from the global properties. For example, scale
	 * 24000 with min 10000 and max 50000 is active, while scale 60000 is not.
	 */
	public void updateLayers() {
		if (_iconLayers == null) {
			return;
		}
		Vector allLayers = _iconLayers.getAttributeNames();
		ClientApp.app();
		int currentScale = (int) ClientApp.frame().getMapPanel().viewport().computeMapScale();
		_allLayers.removeAllElements();
		_activeLayers.removeAllElements();
		for (int i = 0; i < allLayers.size(); i++) {
			String layerName = allLayers.get(i).toString();
			_allLayers.add(layerName);

			// see if the scale is ok with the global properties
			boolean showAtAllScales = _iconLayers.isAttributeShown(layerName);
			boolean isInScaleRange = false;
			// The global properties are loaded lazily, once, the first time a layer needs its
			// scale range.
			if (!_props.isLoaded()) {
				_props.loadProperties();
			}
			int maxScale = _props.getMaximumScale(layerName);
			int minScale = _props.getMinimumScale(layerName);
			isInScaleRange = currentScale >= minScale && currentScale <= maxScale;
			if (showAtAllScales && isInScaleRange) {
				if (!_activeLayers.contains(layerName)) {
					_activeLayers.add(layerName);
				}
			}
		}
		// mark all nodes dirty so they will reexamine their layers
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode aNode = (TsNode) _nodeVector.elementAt(i);
			if (aNode != null) {
				aNode.setDirty(true, false);
			}
		}

	}
	/**
	 * The layer joins _activeLayers only if its attribute is shown, without the scale check that
	 * updateLayers makes. Nodes are touched only when the name is new to _allLayers.
	 */
	public void newLayerAdded(String layerName, boolean showAtAllLayers) {
		if (_iconLayers.isAttributeShown(layerName)) {
			if (!_activeLayers.contains(layerName)) {
				_activeLayers.add(layerName);
			}
		}
		if (!_allLayers.contains(layerName)) {
			_allLayers.add(layerName);
			// A layer visible in all layers is pushed straight into each node's active layers.
			// Otherwise nodes are only marked dirty when this is the very first layer.
			if (showAtAllLayers) {
				for (int i = 0; i < _nodeVector.size(); i++) {
					TsNode aNode = (TsNode) _nodeVector.elementAt(i);
					if (aNode != null) {
						aNode.addActiveLayer(layerName);
						aNode.setDirty(true, false);
					}
				}
			} else if (_allLayers.size() == 1) {
				// mark nodes dirty so they will reexamine their layers
				for (int i = 0; i < _nodeVector.size(); i++) {
					TsNode aNode = (TsNode) _nodeVector.elementAt(i);
					if (aNode != null) {
						aNode.setDirty(true, false);
					}
				}
			}
		}
		// and here I regenerate if necessary
		checkForPlotIconUpdate();
	}
	/**
	 * Each node drops the layer and is marked dirty before the name leaves _allLayers.
	 * _activeLayers is not changed here.
	 */
	public void layerRemoved(String layerName) {
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode aNode = (TsNode) _nodeVector.elementAt(i);
			if (aNode != null) {
				aNode.removeLayer(layerName);
				aNode.setDirty(true, false);
			}
		}
		_allLayers.remove(layerName);
		checkForPlotIconUpdate();
	}
	public void attributeChanged(String toolName, String attribName,
					boolean attribValue) {
		if (toolName.equals("Time Series Icons")) {
			updateLayers();
			checkForPlotIconUpdate();
		}
	}
	public void attributeAdded(String toolName, Object attribName) {
		// Only TimeSeriesIconLayerItem additions are handled; the tool name is not checked, unlike
		// attributeRemoved.
		if (attribName instanceof TimeSeriesIconLayerItem) {
			TimeSeriesIconLayerItem awsl = (TimeSeriesIconLayerItem) attribName;
			newLayerAdded(awsl.toString(), awsl.visibleInAllLayers);
		}
	}
	public void attributeRemoved(String toolName, Object attribName) {
		if (toolName.equals("Time Series Icons")) {
			layerRemoved(attribName.toString());
		}
	}
	/**
	 * The redraw happens only when at least one node is dirty and the parent is a zc. Otherwise
	 * the call has no effect.
	 */
	public void checkForPlotIconUpdate() {
		// redraw the plot icons only if some node is dirty
		boolean isDirty = false;
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode aNode = (TsNode) _nodeVector.elementAt(i);
			if (aNode != null) {
				if (aNode.isDirty()) {
					isDirty = true;
				}
			}
		}
		if (isDirty) {
			if (_parent != null) {
				if (_parent instanceof zc) {
					((zc) _parent).updatePlotIcons(true, true, false, null);
				}
			}
		}
	}
	public void setInputTSData(TSDataSet recordSet) {
		_inputTS = recordSet;
	}

	public TSDataSet getInputTSDataSet() {
		return _inputTS;
	}


	public Vector getTSRecordProxies() {
		return getTSRecordProxies(true);
	}
	/**
	 * Gathers every node's proxies in node order into one new Vector. Nodes that return null add
	 * nothing.
	 */
	public Vector getTSRecordProxies(boolean valid) {

		Vector responses = new Vector();
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode aNode = (TsNode) _nodeVector.elementAt(i);
			if (aNode == null) {
				continue;
			}
			Vector tsInfos = aNode.getTSRecordProxies();
			if (tsInfos != null) {
				for (int j = 0; j < tsInfos.size(); j++) {
					responses.addElement(tsInfos.elementAt(j));
				}
			}
		}
		return responses;
	}

	/**
	 * Add a node at the location specified
	 * @param pt where to add the node
	 * @return new node reference or null if pt is null
	 */
	public TsNode addNode(WorldPt pt) {
		if (pt == null) {
			return null;
		}
		// The new index is one past the highest existing index, or 1 when there are no nodes. For
		// example, indices 1 and 4 give 5, and a lone node with index 0 still gives 1.
		int maxIndex = 1;
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode node = (TsNode) _nodeVector.elementAt(i);
			if (node != null) {
				if (maxIndex <= node.getIndex()) {
					maxIndex = node.getIndex() + 1;
				}
			}
		}
		TsNode node = new TsNode(this, maxIndex);
		String newName = "Location " + Integer.toString(maxIndex);
		node.setName(newName);
		node.setLocationId(new LocationID(newName));
		node.setDescription("");
		node.setLocation(pt);
		// Each new node starts with one "Flow" record named after the node.
		node.addTSRecord(newName,"Flow",true);
		_nodeVector.addElement(node);
		setModified(true);
		return node;
	}

	/**
	 * Returns the first node whose name matches exactly, case-sensitive, or null when none does.
	 */
	public TsNode findNode(String nodeName) {
		TsNode node = null;
		int sz = _nodeVector.size();
		for (int i = 0; i < sz; i++) {
			node = (TsNode) _nodeVector.elementAt(i);
			if (node != null) {
				String test = node.getName();
				if (test.equals(nodeName)) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * delete a named node
	 *
	 * @return true if we deleted a node
	 */
	public boolean deleteNode(String name) {
		// Only the first node with the name is removed; later nodes with the same name stay.
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode node = (TsNode) _nodeVector.elementAt(i);
			if (node != null && node.getName().equals(name)) {
				_nodeVector.removeElement(node);
				setModified(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Get a vector of the labels used by all the nodes
	 *
	 * @return a Vector of string labels
	 */
	public Vector getNodeLabels() {
		Vector vector = new Vector();
		for (int i = 0; i < _nodeVector.size(); i++) {
			TsNode node = (TsNode) _nodeVector.elementAt(i);
			if (node != null) {
				vector.addElement(node.getName());
			}
		}
		return vector;
	}

	/**
	 * Returns the live vector, so changes made by callers alter this set directly.
	 */
	public Vector getNodeVector() {
		return _nodeVector;
	}

	public boolean reLoadFile(Identifier id){
		// writeFile clears the reload flag while it writes and restores it in its finally block,
		// so a reload during a write returns false and leaves the nodes alone.
		if(getReloadOk())
		{
			_nodeVector.removeAllElements();
			return readFile(id);
		}
		return false;
	}
	
	/**
	 * read node information from a file
	 *
	 * @return false when reading the file fails, else true
	 */
	public boolean readFile(Identifier id) {
		String inLine = new String();
		bc file = (bc) id.getFile();
		// With no file, nothing is cleared and the call counts as a success.
		if (file == null) {
			return true;
		}
		System.out.println("opening " + file.getPath());
		// All three vectors are emptied first, so a read replaces the current contents rather than
		// merging into them.
		_dataSourceVector.removeAllElements();
		_paramVector.removeAllElements();
		_nodeVector.removeAllElements();
		try (BufferedReader inputStream = (BufferedReader) file.getBufferedReader()) {
			inLine = inputStream.readLine();
			String workspacePath = getWorkspacePath();
			int equalsIndex = 0;
			while (inLine != null) {
				equalsIndex = inLine.indexOf('=');
				if (equalsIndex >= 0) {
					try {
						String leftOfEquals = inLine.substring(0, equalsIndex);
						String rightOfEquals = inLine.substring(equalsIndex + 1);
						if (leftOfEquals.compareTo("Node") == 0) {
							TsNode currentTsnode = null;
							// A value equal to Integer.MIN_VALUE creates no node. Otherwise the
							// node reads its own following lines from the shared reader before
							// this loop reads the next line.
							int nodeIndex = oc.parseInt(rightOfEquals);
							if (nodeIndex != Integer.MIN_VALUE) {
								currentTsnode = new TsNode(this, nodeIndex);
								if (currentTsnode.readData(inputStream)) {
									_nodeVector.addElement(currentTsnode);
								} else {
									printMessage("Error reading data for Node " + nodeIndex);
								}
							}
						}
						if (leftOfEquals.equals("Data Source")) {
							// A line with fewer than three comma-separated fields throws inside
							// the inner try and is skipped before anything is added. Any other
							// exception on a line is also dropped silently.
							StringTokenizer st = new StringTokenizer(rightOfEquals, ",", false);
							String[] theSource = new String[3];
							theSource[0] = st.nextToken();
							theSource[1] = st.nextToken();
							theSource[2] = st.nextToken();
							// Stored paths are absolute in memory; writeFile turns them back into
							// workspace-relative ones.
							theSource[2] = oc.makeAbsolutePath(workspacePath, theSource[2]);
							_dataSourceVector.addElement(theSource);
						}
						if (leftOfEquals.equals("Param")) {
							StringTokenizer st = new StringTokenizer(rightOfEquals, ",", false);
							String[] theParam = new String[3];
							theParam[0] = st.nextToken();
							theParam[1] = st.nextToken();
							theParam[2] = st.nextToken();
							_paramVector.addElement(theParam);
						}
					} catch (Exception e) {}
				} // we have an = sign
				inLine = inputStream.readLine();
			} // while
			inputStream.close();
			_nodeVector.trimToSize();
		} // try
		catch (IOException e) {
			System.out.println("Exception: " + e.getMessage());
			return false;
		}
		setModified(false);
		return true;
	}

	/**
	 * output the node information to the specified file
	 */
	public boolean writeFile(Identifier id) {
		String outLine = new String();
		bc file = (bc) id.getFile();
		if (file == null) {
			return false;
		}
		// Blocks reLoadFile for the length of the write; the finally block restores the flag on
		// every exit path, early returns included.
		setReloadOk(false);
		try (BufferedWriter outputStream = (BufferedWriter) file.getBufferedWriter()) {
			if (outputStream == null) {
				return false;
			}
			if (id == null) {
				return false;
			}
			if (_nodeVector == null) {
				return false;
			}
			System.out.println("writing " + file.getPath());

			// Write the base class part
			super.writeFile(id);

			for (int i = 0; i < _nodeVector.size(); i++) {
				TsNode node = (TsNode) _nodeVector.elementAt(i);
				if (node != null) {
					// Each node is written as a Node=index line followed by its own data and a
					// blank line, the layout readFile expects.
					outputStream.write("Node=" + node.getIndex());
					outputStream.newLine();
					node.writeData(outputStream);
					outputStream.newLine();
				}
			}
			outputStream.newLine();
			if (_dataSourceVector != null) {
				for (int i = 0; i < _dataSourceVector.size(); i++) {
					String[] vd = (String[]) _dataSourceVector.elementAt(i);
					// Fields are joined with commas, so any comma inside a field would split it
					// into extra tokens when the file is read back.
					outLine =
									"Data Source=" +
									vd[0] +
									"," +
									vd[1] +
									"," +
									getRelativePath(vd[2]);
					outputStream.write(outLine);
					outputStream.newLine();
				}
			}
			outputStream.newLine();
			for (int i = 0; i < _paramVector.size(); i++) {
				String[] vp = (String[]) _paramVector.elementAt(i);
				outLine = "Param=" + vp[0] + "," + vp[1] + "," + vp[2];
				outputStream.write(outLine);
				outputStream.newLine();
			}
			outputStream.newLine();
			outputStream.close();
			// The file is saved only after the stream has been closed. An IOException anywhere
			// skips the save and leaves the modified flag set.
			file.save();
		} // try
		catch (IOException e) {
			printMessage("Failed to open file " + id.getPath());
			return false;
		} finally {
			setReloadOk(true);
		}
		setModified(false);
		return true;
	}
	/**
	 * The argument is ignored, so getMapIdentifier always returns its own lazily built identifier.
	 */
	public void setMapIdentifier(MapIdentifier identifier){

	}

	/**
	 * Built once on first use from this manager's identifier, named after the icon attribute set
	 * and flagged as a manager.
	 */
	public MapIdentifier getMapIdentifier(){
		if(mapIdentifier==null){
			mapIdentifier = new MapIdentifier(getIdentifier());
			mapIdentifier.setName("Time Series Icons");
			mapIdentifier.setIsManager(true);
		}
		return mapIdentifier;
	}
	public void setExtent(WorldRect extent){

	}
	/**
	 * Returns a new, default WorldRect on every call; no extent is computed from the nodes.
	 */
	public WorldRect getExtent(){
		WorldRect wr = new WorldRect();
		return wr;
	}
	public void load() throws IOException{
		// Without an identifier, load does nothing, and readFile's boolean result is dropped here.
		if(_identifier !=null)
			this.readFile(_identifier);
	}
	public void unload(){

	}
}
