/*
 * Sends one GET through HttpURLConnection, copies the response stream into memory in 4 KB chunks
 * and decodes it as UTF-8 text.
 */
package com.valrinex.vivahitsfreemusicandsongs.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests. Blocking: call them off the main thread.
 */
public class RESTLoader {

    /**
     * GETs targetURL, with urlParameters appended when they are not null, and returns the body as
     * UTF-8 text, or null when the request fails.
     */
    public static String executeGet(String targetURL, String urlParameters) throws UnsupportedEncodingException {
        HttpURLConnection connection = null;
        try {
            // urlParameters is appended as is, with no separator added, so it must carry its own
            // leading character. For example, base "/ads" with parameters "?id=5" requests
            // "/ads?id=5".
            URL url = new URL(urlParameters == null ? targetURL : targetURL + urlParameters);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // getInputStream throws IOException for HTTP error statuses, so such responses end in
            // the null return below.
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            is.close();
            return body.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
