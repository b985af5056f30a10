/*
 * Sends HTTP DELETE requests that carry a body and turns the responses into strings or parsed
 * objects. deletePromise builds JSON headers and obtains an HttpClient from the application
 * context. It then hands off to deleteAsync, which starts a DeleteAsyncTask with a listener. That
 * listener resolves or rejects a jdeferred promise by status code. delete sets the headers,
 * attaches a non-empty body, executes the request and reads the entity, unzipping it when gzip was
 * requested and the bytes carry the gzip marker.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import nz.co.garlerex.android.movie.abc.VistaApplication;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.common.base.Strings;
import unnamed.gci;
import unnamed.gde;
import unnamed.ggl;

public class HttpDeleteWithBodyHelper {

    /**
     * The map is built anew on each call from the headers passed. A caller header named
     * Content-Type overrides the default because it is put after it.
     */
    public static HashMap<String, String> getJsonRequestHeaders(HashMap<String, String> headers) {
        HashMap<String, String> jsonHeaders = new HashMap<String, String>();
        jsonHeaders.put("Content-Type", "application/json; charset=utf-8");
        if (headers != null) {
            for (Map.Entry<String, String> pairs : headers.entrySet()) {
                jsonHeaders.put(pairs.getKey(), pairs.getValue());
            }
        }

        return jsonHeaders;
    }

    public static HttpDeleteWithBodyHelper$ResultObject delete(HttpClient client, URI requestURI, Map<String, String> headers, String body, Object container) {
        // Stays -1 if the request fails before a status line is read. The promise listener rejects
        // that as it does any code other than 200, 202 or 204.
        int statusCode = -1;
        boolean isGzipped = false;

        HttpDeleteWithBody request = new HttpDeleteWithBody(requestURI);

        // isGzipped is set only when a header name containing Accept-Encoding has a value
        // containing gzip, e.g. "gzip, deflate". A null headers map throws here, outside the try.
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            request.setHeader(key, value);
            if (key.contains("Accept-Encoding")) {
                if (value.contains("gzip")) {
                    isGzipped= true;
                }
            }
        }

        // Kept when no entity text is read. A generic Exception replaces it with "-1, Exception",
        // while protocol and I/O failures keep whatever was already set.
        String returnJSON = "-1";
        try {
            // Null or empty bodies leave the request without an entity.
            if (body != null && !body.equals(""))
            {
                request.setEntity(new StringEntity(body));
            }

            HttpResponse response = client.execute(request);

            statusCode = response.getStatusLine().getStatusCode();

            HttpEntity entity = response.getEntity();

            if (entity != null) {
                if (isGzipped) {
                    // Use this Apache utility to get a byte array from the raw content.
                    InputStream inputStream = entity.getContent();
                    byte[] byteContent = ggl.a(inputStream);

                    // Sometimes the content will say it has the gzip header but will be uncompressed.
                    // Check the first few bytes to check the magic number. If they don't match, we
                    // just convert to a string.
                    if (byteContent.length > 2 &&
                            byteContent[0] == (byte) GZIPInputStream.GZIP_MAGIC) {
                        // Decompresses in 8192-byte chunks into memory. out.toString() decodes
                        // with the platform default charset.
                        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(byteContent));
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int r;
                        while ((r = in.read(buf, 0, 8192)) != -1) {
                            out.write(buf, 0, r);
                        }
                        returnJSON = out.toString();
                        in.close();
                        out.close();
                        inputStream.close();
                    } else {
                        // Bytes lacking the gzip marker are copied through ggl.a into a string as
                        // they are.
                        StringWriter writer = new StringWriter();
                        ggl.a(new ByteArrayInputStream(byteContent), writer);
                        returnJSON = writer.toString();
                        inputStream.close();
                    }

                } else {
                    // Without gzip, EntityUtils decodes with the entity's declared charset, or
                    // ISO-8859-1 when none is given.
                    returnJSON = EntityUtils.toString(entity);
                }
            } else {
                // no body, e.g. 204 No Content
                return new HttpDeleteWithBodyHelper$ResultObject(statusCode, "-1");
            }
        }
        catch (ClientProtocolException e) {
            e.getMessage();
        }
        catch (IOException e) {
            e.getMessage();
        }
        catch (Exception e) {
            e.getMessage();
            returnJSON = "-1, Exception";
        }
        // Unlike the empty-entity return above, this body passes through Strings.a.
        return new HttpDeleteWithBodyHelper$ResultObject(statusCode, Strings.a(returnJSON));
    }

    /**
     * Returns at once. The outcome reaches the listener through the task, which is started with a
     * single null Void argument.
     */
    public static void deleteAsync(HttpClient client, URI requestURI, Map<String, String> headers, String body, Object container, HttpDeleteWithBodyHelper$DeleteListener listener) {
        HttpDeleteWithBodyHelper$DeleteAsyncTask task = new HttpDeleteWithBodyHelper$DeleteAsyncTask(client, requestURI, headers, body, container, listener);
        task.execute((Void) null);
    }

    public static <TResponse> Promise<TResponse, VolleyError, String>
                deletePromise(String resourcePath, String bodyJSON, Object container, Class<TResponse> objectType, HashMap<String, String> headers) {

        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();

        // Example: a 200 response has its JSON parsed by gde.a into objectType and resolves. A
        // parse failure rejects with a VolleyError carrying 200. A 202 or 204 resolves with null.
        // Any other code, including -1, rejects with that code.
        HttpDeleteWithBodyHelper$DeleteListener listener = (statusCode, responseDataJSON, uri, container1) -> {
            if (statusCode == 200) {

                try {
                    deferred.resolve(gde.a(responseDataJSON,
                            objectType));
                } catch (Exception e) {
                    VolleyError volleyErr = new VolleyError(
                            new NetworkResponse(statusCode, null, null,
                                    false));
                    deferred.reject(volleyErr);
                }

            }
            else if (statusCode == 202 || statusCode == 204) { // Accepted but no content returned.
                deferred.resolve(null);
            } else {
                VolleyError volleyErr = new VolleyError(
                        new NetworkResponse(statusCode, null, null,
                                false));
                deferred.reject(volleyErr);
            }
        };

        Context context = VistaApplication.Companion.getCurrent();
        HttpClient httpClient = gci.a(context);
        // URI.create throws IllegalArgumentException for a malformed resourcePath before any
        // request starts.
        deleteAsync(httpClient, URI.create(resourcePath), getJsonRequestHeaders(headers), bodyJSON, container, listener);

        // Returned before the request finishes; it settles only when the listener runs.
        return deferred.promise();
    }

    /**
     * DELETE Http method with entity body.
     */
    public static class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {
        public static final String METHOD_NAME = "DELETE";

        /**
         * URI.create throws IllegalArgumentException if the string is not a valid URI.
         */
        public HttpDeleteWithBody(String uri) {
            setURI(URI.create(uri));
        }

        public HttpDeleteWithBody(URI uri) {
            setURI(uri);
        }

        public HttpDeleteWithBody() {}

        /**
         * The entity-enclosing base allows setEntity, and this method supplies the DELETE verb
         * that HttpClient sends.
         */
        @Override
        public String getMethod() {
            return "DELETE";
        }
    }
}
