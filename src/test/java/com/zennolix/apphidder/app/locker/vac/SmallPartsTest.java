/*
 * Tests three small pieces: SendMail's GET request and its effect on two views, MyPreferences'
 * save and default lookup, and the receiver for the lock-open broadcast. The mail test serves HTTP
 * from a JDK HttpServer on localhost. It waits on the task and then idles the main looper, so the
 * view and toast changes have run before they are checked.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennolix.apphidder.app.locker.vac.appData.MyPreferences;
import com.zennolix.apphidder.app.locker.vac.appData.SendMail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/** The mail request, MyPreferences and the lock-open receiver. */
@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void sendMailGetsUrlAndUpdatesViewsOnlyWhenSent() throws Exception {
        // Stand-in for the mail backend: records the query of the GET it receives.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda hand back the query it saw, since a captured
        // local cannot be reassigned.
        String[] query = new String[1];
        server.createContext("/mail", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] body = "ok".getBytes();
            // The length given to sendResponseHeaders matches the two bytes written below.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Button dntanswer = new Button(activity);
            TextView tvCheckMail = new TextView(activity);
            tvCheckMail.setVisibility(View.GONE);
            // The server was bound to port 0, so it reads back the free port the system picked.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mail?to=a@b.c";
            // Blocks for up to 10 seconds on the task's result, then idles the main looper so the
            // updates posted after the request run before the checks.
            new SendMail(activity, url, dntanswer, tvCheckMail).execute().get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            // The query string arrives unchanged. On success the button is hidden, the mail check
            // text is shown and a success toast appears.
            assertEquals("to=a@b.c", query[0]);
            assertEquals(View.GONE, dntanswer.getVisibility());
            assertEquals(View.VISIBLE, tvCheckMail.getVisibility());
            assertEquals("Mail sent successfully", ShadowToast.getTextOfLatestToast());

            // No such page (404): the views stay and the toast says it failed.
            dntanswer.setVisibility(View.VISIBLE);
            // Only /mail has a handler, so this path gets an error status from the server.
            new SendMail(activity, url.replace("/mail", "/none"), dntanswer, tvCheckMail).execute().get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, dntanswer.getVisibility());
            assertEquals("Mail not sent, please try again", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void myPreferencesSavesAndFallsBackToDefault() {
        new MyPreferences(RuntimeEnvironment.getApplication()).saveString("mail", "a@b.c");
        // A second instance reads the value saved by the first, so the value outlives the instance
        // that saved it. A missing key gives back the default passed in.
        MyPreferences prefs = new MyPreferences(RuntimeEnvironment.getApplication());
        assertEquals("a@b.c", prefs.getString("mail", "none"));
        assertEquals("none", prefs.getString("missing", "none"));
    }

    @Test
    public void lockOpenScreenBroadcastReachesHome() {
        // Limiting the broadcast to this package delivers it only to the app's own receivers.
        // After the looper idles, exactly one log line with tag Instlll is expected.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.zennolix.apphidder.app.locker.vac.LOCK_OPEN_SCREEN")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Instlll").size());
    }
}
