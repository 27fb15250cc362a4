// Stand-in for the Unsplash photo API (a remote service that cannot be reached here), for the app's
// photo picker (photopicker/*, api.UnsplashService). It serves, over HTTP on 127.0.0.1, the two calls the
// app makes: GET search/photos?query=&page=&per_page= searches a small local set of photo records by
// their words, and GET photos/{id}/download counts a download of that photo. start() picks the port
// (system property "unsplash.local.port", or a free one) and sets the system property
// "unsplash.base.url" that the app's Unsplash client is built with; api.ComponentFactory.getAlternate()
// starts it when that property is unset. Photo addresses (GET images/{id}, any query) point at this
// server, which answers each with a small PNG filled with that photo's colour. Threads are daemons.
package com.unsplash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class LocalUnsplashServer {

  public static final String PORT_PROPERTY = "unsplash.local.port";
  public static final String BASE_URL_PROPERTY = "unsplash.base.url";

  /** id, colour, photographer, words the search matches. */
  private static final String[][] PHOTOS = {
      {"gym-barbell-rack", "#37474F", "Ana Ruiz", "gym barbell rack weights strength"},
      {"gym-dumbbells", "#546E7A", "Ben Okafor", "gym dumbbells weights"},
      {"gym-treadmills", "#263238", "Chen Wei", "gym treadmill cardio running"},
      {"outdoor-run", "#2E7D32", "Dana Holm", "running outdoor cardio trail"},
      {"yoga-mat", "#8D6E63", "Eli Stone", "yoga mat stretching home"},
      {"home-pushups", "#5D4037", "Fay Moss", "home workout pushups bodyweight"},
      {"kettlebell-swing", "#424242", "Gus Lind", "kettlebell swing gym strength"},
      {"pull-up-bar", "#455A64", "Hana Sato", "pull up bar bodyweight gym"},
  };

  private static final Map<String, AtomicInteger> downloads = new ConcurrentHashMap<>();
  private static ServerSocket serverSocket;

  private LocalUnsplashServer() {
  }

  /** Starts the server once and returns its base address, ending in "/". */
  public static synchronized String start() {
    if (serverSocket == null || serverSocket.isClosed()) {
      try {
        serverSocket = new ServerSocket(Integer.getInteger(PORT_PROPERTY, 0), 50,
            InetAddress.getByName("127.0.0.1"));
      } catch (IOException e) {
        throw new IllegalStateException("Cannot start the local Unsplash server", e);
      }
      final ServerSocket socket = serverSocket;
      Thread acceptor = new Thread(() -> {
        while (!socket.isClosed()) {
          try {
            Socket client = socket.accept();
            Thread worker = new Thread(() -> handle(client), "local-unsplash-request");
            worker.setDaemon(true);
            worker.start();
          } catch (IOException e) {
            // Closed or failed accept: the loop condition decides.
          }
        }
      }, "local-unsplash-server");
      acceptor.setDaemon(true);
      acceptor.start();
    }
    String baseUrl = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    System.setProperty(BASE_URL_PROPERTY, baseUrl);
    return baseUrl;
  }

  /** How many downloads of the photo were reported. */
  public static int downloads(String photoId) {
    AtomicInteger count = downloads.get(photoId);
    return count != null ? count.get() : 0;
  }

  private static void handle(Socket client) {
    try (Socket socket = client) {
      socket.setSoTimeout(10000);
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      String requestLine = reader.readLine();
      String line;
      while ((line = reader.readLine()) != null && !line.isEmpty()) {
        // Headers (the access key among them) are not checked.
      }
      String[] parts = requestLine != null ? requestLine.split(" ") : new String[0];
      OutputStream out = socket.getOutputStream();
      if (parts.length < 2 || !parts[0].equals("GET")) {
        respond(out, 405, "{\"errors\":[\"Method not allowed\"]}");
        return;
      }
      String target = parts[1];
      int q = target.indexOf('?');
      String path = q >= 0 ? target.substring(0, q) : target;
      Map<String, String> query = parseQuery(q >= 0 ? target.substring(q + 1) : "");
      if (path.equals("/search/photos")) {
        respond(out, 200, search(query).toString());
      } else if (path.startsWith("/photos/") && path.endsWith("/download")) {
        String id = path.substring("/photos/".length(), path.length() - "/download".length());
        if (find(id) == null) {
          respond(out, 404, "{\"errors\":[\"Not found\"]}");
        } else {
          downloads.computeIfAbsent(id, key -> new AtomicInteger()).incrementAndGet();
          respond(out, 200, new JSONObject().put("url", imageUrl(socket, id)).toString());
        }
      } else if (path.startsWith("/images/") && find(path.substring("/images/".length())) != null) {
        respond(out, 200, "image/png", image(find(path.substring("/images/".length()))[1]));
      } else {
        respond(out, 404, "{\"errors\":[\"Not found\"]}");
      }
    } catch (IOException | JSONException e) {
      // The client went away.
    }
  }

  /** Photos whose words hold every word of the query, one page of them. */
  private static JSONObject search(Map<String, String> query) throws JSONException {
    String[] words = query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
    List<String[]> matches = new ArrayList<>();
    for (String[] photo : PHOTOS) {
      boolean all = true;
      for (String word : words) {
        if (!word.isEmpty() && !(" " + photo[3] + " ").contains(" " + word)) {
          all = false;
        }
      }
      if (all) {
        matches.add(photo);
      }
    }
    int page = Math.max(1, parseInt(query.get("page"), 1));
    // The Unsplash API caps per_page at 30, but here any size is taken. A value below 1 becomes 1,
    // and a non-number becomes 10; page likewise falls back to 1.
    int perPage = Math.max(1, parseInt(query.get("per_page"), 10));
    JSONArray results = new JSONArray();
    for (int i = (page - 1) * perPage; i < Math.min(matches.size(), page * perPage); i++) {
      results.put(toJson(matches.get(i)));
    }
    return new JSONObject()
        .put("total", matches.size())
        .put("total_pages", (matches.size() + perPage - 1) / perPage)
        .put("results", results);
  }

  private static JSONObject toJson(String[] photo) throws JSONException {
    String base = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1/");
    String username = photo[2].toLowerCase(Locale.ROOT).replace(' ', '_');
    // Unsplash photo objects also carry fields such as width, height, alt_description and the raw,
    // full and thumb URLs; only these fields are produced, and the description holds the search
    // words.
    return new JSONObject()
        .put("id", photo[0])
        .put("color", photo[1])
        .put("description", photo[3])
        .put("urls", new JSONObject()
            .put("small", base + "images/" + photo[0] + "?w=400")
            .put("regular", base + "images/" + photo[0] + "?w=1080"))
        .put("user", new JSONObject()
            .put("id", username)
            .put("username", username)
            .put("name", photo[2])
            .put("links", new JSONObject().put("html", base + "@" + username)));
  }

  private static String[] find(String id) {
    for (String[] photo : PHOTOS) {
      if (photo[0].equals(id)) {
        return photo;
      }
    }
    return null;
  }

  private static String imageUrl(Socket socket, String id) {
    return "http://127.0.0.1:" + socket.getLocalPort() + "/images/" + id;
  }

  private static Map<String, String> parseQuery(String query) {
    Map<String, String> params = new HashMap<>();
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        try {
          params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
              URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
          throw new AssertionError(e);
        }
      }
    }
    return params;
  }

  private static int parseInt(String value, int fallback) {
    try {
      return value != null ? Integer.parseInt(value) : fallback;
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  /** A 64 x 64 PNG filled with the colour "#RRGGBB". */
  private static byte[] image(String color) throws IOException {
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    int rgb = Integer.parseInt(color.substring(1), 16);
    for (int y = 0; y < 64; y++) {
      for (int x = 0; x < 64; x++) {
        image.setRGB(x, y, rgb);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    return png.toByteArray();
  }

  private static void respond(OutputStream out, int code, String body) throws IOException {
    respond(out, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  private static void respond(OutputStream out, int code, String contentType, byte[] bytes)
      throws IOException {
    String headers = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
        + "Content-Type: " + contentType + "\r\n"
        + "Content-Length: " + bytes.length + "\r\n"
        + "Connection: close\r\n\r\n";
    out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
    out.write(bytes);
    out.flush();
  }
}
