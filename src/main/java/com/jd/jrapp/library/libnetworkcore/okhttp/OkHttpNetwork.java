/*
 * Runs the app's Request/Callback model on OkHttp. One shared OkHttpClient is built lazily under
 * double-checked locking on lock; each Request is turned into an okhttp3.Request that carries the
 * original Request as its tag. enqueue and execute list the URL in pendingUrls while the call
 * runs. A successful body is turned into a Response by parseResponse and then passed through a
 * sorted chain of RequestTask listeners; the result is reported to the Callback and, for a
 * ResultCallback, to onResult. Transport failures in enqueue also go to the request's PairTask
 * interceptors.
 */
package com.jd.jrapp.library.libnetworkcore.okhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;



import app.net.interceptor.NetworkInterceptor;
import app.net.interceptor.StubListener;
import app.net.interceptor.progress.ProgressRequestBody;
import app.net.core.BaseNetwork;
import app.net.core.Call;
import app.net.core.Callback;
import app.net.core.NetworkConfig;
import app.net.core.ProgressCallback;
import app.net.core.Request;
import app.net.core.Response;
import app.net.core.ResultCallback;
import app.net.core.StreamReader;
import app.net.core.Token;
import app.cache.error.ResultException;
import app.cache.request.BaseRequest;
import app.cache.request.FormRequest;
import app.cache.request.JsonRequest;
import app.common.base.lib.net.ssl.SslSocketFactoryProvider;
import app.cache.task.PairTask;
import app.cache.task.RequestTask;
import app.cache.thread.BlockingRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class OkHttpNetwork extends BaseNetwork {
	/**
	 * volatile so the unlocked null check in enqueue and execute sees a fully built client from
	 * another thread.
	 */
	public static volatile OkHttpClient client;
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	// 正在请求中的url
	public static List<String> pendingUrls = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Monitor used only to guard the one-time creation of client.
	 */
	public static byte[] lock = new byte[0];

	public OkHttpNetwork(Context context) {
		super(context);
	}


	public OkHttpClient createHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		NetworkInterceptor interceptor = new NetworkInterceptor(this);
		HostnameVerifier hostnameVerifier = NetworkConfig.getDefault().getHostnameVerifier();
		builder.addInterceptor(interceptor);
		// 未配置时使用默认的主机名校验
		if (null != hostnameVerifier) {
			builder.hostnameVerifier(hostnameVerifier);
		}
		// Timeouts are read from NetworkConfig and interpreted as seconds.
		builder.connectTimeout(NetworkConfig.getDefault().getConnectTimeout(), TimeUnit.SECONDS);
		builder.readTimeout(NetworkConfig.getDefault().getReadTimeout(), TimeUnit.SECONDS);
		builder.writeTimeout(NetworkConfig.getDefault().getWriteTimeout(), TimeUnit.SECONDS);
		builder.sslSocketFactory(SslSocketFactoryProvider.getSocketFactory(), defaultTrustManager());
		// The SynchronousQueue holds no backlog, so each queued call gets its own thread at once;
		// one core thread stays alive and extra threads end after 60 idle seconds.
		Dispatcher okHttpDispatcher = new Dispatcher(
				new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
						new SynchronousQueue<Runnable>(),
						okhttp3.internal.Util.threadFactory("Client OkHttp Dispatcher", false))
		);
		builder.dispatcher(okHttpDispatcher);
		return builder.build();
	}

	/**
	 * Returns the first X509TrustManager from the platform default factory initialised with a null
	 * KeyStore, which means the system trust store; throws IllegalStateException if none exists or
	 * initialisation fails.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager trustManager : factory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					return (X509TrustManager) trustManager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No default X509TrustManager");
	}


	/**
	 * Returns null for a null param. Only GET and POST set a method explicitly; any other method
	 * keeps the OkHttp builder's default of GET, with just the URL and headers.
	 */
	public okhttp3.Request buildRequest(Request param) {
		if (null == param) {
			return null;
		}
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(param.getUrlString());
		if (Request.HttpMethod.GET == param.getMethod()) {
			builder.get();
		} else if (Request.HttpMethod.POST == param.getMethod()) {
			BaseRequest body = param.getBody();
			RequestBody requestBody = null;
			if (null == body) {
				// A POST without a body still sends an empty JSON-typed body.
				requestBody = RequestBody.create(JSON, "");
			} else {
				if (body instanceof JsonRequest) {
					requestBody = RequestBody.create(MediaType.parse(((JsonRequest) body).getContentType()), ((JsonRequest) body).getBody());
				} else if (body instanceof FormRequest) {
					FormRequest fBody = (FormRequest) body;
					MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
					//添加参数
					@SuppressWarnings("rawtypes")
					Map.Entry entry;
					// Entries of the form's headers map are sent as plain text form fields, not as
					// HTTP headers.
					for (Map.Entry<String, String> entrySet : fBody.getHeaders().entrySet()) {
						entry = entrySet;
						bodyBuilder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
					}
					for (Map.Entry<String, Pair<String, File>> entrySet2 : fBody.getFileParts().entrySet()) {
						String key = entrySet2.getKey();
						Pair pair = entrySet2.getValue();
						// For each file part, pair.first is the file name and pair.second is the
						// File, sent as application/octet-stream.
						bodyBuilder.addFormDataPart(key, (String) pair.first, RequestBody.create(MediaType.parse("application/octet-stream"), (File) pair.second));
					}
					//设置 type
					bodyBuilder.setType(MultipartBody.FORM);
					// The callback is present only when enqueue tagged it; execute tags null, so
					// synchronous uploads never report progress.
					Callback callback = param.tag(Callback.class);
					if (null != callback && callback instanceof ProgressCallback) {
						requestBody=new ProgressRequestBody(bodyBuilder.build(), (ProgressCallback) callback);
					} else {
						requestBody=bodyBuilder.build();
					}
				}
			}
			builder.post(requestBody);
		}
		//设置 请求头
		Map<String, String> headers = param.getHeaders();
		for (String key : headers.keySet()) {
			builder.addHeader(key, escapeUnicode(headers.get(key)));
		}
		// parseResponse casts okhttpResponse.request().tag() back to Request and relies on the Request
		// passed here.
		builder.tag(param);
		return builder.build();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public final Response applyInterceptors(final Response response, final Callback callback) throws Throwable {
		final NetworkConfig config = NetworkConfig.getDefault();
		final List listeners = new ArrayList<>();
		Request request = response.getRequest();
		listeners.addAll(config.getProgressListeners().values());
		listeners.addAll(request.getProgressListeners().values());
		Collections.sort(listeners);
		Response next = response;
		for (RequestTask listener : (List<RequestTask>) listeners) {
			listener.attach(getContext(), callback);
			next = listener.process(next);
			if (null == next) break;
		}
		return next;
	}

	public final void notifyListener(final Callback callback, final Request request, final Response response) {
		// Only a ResultCallback is notified; onResult runs through a BlockingRunner and receives
		// null as the response on failure paths.
		if (callback instanceof ResultCallback) {
			BlockingRunner<Void> blockingRunner = new BlockingRunner<>();
			blockingRunner.run(new BlockingRunner.ArgsCallable<Void>() {
				@Override
				public Void call(Object... arg) {
					((ResultCallback) callback).onResult(request, response);
					return null;
				}
			}, callback, request, response);
		}
	}

	public final String escapeUnicode(String text) {
		if (text == null) return null;
		StringBuffer result = new StringBuffer();
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (c <= 31 || c >= 127) {//非可打印ASCII字符转为\\uXXXX
				result.append(String.format("\\u%04x", (int) c));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * 当okhttp请求失败(移动无网络，网络慢，不稳定网络，DNS解析失败)等等情况，拦截器便捕获不了情况，这个函数处理此种问题
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public final void notifyInterceptorsFailed(Request request, Exception error, Callback callback) {
		// Each of the request's interceptors, in sorted order, gets the request and the error; any
		// Throwable is swallowed so that enqueue still calls callback.onFailure afterwards.
		try {
			List listeners = new ArrayList<>();
			listeners.addAll(request.getInterceptors().values());
			Collections.sort(listeners);
			for (PairTask listener : (List<PairTask>) listeners) {
				listener.attach(getContext(), callback);
				listener.handlePair(new Pair<>(request, error));
			}
		} catch (Throwable e) {
			// 忽略通知过程中的异常
		}
	}

	@Override
	public Call enqueue(final Request param, final Callback callback) {
		if (null == client) {
			synchronized (lock) {
				if (null == client) {
					client = createHttpClient();
				}
			}
		}
		// Works on a copy tagged with the callback, so buildRequest can find a ProgressCallback
		// and parseResponse gets this tagged copy back.
		Request.RequestBuilder requestBuilder = param.newBuilder();
		requestBuilder.tag(Callback.class, callback);
		final Request request = requestBuilder.build();
		okhttp3.Call mCall = client.newCall(buildRequest(request));
		final Call call = new StubListener(mCall);
		// Only non-empty URLs are added; the later remove calls drop one matching entry and do
		// nothing if the URL was never added.
		if (!TextUtils.isEmpty(request.getUrlValue())) pendingUrls.add(request.getUrlValue());
		mCall.enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(okhttp3.Call rawCall, IOException error) {
				notifyInterceptorsFailed(param, error, callback);
				pendingUrls.remove(request.getUrlValue());
				if (null != callback) {
					// Transport failures are reported with code 0 and an empty message.
					callback.onFailure(call, 0, "", error);
					notifyListener(callback, request, null);
				}
			}

			@Override
			public void onResponse(okhttp3.Call rawCall, okhttp3.Response response) throws IOException {
				pendingUrls.remove(request.getUrlValue());
				if (null == callback) return;
				if (response.isSuccessful()) {
					// A StreamReader gets the raw body stream and bypasses parseResponse, the
					// listener chain, onResponse and notifyListener; the stream is closed even if
					// readStream throws.
					if (callback instanceof StreamReader) {
						InputStream is = response.body().byteStream();
						try {
							((StreamReader) callback).readStream(is);
						} finally {
							is.close();
						}
					} else {
						Response curResponse;
						try {
							curResponse = applyInterceptors(parseResponse(response), callback);
						} catch (Throwable e) {
							// A ResultException supplies its own code, message and cause; any
							// other Throwable is reported as code -1 wrapped in a new Exception.
							if (e instanceof ResultException) {
								ResultException resultException = (ResultException) e;
								callback.onFailure(call, resultException.code, resultException.message, resultException.cause);
							} else {
								callback.onFailure(call, -1, "", new Exception(e));
							}
							notifyListener(callback, request, null);
							return;
						}
						// If a listener ended the chain with null, the callback gets neither
						// onResponse nor onFailure.
						if (null != curResponse) {
							callback.onResponse(call, curResponse);
							notifyListener(callback, request, curResponse);
						}
					}
				} else {
					// For a non-2xx status the body is closed and the HTTP code is reported with
					// no exception.
					response.close();
					callback.onFailure(call, response.code(), "", null);
					notifyListener(callback, request, null);
				}
			}
		});
		return call;
	}

	@Override
	public Response execute(final Request param) {
		if (null == client) {
			synchronized (lock) {
				if (null == client) {
					client = createHttpClient();
				}
			}
		}
		Request.RequestBuilder requestBuilder = param.newBuilder();
		requestBuilder.tag(Callback.class, null);
		final Request request = requestBuilder.build();
		okhttp3.Call mCall = client.newCall(buildRequest(request));
		if (!TextUtils.isEmpty(request.getUrlValue())) pendingUrls.add(request.getUrlValue());
		try {
			okhttp3.Response response = mCall.execute();
			if (response.isSuccessful()) {
				try {
					return applyInterceptors(parseResponse(response), null);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pendingUrls.remove(request.getUrlValue());
		}
		return null;
	}

	public Response parseResponse(okhttp3.Response okhttpResponse) {
		Response.Builder builder = new Response.Builder();
		// The cast relies on buildRequest having set the Request as the tag.
		builder.setRequest((Request) okhttpResponse.request().tag());
		try {
			// The whole body is read into a Token; if reading fails, the Response is built without
			// a token.
			Token token = new Token(okhttpResponse.body().string());
			builder.setToken(token);
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.setCode(okhttpResponse.code());
		Set<String> names = okhttpResponse.headers().names();
		// Headers.get returns the last value for a name, so a repeated header keeps only its final
		// value.
		for (String name : names) {
			builder.addHeader(name, okhttpResponse.headers().get(name));
		}
		builder.setMessage(okhttpResponse.message());
		return builder.build();
	}
}
