// Stand-in for the shop server, run with the JDK alone: java stubs/GoodsServer.java PORT DIR
// Listens on 127.0.0.1. POST /app/atb/list answers result 1 with the goods in DIR/goods.json, or
// result 0 when that file can't be read; a GET serves the file of its path from DIR (pictures).
// The app reaches it through the proxy properties -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GoodsServer {

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && "/app/atb/list".equals(path)) {
                String body;
                try {
                    body = "{\"result\":1,\"msg\":\"ok\",\"obj\":"
                            + new String(Files.readAllBytes(dir.resolve("goods.json")), StandardCharsets.UTF_8) + "}";
                } catch (IOException e) {
                    body = "{\"result\":0,\"msg\":\"goods unavailable\"}";
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = dir.resolve(path.substring(1));
            if ("GET".equals(exchange.getRequestMethod()) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("GoodsServer on 127.0.0.1:" + args[0] + " serving " + dir);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
