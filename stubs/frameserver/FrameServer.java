/*
 * Stand-in for the frame server, which cannot be had here: a small working replacement that serves
 * the frame list, single frames and frame images from stubs/frames (frames.tsv and the PNG files
 * beside it). The app's HTTP reaches it as its proxy (http.proxyHost and http.proxyPort), so the
 * app's own URLs stay as they are.
 */
package frameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class FrameServer {
	private static final File FRAMES = new File("stubs/frames");
	private static final String IMAGES = "/assets/img/outer-frame/";

	private final HttpServer server;

	private FrameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/frames_api.php", this::api);
		server.createContext(IMAGES, this::image);
		server.start();
	}

	/** Starts the stand-in on this machine's loopback at the port that http.proxyPort names. */
	public static FrameServer start() throws IOException {
		return new FrameServer(Integer.getInteger("http.proxyPort"));
	}

	public void stop() {
		server.stop(0);
	}

	private void api(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String action = param(query, "action");
		String frameId = param(query, "frameid");
		if (!"getalldeviceframes".equals(action) && !("getdeviceframe".equals(action) && frameId != null)) {
			send(exchange, 400, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
			return;
		}
		List<String> lines = Files.readAllLines(new File(FRAMES, "frames.tsv").toPath(), StandardCharsets.UTF_8);
		String[] keys = lines.get(0).split("\t");
		JSONArray result = new JSONArray();
		try {
			for (String line : lines.subList(1, lines.size())) {
				String[] values = line.split("\t");
				if (frameId == null || frameId.equals(values[0])) {
					JSONObject frame = new JSONObject();
					for (int i = 0; i < keys.length; i++) {
						frame.put(keys[i], values[i]);
					}
					result.put(frame);
				}
			}
			String body = new JSONObject().put("result", result).toString();
			send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(IMAGES.length()).replaceAll("^/+", "");
		File file = new File(FRAMES, name);
		if (!name.endsWith(".png") || !file.isFile() || !file.getCanonicalFile().getParentFile().equals(FRAMES.getCanonicalFile())) {
			send(exchange, 404, "text/plain", "no such frame".getBytes(StandardCharsets.UTF_8));
			return;
		}
		// Not image/png: the JDK's URL.getContent() would turn an image answer into an ImageProducer.
		send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static String param(String query, String name) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
