// Stand-in for the three web services the app calls, which can't be reached here: Baidu reverse
// geocoding (api.map.baidu.com /reverse_geocoding/v3/), Open-Meteo elevation (/v1/elevation) and
// Open-Meteo current weather (/v1/forecast). It answers in their response shapes, computed from the
// coordinates asked, the places in places.tsv (next to this file) and the current time.
// Run: java stubs/server/StandInServer.java [port] [places.tsv]   (from the project root; binds 127.0.0.1)
// In-process (tests): StandInServer.start(0) gives the server, its baseUrl and its request counts.
package com.lx.simplewatermarkcamera.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public static final String REVERSE_GEOCODING = "/reverse_geocoding/v3/";
    public static final String ELEVATION = "/v1/elevation";
    public static final String FORECAST = "/v1/forecast";

    record Place(String name, double lat, double lon, double elevation, String address) {}

    private final HttpServer server;
    private final List<Place> places;
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
    /** Base URL of the three services, e.g. http://127.0.0.1:8089 */
    public final String baseUrl;

    private StandInServer(HttpServer server, List<Place> places) {
        this.server = server;
        this.places = places;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/places.tsv");
        StandInServer s = start(port, data);
        System.out.println("StandInServer: " + s.baseUrl + " (" + s.places.size() + " places from " + data + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/server/places.tsv of the working directory. */
    public static StandInServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/places.tsv"));
    }

    public static StandInServer start(int port, Path data) throws IOException {
        List<Place> places = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            places.add(new Place(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]), f[4]));
        }
        StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), places);
        s.server.createContext(REVERSE_GEOCODING, ex -> s.answer(ex, REVERSE_GEOCODING));
        s.server.createContext(ELEVATION, ex -> s.answer(ex, ELEVATION));
        s.server.createContext(FORECAST, ex -> s.answer(ex, FORECAST));
        s.server.start();
        return s;
    }

    /** How many requests reached one of the three paths. */
    public int requests(String path) {
        AtomicInteger n = requests.get(path);
        return n == null ? 0 : n.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex, String path) throws IOException {
        requests.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int code = 200;
        String body;
        try {
            if (path.equals(REVERSE_GEOCODING)) {
                body = reverseGeocoding(q);
            } else {
                // Reads one coordinate only: a comma-separated list, which the real elevation
                // service accepts, fails to parse here and gets a 400.
                double lat = Double.parseDouble(q.getOrDefault("latitude", ""));
                double lon = Double.parseDouble(q.getOrDefault("longitude", ""));
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException("out of range");
                body = path.equals(ELEVATION)
                    ? "{\"elevation\":[" + fmt1(elevation(lat, lon)) + "]}"
                    : forecast(lat, lon, q.getOrDefault("current", ""));
            }
        } catch (RuntimeException e) {
            // Open-Meteo's answer to a bad parameter
            code = 400;
            // The reason is the exception's own message, such as out of range or the parse error's
            // text, not the real service's wording.
            body = "{\"error\":true,\"reason\":\"" + json(String.valueOf(e.getMessage())) + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Baidu style: HTTP 200 always, status 0 with a result, or a status code and a message. */
    private String reverseGeocoding(Map<String, String> q) {
        // Any non-blank ak passes; the real service checks the key itself.
        if (q.getOrDefault("ak", "").isBlank()) return "{\"status\":101,\"message\":\"AK参数不存在\"}";
        String[] ll = q.getOrDefault("location", "").split(",");
        double lat, lon;
        try {
            // coordtype is not read, so the location is taken as given, where the real service
            // treats it as bd09ll by default and converts other systems named there.
            lat = Double.parseDouble(ll[0]);
            lon = Double.parseDouble(ll[1]);
        } catch (RuntimeException e) {
            return "{\"status\":2,\"message\":\"Parameter Invalid\"}";
        }
        Place p = places.get(0);
        for (Place c : places) if (distance(lat, lon, c.lat, c.lon) < distance(lat, lon, p.lat, p.lon)) p = c;
        double d = distance(p.lat, p.lon, lat, lon);
        String direction = d < 100 ? "附近" : direction(p.lat, p.lon, lat, lon);
        String semantic = p.name + direction + (d < 1000 ? Math.round(d) + "米" : fmt1(d / 1000) + "公里");
        // addressComponent holds only country, direction and distance, and pois, roads and
        // business stay empty, where the real service also fills in province, city, district and
        // street for a matched place.
        return "{\"status\":0,\"result\":{\"location\":{\"lng\":" + lon + ",\"lat\":" + lat + "},"
            + "\"formatted_address\":\"" + json(p.address) + "\",\"business\":\"\","
            + "\"addressComponent\":{\"country\":\"中国\",\"direction\":\"" + direction + "\",\"distance\":\"" + Math.round(d) + "\"},"
            + "\"pois\":[],\"roads\":[],\"poiRegions\":[],"
            + "\"sematic_description\":\"" + json(semantic) + "\",\"cityCode\":0}}";
    }

    /** Inverse-distance weighting (power 2) of the places' elevations; a place within 10 m gives its own. */
    private double elevation(double lat, double lon) {
        double sum = 0, weights = 0;
        for (Place p : places) {
            double d = distance(lat, lon, p.lat, p.lon);
            if (d < 10) return p.elevation;
            sum += p.elevation / (d * d);
            weights += 1 / (d * d);
        }
        return sum / weights;
    }

    /**
     * Weather from latitude, elevation, the season and the local solar hour; the weather code is a
     * hash of the ~11 km cell and the current hour, so it holds for an hour and differs between cells.
     */
    private String forecast(double lat, double lon, String current) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        double season = -Math.cos(2 * Math.PI * (now.getDayOfYear() - 15) / 365.25) * Math.signum(lat);
        double solarHour = now.getHour() + now.getMinute() / 60.0 + lon / 15.0;
        long hour = now.toEpochSecond() / 3600;
        int cellLat = (int) Math.round(lat * 10), cellLon = (int) Math.round(lon * 10);
        long h = (cellLat * 73856093L) ^ (cellLon * 19349663L) ^ (hour * 83492791L);
        h = (h ^ (h >>> 17)) * 0x9E3779B97F4A7C15L;
        double temperature = 27 - 0.7 * Math.max(0, Math.abs(lat) - 20) - 0.004 * elevation(lat, lon)
            + 0.45 * Math.abs(lat) * season + 4 * Math.sin(2 * Math.PI * (solarHour - 9) / 24)
            + ((h >>> 8) % 31 - 15) / 10.0;
        int[] codes = {0, 0, 1, 1, 2, 2, 3, 3, 45, 61, 63, 80, 95};
        int code = codes[(int) Math.floorMod(h >>> 40, (long) codes.length)];
        if (temperature < 1 && (code == 61 || code == 63 || code == 80)) code = code == 63 ? 73 : 71;
        if (code == 95 && temperature < 10) code = 3;
        StringBuilder units = new StringBuilder("\"time\":\"iso8601\",\"interval\":\"seconds\"");
        StringBuilder values = new StringBuilder("\"time\":\"" + now.withMinute(now.getMinute() / 15 * 15)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")) + "\",\"interval\":900");
        for (String v : current.split(",")) {
            // Only temperature_2m and weather_code are answered; any other name in current is
            // skipped without an error, where the real service answers many more variables.
            if (v.equals("temperature_2m")) {
                units.append(",\"temperature_2m\":\"°C\"");
                values.append(",\"temperature_2m\":").append(fmt1(temperature));
            } else if (v.equals("weather_code")) {
                units.append(",\"weather_code\":\"wmo code\"");
                values.append(",\"weather_code\":").append(code);
            }
        }
        // Echoes the coordinates asked and a fixed generationtime_ms, where the real service
        // reports the grid cell it used, which may lie kilometres away, and its actual time taken.
        return "{\"latitude\":" + lat + ",\"longitude\":" + lon + ",\"generationtime_ms\":0.1,\"utc_offset_seconds\":0,"
            + "\"timezone\":\"GMT\",\"timezone_abbreviation\":\"GMT\",\"elevation\":" + fmt1(elevation(lat, lon)) + ","
            + "\"current_units\":{" + units + "},\"current\":{" + values + "}}";
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
            + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Compass direction (8 points, Chinese) from the first point to the second. */
    static String direction(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
            Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.floorMod(Math.round((bearing + 360) / 45), 8L)];
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String fmt1(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
