// Stand-in for the switch server, which can't be had here: answers
// GET /GameSwitch_SSM/switch.action with the JSON object that a data file stores for the request's
// switchInfo.packagename, switchInfo.platform and switchInfo.version, and an empty body for an app
// that the file doesn't hold. Data file: one app a line, "packagename<TAB>platform<TAB>version<TAB>json".
// Start: java -cp target/test-classes host.SwitchServer PORT DATA_FILE
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SwitchServer {

	public static HttpServer start(int port, Path data) throws IOException
	{
		Map<String, String> switches = new HashMap<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t", 4);
			if (fields.length == 4) {
				switches.put(fields[0] + "\t" + fields[1] + "\t" + fields[2], fields[3]);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/GameSwitch_SSM/switch.action", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String json = switches.getOrDefault(query.get("switchInfo.packagename") + "\t"
					+ query.get("switchInfo.platform") + "\t" + query.get("switchInfo.version"), "");
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** Starts it on the port of the switch.server property, where NetWorkHandler asks. */
	public static HttpServer startForGame(Path data) throws IOException
	{
		return start(URI.create(System.getProperty("switch.server")).getPort(), data);
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("switch server on http://127.0.0.1:" + args[0] + " serving " + args[1]);
	}
}
