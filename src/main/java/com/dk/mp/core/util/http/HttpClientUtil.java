/*
 * Sends a form-encoded POST to root plus the path on a new background thread. The outcome is
 * handed to the xUtils RequestCallBack on the main looper, so both callbacks may touch views.
 */
package com.dk.mp.core.util.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpClientUtil {
	// The server's root: this machine, where the stand-in of stubs/server listens.
	public static String root = "http://127.0.0.1:8765/";

	public static void post(final String path, final Map<String, String> params, final RequestCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Entries with null values are dropped. Keys are sent as they are, and values
					// are URL-encoded as UTF-8, so suggestion "a b" becomes suggestion=a+b&. The
					// trailing & is kept.
					if (e.getValue() != null) {
						form.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
					}
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(root + path).openConnection();
				conn.setDoOutput(true);
				// Writing to the output stream makes HttpURLConnection send a POST.
				conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
				// Any status outside 200–299, such as 404, becomes an IOException and so a failure
				// callback.
				if (conn.getResponseCode() / 100 != 2) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				// The \A delimiter makes Scanner return the whole body as one token. An empty body
				// makes next() throw, which also ends in onFailure.
				String body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
				handler.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
			} catch (Exception e) {
				// Every exception, including a refused connection, reaches onFailure carrying its
				// message.
				handler.post(() -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage()));
			}
		}).start();
	}
}
