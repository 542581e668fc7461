/*
 * Stand-in for ApiResponse of the maker's support library (cd.connect.openapi.support), which is not
 * taken from a registry: written from its callers here, with only what they use.
 */
package cd.connect.openapi.support;

import java.util.List;
import java.util.Map;

/**
 * The answer to a call: its HTTP status, its response headers and its data.
 *
 * @param <T> type of the data
 */
public class ApiResponse<T> {

  private final int statusCode;
  private final Map<String, List<String>> headers;
  private final T data;

  /**
   * @param statusCode HTTP status
   * @param headers response headers
   * @param data the data of the response
   */
  public ApiResponse(int statusCode, Map<String, List<String>> headers, T data) {
    this.statusCode = statusCode;
    this.headers = headers;
    this.data = data;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public Map<String, List<String>> getHeaders() {
    return headers;
  }

  public T getData() {
    return data;
  }
}
