// Stand-in for the remedies API, whose host can't be reached: serves GET
// /vaithiyamapi/data.php?index=N on 127.0.0.1 from its own data file (one "question<TAB>answer"
// row a line), answering {"count": rows in the file, "data": [one page of rows from N on]}.
// Run on its own: java stubs/api/remediesapi/RemediesApi.java [port]
package remediesapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RemediesApi {
    public static final String DATA_FILE = "stubs/api/remedies.tsv";
    public static final int PAGE_SIZE = 5;

    private final HttpServer server;
    /** Requests answered, so a caller can see whether one was sent. */
    public final AtomicInteger requests = new AtomicInteger();

    public RemediesApi(int port) throws IOException {
        List<String> rows = Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vaithiyamapi/data.php", exchange -> {
            requests.incrementAndGet();
            String query = exchange.getRequestURI().getQuery();
            int index = Integer.parseInt(query.substring(query.indexOf("index=") + 6));
            StringBuilder json = new StringBuilder("{\"count\": " + rows.size() + ", \"data\": [");
            for (int i = index; i < Math.min(index + PAGE_SIZE, rows.size()); i++) {
                String[] row = rows.get(i).split("\t");
                json.append(i > index ? ", " : "").append("{\"questions\": ").append(quote(row[0]))
                        .append(", \"answers\": ").append(quote(row[1])).append('}');
            }
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The URL that the app appends its index to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vaithiyamapi/data.php?index=";
    }

    public void stop() {
        server.stop(0);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        RemediesApi api = new RemediesApi(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("remedies API on " + api.url() + " ; app setting: -Dvaithiyam.api.url=" + api.url());
    }
}
