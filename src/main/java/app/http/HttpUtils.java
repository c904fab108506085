/*
 * Performs HTTP GET and POST calls with OkHttp and returns response bodies as strings, or returns
 * the first file inside a downloaded KMZ archive. Every request method builds a fresh client from
 * createClient and a request from buildRequest, which applies resolveUrl to relative paths and
 * sets a fixed User-Agent. The static timeout is shared by all clients, so it should be set before
 * any request. Failures are logged rather than thrown: most paths return null, and GET and POST
 * return the string "404" for a not-found status so callers can tell it apart.
 */
package app.http;

import app.core.AppConfig;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util.Logs;
import app.util.TextUtils2;

import app.model2.TaggedRecord;

/**
 * Holds only static members and is abstract, so it is used through the class and never
 * instantiated.
 */
@SuppressWarnings({"rawtypes"})
public abstract class HttpUtils {

    // Connect and read timeout in seconds for every client built afterwards; until it is assigned
    // it stays 0, which OkHttp treats as no timeout.
    public static long timeout;

    // Returns an unbuilt builder so callers can still change it before calling build.
    public static OkHttpClient.Builder createClient() {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS);

        try {
            // Validate certificate chains against the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            if (sslSocketFactory != null) {
                b.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
                // The first trust manager is cast to X509TrustManager because OkHttp needs it
                // alongside the socket factory to clean certificate chains.
                b.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            }

        } catch (final KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            // If the TLS setup fails, the error is only logged and the builder keeps OkHttp's
            // default TLS settings.
            Logs.logError(HttpUtils.class.getSimpleName(), e);
        }
        return b;
    }

    public static Request.Builder createRequest(String url) {
        return buildRequest(url, null);
    }

    // Adds each entry of extra as a header; keys and values must be Strings, or the casts throw
    // ClassCastException, and a null value throws NullPointerException from requireNonNull.
    public static Request.Builder buildRequest(String url, Map extra) {
        Request.Builder builder = new Request.Builder()
                .url(resolveUrl(url))
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.133 Safari/537.36");
        if (extra != null && !extra.isEmpty()) {
            for (Object o : extra.keySet()) {
                String k = (String) o;
                String v = (String) extra.get(k);
                // header replaces any earlier value with the same name, so an extra User-Agent
                // entry overrides the fixed one.
                builder.header(k, Objects.requireNonNull(v));
            }
        }
        return builder;
    }

    public static String execute(TaggedRecord parameters) {
        return execute(parameters, null);
    }

    // Any note other than "get" in any letter case, such as "POST" or "put", is sent as a POST
    // with the attributes as the body. A non-null serverUrl replaces the record's symbol as the
    // target URL, and both paths pass the extras as headers.
    public static String execute(TaggedRecord parameters, String serverUrl) {
        if (parameters.getNote().equalsIgnoreCase("get")) {
            return TextUtils2.toSafeString(getHttpRequest(serverUrl == null ? parameters.getSymbol() : serverUrl, parameters.getExtras()));
        } else {
            return TextUtils2.toSafeString(postHttpRequest(serverUrl == null ? parameters.getSymbol() : serverUrl, parameters.getAttributes(), parameters.getExtras()));
        }
    }

    public static String resolveUrl(String url) {
        if (url == null) return null;
        if (!url.startsWith("http")) {
            if (url.startsWith("/")) {
                return AppConfig.getInstance().getBaseUrl() + url.substring(1);
            }
            return AppConfig.getInstance().getBaseUrl() + "html/update_SOEPD/" + url;
        }
        return url;
    }

    /**
     * Get url content via GET method
     *
     * @param url url
     * @return String
     */
    public static String getHttpRequest(String url) {
        return getHttpRequest(url, null);
    }

    // Returns the body text on status 200, the string "404" on 404, and null on any other status,
    // on a null URL or on an I/O failure.
    public static String getHttpRequest(String url, Map extras) {
        // resolveUrl returns null for a null URL, so this log line runs before the null check
        // without failing.
        Logs.logInfo(HttpUtils.class.getSimpleName(), "getHttpRequest(): url: " + resolveUrl(url));
        if (url == null) {
            return null;
        }

        OkHttpClient client = createClient().build();
        Response response = null;
        try {
            Request.Builder builder = createRequest(url);
            if (extras != null) {
                for (Object key : extras.keySet()) {
                    // Extras are added after the User-Agent, so an extras entry with that name
                    // replaces it.
                    builder.header((String) key, TextUtils2.toSafeString(extras.get(key)));
                }
            }
            response = client.newCall(builder.build()).execute();
        } catch (IOException e) {
            Logs.logError(HttpUtils.class.getSimpleName(), e);
        }
        if (response == null) {
            return null;
        }
        Logs.logInfo(HttpUtils.class.getSimpleName(), "response code: " + response.code());
        if (response.code() != HttpURLConnection.HTTP_OK) {
            // The response is closed before its code is read again; reading the code after closing
            // does not touch the body.
            response.close();
            if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                return "404";
            }
            return null;
        }
        ResponseBody body = null;
        String output = null;
        try {
            body = response.body();
            if (body != null) {
                output = body.string();
            }
        } catch (IOException e) {
            Logs.logError(HttpUtils.class.getSimpleName(), e);
        } finally {
            if (body != null) {
                try {
                    body.close();
                } catch (Exception e) {
                    Logs.logError(HttpUtils.class.getSimpleName(), e);
                }
            }
        }
        return output;
    }

    // Downloads the whole archive into memory, then returns the first zip entry's bytes decoded as
    // a string with the platform charset. It returns null for a null URL, a non-200 status, a
    // missing body, an empty archive or an I/O error.
    public static String getKmzRequest(String url) {
        Logs.logInfo(HttpUtils.class.getSimpleName(), "getKMZRequest(): url: " + url);
        if (url == null) {
            return null;
        }
        try {
            OkHttpClient client = createClient().build();
            Response response = null;
            try {
                Request.Builder builder = createRequest(url);
                response = client.newCall(builder.build()).execute();
            } catch (IOException e) {
                Logs.logError(HttpUtils.class.getSimpleName(), e);
            }
            if (response != null && response.code() != HttpURLConnection.HTTP_OK) {
                response.close();
            }
            if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                ResponseBody body = response.body();
                if (body != null) {
                    // The KMZ archive is unpacked and only its first entry is returned
                    ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(body.bytes()));
                    try {
                        ZipEntry ze = zis.getNextEntry();
                        // The return inside the loop body ends the method after the first entry,
                        // so later entries are never read.
                        while (ze != null) {
                            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[16384];
                            int read;
                            while ((read = zis.read(buffer)) != -1) bos.write(buffer, 0, read);
                            return bos.toString();
                        }
                    } finally {
                        body.close();
                        // The finally block closes both streams on return or on an exception while
                        // reading the entry.
                        zis.close();
                    }
                }
            }
        } catch (IOException e) {
            Logs.logError(HttpUtils.class.getSimpleName(), e);
        }
        return null;
    }

    // Delegates to the JDK's default hostname verifier.
    private static boolean verifyHostname(String string, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(string, sslSession);
    }

    public static String postHttpRequest(String url, Object queryParams) {
        return postHttpRequest(url, queryParams, null);
    }

    // A non-empty Map becomes a multipart form with one part per key and each value's toString.
    // Any other params, including an empty Map or null, is sent as an application/json body built
    // from TextUtils2.toSafeString(params).
    public static String postHttpRequest(String url, Object params, Map extra) {
        Logs.logInfo(HttpUtils.class.getSimpleName(), "postHttpRequest(): url: " + resolveUrl(url));
        if (url == null) {
            return null;
        }
        OkHttpClient client = createClient().build();
        Response response = null;
        try {

            // build parameters
            RequestBody requestBody;
            if (params instanceof Map && ((Map) params).size() > 0) {
                MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
                requestBodyBuilder.setType(MultipartBody.FORM);
                Map obj = (Map) params;
                Iterator iterator = obj.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    try {
                        // A null value throws here, and the exception is caught and logged per
                        // key, so that key is left out and the remaining keys are still added.
                        requestBodyBuilder.addFormDataPart(key, Objects.requireNonNull(obj.get(key)).toString());
                    } catch (Exception e) {
                        Logs.logError(HttpUtils.class.getSimpleName(), e);
                    }
                }
                requestBody = requestBodyBuilder.build();
            } else {
                requestBody = RequestBody.create(MediaType.parse("application/json"), TextUtils2.toSafeString(params).getBytes());
            }

            // The x-requested-with header is added after the extras, so it overrides an extras
            // entry with the same name.
            response = client.newCall(buildRequest(url, extra).header("x-requested-with", "XMLHttpRequest")
                    .post(requestBody).build()).execute();
        } catch (IOException e) {
            Logs.logError(HttpUtils.class.getSimpleName(), e);
        }
        if (response != null) {
            String rs = null;
            try {
                // Status 200 gives the body text, or "" when there is no body; 404 gives "404";
                // any other status leaves rs null.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        rs = body.string();
                    } else rs = "";
                } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    return "404";
                }
            } catch (IOException e) {
                Logs.logError(HttpUtils.class.getSimpleName(), e);
            } finally {
                // Runs on each path out of the try, including the early "404" return, so the body
                // is closed whenever one is present.
                if (response.body() != null) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            body.close();
                        }
                    } catch (Exception e) {
                        Logs.logError(HttpUtils.class.getSimpleName(), e);
                    }
                }
            }
            return rs;
        }

        if ((response != null) && (response.body() != null)) {
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            } catch (Exception e) {
                Logs.logError(HttpUtils.class.getSimpleName(), e);
            }
        }
        return null;

    }
}
