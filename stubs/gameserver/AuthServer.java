// Stand-in for the game server's two auth endpoints (the game's server is not rebuilt), on the JDK's
// HTTP server: sdkcom/auth/getToken.lg exchanges a zz SDK code for a token when the client id and
// secret match, sdkcom/auth/getUserInfo.lg gives that token's sdkuserid and username; anything else
// answers 400 with an error JSON.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * Each getToken call maps a fresh random UUID to the submitted code, and getUserInfo treats that
 * code as the username, giving it the next number from 10001 the first time it is looked up. The
 * handler is synchronized so that no two requests touch the two maps at once, and tokens are never
 * removed.
 */
public class AuthServer {
    private final HttpServer server;
    private final String clientId;
    private final String clientSecret;
    private final Map<String, String> accountsByToken = new HashMap<String, String>();
    private final Map<String, Integer> userIds = new HashMap<String, Integer>();

    public AuthServer(int port, String clientId, String clientSecret) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (scanner.hasNext()) {
            String[] pair = scanner.next().split("=", 2);
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        String account = accountsByToken.get(form.get("access_token"));
        if (path.endsWith("/sdkcom/auth/getToken.lg") && clientId.equals(form.get("client_id"))
                && clientSecret.equals(form.get("client_secret")) && "authorization_code".equals(form.get("grant_type"))
                && form.get("code") != null) {
            String token = UUID.randomUUID().toString();
            accountsByToken.put(token, form.get("code"));
            reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\"}");
        } else if (path.endsWith("/sdkcom/auth/getUserInfo.lg") && account != null) {
            if (!userIds.containsKey(account)) {
                userIds.put(account, 10001 + userIds.size());
            }
            reply(exchange, 200, "{\"sdkuserid\":" + userIds.get(account) + ",\"username\":\"" + account + "\"}");
        } else {
            reply(exchange, 400, "{\"error\":\"invalid_request\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    /**
     * Arguments: port, client id, client secret.
     */
    public static void main(String[] args) throws IOException {
        new AuthServer(Integer.parseInt(args[0]), args[1], args[2]);
    }
}
