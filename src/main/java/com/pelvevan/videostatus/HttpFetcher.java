/*
 * Fetches a URL with a plain HTTP GET and returns the whole response body as text. download opens
 * the connection and hands the buffered stream to readStream, which joins the lines. Any failure
 * is logged or printed and reported to the caller as null rather than thrown. The connection is
 * released in all cases.
 */
package com.pelvevan.videostatus;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {

    private static final String TAG = HttpFetcher.class.getSimpleName();

    /**
     * Makes an HTTP GET request to the url endpoint and returns the response
     * body as a string. In case of any failure, it returns null.
     */
    public String download(final String uri) {

        HttpURLConnection urlConnection = null;
        // Stays null unless readStream completes, so each catch branch returns null.
        String data = null;

        try {
            URL url = new URL(uri);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // getInputStream throws IOException for HTTP error statuses, so error pages are never
            // read and yield null.
            InputStream in = new BufferedInputStream(
                    urlConnection.getInputStream());

            // A body cut off mid-read comes back from readStream as null.
            data = readStream(in);
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
            return data;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
            return data;
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
            return data;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return data;
        } finally {
            // Runs after the body is read or after a catch, so the connection is not left open on
            // failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Reads the stream line by line into one string and always closes the stream, even when
     * reading fails.
     */
    private String readStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                // Each line gets a '\n', so "a\r\nb" (no final newline) becomes "a\nb\n": line
                // endings are normalised and a trailing newline is added.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // A failed close is only printed and does not change the result.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
