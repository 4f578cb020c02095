/*
 * Builds a URL-encoded form from name and value pairs and sends it to a results page, by GET with
 * the form in the query string or by POST with it as the body. It then returns only the text
 * between two markers of the answer. The six public methods differ only in the HTTP method and in
 * how many pairs they pass. Each forwards to send with the roll number as the first value and the
 * date of birth as the second. Every failure, from encoding through connecting to a missing
 * marker, ends in the same "EXCEPTIONNNN" string, so callers cannot tell these cases apart.
 */
package com.ixvenia.tamilnadu.exam;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a result form to the board's page and returns the part of the answer between the start
 * and end markers, or "EXCEPTIONNNN" when anything fails.
 */
public class HttpURLConnectionExample {

	/**
	 * Sent as the User-Agent header of every request, next to the Referer given by the caller.
	 */
	private final String USER_AGENT = "Mozilla/5.0";

	public String sendPost1(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String param1name) {
		// The signature takes rollno before param1name, but the pairs passed on are name first,
		// then value.
		return send("POST", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno);
	}

	public String sendPost2(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String dob, String param1name, String param2name) {
		return send("POST", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno,
				param2name, dob);
	}

	public String sendGet3(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String dob, String param1name, String param2name,
			String param3name, String param3value) {
		// GET variant: the same pairs go into the query string instead of a request body.
		return send("GET", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno,
				param2name, dob, param3name, param3value);
	}

	public String sendPost3(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String dob, String param1name, String param2name,
			String param3name, String param3value) {
		return send("POST", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno,
				param2name, dob, param3name, param3value);
	}

	public String sendGet4(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String dob, String param1name, String param2name,
			String param3name, String param3value, String paramextra, String paramextravalue) {
		return send("GET", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno,
				param2name, dob, param3name, param3value, paramextra, paramextravalue);
	}

	public String sendPost4(String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String rollno, String dob, String param1name, String param2name,
			String param3name, String param3value, String paramextra, String paramextravalue) {
		return send("POST", aspurl, referurl, firstsubstring, lastsubstring, param1name, rollno,
				param2name, dob, param3name, param3value, paramextra, paramextravalue);
	}

	/**
	 * @param fields the form's names and values, in pairs
	 */
	private String send(String method, String aspurl, String referurl, String firstsubstring,
			String lastsubstring, String... fields) {
		// Declared outside the try so that finally can disconnect even when a later step throws.
		HttpURLConnection con = null;
		try {
			StringBuilder form = new StringBuilder();
			// Steps two at a time over name and value pairs. An odd count makes fields[i + 1]
			// throw, and the catch below turns that into the sentinel. Example: ("roll", "12 3",
			// "x", "y&z") gives roll=12+3&x=y%26z.
			for (int i = 0; i < fields.length; i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			String url = aspurl;
			if (method.equals("GET")) {
				// Uses "?" when the URL has no query yet and "&" when it has one. So "r.asp"
				// becomes "r.asp?roll=12", and "r.asp?t=1" becomes "r.asp?t=1&roll=12".
				url = aspurl + (aspurl.indexOf('?') == -1 ? "?" : "&") + form;
			}
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod(method);
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Referer", referurl);
			// Connecting and reading each give up after 15 seconds; the timeout exception is
			// caught and returns the sentinel.
			con.setReadTimeout(15000);
			con.setConnectTimeout(15000);
			if (method.equals("POST")) {
				// Must be set before getOutputStream. The body is the same encoded form, written
				// as UTF-8 bytes.
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = con.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Forces the exchange to complete, but the status is not checked here. For a 4xx or
			// 5xx answer, getInputStream inside readBody throws, which also yields the sentinel.
			con.getResponseCode();

			String page = JsonUtils.readBody(con);
			int start = page.indexOf(firstsubstring);
			if (start == -1) {
				return "EXCEPTIONNNN";
			}
			// The search for the end marker starts after the start marker. Example: page
			// "<x>ABC</x>" with markers "<x>" and "</x>" gives start 3, end 6, and returns "ABC".
			start += firstsubstring.length();
			// A missing end marker makes substring throw, which also gives "EXCEPTIONNNN".
			return page.substring(start, page.indexOf(lastsubstring, start));
		} catch (Exception e) {
			return "EXCEPTIONNNN";
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
