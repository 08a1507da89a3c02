/*
 * Runs each HTTP request on a shared thread pool and hands the parsed object back on the main
 * thread. request and post each wrap one HttpHelper call plus JSON parsing in a RequestTask, and
 * submit runs that task on the pool. The result then goes to the callback through a main-looper
 * Handler. requestCached also returns the stored copy at once while the fresh fetch runs.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnorix.bbs.common.BbsConfig;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.core.RequestTask;
import com.jalnorix.lib.util.HttpHelper;
import com.jalnorix.lib.util.JsonUtil;
import com.valrerel.app.util.FileUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the API classes: requests run off the main thread and call back on it.
 */
public class BaseApi {
	/**
	 * One cached pool is shared by every instance: idle threads are reused and new ones are added
	 * when all are busy, so requests never queue behind each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	protected Context context;

	public BaseApi(Context context) {
		this.context = context;
	}

	/** String arguments are URL-encoded; a path starting with "/" is under BbsConfig.apiBaseUrl. */
	public String formatUrl(String format, Object... args) {
		// Works on a copy, so the caller's array stays unencoded, and non-String arguments keep
		// their type so that %d still matches. For example, ("/Forum/%s/Articles?type=%d", "a b",
		// -2) gives "/Forum/a+b/Articles?type=-2".
		Object[] values = args.clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof String) {
				try {
					values[i] = URLEncoder.encode((String) values[i], "UTF-8");
				} catch (java.io.UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		String url = String.format(format, values);
		return url.startsWith("/") ? BbsConfig.apiBaseUrl + url : url;
	}

	public <T> void request(final String url, final Class<T> cls, Callback<T> callback) {
		submit(new RequestTask() {
			@Override
			public Object execute() {
				byte[] data = new HttpHelper().get(url, null);
				return data == null ? null : JsonUtil.parse(data, cls);
			}
		}, callback);
	}

	public <T> void post(final String url, final Map<String, Object> params, final Class<T> cls, Callback<T> callback) {
		submit(new RequestTask() {
			@Override
			public Object execute() {
				byte[] data = new HttpHelper().post(url, params);
				return data == null ? null : JsonUtil.parse(data, cls);
			}
		}, callback);
	}

	/**
	 * Returns the copy cached under key (or null) and fetches a fresh one, which is cached and handed to
	 * the callback.
	 */
	public <T> T requestCached(final String url, final String key, final Class<T> cls, Callback<T> callback) {
		String cached = FileUtil.read(key);
		// An empty stored string counts as no cache, so the caller gets null and has to wait for
		// the callback.
		T result = cached.length() == 0 ? null : JsonUtil.parse(cached.getBytes(java.nio.charset.StandardCharsets.UTF_8), cls);
		submit(new RequestTask() {
			@Override
			public Object execute() {
				byte[] data = new HttpHelper().get(url, null);
				T fresh = data == null ? null : JsonUtil.parse(data, cls);
				// Only a response that parses overwrites the cache, so a failed fetch keeps the
				// previous copy; the raw bytes are written and are read back as UTF-8 text on the
				// next call.
				if (fresh != null)
					FileUtil.write(data, FileUtil.getFile(key));
				return fresh;
			}
		}, callback);
		return result;
	}

	@SuppressWarnings("unchecked")
	public <T> void submit(final RequestTask task, final Callback<T> callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// execute runs on the pool thread and only its result is posted, so onResult
				// always runs on the main thread; if execute throws, nothing is posted and the
				// callback never runs.
				final Object result = task.execute();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult((T) result);
					}
				});
			}
		});
	}
}
