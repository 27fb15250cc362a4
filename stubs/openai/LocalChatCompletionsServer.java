// Stand-in for the remote chat-completions service the coach tips call (it cannot be reached here and
// no key is made): a small HTTP server on 127.0.0.1 that answers POST /v1/chat/completions in the
// service's JSON form. The answer is built from the request itself: one assistant choice that repeats
// the last user message, tagged with the model asked for. Started on first use of baseUrl(); the port
// is the system property "openai.local.port", or a free one. Threads are daemons.
package openai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class LocalChatCompletionsServer {

    public static final String PORT_PROPERTY = "openai.local.port";

    private static HttpServer server;

    private LocalChatCompletionsServer() {
    }

    /** Base address of the server, ending in "/". Starts it on first use. */
    public static synchronized String baseUrl() {
        if (server == null) {
            try {
                int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, "0"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local chat-completions server", e);
            }
            server.createContext("/v1/chat/completions", LocalChatCompletionsServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "local-chat-completions");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * No Authorization header is checked here, whereas the real service refuses a request without
     * a valid key with status 401.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("only POST is served"));
                return;
            }
            JsonObject request;
            try {
                request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(exchange, 400, error("the body is not a JSON object"));
                return;
            }
            String model = request.has("model") ? request.get("model").getAsString() : null;
            String prompt = lastUserMessage(request.get("messages"));
            if (model == null || prompt == null) {
                send(exchange, 400, error("a model and a user message are required"));
                return;
            }
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", "[" + model + "] " + prompt);
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.add("message", message);
            choice.addProperty("finish_reason", "stop");
            JsonArray choices = new JsonArray();
            choices.add(choice);
            // Unlike the real service's answer, this one carries no usage object with token
            // counts.
            JsonObject answer = new JsonObject();
            answer.addProperty("id", "chatcmpl-" + UUID.randomUUID());
            answer.addProperty("object", "chat.completion");
            answer.addProperty("created", System.currentTimeMillis() / 1000);
            answer.addProperty("model", model);
            answer.add("choices", choices);
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static String lastUserMessage(JsonElement messages) {
        String last = null;
        if (messages != null && messages.isJsonArray()) {
            for (JsonElement element : messages.getAsJsonArray()) {
                JsonObject message = element.getAsJsonObject();
                if (message.has("role") && "user".equals(message.get("role").getAsString()) && message.has("content")) {
                    last = message.get("content").getAsString();
                }
            }
        }
        return last;
    }

    private static JsonObject error(String text) {
        // Error bodies hold only a message; the real service's error objects also carry type,
        // param and code fields.
        JsonObject detail = new JsonObject();
        detail.addProperty("message", text);
        JsonObject body = new JsonObject();
        body.add("error", detail);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
