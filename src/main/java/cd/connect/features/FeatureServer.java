package cd.connect.features;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Path;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Starts the feature service on Jersey's JDK HTTP server.
 */
public class FeatureServer {

  /**
   * Serves the features of the store at http://localhost:PORT/.
   *
   * @param port port to listen on
   * @param store path of the JSON store file
   * @return the started server
   */
  public static HttpServer start(int port, Path store) {
    ResourceConfig config = new ResourceConfig().register(new FeatureResource(store)).register(JacksonFeature.class);
    return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
  }

  /**
   * Serves until stopped.
   *
   * @param args [port] [store-file], default 8080 and features.json
   */
  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Path store = Path.of(args.length > 1 ? args[1] : "features.json");
    start(port, store);
    System.out.println("Feature service listening on http://localhost:" + port + "/");
  }
}
