package com.ixvenia.tamilnadu.exam;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers for the JSON feeds.
 */
public class JsonUtils {

	private Context _context;

	public JsonUtils(Context context) {
		this._context = context;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Returns the body of an HTTP GET of the URL, or null when the request fails or the server
	 * answers with an error.
	 */
	public static String getJSONString(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("GET");
			con.setReadTimeout(10000);
			con.setConnectTimeout(10000);
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readBody(con);
		} catch (Exception e) {
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/** The body of the connection's answer as UTF-8 text, its lines joined without breaks. */
	static String readBody(HttpURLConnection con) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
		StringBuilder response = new StringBuilder();
		String inputLine;
		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();
		return response.toString();
	}
}
