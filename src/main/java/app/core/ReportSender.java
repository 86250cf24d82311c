/*
 * Turns eid server answers into parsed objects and sends gathered reports as HTTP POSTs. The parse
 * methods wrap the raw string in a JSONObject and hand it to the matching parser, so malformed
 * JSON reaches the caller as JSONException. isSuccess is a lenient check that returns false
 * instead of throwing, and upload posts through post to ServerUrls.samplePathUrl and turns any
 * status outside 200 to 299 into a CodedIOException.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the eid server's answers and posts gathered reports to it.
 */
public class ReportSender {

	public static DataHolder parseEidResponse(String response) throws JSONException {
		return new EidResponseParser().parseEid(new JSONObject(response));
	}

	public static GreyConfig parseGreyConfig(String response) throws JSONException {
		return new GreyConfigParser().parseGreyConfig(new JSONObject(response));
	}

	/** A response is a success when it is JSON whose "code" is 0. */
	public static boolean isSuccess(String response) {
		if (TextUtils.isEmpty(response)) {
			return false;
		}
		try {
			// A missing or non-numeric "code" reads as -1 and so gives false; {"code":"0"} also
			// counts as success, because optInt converts numeric strings.
			return new JSONObject(response).optInt("code", -1) == 0;
		} catch (JSONException e) {
			return false;
		}
	}

	/** Posts the encrypted report to the sample path; a non-2xx answer throws SERVER_ERROR. */
	public static void upload(String data) throws IOException {
		int status = post(ServerUrls.samplePathUrl, data);
		// Example: 200 and 204 pass, while 302, 404 and 500 throw SERVER_ERROR with the status in
		// its detail.
		if (status < 200 || status >= 300) {
			throw new CodedIOException(ErrorCode.SERVER_ERROR.reset().setDetail("http status " + status));
		}
	}

	public static int post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			// The body has to be written and its stream closed before getResponseCode, which
			// completes the request and reads the status line.
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			// The reply body is opened only to be closed unread; for a status of 400 or more
			// getInputStream would throw, so the error stream is taken, which may be null.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				in.close();
			}
			return status;
		} finally {
			// Runs on every path, including a failed write or read, so the connection is always
			// released.
			conn.disconnect();
		}
	}
}
