/*
 * Holds the station table's rows, reads and writes them as a tab-separated station-list file, and
 * runs the retrieval. retrieve walks the checked stations in table order. For each one,
 * retrieveStation builds a query from the service address, fetches the CSV lines and turns each
 * dated line into a shifted time and a value. ServiceReader.setValues then lays these into a
 * record, which is written to the DSS file. Set the service address, shift, time zone name and
 * optional progress dialog before calling retrieve; a failing station is noted in getErrors and
 * does not stop the others.
 */
package hec.dssgui.plugins.cdec;

import hec.dssgui.plugins.ProgressDialog;
import hec.dssgui.plugins.ServiceReader;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import rma.util.oc;

/**
 * The stations of a CDEC retrieval, their station-list file and the retrieval itself: each checked
 * station's values are fetched from the CDEC service (CSV: date yyyyMMdd, time HHmm, value; "m" for
 * missing) and written as one record to the DSS file.
 */
public class CdecDataRetrieval
{
    /** Extension of the station-list files. */
    public static final String FILE_EXTENSION = "cdec";

    /**
     * readFile accepts a file only when its first line starts with this text, so saveFile writes
     * it first.
     */
    private static final String FILE_HEADER = "#CDEC station list";

    /** Service codes of the table's durations (Monthly, Daily, Hourly, Event), E parts and intervals (minutes). */
    static final String[] DURATION_CODES = {"M", "D", "H", "E"};
    /**
     * Parallel to DURATION_CODES by index. 43200 minutes marks monthly data, which
     * ServiceReader.setValues keeps at the times given, and 0 marks event data.
     */
    static final String[] E_PARTS = {"1MON", "1DAY", "1HOUR", "IR-MONTH"};
    static final int[] INTERVALS = {43200, 1440, 60, 0};

    /**
     * getStationList hands out this same vector, so changes made through that list change what is
     * retrieved and saved.
     */
    private final Vector<CdecStation> _stations = new Vector<CdecStation>();
    /**
     * Added to every parsed time and also to the record's time zone offset.
     */
    private int _minutesToShift = 0;
    private String _timeZoneName = "PST";
    private ProgressDialog _progress;
    /**
     * Only the part before any '?' is used when a query is built.
     */
    private String _serviceUrl = "";
    /**
     * Cleared at the start of each retrieve and filled with "station: message" entries.
     */
    private final List<String> _errors = new ArrayList<String>();

    public void addStation(CdecStation station)
    {
        _stations.add(station);
    }

    public List getStationList()
    {
        return _stations;
    }

    /**
     * The checked stations, in table order.
     */
    public Vector getSelectedStationList()
    {
        Vector<CdecStation> selected = new Vector<CdecStation>();
        for (CdecStation station : _stations)
        {
            if (station.checked)
                selected.add(station);
        }
        return selected;
    }

    public void setMinutesToShift(int minutes)
    {
        _minutesToShift = minutes;
    }

    public void setTimeZoneName(String name)
    {
        _timeZoneName = name;
    }

    public void setProgress(ProgressDialog progress)
    {
        _progress = progress;
    }

    ProgressDialog getProgress()
    {
        return _progress;
    }

    /**
     * The service's query address; its parameters are replaced by each station's.
     */
    public void setServiceUrl(String url)
    {
        _serviceUrl = url;
    }

    /**
     * Messages of the stations that failed in the last retrieval.
     */
    public List<String> getErrors()
    {
        return _errors;
    }

    /**
     * Reads a station list written by saveFile. Returns false when the file is not one.
     */
    public boolean readFile(File file)
    {
        // The file is parsed into a separate list, so a malformed or unreadable file leaves the
        // current stations as they were. They are replaced only after the whole file has been
        // read.
        Vector<CdecStation> stations = new Vector<CdecStation>();
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            String line = in.readLine();
            if (line == null || !line.startsWith(FILE_HEADER))
                return false;
            while ((line = in.readLine()) != null)
            {
                // Blank lines and comment lines are skipped, including the column line that
                // saveFile writes.
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                // The -1 limit keeps trailing empty fields, so a line with an empty F part still
                // has eight fields. Any shorter line rejects the whole file.
                String[] f = line.split("\t", -1);
                if (f.length < 8)
                    return false;
                // The fields follow saveFile's order (checked, station, A, B, sensor, C, duration,
                // F), and field 3, the B part, goes to the constructor.
                CdecStation station = new CdecStation(f[3]);
                station.checked = "true".equalsIgnoreCase(f[0]);
                station.stationId = f[1];
                station.aPart = f[2];
                station.sensorNumber = oc.parseInt(f[4], -1);
                station.cPart = f[5];
                station.durationCode = f[6];
                station.fPart = f[7];
                stations.add(station);
            }
        }
        catch (IOException e)
        {
            System.out.println("Cannot read " + file + ": " + e);
            return false;
        }
        _stations.clear();
        _stations.addAll(stations);
        return true;
    }

    /**
     * Writes the stations, one a line, tab-separated in table column order.
     */
    public void saveFile(File file)
    {
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file)))
        {
            out.write(FILE_HEADER);
            out.newLine();
            out.write("#checked\tstation\tA\tB\tsensor\tC\tduration\tF");
            out.newLine();
            for (CdecStation s : _stations)
            {
                // Null text fields are written as empty text, which keeps every line at eight
                // fields for readFile.
                out.write(s.checked + "\t" + text(s.stationId) + "\t" + text(s.aPart) + "\t"
                          + text(s.bPart) + "\t" + s.sensorNumber + "\t" + text(s.cPart) + "\t"
                          + text(s.durationCode) + "\t" + text(s.fPart));
                out.newLine();
            }
        }
        catch (IOException e)
        {
            // Write failures are only printed and are not passed to the caller.
            System.out.println("Cannot write " + file + ": " + e);
        }
    }

    /**
     * Fetches every checked station between the two dates and writes one record each to the DSS
     * file. Returns the number of records written; failures are kept in getErrors.
     */
    public int retrieve(Date startDate, Date endDate, String dssFile)
    {
        _errors.clear();
        int written = 0;
        Vector stations = getSelectedStationList();
        for (int i = 0; i < stations.size(); ++i)
        {
            CdecStation station = (CdecStation)stations.get(i);
            status("Retrieving " + station.stationId + " sensor " + station.sensorNumber
                   + " (" + (i + 1) + " of " + stations.size() + ")");
            // A failure on one station is caught below, so the remaining stations still run.
            try
            {
                TimeSeriesContainer tsc = retrieveStation(station, startDate, endDate);
                // A null result means no line had a date; it is recorded as an error and no record
                // is written.
                if (tsc == null)
                {
                    _errors.add(station.stationId + ": no data");
                    continue;
                }
                HecDss.create(dssFile).put(tsc);
                ++written;
            }
            catch (Exception e)
            {
                _errors.add(station.stationId + ": " + e.getMessage());
            }
        }
        // For example, with three checked stations and one failing, this shows "2 of 3 records
        // written to x.dss; failed: " followed by that station's message.
        status(written + " of " + stations.size() + " records written to " + dssFile
               + (_errors.isEmpty() ? "" : "; failed: " + String.join(", ", _errors)));
        return written;
    }

    /**
     * One station's values as a record, or null when the service has none in the window.
     */
    TimeSeriesContainer retrieveStation(CdecStation station, Date startDate, Date endDate)
            throws IOException
    {
        // An unknown duration throws, and retrieve records it as this station's error.
        int d = durationIndex(station.durationCode);
        if (d < 0)
            throw new IOException("unknown duration \"" + station.durationCode + "\"");
        SimpleDateFormat fmt = new SimpleDateFormat("M/d/yyyy");
        // Any query already on the configured address is dropped and replaced with this station's
        // parameters. The dates are URL-encoded, so their slashes become %2F.
        String base = _serviceUrl.indexOf('?') >= 0 ? _serviceUrl.substring(0, _serviceUrl.indexOf('?'))
                                                     : _serviceUrl;
        String url = base + "?station_id=" + ServiceReader.encode(station.stationId)
                     + "&sensor_num=" + station.sensorNumber
                     + "&dur_code=" + DURATION_CODES[d]
                     + "&start_date=" + ServiceReader.encode(fmt.format(startDate))
                     + "&end_date=" + ServiceReader.encode(fmt.format(endDate));
        List<String> lines = ServiceReader.fetch(url);

        List<Integer> times = new ArrayList<Integer>();
        List<Double> values = new ArrayList<Double>();
        // The per-record bar's range is the full line count, including header lines that are later
        // skipped.
        if (_progress != null)
            _progress.setCurrentRecordSize(lines.size());
        for (int i = 0; i < lines.size(); ++i)
        {
            String[] f = lines.get(i).split(",");
            if (_progress != null)
                _progress.setCurrentRecordValue(i + 1);
            // Only lines whose first field is an eight-character date beginning with a digit are
            // kept; header and blank lines drop out here.
            if (f.length < 2 || f[0].length() != 8 || !Character.isDigit(f[0].charAt(0)))
                continue;
            String hhmm = f[1].trim();
            // Short times are left-padded with zeros, so 800 becomes 0800 and 5 becomes 0005.
            while (hhmm.length() < 4)
                hhmm = "0" + hhmm;
            HecTime t = new HecTime();
            // yyyyMMdd and HHmm are rearranged into "yyyy-MM-dd HHmm". A nonzero status from set
            // aborts the whole station.
            if (t.set(f[0].substring(0, 4) + "-" + f[0].substring(4, 6) + "-" + f[0].substring(6) + " " + hhmm) != 0)
                throw new IOException("unexpected time " + f[0] + " " + f[1]);
            if (d < 2) // a monthly or daily value belongs at the end of its own period
                t.increment(1, INTERVALS[d]);
            // The shift moves every time; a value of 60, for example, places each value one hour
            // later.
            times.add(t.value() + _minutesToShift);
            // A line with no value field also gives a missing value.
            double value = HecDouble.UNDEFINED;
            if (f.length > 2)
            {
                try
                {
                    value = Double.parseDouble(f[2].trim());
                }
                catch (NumberFormatException e)
                {
                    // "m" and other non-numbers are missing values
                }
            }
            values.add(value);
        }
        if (times.isEmpty())
            return null;

        TimeSeriesContainer tsc = new TimeSeriesContainer();
        // This must be set before setValues, which reads the interval. Daily and hourly data are
        // laid on a regular grid with gaps missing, while monthly and event data keep the parsed
        // times.
        tsc.interval = INTERVALS[d];
        ServiceReader.setValues(tsc, times, values);
        // A sensor with no definition gets empty units.
        SensorDefinition def = SensorDefinitions.get(station.sensorNumber);
        tsc.watershed = text(station.aPart);
        tsc.location = text(station.bPart);
        tsc.parameter = text(station.cPart);
        tsc.version = text(station.fPart);
        tsc.units = def == null ? "" : def.dssUnits;
        // Monthly and daily values are stored as period averages, hourly and event values as
        // instantaneous.
        tsc.type = d == 0 || d == 1 ? "PER-AVER" : "INST-VAL";
        tsc.timeZoneID = _timeZoneName;
        // The offset is in milliseconds: minus eight hours plus the shift. For example, a
        // 60-minute shift gives (-480 + 60) * 60000 = -25,200,000, which is -7 hours.
        tsc.timeZoneRawOffset = (-8 * 60 + _minutesToShift) * 60000;
        // The D part is left empty, and the E part comes from the duration.
        tsc.fullName = "/" + tsc.watershed + "/" + tsc.location + "/" + tsc.parameter + "//"
                       + E_PARTS[d] + "/" + tsc.version + "/";
        return tsc;
    }

    static int durationIndex(String durationCode)
    {
        if (durationCode == null || durationCode.trim().length() == 0)
            return -1;
        // Only the first letter counts, ignoring case, so "daily" and " d" both give index 1.
        String code = durationCode.trim().substring(0, 1).toUpperCase();
        for (int i = 0; i < DURATION_CODES.length; ++i)
        {
            if (DURATION_CODES[i].equals(code))
                return i;
        }
        return -1;
    }

    /**
     * Does nothing when no progress dialog has been set.
     */
    private void status(String message)
    {
        if (_progress != null)
            _progress.setStatusMessage(message);
    }

    private static String text(String s)
    {
        return s == null ? "" : s;
    }
}
