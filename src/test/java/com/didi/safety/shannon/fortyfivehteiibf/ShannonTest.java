/*
 * Covers two helpers. BitmapSaver writes a scaled, re-encoded JPEG to disk, and EventTracker posts
 * an event to the report endpoint. The image is generated in memory by jpeg(), and the report URL
 * is pointed at a MockWebServer only for the duration of the send.
 */
package com.didi.safety.shannon.fortyfivehteiibf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.safety.god.http.HttpReporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ShannonTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Encodes a blank bitmap of the given size at quality 90, giving real JPEG bytes without a
     * fixture file.
     */
    private static byte[] jpeg(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void largePhotoIsScaledToFixedSizeAndRotated() throws Exception {
        File file = tmp.newFile("a.jpg");
        // The landscape 2000 x 1500 input must come back as a portrait image exactly 720 wide and
        // 1080 high.
        BitmapSaver.compressToFile(RuntimeEnvironment.getApplication(), jpeg(2000, 1500), 90, file);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(720, saved.getWidth());
        assertEquals(1080, saved.getHeight());
    }

    @Test
    public void sendEventPostsTheEventId() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        // reportUrl is static. The old value is kept and restored in finally, even when an
        // assertion fails, so later tests are not redirected to a closed server.
        String old = HttpReporter.reportUrl;
        HttpReporter.reportUrl = server.url("/report").toString();
        try {
            EventTracker.sendEvent(EventTracker.EVENT_ID_101001);
            // Waits up to ten seconds for the request. The body must hold the id as a quoted JSON
            // string value, so an unquoted number would not match.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertTrue(request.getBody().readUtf8().contains("\"eventid\":\"101001\""));
        } finally {
            HttpReporter.reportUrl = old;
            server.shutdown();
        }
    }
}
