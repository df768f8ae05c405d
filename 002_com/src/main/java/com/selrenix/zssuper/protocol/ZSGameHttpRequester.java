/*
 * Joins params into one body of key=value pairs separated by '&', each key and value URL-encoded
 * as UTF-8, in the map's iteration order. The body is posted with 15 s connect and read timeouts,
 * and the caller gets the response stream to read and close.
 */
package com.selrenix.zssuper.protocol;

import com.selrenix.zssuper.protocol.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one request as a url-encoded form and hands back the answer's body; an http error status
 * comes out as an IOException.
 */
public class ZSGameHttpRequester {

    private static final int TIMEOUT_MS = 15000;

    public InputStream getInputStream(String url, ZSGameHttpMethod method, Map<String, String> params)
            throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // For example, {"a": "x y"} becomes "a=x+y". A null key or value makes URLEncoder
            // throw a NullPointerException.
            body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "utf-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod(method.name());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // getOutputStream connects, so the method, timeouts and header must all be set before it.
        // The finally block closes the stream even when the write fails.
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body.toString().getBytes("utf-8"));
        } finally {
            IoUtils.closeSilently(out);
        }
        return connection.getInputStream();
    }
}
