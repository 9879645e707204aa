package hec.dssgui;

import hec.io.TimeSeriesContainer;

/**
 * A window that can write the data sets it shows: save puts a set back where it came from,
 * saveAs asks where to put it.
 */
public interface SavableDataFrame
{
  public void save(TimeSeriesContainer tsc);

  public void saveAs(TimeSeriesContainer tsc);
}
