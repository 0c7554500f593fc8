/*
 * Tests HttpFetcher.download against a local feed server and NetworkUtils.isNetworkConnected
 * against simulated mobile and wifi states. Download must return the body on success and null on
 * an error status or a refused connection.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void downloadGivesTheBodyOn200AndNullOnAnErrorOrADeadServer() throws Exception {
        String feedUrl = RuntimeEnvironment.getApplication().getString(R.string.feed_url);
        HttpServer server = FeedServer.start(feedUrl);
        try {
            // Each line of the feed file gets a '\n' after it, so the expected body equals the
            // served file only when that file ends with a newline.
            StringBuilder expected = new StringBuilder();
            for (String line : Files.readAllLines(new File("stubs/feedserver/files/feed.json").toPath())) {
                expected.append(line).append('\n');
            }
            assertEquals(expected.toString(), new HttpFetcher().download(feedUrl));
            // A path the server does not serve must give null rather than an error body.
            assertNull(new HttpFetcher().download(feedUrl.replace("feed.json", "missing.json")));
        } finally {
            server.stop(0);
        }
        // Binds a free port and closes it, so nothing listens there and the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        assertNull(new HttpFetcher().download("http://127.0.0.1:" + port + "/feed.json"));
    }

    /**
     * Sets both network types at once, so each call fully decides the connectivity state that is
     * read.
     */
    private static boolean connectedWith(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        return NetworkUtils.isNetworkConnected(context);
    }

    @Test
    public void connectedWithMobileOrWifiOnly() {
        assertTrue(connectedWith(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED));
        assertTrue(connectedWith(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED));
        // A network that is still connecting counts as not connected.
        assertFalse(connectedWith(NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED));
    }
}
