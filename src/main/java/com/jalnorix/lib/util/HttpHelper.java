/*
 * Synchronous HTTP over HttpURLConnection. get adds optional extra headers and post form-encodes a
 * parameter map, and both go through send, which requires a 200 response and returns the whole
 * body as bytes.
 */
package com.jalnorix.lib.util;

import com.jalnorix.bbs.common.AppState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HttpURLConnection calls; each carries the user's access and device keys. Null on any failure.
 */
public class HttpHelper {

	public byte[] get(String url, Map<String, Object> headers) {
		return send(url, headers, null);
	}

	public byte[] post(String url, Map<String, Object> params) {
		StringBuilder body = new StringBuilder();
		try {
			// Entries become key=value pairs joined by &, both URL-encoded as UTF-8, and a null
			// value becomes empty, so {a=1, b=null} yields "a=1&b=" in the map's iteration order.
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
			}
			// An empty map still sends a POST with an empty body, because the array passed is
			// non-null.
			return send(url, null, body.toString().getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Blocks the calling thread for up to 10 s while connecting and 15 s per read, so it must not
	 * run on the main thread.
	 */
	private byte[] send(String url, Map<String, Object> headers, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (StringUtils.isNotEmpty(AppState.accessKey))
				conn.setRequestProperty("AccessKey", AppState.accessKey);
			if (StringUtils.isNotEmpty(AppState.deviceKey))
				conn.setRequestProperty("DeviceKey", AppState.deviceKey);
			// Caller headers are applied after the keys, so a map entry named AccessKey or
			// DeviceKey replaces the AppState value.
			if (headers != null)
				for (Map.Entry<String, Object> e : headers.entrySet())
					conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
			// A non-null body switches the request to POST with a form content type; get passes
			// null, so it stays a GET.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// Any status other than 200, including other 2xx codes, yields null without reading
			// the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			LogUtil.log("HttpHelper", url + ": " + e);
			return null;
		} finally {
			// disconnect runs on every path: after success, after the early return and after an
			// exception.
			if (conn != null)
				conn.disconnect();
		}
	}
}
