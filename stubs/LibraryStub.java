/*
 * Stand-in, for this project's runs and tests, for the app's web service (hosts books.example and
 * www.library.example) and for the hosts of its khotba audio and volume covers. It answers from
 * its own small catalogue under stubs/data:
 *   /webservice/bookAll.json?id=I&limit=L   volumes from id I on, at most L (data/books.tsv)
 *   /webservice/library.json?id=N, book.json  a volume's contents (data/library/N.json)
 *   /webservice/contents.json?book=B        the fatwa book (data/contents/B.json)
 *   /covers/N.png                           a made placeholder cover for a catalogued volume
 *   /khotab/cdK/NAME.mp3                    a made placeholder recording (one second of silence)
 * GET and POST alike, with Content-Length; anything else is 404.
 * Run: java stubs/LibraryStub.java PORT [DATA_DIR]   (PORT 0 takes a free port; it prints "port N").
 * The app reaches it unchanged when its JVM has -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class LibraryStub {

    private final Path data;

    LibraryStub(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "0");
        LibraryStub stub = new LibraryStub(Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("port " + server.getAddress().getPort());
    }

    void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("/webservice/bookAll.json")) {
            body = books(Integer.parseInt(query.getOrDefault("id", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "1000")));
        } else if (path.equals("/webservice/library.json") || path.equals("/webservice/book.json")) {
            body = file(data.resolve("library").resolve(query.getOrDefault("id", "") + ".json"));
        } else if (path.equals("/webservice/contents.json")) {
            body = file(data.resolve("contents").resolve(query.getOrDefault("book", "") + ".json"));
        } else if (path.matches("/covers/\\d+\\.png") && catalogue().containsKey(path.replaceAll("\\D", ""))) {
            body = cover(Integer.parseInt(path.replaceAll("\\D", "")));
            type = "image/png";
        } else if (path.matches("/khotab/cd\\d+/[^/]+\\.mp3")) {
            body = silence();
            type = "audio/x-wav";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** id, name, up_date, text_date, image: one volume a line of data/books.tsv, by id. */
    private Map<String, String[]> catalogue() throws IOException {
        Map<String, String[]> volumes = new HashMap<>();
        for (String line : Files.readAllLines(data.resolve("books.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                String[] f = line.split("\t");
                volumes.put(f[0], f);
            }
        }
        return volumes;
    }

    private byte[] books(int fromId, int limit) throws IOException {
        List<String[]> rows = new ArrayList<>(catalogue().values());
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(a[0]), Integer.parseInt(b[0])));
        StringBuilder json = new StringBuilder("{\"books\":[");
        int n = 0;
        for (String[] f : rows) {
            if (Integer.parseInt(f[0]) >= fromId && n < limit) {
                json.append(n++ == 0 ? "" : ",").append("{\"id\":\"").append(f[0])
                        .append("\",\"name\":\"").append(escape(f[1]))
                        .append("\",\"up_date\":\"").append(f[2])
                        .append("\",\"text_date\":\"").append(f[3])
                        .append("\",\"image\":\"").append(escape(f[4])).append("\"}");
            }
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static byte[] file(Path path) throws IOException {
        return Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
    }

    /** A plain cover: a solid block whose shade follows the volume id. */
    private static byte[] cover(int id) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(90 + id % 7 * 20, 60 + id % 5 * 15, 40));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of silence as 8 kHz, 8-bit mono WAV. */
    private static byte[] silence() {
        int samples = 8000;
        byte[] wav = new byte[44 + samples];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 0x80;
        }
        return wav;
    }
}
