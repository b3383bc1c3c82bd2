/*
 * Sends recorded events through a real Volley queue to a local HTTP server on a free port, so the
 * wire format and retry timing of ScribeHandler can be checked. The server records each request as
 * method and body and answers with statuses queued by the test, or 200 when none are left. Before
 * each test, the ScribeEvents statics are drained and pointed at the server's /scribe path.
 * Requests run on Volley's threads, so await polls a condition while idling the main looper, where
 * the handler was created and its resends are scheduled.
 */
package com.zenmefen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.mopub.volley.RequestQueue;
import com.mopub.volley.toolbox.HurlStack;
import com.mopub.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;
import com.zenmefen.common.event.BaseEvent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScribeHandlerTest {
    /**
     * Thread-safe collections, because the server callback runs on the server's thread while the
     * assertions run on the test thread.
     */
    private final List<String> posts = new CopyOnWriteArrayList<>();
    private final Queue<Integer> statuses = new ConcurrentLinkedQueue<>();
    private HttpServer server;
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the endpoint;
        // a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/scribe", exchange -> {
            posts.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Each request takes one queued status; with the queue empty the answer is 200, and -1
            // sends no response body.
            Integer status = statuses.poll();
            exchange.sendResponseHeaders(status == null ? 200 : status, -1);
            exchange.close();
        });
        server.start();
        ScribeEvents.takeBatch(); // each test starts with no pending events
        ScribeEvents.dropSent();
        ScribeEvents.setEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/scribe");
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new HurlStack());
    }

    @After
    public void tearDown() {
        // Stopping both keeps Volley's threads and the server thread from outliving the test.
        queue.stop();
        server.stop(0);
    }

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper each round so work posted
     * there runs, and fails with "timed out" otherwise.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void sendsRecordedEventsAsOneLogField() throws Exception {
        ScribeEvents.record(new BaseEvent("open"));
        ScribeEvents.record(new BaseEvent("search"));
        new ScribeHandler(Looper.getMainLooper()).send(queue, new RequestPolicy());
        await(() -> ScribeEvents.getPending().isEmpty());

        assertEquals(1, posts.size());
        // Method and body are split once; the body must be one form field, log, whose URL-decoded
        // value is a JSON array of the events in the order they were recorded.
        String[] post = posts.get(0).split(" ", 2);
        assertEquals("POST", post[0]);
        String[] fields = post[1].split("&");
        assertEquals(1, fields.length);
        assertTrue(fields[0].startsWith("log="));
        JSONArray log = new JSONArray(URLDecoder.decode(fields[0].substring(4), "UTF-8"));
        assertEquals(2, log.length());
        assertEquals("open", log.getJSONObject(0).getString("name"));
        assertEquals("search", log.getJSONObject(1).getString("name"));
    }

    @Test
    public void keepsEventsOnErrorAndSendsAgainAfterAGrowingDelay() throws Exception {
        // Two queued 500s make the first two attempts fail, and the third gets the default 200.
        statuses.add(500);
        statuses.add(500);
        ScribeEvents.record(new BaseEvent("open"));
        RequestPolicy policy = new RequestPolicy();
        new ScribeHandler(Looper.getMainLooper()).send(queue, policy);

        // The delay goes 10000 then 20000 ms; each time the event stays pending, and the resend is
        // the next looper task, exactly delay ms from now.
        for (long delay : new long[] {10000, 20000}) {
            await(() -> policy.getDelayMs() == delay);
            assertEquals(1, ScribeEvents.getPending().size());
            // Nothing is due before the delay has passed: the next task is the resend.
            assertEquals(SystemClock.uptimeMillis() + delay,
                    shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
        }
        await(() -> ScribeEvents.getPending().isEmpty());
        // Three posts, the third identical to the first, so the event was resent unchanged, and
        // the success resets the delay to 0.
        assertEquals(3, posts.size());
        assertEquals(posts.get(0), posts.get(2));
        assertEquals(0, policy.getDelayMs());
    }
}
