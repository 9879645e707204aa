// Stand-in for the CDEC and USGS web services: a small HTTP server on 127.0.0.1 serving station files.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers the requests the retrieval plug-ins send, from plain files in a data folder:
 * <ul>
 * <li>{@code /cgi-progs/queryCSV?station_id=MSD&sensor_num=20&dur_code=H&start_date=6/1/2004&end_date=6/8/2004}
 * reads {@code cdec/MSD_20_H.txt} and answers in the CDEC CSV layout.</li>
 * <li>{@code /cgi-progs/sites?stateCd=CA&mode=dv} reads {@code usgs/sites_CA.txt} (site, name, modes)
 * and answers the sites offering that mode, tab-separated.</li>
 * <li>{@code /cgi-progs/values?site_no=11447650&parameterCd=00060&mode=dv&begin_date=2004-06-01&end_date=2004-06-08}
 * reads {@code usgs/11447650_00060_dv.txt} and answers tab-separated values.</li>
 * </ul>
 * A station file holds one value a line: {@code yyyy-MM-dd [HH:mm] value}, "m" for a missing value;
 * lines starting with # are comments. Only values within the requested dates (whole days) are sent.
 */
public class StationDataServer
{
    private static final DateTimeFormatter CDEC_DATE = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final DateTimeFormatter ISO_MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final File _folder;

    private StationDataServer(File folder)
    {
        _folder = folder;
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one).
     */
    public static HttpServer start(int port, File folder) throws IOException
    {
        StationDataServer srv = new StationDataServer(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cgi-progs/queryCSV", srv::cdecValues);
        server.createContext("/cgi-progs/sites", srv::usgsSites);
        server.createContext("/cgi-progs/values", srv::usgsValues);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length < 2)
        {
            System.err.println("usage: StationDataServer <port> <data folder>");
            System.exit(1);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Station data server at http://127.0.0.1:"
                           + server.getAddress().getPort() + "/cgi-progs");
    }

    private void cdecValues(HttpExchange ex) throws IOException
    {
        Map<String, String> q = query(ex);
        String id = q.getOrDefault("station_id", "").toUpperCase();
        File f = new File(_folder, "cdec/" + id + "_" + q.get("sensor_num") + "_"
                          + q.getOrDefault("dur_code", "").toUpperCase() + ".txt");
        LocalDate start, end;
        try
        {
            start = LocalDate.parse(q.get("start_date"), CDEC_DATE);
            end = LocalDate.parse(q.get("end_date"), CDEC_DATE);
        }
        catch (RuntimeException e)
        {
            send(ex, 400, "bad dates\n");
            return;
        }
        if (!f.isFile())
        {
            send(ex, 404, "no data for " + id + "\n");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Title:,\"").append(id).append(" sensor ").append(q.get("sensor_num")).append("\"\n");
        sb.append("'Date','Time','").append(id).append("'\n");
        for (String[] v : readValues(f, start, end))
        {
            sb.append(v[0].replace("-", "")).append(',').append(v[1].replace(":", ""))
              .append(',').append(v[2]).append('\n');
        }
        send(ex, 200, sb.toString());
    }

    private void usgsSites(HttpExchange ex) throws IOException
    {
        Map<String, String> q = query(ex);
        String state = q.getOrDefault("stateCd", "").toUpperCase();
        String mode = q.getOrDefault("mode", "dv");
        File f = new File(_folder, "usgs/sites_" + state + ".txt");
        if (!f.isFile())
        {
            send(ex, 404, "# no sites for state " + state + "\n");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("# sites of ").append(state).append(" with ").append(mode).append(" data\n");
        sb.append("agency_cd\tsite_no\tstation_nm\n5s\t15s\t50s\n");
        try (BufferedReader in = new BufferedReader(new FileReader(f)))
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] parts = line.split("\t");
                if (line.startsWith("#") || parts.length < 3)
                    continue;
                if ((',' + parts[2] + ',').contains(',' + mode + ','))
                    sb.append("USGS\t").append(parts[0]).append('\t').append(parts[1]).append('\n');
            }
        }
        send(ex, 200, sb.toString());
    }

    private void usgsValues(HttpExchange ex) throws IOException
    {
        Map<String, String> q = query(ex);
        String site = q.getOrDefault("site_no", "");
        String param = q.getOrDefault("parameterCd", "00060");
        String mode = q.getOrDefault("mode", "dv");
        File f = new File(_folder, "usgs/" + site + "_" + param + "_" + mode + ".txt");
        LocalDate start, end;
        try
        {
            start = LocalDate.parse(q.get("begin_date"));
            end = LocalDate.parse(q.get("end_date"));
        }
        catch (RuntimeException e)
        {
            send(ex, 400, "# bad dates\n");
            return;
        }
        if (!f.isFile())
        {
            send(ex, 404, "# no data for site " + site + "\n");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("# values of site ").append(site).append(", parameter ").append(param).append('\n');
        sb.append("agency_cd\tsite_no\tdatetime\t01_").append(param).append("\t01_").append(param)
          .append("_cd\n5s\t15s\t20d\t14n\t10s\n");
        for (String[] v : readValues(f, start, end))
        {
            String time = "dv".equals(mode) ? v[0] : v[0] + " " + v[1];
            String value = "m".equals(v[2]) ? "" : v[2];
            // Every value that is present gets the code A here, while the USGS service marks each
            // value by its approval status, with A for approved and P for provisional.
            sb.append("USGS\t").append(site).append('\t').append(time).append('\t').append(value)
              .append('\t').append(value.isEmpty() ? "" : "A").append('\n');
        }
        send(ex, 200, sb.toString());
    }

    /**
     * Values of a station file within [start, end] whole days, each as {date, time, value}.
     */
    private static List<String[]> readValues(File f, LocalDate start, LocalDate end)
            throws IOException
    {
        List<String[]> list = new ArrayList<>();
        LocalDateTime from = start.atStartOfDay();
        LocalDateTime to = end.plusDays(1).atStartOfDay();
        try (BufferedReader in = new BufferedReader(new FileReader(f)))
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                String[] p = line.split("\\s+");
                String date = p[0];
                String time = p.length > 2 ? p[1] : "00:00";
                String value = p.length > 1 ? p[p.length - 1] : "m";
                LocalDateTime t = LocalDateTime.parse(date + " " + time, ISO_MINUTE);
                if (!t.isBefore(from) && t.isBefore(to))
                    list.add(new String[] {date, time, value});
            }
        }
        return list;
    }

    private static Map<String, String> query(HttpExchange ex)
    {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null)
            return map;
        for (String pair : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
