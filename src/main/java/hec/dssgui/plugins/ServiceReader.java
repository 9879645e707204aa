package hec.dssgui.plugins;

import hec.heclib.util.HecDouble;
import hec.io.TimeSeriesContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the retrieval plug-ins share: reading a service's answer and laying the values read from it
 * into a record.
 */
public class ServiceReader {

    /** The lines of the service's answer to the address; an answer other than OK is an error. */
    public static List<String> fetch(String address) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(60000);
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("service answered " + con.getResponseCode());
        }
        List<String> lines = new ArrayList<String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(),
                StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * Sets the record's times and values from the ones read (at least one, in time order): data of
     * a regular interval under a month are laid on that interval from the first to the last time,
     * gaps missing; monthly and event data keep the times as given.
     */
    public static void setValues(TimeSeriesContainer tsc, List<Integer> times, List<Double> values) {
        int n = times.size();
        int first = times.get(0);
        if (tsc.interval > 0 && tsc.interval < 43200) {
            n = (times.get(n - 1) - first) / tsc.interval + 1;
            tsc.times = new int[n];
            tsc.values = new double[n];
            for (int i = 0; i < n; ++i) {
                tsc.times[i] = first + i * tsc.interval;
                tsc.values[i] = HecDouble.UNDEFINED;
            }
            for (int i = 0; i < times.size(); ++i) {
                int offset = times.get(i) - first;
                if (offset % tsc.interval == 0 && offset / tsc.interval < n) {
                    tsc.values[offset / tsc.interval] = values.get(i);
                }
            }
        } else {
            tsc.times = new int[n];
            tsc.values = new double[n];
            for (int i = 0; i < n; ++i) {
                tsc.times[i] = times.get(i);
                tsc.values[i] = values.get(i);
            }
        }
        tsc.numberValues = n;
        tsc.startTime = tsc.times[0];
        tsc.endTime = tsc.times[n - 1];
    }
}
