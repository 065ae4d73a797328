/*
 * Robolectric tests that drive the native modules by name through ReactHostExample.call, as
 * JavaScript would over the bridge; setUp builds a resumed activity and fresh modules for each
 * test. They check app detection and the store intent, permission answers and the refusal dialog,
 * and both the hiding of the splash dialog and its use of a downloaded picture.
 */
package com.ellatix.cn;

import static android.Manifest.permission.*;
import static com.ellatix.cn.ReactHostExample.*;
import static org.junit.Assert.*;

import android.app.*;
import android.graphics.Bitmap;
import com.ellatix.cn.splash.DynamicSplash;
import com.facebook.react.bridge.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void market() throws Exception {
        assertEquals(true, call("Market.isAvilible", "com.ellatix.cn"));
        assertEquals(false, call("Market.isAvilible", "store"));
        call("Market.launchAppDetail", "store");
        assertEquals("market://details?id=com.ellatix.cn#Intent;launchFlags=0x10000000;package=store;end",
                Shadows.shadowOf(front.get()).getNextStartedActivity().toUri(0));
    }

    @Test
    public void permission() throws Exception {
        List<Object> answers = new ArrayList<>();
        Callback answer = args -> answers.add(args[0]);
        call("Permission.requestPermission", CAMERA, "", "", answer);
        Shadows.shadowOf(front.get().getApplication()).grantPermissions(CAMERA);
        // Pausing and resuming fires the permission stub's resume callback, which reports the
        // pending request.
        front.pause().resume();
        JavaOnlyArray both = JavaOnlyArray.of(CAMERA, RECORD_AUDIO);
        call("Permission.hasPermissions", both, answer);
        call("Permission.requestPermissions", both, "", "", answer);
        front.pause().resume();
        // The request made before CAMERA is granted is answered true on resume; hasPermissions is
        // false because RECORD_AUDIO is missing, and the second request is refused.
        assertEquals(List.of(true, false, false), answers);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void splash() throws Exception {
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        call("DynamicSplash.hide");
        assertFalse(splash.isShowing());
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            server.removeContext("/"); // one picture, then 404
            exchange.sendResponseHeaders(200, 0);
            Bitmap.createBitmap(3, 3, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 0, exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        DynamicSplash.mDynamicSplash = new DynamicSplash(front.get().getApplication(),
                "http://localhost:" + server.getAddress().getPort());
        // The first download caches the 3x3 PNG; the second gets a 404 and must leave that file in
        // place.
        for (int n = 0; n < 2; n++) {
            call("DynamicSplash.downloadSplash");
            // Waits up to 9 seconds for the download queued on the common pool.
            ForkJoinPool.commonPool().awaitQuiescence(9, TimeUnit.SECONDS);
        }
        Robolectric.setupActivity(Activity.class);
        // The new instance's dialog on this activity uses the cached file, so its background is 3
        // pixels wide.
        assertEquals(3, ShadowDialog.getLatestDialog().getWindow().getDecorView().getBackground().getIntrinsicWidth());
    }
}
