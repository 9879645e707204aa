/*
 * Names a time-series data set in one of two ways: by the inherited DSS pathname, or by a separate
 * name string when _fromOracle is true. name, dataSetName and the location accessors switch on
 * that flag, and each setter also updates the flag and the _set marker. The class also holds the
 * layers the set belongs to, the modules with one icon type per module in a parallel vector, and a
 * threshold colour string.
 */
package hec.dssmapgui.client;

import hec.heclib.dss.DSSPathAndFilename;

import java.io.Serializable;
import java.util.Vector;

public class TsDataSetName extends DSSPathAndFilename implements Cloneable, Serializable {
  protected boolean _fromOracle = false;
  protected boolean _set = false;
  protected String _oracleName = "";  // This is only used in the case _fromOracle == true
  public Vector layers = new Vector();
  public Vector modules = new Vector();
  public Vector iconTypes = new Vector();
  public String thresholdColors = null;

  public TsDataSetName() {
    super();
    _set = false;
  }


  public TsDataSetName(String pathname) {
    super();
    // Any name without a slash is stored as the separate name. For example "SITE.Flow" takes this
    // branch, while "/A/B/C/D/E/F/" is passed to setPathname. The argument must not be null.
    if (pathname.indexOf("/")==-1) {
      _fromOracle = true;
      _oracleName = pathname;
    }
    else {
      _fromOracle = false;
      super.setPathname(pathname);
    }
    _set = true;
  }


  public TsDataSetName(boolean fromOracle, String name) {
    super();
    _fromOracle = fromOracle;
    _set = true;
    if (fromOracle) {
      _oracleName = name;
    }
    else {
      super.setPathname(name);
    }
  }


  public Object clone() {
    // Vector.clone is shallow, so the copy gets new vectors that hold the same element objects.
    TsDataSetName newOne = new TsDataSetName(_fromOracle, dataSetName());
    newOne.layers = (Vector) layers.clone();
    newOne.modules = (Vector) modules.clone();
    newOne.iconTypes = (Vector) iconTypes.clone();
    newOne.thresholdColors = thresholdColors;
    return newOne;
  }


  public boolean fromOracle() {
    return _fromOracle;
  }


  public void setFromOracle(boolean v) {
    _fromOracle = v;
  }


  public String oracleName() {
    return _oracleName;
  }


  public String name() {
    if (_fromOracle) {
      return _oracleName;
    }
    else {
      return pathname();
    }
  }


  public String dataSetName() {
    if (_fromOracle) {
      return _oracleName;
    }
    else {
      return combinedPathAndFilename();
    }
  }


  public boolean hasBeenSet() {
    return _set;
  }


  /**
   * Setting a pathname always switches this object back to pathname mode.
   */
  public int setPathname(String pathname) {
    _set = true;
    _fromOracle = false;
    return super.setPathname(pathname);
  }


  public void setOracleName(String name) {
    _oracleName = name;
    _set = true;
    _fromOracle = true;
  }


  /**
   * Clearing resets only the separate name and the mode. The pathname, layers and modules are left
   * as they were.
   */
  public void set(boolean set) {
    if (set) {
      _set = true;
    }
    else {
      _set = false;
      _oracleName = "";
      _fromOracle = false;
    }
  }


  /**
   * Returns true as soon as any stored layer appears in layerNames. An empty layers list always
   * gives false.
   */
  public boolean isActive(Vector layerNames) {
    boolean result = false;
    for (int i = 0; i < layers.size(); i++) {
      String pathLayerName = (String) layers.elementAt(i);
      if (layerNames.contains(pathLayerName)) {
        result = true;
        break;
      }
    }
    return result;
  }


  public void addLayer(String name) {
    if (!layers.contains(name)) layers.addElement(name);
  }


  public void setLayers(Vector argLayers) {
    // The given vector is stored by reference, not copied.
    layers = argLayers;
  }


  /**
   * A module name that is already present is ignored together with its icon type, which keeps
   * modules and iconTypes aligned by index.
   */
  public void addModule(String name, Integer iconType) {
    if (!modules.contains(name)) {
      modules.addElement(name);
      iconTypes.addElement(iconType);
    }
  }


  public void setModules(Vector argModules) {
    modules = argModules;
    // When the sizes differ, every icon type resets to 0; for example, 3 modules against 2 types
    // gives three zeros. When the sizes match, the existing types are kept as they are.
    if (modules.size() != iconTypes.size()) {
      iconTypes.removeAllElements();
      for (int i = 0; i < modules.size(); i++) {
        iconTypes.add(new Integer(0));
      }
    }
  }


  public int getIconType(String module) {
    int index = modules.indexOf(module);
    if (index == -1) {
      return -1;
    }
    // Relies on iconTypes being index-aligned with modules.
    return ((Integer) iconTypes.elementAt(index)).intValue();
  }


  public void setThresholdColors(String tc) {
    thresholdColors = tc;
  }


  public String getLocationName() {
    if (fromOracle()) {
      int pos = _oracleName.indexOf(".");
      // The location is the text before the first dot: "SITE.Flow" gives "SITE". A name with no
      // dot, or with a dot at position 0, gives "".
      if (pos>0) {
        return _oracleName.substring(0,pos);
      }
      else {
        return "";
      }
    }
    else {
      return bPart();
    }
  }


  public void setLocationName(String name) {
    if (fromOracle()) {
      int pos = _oracleName.indexOf(".");
      // Replaces the text before the first dot: "SITE.Flow" with "NEW" becomes "NEW.Flow". A name
      // with no dot is left unchanged.
      if (pos>-1) {
        _oracleName = name + _oracleName.substring(pos);
      }
    }
    else {
      setBPart(name);
    }
  }

}
