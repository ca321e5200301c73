/*
 * Performs a blocking HTTP GET and returns the body decoded as UTF-8, joined without line breaks
 * because readLine drops them; the connection is disconnected in finally even when reading throws.
 */
package RensaTec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	//GET请求，返回响应内容
	public static String getRequest(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			return body.toString();
		} finally {
			connection.disconnect();
		}
	}
}
