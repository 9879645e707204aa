package hec.dssmapgui.model;

import hec.data.LocationID;
import hec.dssmapgui.client.ThumbnailPlot;
import hec.dssmapgui.client.TsDataSetName;
import hec.dssmapgui.client.fb;
import hec.dssmapgui.client.gb;
import hec.gfx2d.PlotIconBase;
import hec.map.mb;
import hec.model.Manager;
import hec.model.Node;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import rma.util.oc;

/**
 * Map node for a time series location, managed by a TSLocationSet.
 */
public class TsNode extends Node{

	private static final String[] SPECIAL_FILE_NAMES = {
		"forecast.dss", "simulation.dss", "simulati.DSS"
	};

	/** Hec location id */
    protected LocationID _locationId = null;
    /** name of the icon */
    protected String _iconName = "TimeSeries";
    /** plot icon created for this node, if any */
    protected PlotIconBase _plotIcon = null;
    /** plot properties path */
    protected String _propertiesPath = null;
    /** icon curve colors */
    protected String _iconCurveColors = null;
    /** is the plot dirty and needs updating. */
    protected boolean _dirty = true;
    /** list of TsDataSetNames for this node */
    protected Vector _dataNameList = new Vector();
    
    /** type of the last plot of icon created for this node. */
    protected int _iconType = -2;
    
    /** position for text label in regards to the icon */
    protected int _labelPosition = 0;

    /** List of icon type names which matches the icon types in PlotIconBase */
    public static String[] IconTypes = {
    	"Graphic Symbol", "Dot", "ThumbnailPlot", "QualityColorBar", "ThresholdColorBar"
    };
    
	/**
	 * Create a node around the given Manager
	 */
	public TsNode(Manager manager, int x) {
		super(manager, x);
	}

    /**
     * Get the location id of the station the node represents.
     */
    public LocationID getLocationId(){
        return _locationId;
    }
    
    /*
     * Set the location id
     */
    public void setLocationId(LocationID id) {
        _locationId = id;
    }

    /**
     * Get the name of the icon the node represents.
     */
    public String getIconName(){
        return _iconName;
    }
    
    public Vector getDataNameList() {
    	return _dataNameList;
    }
    
    public void setDataNameList(Vector newNames) {
    	_dataNameList = newNames;
    }
    
    public String getIconCurveColors() {
    	return _iconCurveColors;
    }

    public String getPlotPropertiesPath() {
    	return _propertiesPath;
    }
    
    public void setPlotPropertiesPath(String path) {
    	_propertiesPath = path;
    }
    
    /**
     * Return the manager for this node
     */
    public Manager getManager(){
        return _manager;
    }

    /**
     * Returns the value of the given field of this object. If the field is
     * not accessible here, the parent class is asked.
     * @param field - the field to read
     * @return value of the field
     */
    public Object getFieldObject(Field field){
    	Object o = null;
    	
    	try {
			o = field.get(this);
		} 
    	catch (IllegalAccessException e) {
    		// If this class cannot access the field, the parent class reads it.
    		o = super.getFieldObject(field);
		}
    	return o;
    }
    

    /**
     * Set the value of the given field of this object. If the field can not
     * be set here, the parent class is asked.
     * @param field - the field to set
     * @param value - the new value
     * @return true if the field was changed
     */
    public boolean setFieldObject(Field field, Object value){
    	boolean worked = false;
    	try {
			field.set(this, value);
			worked = true;
		} 
    	catch (IllegalAccessException e) {
    		// If this class cannot set the field, or the value has the wrong type, the parent
    		// class tries.
    		worked = super.setFieldObject(field, value);
		}
		catch (IllegalArgumentException e) {
			worked = super.setFieldObject(field, value);
		}
    	return worked;
    }

    
    public boolean isVisible() {
    	//
    	//if icon type is set, plot is visible
    	//if in setup mode, plot is visible
    	//
        if (getIconType() >= 0) {
        	return true;
        }
        String currentModuleName = ((TSLocationSet)_manager).getCurrentModuleName();
        if (currentModuleName.toLowerCase().indexOf("setup") > -1)
        	return true;
        if (currentModuleName.length() == 0)
        	return true;
        return false;

    }
    
    /**
     * returns the tool tip that should be displayed for this net.
     */
    public String getToolTip() {
    	// Icon types below 2 have no plot icon, so the tooltip is just the node name. For plots,
    	// each active data set name goes on its own line.
    	if (_plotIcon == null) {
    		return getName();
    	}
    	
        // Check if there is data to be plotted
        Vector dataVector = getActiveDataNameList();
        if (dataVector == null || (dataVector.size() == 0))
        	return getName(); 	// No data so no plot for this node;
        
        StringBuffer buf = new StringBuffer();
        buf.append("<html>");
        for (int i=0; i<dataVector.size(); ++i) {
        	TsDataSetName name = (TsDataSetName)dataVector.elementAt(i);
            buf.append(name.name());
            if (i+1 < dataVector.size())
        		buf.append("<BR>");
        }
        buf.append("</html>");
        return buf.toString();
    }
    
    /**
     * add a layer to the active node data sets
     */
    public void addActiveLayer(String layer) {
        for (int i=0; i<_dataNameList.size(); ++i) {
            TsDataSetName name = (TsDataSetName)_dataNameList.elementAt(i);
            name.addLayer(layer);
        }
        _dirty = true;
    }

    /**
     * remove a layer from all data set names
     */
    public void removeLayer(String currentLayer) {
    	for (int i=0; i<_dataNameList.size(); ++i) {
    		TsDataSetName name = (TsDataSetName)_dataNameList.elementAt(i);
    		name.layers.remove(currentLayer);
    	}
        _dirty = true;
    }
    
    public boolean readData(BufferedReader reader) {
        String type;
        String param;
        
        try {
        	//
        	//mark the top of the text stream so i can reset
        	//the stream for the call to the parent objects method
        	//
        	reader.mark(5000);
        	String workspacePath = _manager.getWorkspacePath();
            
        	//
        	// parse out text lines from the stream untill 
        	// i run out of node information
        	//
            TsDataSetName curDataSetName = null;
            
            String line = reader.readLine();
            // Reading stops at "Node End" or at the first non-empty line without "Node". Blank
            // lines are skipped.
            while (line != null) {
            	if (line.length() == 0) {
            		line = reader.readLine();
            		continue;
            	}
                if (line.indexOf("Node") >= 0) {
                    type = oc.getType(line,"=");
                    param = oc.getParam(line, "=").trim();
                    //
                    // parse the the keyword,param pair and 
                    // call the appropriate set method
                    //
                    if (type.equalsIgnoreCase("Node LocationId")) {
                    	setLocationId(new LocationID(param));
                    }
                    else if (type.compareTo("Node DataSet") == 0) {
                        curDataSetName = new TsDataSetName(param);
                        //
                        // adjust the file name to be a full path name
                        // if the data is from an ascii dss file and it is
                        // not a forecast or simulation file
                        //
                        if (!curDataSetName.fromOracle()) {
                            String filenameStr = curDataSetName.filename();
                            // Special file names are kept exactly as written. Other file names are
                            // resolved against the workspace path. writeData stores them relative
                            // to it again.
                            if(!isSpecialFileName(filenameStr))
                            	curDataSetName.setFilename(oc.makeAbsolutePath(workspacePath,filenameStr));
                        }
                        _dataNameList.addElement(curDataSetName);
                    }
                    else if (type.compareTo("Node LabelPosition") == 0) {
                        this.setLabelPosition(oc.parseInt(param, 0));
                    }
                    else if (type.compareTo("Node DataLayer") == 0) {
                    	// DataLayer, DataModule and ThresholdColors lines attach to the most
                    	// recent DataSet line. They are ignored if none came before.
                    	if (curDataSetName != null) {
    	                    curDataSetName.addLayer(param);
                    	}
                    }
                    else if (type.compareTo("Node DataModule") == 0) {
                    	if (curDataSetName != null) {
            				String moduleName = oc.getType(param, ",");
        					String iconTypeName = oc.getParam(param, ",");
        					// The module value is "module,icon type name". For example,
        					// "Forecast,ThumbnailPlot" stores type 2. Names not in IconTypes are
        					// dropped.
        					for (int i = 0; i < IconTypes.length; ++i) {
        						if (iconTypeName.equalsIgnoreCase(IconTypes[i])) {
        		                    curDataSetName.addModule(moduleName, new Integer(i));
        		                    break;
        		                }
        					}
                    	}
                    }
                    else if (type.compareTo("Node ThresholdColors") == 0) {
                    	if (curDataSetName != null) {
    	                    curDataSetName.setThresholdColors(param);
                    	}
                    }
                    else if (type.compareTo("Node IconName") == 0) {
                    	setIconName(param);
                    }
                    else if (type.compareTo("Node IconCurveColors") == 0) {
                    	setIconCurveColors(param);
                    }
                    else if (type.compareTo("Node PlotPropertiesPath") == 0) {
                    	_propertiesPath = param;
                    }
                    else if (type.compareTo("Node End") == 0) {
                        break;
                    }
            	}
            	else {
            		break;
            	}
                line = reader.readLine();
            }
            //
            //reset the stream for the call to the parent objects method
            //
			reader.reset();
			
			super.readData(reader); 	// Load in the node location as well as everything else;

			// Applied after the parent has read the node, so getName() is already loaded.
			if (_locationId == null) {
	            _locationId = new LocationID(getName());
			}
			if (_iconName == null) {
	            _iconName = "ModelA";
			}
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public boolean writeData(BufferedWriter writer) {
    	try{
    		// Write the Node LocationID line;
    		writer.write("Node LocationID=" + getLocationId().toString());
    		writer.newLine();
    		// Write the Node IconName line;
    		writer.write("Node IconName=" + getIconName());
    		writer.newLine();
    		// Write the Node LabelPosition line;
    		writer.write("Node LabelPosition=" + getLabelPosition());
    		writer.newLine();
    		String workspacePath = _manager.getWorkspacePath();
    		// Write the Node DataSet line;
    		for (int i = 0; i < _dataNameList.size(); ++i) {
                TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
                // Data set names that were never set are not written, so they are lost on the next
                // read.
                if (!theName.hasBeenSet()) // If data set name hasn't been set, skip;
                	continue;
                if (theName.fromOracle()) {
    	    		writer.write("Node DataSet=" + theName.oracleName());
                }
                else if (theName.isFilenameGiven()){
                	String relativePathName = oc.getRelativePath(workspacePath, theName.filename());
    	    		writer.write("Node DataSet=" + relativePathName + ":" + theName.pathname());
                }
                else {
    	    		writer.write("Node DataSet=" + theName.combinedPathAndFilename());
                }
        		writer.newLine();
	            
                if (theName.thresholdColors != null && theName.thresholdColors.length() > 0) {
	                writer.write("Node ThresholdColors=" + theName.thresholdColors);
	    			writer.newLine();
                }
    	            
                for (int j = 0; j < theName.layers.size(); ++j) {
                	String layerString = (String) theName.layers.elementAt(j);
						writer.write("Node DataLayer=" + layerString);
					writer.newLine();
                }

                for (int j = 0; j < theName.modules.size(); ++j) {
                	String moduleString = (String) theName.modules.elementAt(j);
                	Integer iconType = (Integer) theName.iconTypes.elementAt(j);
					// The stored index is written back as its IconTypes name, the reverse of the
					// lookup in readData.
					writer.write("Node DataModule=" + moduleString + "," + IconTypes[iconType.intValue()]);
					writer.newLine();
                }
    		}
    		// Write the Node IconCurveColors line;
    		if (_iconCurveColors != null) {
    			writer.write("Node IconCurveColors=" + _iconCurveColors);
        		writer.newLine();
    		}
    		// Write the Node PlotPropertiesPath line;
    		if (_propertiesPath != null) {
        		writer.write("Node PlotPropertiesPath=" + _propertiesPath);
        		writer.newLine();
    		}
    		
    		
    		// Let the parent write all the Node lines;
    		return super.writeData(writer);
    	}
    	catch(Exception e){
    		System.out.println("Error writing node data");
    		return false;
    	}
   }

    
    public void setDirty(boolean dirty, boolean clearIcon) {
        _dirty = dirty;
        // The icon is dropped only when marking dirty; clearIcon is ignored when clearing the
        // flag.
        if (_dirty && clearIcon) {
            _plotIcon = null;
        }
    }

    public boolean isDirty() {
    	if (!_dirty)
    		return false;
    	
    	// Captured before getIconType, because that call recomputes _iconType and clears _dirty.
    	// Types below 2 never have a plot icon, so an unchanged low type counts as clean.
    	int savedIconType = _iconType;
		if (savedIconType == getIconType() && (savedIconType < 2 
				|| _plotIcon != null)) {
			return false;
		}
		return true;
    }

    
    /* 
     * Clear out the previous path name list that this node was using.  For one reason
     * or another a new path name list will be assigned.
     */
    public void clearPathnameList() {
        // Runs backwards so that removing an element does not shift entries not yet visited.
        // Oracle data sets are kept.
        for (int i=_dataNameList.size()-1; i>=0; --i) {
        	TsDataSetName name = (TsDataSetName)_dataNameList.elementAt(i);
        	if (!name.fromOracle()) {
        	    _dataNameList.removeElementAt(i);
        	}
        }
    }
    
    /*
     * Set the icon name to be used 
     */
    public void setIconName(String iconName) {
        _iconName = iconName;
    }

    public void setIconCurveColors(String curveColorString) {
    	_iconCurveColors = curveColorString;
    	// Colors apply right away to an existing thumbnail plot. Other icons use them only when
    	// rebuilt.
    	if (_plotIcon != null && _plotIcon instanceof ThumbnailPlot) {
    		_plotIcon.setColorSettings(_iconCurveColors);
    	}
    }
    
    /**
     * Recomputes only while dirty and clears the flag afterwards. The type starts at -2 and stays
     * there if no candidate data set has a non-negative type for the current module. A node with
     * no data sets at all gets type 0. When the manager has no layers, every data set is a
     * candidate. Otherwise only those active in the current layers count. The first match in list
     * order wins.
     */
    public int getIconType() {
    	if (_dirty) {
			int savedIconType = _iconType;
			_iconType = -2;
			
			boolean usePrev = false;
			if (_dataNameList.size() > 0) {
				Vector allLayers = ((TSLocationSet)_manager).getAllLayers();
				String currentModuleName = ((TSLocationSet)_manager).getCurrentModuleName();
				Vector layers = ((TSLocationSet)_manager).getActiveLayers();
				
				if (allLayers.size() == 0) {
					for(int i = 0; i < _dataNameList.size(); ++i) {
						TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
				
						int newIconType = theName.getIconType(currentModuleName);
						if (newIconType >= 0) {
							_iconType = newIconType;
							break;
						}
					}
				}
				else {
					for(int i = 0; i < _dataNameList.size(); ++i) {
						TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
						if (theName.isActive(layers)) {
							int newIconType = theName.getIconType(currentModuleName);
							if (newIconType >= 0) {
								_iconType = newIconType;
								break;
							}
						}
					}
				}
							
				// The existing plot icon is kept only if the type did not change and the icon
				// already holds exactly the same set of names. Size plus containsAll treats
				// reordering as unchanged. Otherwise it is dropped so getPlotIcon builds a new
				// one.
				if (savedIconType == _iconType && _plotIcon != null) {
					Vector nameVector = new Vector();
					for(int i = 0; i < _dataNameList.size(); ++i) {
						TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
						if ((theName.isActive(layers) 
								|| allLayers.size() == 0)
								&& theName.getIconType(currentModuleName) == _iconType) {
							if (theName.fromOracle()) {
								nameVector.addElement(theName.oracleName());
							}
							else {
								nameVector.addElement(theName.combinedPathAndFilename()); // just for the comparision (valid filename or not) !
							}
						}
					}
					
					Vector oldNames = _plotIcon.getDataSetNames();
					if ((nameVector.size() == oldNames.size()) && (nameVector.containsAll(oldNames))){
						usePrev = true;
					}
				}
			}
			else {
				_iconType = 0;
			}
			if (!usePrev) {
				_plotIcon = null;
			}
	    	_dirty = false;
        }
		return _iconType;
    }
    
    /**
     * return the plot icon for this node
     */
    public PlotIconBase getPlotIcon() {
        int iconType = getIconType();
        if (iconType < 2) {
        	return null;
        }
        if (_plotIcon != null) {
            return _plotIcon;
        }
        
        // Type 2 builds a ThumbnailPlot, 3 an fb and 4 a gb, matching the order of IconTypes.
        if (iconType == 2) {
        	_plotIcon = new ThumbnailPlot();
        }
        else if (iconType == 3) {
        	_plotIcon = new fb();
        }
        else if (iconType == 4) {
        	_plotIcon = new gb();
        }

        
        Vector dataNameVector = getActiveDataNameList();
        Vector thresholdColors = new Vector();
        Vector nameVector = new Vector();
    	for(int i = 0; i < dataNameVector.size(); ++i) {
    		TsDataSetName theName = (TsDataSetName)dataNameVector.elementAt(i);
        	if(theName.fromOracle()) {
                nameVector.addElement(theName.oracleName());
        	}
        	else {
                nameVector.addElement(theName.combinedPathAndFilename());
        	}
        	// Threshold colors are collected only for gb, one per name and in the same order as
        	// nameVector.
        	if (_plotIcon instanceof gb) {
        		thresholdColors.add(theName.thresholdColors);
        	}
        }
        _plotIcon.setDataSetNames(nameVector);

        // Set all properties for the active plotIcon created for this node.
        if (_plotIcon instanceof gb) {
    		((gb)_plotIcon).setColorSettings(thresholdColors);
        }
        else if (_plotIcon instanceof ThumbnailPlot) {
	        if(_iconCurveColors != null)
	    	{
	    		((ThumbnailPlot) _plotIcon).setColorSettings(_iconCurveColors);  			
	    	}
        }
	    return _plotIcon;
    }
    
    public Vector getActiveDataNameList() {
    	Vector dataNameVector = new Vector();
    	
        int iconType = getIconType();
        // A negative icon type yields an empty list. Otherwise only data sets with the node's
        // current icon type are returned, and they must be in an active layer unless no layers
        // exist.
        if (iconType < 0) {
        	return dataNameVector;
        }
        
        Vector layers = ((TSLocationSet)_manager).getActiveLayers();
        Vector allLayers = ((TSLocationSet)_manager).getAllLayers();
        String currentModuleName = ((TSLocationSet)_manager).getCurrentModuleName();

    	for(int i = 0; i < _dataNameList.size(); ++i) {
    		TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);

    		if ((theName.isActive(layers) || allLayers.size() == 0)
    				&& iconType == theName.getIconType(currentModuleName)) {
        		dataNameVector.addElement(theName);
        	}
        }
 
    	return dataNameVector;
    }
    
    public Vector getAllValidDataNameList() {
    	Vector dataNameVector = new Vector();
    	
        String currentModuleName = ((TSLocationSet)_manager).getCurrentModuleName();

    	for(int i = 0; i < _dataNameList.size(); ++i) {
    		TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);

    		// Layers are not checked here, only whether the data set has an icon type for the
    		// current module.
    		if (theName.getIconType(currentModuleName) >= 0) {
        		dataNameVector.addElement(theName);
        	}
        }
 
    	return dataNameVector;
    }
    
    /**
     * retrun the icon type name
     */
    public String getIconTypeName() {
        int iconType = getIconType();
        if (iconType < 2) {
        	// Type 1 shows "Dot". Type 0 and unresolved negative types show the node's own icon
        	// name.
        	if (iconType == 1)
        		return "Dot";
        	else
        		return _iconName;
        }
        return IconTypes[iconType];
    }
    
    public mb getRectangle() {
    	if (_plotIcon != null) {
    		return _plotIcon.getRectangle();
    	}
    	return null;
    }

    public void setLabelPosition(int labelPosition){
        _labelPosition = labelPosition;
    }
    
    public int getLabelPosition(){
        return _labelPosition;
    }

    public Vector getLocationNames() {
    	Vector nameVector = new Vector();
    	//
    	// make a list of all unique location names, oracle names first
    	//
    	for(int i = 0; i < _dataNameList.size(); ++i) {
    		TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
    		String locationName = theName.getLocationName();
    		// First pass collects Oracle names, the second the rest. Duplicates are dropped
    		// ignoring case, keeping the first spelling, and empty names are skipped.
    		if (!(theName.fromOracle() && locationName.length() > 0))
    			continue;
    		
    		//
    		// check if the leaf name is in the name vector already.
    		//
    		boolean flag = false; 
    		for (int j = 0; j < nameVector.size(); ++j) {
    			if (locationName.equalsIgnoreCase((String)nameVector.elementAt(j))) {
    				flag = true;
    				break;
    			}
    		}
    		if (!flag) {
    			nameVector.addElement(locationName);
    		}
    	}
    	//
    	// then the unique location names of the non-oracle data sets
    	//
    	for(int i = 0; i < _dataNameList.size(); ++i) {
    		TsDataSetName theName = (TsDataSetName)_dataNameList.elementAt(i);
    		String locationName = theName.getLocationName();
    		if (theName.fromOracle() || locationName.length() == 0)
    			continue;
    		//
    		// check if the leaf name is in the name vector already.
    		//
    		boolean flag = false; 
    		for (int j = 0; j < nameVector.size(); ++j) {
    			if (locationName.equalsIgnoreCase((String)nameVector.elementAt(j))) {
    				flag = true;
    				break;
    			}
    		}
    		if (!flag) {
    			nameVector.addElement(locationName);
    		}
    	}
    	return nameVector;
    }
    
    public void paste(TsNode otherNode, Vector nameAnchorVector, Vector nameNearbyVector) {
		Vector vector = otherNode.getDataNameList();
        
		for(int j = 0; j < vector.size(); ++j) {
        	// Cloned so that renaming locations does not change the source node's data sets.
        	TsDataSetName theName = (TsDataSetName)((TsDataSetName)vector.elementAt(j)).clone();
        	String name = theName.getLocationName();
			// The anchor and nearby vectors are parallel. The first anchor matching a location
			// name, ignoring case, maps it to the nearby name at the same index.
			for (int k = 0; k < nameAnchorVector.size(); ++k) {
				if (name.equalsIgnoreCase((String)nameAnchorVector.elementAt(k))) {
					theName.setLocationName((String)nameNearbyVector.elementAt(k));
					break;
				}
			}
            _dataNameList.addElement(theName);
		}
		_iconCurveColors = otherNode.getIconCurveColors();
		// Copied, but _dirty set at the end makes the next getIconType recompute it for this node.
		_iconType = otherNode.getIconType();
		_labelPosition = otherNode.getLabelPosition();
		_propertiesPath = otherNode.getPlotPropertiesPath();
		
		//
		// If the location id of this node starts with "Location " then 
		// rename the node to the first nearby name, unless another
		// node already has that name.
		//
		if (_locationId.getLocation().startsWith("Location ") && nameNearbyVector.size() > 0) {
			String newStationName = getName();
			newStationName = (String)nameNearbyVector.elementAt(0);
			
			boolean duplicateName = false;
			Vector vector1 = ((TSLocationSet)getManager()).getNodeVector();
			// A matching name on any node in the manager, ignoring case and including this one,
			// blocks the rename.
			for (int k = 0; k < vector1.size(); ++k) {
				TsNode theNode = (TsNode)vector1.elementAt(k);
				if (theNode != null) {
			        String curName = theNode.getName();
					if (newStationName.equalsIgnoreCase(curName)) {
						duplicateName = true;
						break;
					}
				}
			}
			
			if (!duplicateName) {
				setName(newStationName);
			}
			// The other node's icon name is taken only while this node still has the default
			// "TimeSeries".
			if (_iconName.equals("TimeSeries")) {
				_iconName = otherNode.getIconName();
			}
		}
		
		_dirty = true;
	}

	private boolean isSpecialFileName(String filenameStr) {
		if(filenameStr == null)
			return false;
		
		// Only a whole-name match counts, ignoring case; paths containing these names do not
		// match.
		for (int j = 0; j < SPECIAL_FILE_NAMES.length; j++) {
			if(filenameStr.equalsIgnoreCase(SPECIAL_FILE_NAMES[j]))
				return true;
		}
		return false;
	}
	
}
