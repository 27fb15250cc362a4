// Part of the stand-in for aws-android-sdk-s3 (not served by any registry here): the public side of the
// local store that TransferUtility.upload writes to. It serves <files dir>/s3/<bucket>/<key> over HTTP on
// 127.0.0.1 (GET and HEAD, read-only) so that an uploaded object's public URL, baseUrl(context) + key,
// can be loaded the way the app loads its S3 URLs. Started lazily by baseUrl or the first upload; the port is
// the system property "s3.local.port", or an ephemeral port when unset. Threads are daemons. An upload sets
// the app's public bases of shared schedules and custom exercise photos (system properties
// "schedules.cdn.base" and "exercises.cdn.base") to the bucket's base when they are unset.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalS3Server {

  public static final String PORT_PROPERTY = "s3.local.port";
  static final String[] PUBLIC_BASE_PROPERTIES = {"schedules.cdn.base", "exercises.cdn.base"};
  static final String DEFAULT_BUCKET = "local";

  private static volatile File root;
  private static ServerSocket serverSocket;
  private static ExecutorService workers;

  private LocalS3Server() {
  }

  /**
   * Base address of the default bucket, ending in "/": the public URL of an uploaded key is this plus
   * the key. Starts the server on first use.
   */
  public static synchronized String baseUrl(Context context) {
    setRoot(context);
    start();
    return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/"
        + bucketOf(context, null) + "/";
  }

  /** Starts the server and points each unset public base property at baseUrl(context). */
  static synchronized void publish(Context context) {
    String baseUrl = baseUrl(context);
    for (String property : PUBLIC_BASE_PROPERTIES) {
      if (System.getProperty(property) == null) {
        System.setProperty(property, baseUrl);
      }
    }
  }

  /** The bucket named by the configuration's "S3TransferUtility" section (the app's awsconfiguration). */
  static String bucketOf(Context context, AWSConfiguration configuration) {
    try {
      if (configuration == null) {
        configuration = new AWSConfiguration(context);
      }
      JSONObject s3 = configuration.optJsonObject("S3TransferUtility");
      String bucket = s3 != null ? s3.optString("Bucket", "") : "";
      if (!bucket.isEmpty() && !bucket.contains("/") && !bucket.startsWith(".")) {
        return bucket;
      }
    } catch (RuntimeException e) {
      // No awsconfiguration resource: the default bucket is used.
    }
    return DEFAULT_BUCKET;
  }

  static File fileFor(Context context, String bucket, String key) throws IOException {
    File bucketDir = new File(setRoot(context), bucket);
    File file = new File(bucketDir, key);
    if (!file.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
      throw new IOException("Key outside the bucket: " + key);
    }
    return file;
  }

  private static File setRoot(Context context) {
    File dir = new File(context.getFilesDir(), "s3");
    root = dir;
    return dir;
  }

  private static void start() {
    if (serverSocket != null && !serverSocket.isClosed()) {
      return;
    }
    try {
      serverSocket = new ServerSocket(Integer.getInteger(PORT_PROPERTY, 0), 50,
          InetAddress.getByName("127.0.0.1"));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot start the local S3 server", e);
    }
    workers = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "local-s3-request");
      thread.setDaemon(true);
      return thread;
    });
    final ServerSocket socket = serverSocket;
    Thread acceptor = new Thread(() -> {
      while (!socket.isClosed()) {
        try {
          final Socket client = socket.accept();
          workers.execute(() -> handle(client));
        } catch (IOException e) {
          // Closed or failed accept: the loop condition decides.
        }
      }
    }, "local-s3-server");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  private static void handle(Socket client) {
    try (Socket socket = client) {
      socket.setSoTimeout(10000);
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      String requestLine = reader.readLine();
      if (requestLine == null) {
        return;
      }
      String line;
      while ((line = reader.readLine()) != null && !line.isEmpty()) {
        // Headers are not needed.
      }
      OutputStream out = socket.getOutputStream();
      String[] parts = requestLine.split(" ");
      if (parts.length < 2) {
        respond(out, 400, "Bad Request", null, false);
        return;
      }
      boolean head = parts[0].equals("HEAD");
      if (!head && !parts[0].equals("GET")) {
        respond(out, 405, "Method Not Allowed", null, false);
        return;
      }
      File file = resolve(parts[1]);
      if (file == null) {
        respond(out, 404, "Not Found", null, head);
      } else {
        respond(out, 200, "OK", file, head);
      }
    } catch (IOException e) {
      // The client went away.
    }
  }

  private static File resolve(String target) throws IOException {
    File base = root;
    if (base == null) {
      return null;
    }
    int query = target.indexOf('?');
    if (query >= 0) {
      target = target.substring(0, query);
    }
    String path;
    try {
      path = new URI(target).getPath();
    } catch (URISyntaxException e) {
      return null;
    }
    if (path == null || !path.startsWith("/")) {
      return null;
    }
    File file = new File(base, path.substring(1));
    if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)
        || !file.isFile()) {
      return null;
    }
    return file;
  }

  private static void respond(OutputStream out, int code, String reason, File file, boolean head)
      throws IOException {
    long length = file != null ? file.length() : 0;
    String headers = "HTTP/1.1 " + code + " " + reason + "\r\n"
        + "Content-Type: " + (file != null ? contentType(file.getName()) : "text/plain") + "\r\n"
        + "Content-Length: " + length + "\r\n"
        + "Connection: close\r\n\r\n";
    out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
    if (file != null && !head) {
      try (InputStream in = new FileInputStream(file)) {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
      }
    }
    out.flush();
  }

  private static String contentType(String name) {
    String lower = name.toLowerCase(java.util.Locale.ROOT);
    if (lower.endsWith(".json")) {
      return "application/json";
    } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
      return "image/jpeg";
    } else if (lower.endsWith(".png")) {
      return "image/png";
    }
    return "application/octet-stream";
  }
}
