/*
 * Runs a real FeatureServer on a free port, with its store file in a temporary folder, and drives
 * it over HTTP through FeatureClient. Before each test the store holds feature a (enabled) and
 * feature b (disabled), both unlocked. Each test then checks one operation, its header or
 * WithHttpInfo variant, the lock rules, 404 handling, or that the state persists. Another test
 * starts a bare JDK HTTP server in place of the service, to capture the request headers the client
 * sends.
 */
package cd.connect.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cd.connect.openapi.support.ApiResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.ws.rs.NotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeatureServiceTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Path store;
  private HttpServer server;
  private FeatureClient client;

  @Before
  public void start() {
    // The temporary folder is new for each test, so the store file does not exist until setup
    // creates the features.
    store = folder.getRoot().toPath().resolve("features.json");
    restart();
    // ensureExists creates both features disabled; only a is then enabled, giving the a-enabled
    // and b-disabled state the tests rely on.
    client.ensureExists(List.of("a", "b"));
    client.enableFeature("a");
  }

  private void restart() {
    // The old server is stopped first; the new one builds a fresh FeatureResource, which reloads
    // the store file.
    if (server != null) {
      server.stop(0);
    }
    // Port 0 lets the system pick a free port, and getAddress reports the port that was actually
    // bound.
    server = FeatureServer.start(0, store);
    client = new FeatureClient("http://localhost:" + server.getAddress().getPort());
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private static List<String> names(List<FeatureState> states) {
    return states.stream().map(FeatureState::getName).toList();
  }

  @Test
  public void allFeatures() {
    List<FeatureState> all = client.allFeatures(Map.of("X-Trace", "1"));
    assertEquals(List.of("a", "b"), names(all));
    // The results come back in creation order, so index 0 is a and index 1 is b.
    assertTrue(all.get(0).isEnabled());
    assertFalse(all.get(1).isEnabled());
  }

  @Test
  public void applyAll() {
    // b is unlocked, so it takes both flags and is the only feature returned.
    List<FeatureState> updated = client.applyAll(List.of(new FeatureState("b", true, true)));
    assertEquals(List.of("b"), names(updated));
    assertTrue(client.getFeature("b").isEnabled());
    assertTrue(client.getFeature("b").isLocked());
  }

  @Test
  public void count() {
    assertEquals(Integer.valueOf(2), client.count());
  }

  @Test
  public void disableFeature() {
    assertFalse(client.disableFeature("a", Map.of("X-Trace", "1")).isEnabled());
    assertFalse(client.getFeature("a").isEnabled());
  }

  @Test
  public void disabledFeatures() {
    assertEquals(List.of("b"), client.disabledFeatures());
  }

  @Test
  public void enableFeature() {
    assertTrue(client.enableFeature("b").isEnabled());
    assertTrue(client.getFeature("b").isEnabled());
  }

  @Test
  public void enabledFeatures() {
    assertEquals(List.of("a"), client.enabledFeatures(Map.of("X-Trace", "1")));
  }

  @Test
  public void ensureExistsCreatesOnlyMissing() {
    // a already exists and keeps its enabled state; c is created disabled and unlocked, which
    // raises the count from 2 to 3.
    List<FeatureState> states = client.ensureExists(List.of("a", "c"));
    assertEquals(List.of("a", "c"), names(states));
    assertTrue(states.get(0).isEnabled());
    assertFalse(states.get(1).isEnabled() || states.get(1).isLocked());
    assertEquals(Integer.valueOf(3), client.count());
  }

  @Test
  public void getFeature() {
    FeatureState a = client.getFeature("a");
    assertEquals("a", a.getName());
    assertTrue(a.isEnabled());
  }

  @Test
  public void lockFeature() {
    assertTrue(client.lockFeature("a").isLocked());
    assertTrue(client.getFeature("a").isLocked());
  }

  @Test
  public void refreshReadsEditedStore() throws Exception {
    // Writing the file directly bypasses the server; the refresh message "Loaded 1 features"
    // contains "1".
    Files.writeString(store, "[{\"name\":\"x\",\"enabled\":true,\"locked\":false}]");
    assertTrue(client.refresh().contains("1"));
    assertEquals(List.of("x"), names(client.allFeatures()));
  }

  @Test
  public void unlockFeature() {
    client.lockFeature("a");
    assertFalse(client.unlockFeature("a", Map.of("X-Trace", "1")).isLocked());
  }

  @Test
  public void withHttpInfo() {
    ApiResponse<FeatureState> response = client.getFeatureWithHttpInfo("a");
    assertEquals(200, response.getStatusCode());
    // The header comes from the response's string headers, so a value such as "application/json"
    // matches.
    assertTrue(response.getHeaders().get("Content-Type").get(0).startsWith("application/json"));
    assertEquals("a", response.getData().getName());
  }

  @Test
  public void additionalHeadersAreSent() throws Exception {
    // A one-element array lets the handler lambda record the header, since a captured local must
    // be effectively final.
    String[] seen = new String[1];
    HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    echo.createContext("/", exchange -> {
      seen[0] = exchange.getRequestHeaders().getFirst("X-Trace");
      // The length of 2 matches the two bytes of "[]"; refresh decodes the body as plain text, so
      // any short body would do.
      exchange.sendResponseHeaders(200, 2);
      exchange.getResponseBody().write("[]".getBytes());
      exchange.close();
    });
    echo.start();
    try {
      new FeatureClient("http://localhost:" + echo.getAddress().getPort()).refresh(Map.of("X-Trace", "t1"));
      assertEquals("t1", seen[0]);
    } finally {
      echo.stop(0);
    }
  }

  @Test
  public void unknownFeatureIsNotFound() {
    assertThrows(NotFoundException.class, () -> client.getFeature("nope"));
    assertThrows(NotFoundException.class, () -> client.enableFeature("nope"));
    // The WithHttpInfo variant also throws, because call checks the status before it builds the
    // ApiResponse.
    assertThrows(NotFoundException.class, () -> client.disableFeatureWithHttpInfo("nope"));
    assertThrows(NotFoundException.class, () -> client.lockFeature("nope"));
    assertThrows(NotFoundException.class, () -> client.unlockFeature("nope"));
  }

  @Test
  public void lockedFeatureKeepsItsState() {
    client.lockFeature("a");
    // a is locked, so disable leaves it enabled; b is locked in the same way, so enable leaves it
    // disabled.
    assertTrue(client.disableFeature("a").isEnabled());
    client.lockFeature("b");
    assertFalse(client.enableFeature("b").isEnabled());
    // Locked a and the unknown name are both skipped, so nothing is returned and a stays enabled.
    List<FeatureState> updated = client.applyAll(
        List.of(new FeatureState("a", false, false), new FeatureState("unknown", true, false)));
    assertTrue(updated.isEmpty());
    assertTrue(client.getFeature("a").isEnabled());
  }

  @Test
  public void changesSurviveRestart() {
    client.lockFeature("b");
    // After the restart both the lock on b and the enabled state of a must come from the store
    // file.
    restart();
    assertTrue(client.getFeature("b").isLocked());
    assertTrue(client.getFeature("a").isEnabled());
  }
}
