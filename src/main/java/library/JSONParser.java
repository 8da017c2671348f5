/*
 * Sends a list of name/value pairs to a URL over HttpURLConnection and turns the whole UTF-8
 * response body into a JSONObject. makeHttpRequest first builds the form string with encode, then
 * puts it in the query string for GET or writes it as the body for POST; any other method sends no
 * parameters. The connection is disconnected whether the request succeeds or fails.
 */
package library;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends form parameters to the game's server and reads its JSON answer.
 * An answer that cannot be had or read gives an empty JSONObject, which has no "success" key.
 */
public class JSONParser {

	public JSONParser() {
	}

	/**
	 * GET puts the parameters in the query string; POST sends them as a form body.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		// Starting from an empty object means every failure path below returns it unchanged.
		JSONObject jObj = new JSONObject();
		HttpURLConnection connection = null;
		try {
			String query = encode(params);
			// An empty parameter list leaves the URL without a trailing question mark.
			if (method.equals("GET") && query.length() > 0) {
				url += "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (method.equals("POST")) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = connection.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}

			// For an HTTP status of 400 or above, getInputStream throws IOException, so a server
			// error status ends in the logged empty answer rather than a parsed error body.
			InputStream is = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Line breaks are put back as plain newlines, which the JSON parser treats as
				// whitespace.
				sb.append(line).append("\n");
			}
			reader.close();
			jObj = new JSONObject(sb.toString());
		} catch (IOException e) {
			Log.e("JSON Parser", "Error reaching " + url + ": " + e.toString());
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return jObj;
	}

	/**
	 * Joins the pairs as name=value with & between them and URL-encodes both parts in UTF-8; a
	 * null value is sent as an empty value. For example, tag "login" and email "a b" give
	 * tag=login&email=a+b, and an empty list gives an empty string.
	 */
	private String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
