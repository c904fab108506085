package app.tasks;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the cookies the server sets and sends them back on the later requests of the same client,
 * so a session opened by a first request (a CSRF token page, a unit setting) holds for the next
 * ones.
 */
public class RequestInterceptor implements Interceptor {

    private final Map<String, String> cookies = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String header = cookieHeader();
        if (header.length() > 0 && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", header).build();
        }

        Response response = chain.proceed(request);
        synchronized (cookies) {
            for (Cookie cookie : Cookie.parseAll(request.url(), response.headers())) {
                cookies.put(cookie.name(), cookie.value());
            }
        }
        return response;
    }

    private String cookieHeader() {
        StringBuilder header = new StringBuilder();
        synchronized (cookies) {
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
        }
        return header.toString();
    }
}
