/*
 * Wraps each operation of the feature service as one HTTP call under the "features" path of the
 * base URL. Every public method ends in the private call helper. The plain methods send no extra
 * headers, and the header-taking overloads forward the caller's map. The WithHttpInfo variants
 * return status, headers and decoded body, where the others return only the body. Any status of
 * 400 or above becomes a JAX-RS exception chosen by error. The one WebTarget built in the
 * constructor is shared by all calls; path and resolveTemplate return new targets and leave it
 * unchanged.
 */
package cd.connect.features;

import cd.connect.openapi.support.ApiResponse;

import java.util.List;
import java.util.Map;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotAcceptableException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.NotSupportedException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.jackson.JacksonFeature;

/**
 * Client of the feature service over HTTP.
 */
public class FeatureClient implements FeatureClientService {

  /**
   * Anonymous GenericType subclasses keep the full generic type, such as List<FeatureState>, so
   * the response body can be decoded despite erasure; each constant is reused by every call that
   * expects that shape.
   */
  private static final GenericType<List<FeatureState>> STATES = new GenericType<>() {};
  private static final GenericType<FeatureState> STATE = new GenericType<>() {};
  private static final GenericType<List<String>> NAMES = new GenericType<>() {};
  private static final GenericType<Integer> COUNT = new GenericType<>() {};
  private static final GenericType<String> TEXT = new GenericType<>() {};
  /**
   * Shared empty text/plain entity, sent by the PUT calls that carry no data: enable, disable,
   * lock, unlock and refresh.
   */
  private static final Entity<String> NO_BODY = Entity.text("");

  private final WebTarget features;

  /**
   * @param baseUrl base URL of the service, such as http://localhost:8080
   */
  public FeatureClient(String baseUrl) {
    features = ClientBuilder.newClient().register(JacksonFeature.class).target(baseUrl).path("features");
  }

  @Override
  public List<FeatureState> allFeatures() {
    return allFeatures(Map.of());
  }

  @Override
  public List<FeatureState> allFeatures(Map<String, String> additionalHeaders) {
    // GET on the bare features path; only the body of the ApiResponse is returned.
    return call("GET", features, null, STATES, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<List<FeatureState>> allFeaturesWithHttpInfo() {
    return call("GET", features, null, STATES, Map.of());
  }

  @Override
  public List<FeatureState> applyAll(List<FeatureState> featureStates) {
    return applyAll(featureStates, Map.of());
  }

  @Override
  public List<FeatureState> applyAll(List<FeatureState> featureStates, Map<String, String> additionalHeaders) {
    return call("PUT", features, Entity.json(featureStates), STATES, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<List<FeatureState>> applyAllWithHttpInfo(List<FeatureState> featureStates) {
    return call("PUT", features, Entity.json(featureStates), STATES, Map.of());
  }

  @Override
  public Integer count() {
    return count(Map.of());
  }

  @Override
  public Integer count(Map<String, String> additionalHeaders) {
    // GET features/count, with the body decoded as an Integer through COUNT.
    return call("GET", features.path("count"), null, COUNT, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<Integer> countWithHttpInfo() {
    return call("GET", features.path("count"), null, COUNT, Map.of());
  }

  @Override
  public FeatureState disableFeature(String name) {
    return disableFeature(name, Map.of());
  }

  @Override
  public FeatureState disableFeature(String name, Map<String, String> additionalHeaders) {
    // PUT features/disable/{name}; the server's reply is the feature's state after the request.
    return call("PUT", named("disable", name), NO_BODY, STATE, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<FeatureState> disableFeatureWithHttpInfo(String name) {
    return call("PUT", named("disable", name), NO_BODY, STATE, Map.of());
  }

  @Override
  public List<String> disabledFeatures() {
    return disabledFeatures(Map.of());
  }

  @Override
  public List<String> disabledFeatures(Map<String, String> additionalHeaders) {
    return call("GET", features.path("disabled"), null, NAMES, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<List<String>> disabledFeaturesWithHttpInfo() {
    return call("GET", features.path("disabled"), null, NAMES, Map.of());
  }

  @Override
  public FeatureState enableFeature(String name) {
    return enableFeature(name, Map.of());
  }

  @Override
  public FeatureState enableFeature(String name, Map<String, String> additionalHeaders) {
    return call("PUT", named("enable", name), NO_BODY, STATE, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<FeatureState> enableFeatureWithHttpInfo(String name) {
    return call("PUT", named("enable", name), NO_BODY, STATE, Map.of());
  }

  @Override
  public List<String> enabledFeatures() {
    return enabledFeatures(Map.of());
  }

  @Override
  public List<String> enabledFeatures(Map<String, String> additionalHeaders) {
    return call("GET", features.path("enabled"), null, NAMES, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<List<String>> enabledFeaturesWithHttpInfo() {
    return call("GET", features.path("enabled"), null, NAMES, Map.of());
  }

  @Override
  public List<FeatureState> ensureExists(List<String> requestBody) {
    return ensureExists(requestBody, Map.of());
  }

  @Override
  public List<FeatureState> ensureExists(List<String> requestBody, Map<String, String> additionalHeaders) {
    // POST of the names as a JSON array to the bare features path; the HTTP method is what sets
    // this apart from allFeatures (GET) and applyAll (PUT).
    return call("POST", features, Entity.json(requestBody), STATES, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<List<FeatureState>> ensureExistsWithHttpInfo(List<String> requestBody) {
    return call("POST", features, Entity.json(requestBody), STATES, Map.of());
  }

  @Override
  public FeatureState getFeature(String name) {
    return getFeature(name, Map.of());
  }

  @Override
  public FeatureState getFeature(String name, Map<String, String> additionalHeaders) {
    return call("GET", named("feature", name), null, STATE, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<FeatureState> getFeatureWithHttpInfo(String name) {
    return call("GET", named("feature", name), null, STATE, Map.of());
  }

  @Override
  public FeatureState lockFeature(String name) {
    return lockFeature(name, Map.of());
  }

  @Override
  public FeatureState lockFeature(String name, Map<String, String> additionalHeaders) {
    return call("PUT", named("lock", name), NO_BODY, STATE, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<FeatureState> lockFeatureWithHttpInfo(String name) {
    return call("PUT", named("lock", name), NO_BODY, STATE, Map.of());
  }

  @Override
  public String refresh() {
    return refresh(Map.of());
  }

  @Override
  public String refresh(Map<String, String> additionalHeaders) {
    // The reply is decoded as a String through TEXT, which works because call also accepts
    // text/plain.
    return call("PUT", features.path("refresh"), NO_BODY, TEXT, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<String> refreshWithHttpInfo() {
    return call("PUT", features.path("refresh"), NO_BODY, TEXT, Map.of());
  }

  @Override
  public FeatureState unlockFeature(String name) {
    return unlockFeature(name, Map.of());
  }

  @Override
  public FeatureState unlockFeature(String name, Map<String, String> additionalHeaders) {
    return call("PUT", named("unlock", name), NO_BODY, STATE, additionalHeaders).getData();
  }

  @Override
  public ApiResponse<FeatureState> unlockFeatureWithHttpInfo(String name) {
    return call("PUT", named("unlock", name), NO_BODY, STATE, Map.of());
  }

  /**
   * Builds action/{name} under features; resolveTemplate encodes characters such as '/' inside the
   * value, so the name "a/b" with action "feature" gives features/feature/a%2Fb and stays one path
   * segment.
   */
  private WebTarget named(String action, String name) {
    return features.path(action).path("{name}").resolveTemplate("name", name);
  }

  private <T> ApiResponse<T> call(String method, WebTarget target, Entity<?> body, GenericType<T> type,
                                  Map<String, String> additionalHeaders) {
    // Both media types are accepted: most endpoints answer in JSON, but refresh answers in plain
    // text.
    Invocation.Builder request = target.request(MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN);
    additionalHeaders.forEach(request::header);
    // For GET the body is null; the other methods pass a JSON entity or NO_BODY.
    Response response = request.method(method, body);
    // Any status from 400 up is thrown, so the WithHttpInfo variants never return an error status
    // either.
    if (response.getStatus() >= 400) {
      // Buffering reads the error body into memory, so it can still be read from the thrown
      // exception's response.
      response.bufferEntity();
      throw error(response);
    }
    // Headers are given as strings, so a test can read Content-Type directly; readEntity decodes
    // the body into the caller's GenericType.
    return new ApiResponse<>(response.getStatus(), response.getStringHeaders(), response.readEntity(type));
  }

  /**
   * Maps the status to the matching JAX-RS exception, so callers can catch a specific type; for
   * example 404 gives NotFoundException, while 401 or 409 fall to the plain
   * WebApplicationException.
   */
  private static WebApplicationException error(Response response) {
    return switch (response.getStatus()) {
      case 400 -> new BadRequestException(response);
      case 404 -> new NotFoundException(response);
      case 406 -> new NotAcceptableException(response);
      case 415 -> new NotSupportedException(response);
      case 500 -> new InternalServerErrorException(response);
      default -> new WebApplicationException(response);
    };
  }
}
