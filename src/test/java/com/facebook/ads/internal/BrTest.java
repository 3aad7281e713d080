/*
 * Robolectric test that runs an HTTP server on a free loopback port. It feeds the loader JSON
 * placement responses pointing at that server, then records both the server hits and the listener
 * callbacks. Each test checks the callback sequence and the tracking paths that were hit, covering
 * a normal load and show, an ad answering after the placement timeout, and a load made with
 * ht.P().i set to hr.REQUIRED. The handler adds hits from server threads, which is why hits is
 * synchronized and the tests poll through await.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad loader br, driven as its SDK drives it, against an ad server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BrTest {
  HttpServer server;
  /**
   * Written by server threads and read by the test thread. Each entry is the path, plus "?query"
   * when there is one.
   */
  final List<String> hits = Collections.synchronizedList(new ArrayList<>());
  final List<String> events = new ArrayList<>();
  br loader;

  @Before
  public void adServer() throws Exception {
    // Port 0 lets the system pick a free port, which response() reads back; a backlog of 0 takes
    // the default.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      String query = exchange.getRequestURI().getQuery();
      hits.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
      // /slow sleeps one second before answering, longer than the 200 ms timeout the timeout test
      // uses.
      if (exchange.getRequestURI().getPath().equals("/slow")) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      // A content length of 2 matches the two bytes of "ad".
      exchange.sendResponseHeaders(200, 2);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write("ad".getBytes());
      }
    });
    server.start();
    // Each callback records a label; the error label appends error.a(), giving entries such as
    // "error NO_FILL".
    loader = new br(RuntimeEnvironment.getApplication(), new bl() {
      @Override
      public void a(AdAdapter loaded) {
        events.add("loaded");
      }

      @Override
      public void a(v shown) {
        events.add("shown");
      }

      @Override
      public void a() {
        events.add("clicked");
      }

      @Override
      public void a(ib error) {
        events.add("error " + error.a());
      }
    });
  }

  @After
  public void stop() {
    server.stop(0);
    // Resets the value the cleartext test changes, so later tests start from hr.NONE again.
    ht.P().i = hr.NONE;
  }

  String response(String adPath, long timeout) {
    String url = "http://127.0.0.1:" + server.getAddress().getPort();
    return "{\"placement\": \"p1\", \"timeout\": " + timeout + ", \"extras\": {\"url\": \"" + url + adPath + "\"},"
        + " \"tracking\": {\"request\": [\"" + url + "/request\"], \"impression\": [\"" + url + "/impression\"],"
        + " \"click\": [\"" + url + "/click\"]}}";
  }

  /**
   * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each round
   * so posted work runs. It fails if the condition still does not hold.
   */
  static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  /**
   * A prefix match, so "/request" also catches "/request?delay=..."; copying under the list's lock
   * keeps server threads from changing it mid-loop.
   */
  List<String> hitsOf(String path) {
    List<String> found = new ArrayList<>();
    synchronized (hits) {
      for (String hit : hits) {
        if (hit.startsWith(path)) {
          found.add(hit);
        }
      }
    }
    return found;
  }

  @Test
  public void loadsAndShowsTheAdTrackingEachEventOnceAndForwardingEveryClick() throws Exception {
    loader.a(response("/ad", 5000));
    await(() -> events.contains("loaded"));
    await(() -> hitsOf("/request").size() == 1);
    // The request hit is expected to carry a numeric delay query.
    assertTrue(hitsOf("/request").get(0).matches("/request\\?delay=\\d+"));

    // After this call the shown ad is read from field f and driven directly with two b() calls and
    // three c() calls.
    loader.a();
    v ad = (v) loader.f;
    ad.b();
    ad.b();
    ad.c();
    ad.c();
    ad.c();
    // Expected: one impression hit despite two b() calls and one click hit despite three c()
    // calls, while the listener still hears every click.
    await(() -> hitsOf("/impression").size() == 1 && hitsOf("/click").size() == 1);
    // Waits so any late duplicate hits arrive before the exact counts are checked.
    Thread.sleep(200);
    assertEquals(1, hitsOf("/request").size());
    assertEquals(1, hitsOf("/impression").size());
    assertEquals(1, hitsOf("/click").size());
    assertEquals(List.of("loaded", "shown", "clicked", "clicked", "clicked"), events);
  }

  @Test
  public void anAdAnsweringAfterThePlacementsDelayIsReportedAsATimeout() throws Exception {
    loader.a(response("/slow", 200));
    await(() -> hitsOf("/slow").size() == 1);
    // Advances the main looper clock by the placement's 200 ms, so the timeout work runs while
    // /slow is still sleeping.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals(List.of("error NO_FILL"), events);
    await(() -> hitsOf("/request").size() == 1);
    assertTrue(hitsOf("/request").get(0).contains("error=-1"));
    assertTrue(hitsOf("/request").get(0).contains("msg=timeout"));

    // the late answer changes nothing
    Thread.sleep(1200);
    // Runs whatever the late answer posted to the main looper before the events are compared
    // again.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("error NO_FILL"), events);
  }

  @Test
  public void cleartextRequiredAndNotAllowedIsRefused() {
    // With this setting the error is expected synchronously, with no await, and no request may
    // reach the server.
    ht.P().i = hr.REQUIRED;
    loader.a(response("/ad", 5000));
    assertEquals(List.of("error CLEAR_TEXT_SUPPORT_NOT_ALLOWED"), events);
    assertTrue(hits.isEmpty());
  }
}
