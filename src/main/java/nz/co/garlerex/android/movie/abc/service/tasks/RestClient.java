/*
 * Sends every server call through one path. send serializes the body with the shared Gson, then
 * either queues a Volley request or, for a DELETE with a body, runs it with HttpURLConnection on a
 * single background thread. Both paths settle the promise on the main thread by the same rules:
 * 200 parses the reply, 202 and 204 give null, and anything else rejects. The Volley queue is
 * created on first use, and nothing is cached.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Sends JSON requests to the cinema's server with Volley; replies arrive on the main thread.
 * JSON keys are the PascalCase names of the entities' fields.
 */
@Singleton
public class RestClient {

    /**
     * UPPER_CAMEL_CASE maps a field named clientId to the key ClientId, while fields already in
     * PascalCase, such as Result, keep their names. Both send paths share this instance.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    private static final String JSON = "application/json; charset=utf-8";

    private final ConnectivitySettings settings;
    /**
     * Brings the HttpURLConnection results back to the main thread, where Volley also delivers its
     * replies.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One daemon thread: DELETEs with a body run one at a time in the order they were submitted,
     * and the thread does not keep the process alive.
     */
    private final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rest-delete");
        thread.setDaemon(true);
        return thread;
    });
    private RequestQueue queue;

    @Inject
    public RestClient(ConnectivitySettings settings) {
        this.settings = settings;
    }

    /**
     * Sends the body (if any) as JSON to the server path. 200 resolves with the reply read as
     * type, 202 and 204 with null; other replies and failures reject with a VolleyError.
     */
    public <T> Promise<T, VolleyError, String> send(int method, String path, @Nullable Object body, Class<T> type) {
        Deferred<T, VolleyError, String> deferred = new DeferredObject<>();
        // Plain concatenation, so the configured server URL must end with the separator, because
        // paths such as ticketing/order/tickets have no leading slash.
        String url = settings.getServerUrl() + path;
        if (method == Request.Method.DELETE && body != null) {
            // Volley sends no body with DELETE.
            deleteExecutor.execute(() -> deleteWithBody(url, GSON.toJson(body), type, deferred));
        } else {
            // The body is serialized here, on the caller's thread, and the deferred's resolve and
            // reject become the Volley listeners.
            queue().add(new GsonRequest<>(method, url, body == null ? null : GSON.toJson(body), type,
                    deferred::resolve, deferred::reject));
        }
        return deferred.promise();
    }

    /**
     * Synchronized so that two first calls from different threads cannot build two queues. The
     * first call also starts the queue's dispatcher threads.
     */
    private synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    private <T> void deleteWithBody(String url, String body, Class<T> type, Deferred<T, VolleyError, String> deferred) {
        T result = null;
        VolleyError error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("DELETE");
            connection.setRequestProperty("Content-Type", JSON);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above return their body through the error stream, which can be
            // null; that case reads as an empty body.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            // Wrapped so that ServerError carries the status and body. TaskSuccessState treats an
            // error that has a response as a server failure.
            NetworkResponse response = new NetworkResponse(status, data, false, 0, Collections.emptyList());
            if (status == 200) {
                result = GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
            } else if (status != 202 && status != 204) {
                error = new ServerError(response);
            }
        } catch (JsonParseException e) {
            error = new ParseError(e);
        } catch (IOException e) {
            // Covers unreachable hosts and broken streams. NoConnectionError carries no response,
            // so TaskSuccessState maps it to FailedNetworkError.
            error = new NoConnectionError(e);
        }
        // Effectively final copies, because the lambda below cannot capture the reassigned locals.
        T resolved = result;
        VolleyError rejected = error;
        mainHandler.post(() -> {
            if (rejected != null) {
                deferred.reject(rejected);
            } else {
                deferred.resolve(resolved);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream after reading, on success or failure.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static class GsonRequest<T> extends Request<T> {
        private final String body;
        private final Class<T> type;
        private final Response.Listener<T> listener;

        GsonRequest(int method, String url, @Nullable String body, Class<T> type,
                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.type = type;
            this.listener = listener;
            // Together with the NoCache queue, this means no reply is stored in or served from a
            // cache.
            setShouldCache(false);
        }

        @Override
        public String getBodyContentType() {
            return JSON;
        }

        @Override
        public byte[] getBody() {
            // A null body makes Volley send no body, as for GET requests.
            return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            // These replies carry no body to parse, so the promise resolves with null.
            if (response.statusCode == 202 || response.statusCode == 204) {
                return Response.success(null, null);
            }
            try {
                // The charset comes from the Content-Type header, or UTF-8 when the header names
                // none. An unknown charset throws UnsupportedEncodingException, which is caught
                // below as an IOException.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(GSON.fromJson(json, type), null);
            } catch (JsonParseException | IOException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }
    }
}
