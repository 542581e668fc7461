package cd.connect.features;

import cd.connect.openapi.support.ApiResponse;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * JAX-RS Resource interface.
 */
@Path("/features")
public interface FeatureClientService {

  /**
   * 
   * Get all features and their current status.
   * @return List&lt;FeatureState&gt;
   */
  @GET
  @Produces("application/json")
  public List<FeatureState> allFeatures();


  /**
   * 
   * Get all features and their current status.
   * @param additionalHeaders additionalHeaders for this call
   * @return List&lt;FeatureState&gt;
   */
  @GET
  @Produces("application/json")
  public List<FeatureState> allFeatures(Map<String, String> additionalHeaders);


  /**
   * 
   * Get all features and their current status.
   * @return ApiResponse&lt;List&lt;FeatureState&gt;&gt;
   */
  public ApiResponse<List<FeatureState>> allFeaturesWithHttpInfo();

  /**
   * 
   * For a number of features to be applied, apply the state.
   * @param featureStates List of FeatureStates to apply (required)
   * @return List&lt;FeatureState&gt;
   */
  @PUT
  @Consumes("application/json")
  @Produces("application/json")
  public List<FeatureState> applyAll(List<FeatureState> featureStates);


  /**
   * 
   * For a number of features to be applied, apply the state.
   * @param featureStates List of FeatureStates to apply (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return List&lt;FeatureState&gt;
   */
  @PUT
  @Consumes("application/json")
  @Produces("application/json")
  public List<FeatureState> applyAll(List<FeatureState> featureStates, Map<String, String> additionalHeaders);


  /**
   * 
   * For a number of features to be applied, apply the state.
   * @param featureStates List of FeatureStates to apply (required)
   * @return ApiResponse&lt;List&lt;FeatureState&gt;&gt;
   */
  public ApiResponse<List<FeatureState>> applyAllWithHttpInfo(List<FeatureState> featureStates);

  /**
   * 
   * How many features exist.
   * @return Integer
   */
  @GET
  @Path("/count")
  @Produces("text/plain")
  public Integer count();


  /**
   * 
   * How many features exist.
   * @param additionalHeaders additionalHeaders for this call
   * @return Integer
   */
  @GET
  @Path("/count")
  @Produces("text/plain")
  public Integer count(Map<String, String> additionalHeaders);


  /**
   * 
   * How many features exist.
   * @return ApiResponse&lt;Integer&gt;
   */
  public ApiResponse<Integer> countWithHttpInfo();

  /**
   * 
   * Disable the feature.
   * @param name Name of the feature (required)
   * @return FeatureState
   */
  @PUT
  @Path("/disable/{name}")
  @Produces("application/json")
  public FeatureState disableFeature(@PathParam("name") String name);


  /**
   * 
   * Disable the feature.
   * @param name Name of the feature (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return FeatureState
   */
  @PUT
  @Path("/disable/{name}")
  @Produces("application/json")
  public FeatureState disableFeature(@PathParam("name") String name, Map<String, String> additionalHeaders);


  /**
   * 
   * Disable the feature.
   * @param name Name of the feature (required)
   * @return ApiResponse&lt;FeatureState&gt;
   */
  public ApiResponse<FeatureState> disableFeatureWithHttpInfo(String name);

  /**
   * 
   * List all features that are disabled.
   * @return List&lt;String&gt;
   */
  @GET
  @Path("/disabled")
  @Produces("application/json")
  public List<String> disabledFeatures();


  /**
   * 
   * List all features that are disabled.
   * @param additionalHeaders additionalHeaders for this call
   * @return List&lt;String&gt;
   */
  @GET
  @Path("/disabled")
  @Produces("application/json")
  public List<String> disabledFeatures(Map<String, String> additionalHeaders);


  /**
   * 
   * List all features that are disabled.
   * @return ApiResponse&lt;List&lt;String&gt;&gt;
   */
  public ApiResponse<List<String>> disabledFeaturesWithHttpInfo();

  /**
   * 
   * Enables the feature.
   * @param name Name of the feature (required)
   * @return FeatureState
   */
  @PUT
  @Path("/enable/{name}")
  @Produces("application/json")
  public FeatureState enableFeature(@PathParam("name") String name);


  /**
   * 
   * Enables the feature.
   * @param name Name of the feature (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return FeatureState
   */
  @PUT
  @Path("/enable/{name}")
  @Produces("application/json")
  public FeatureState enableFeature(@PathParam("name") String name, Map<String, String> additionalHeaders);


  /**
   * 
   * Enables the feature.
   * @param name Name of the feature (required)
   * @return ApiResponse&lt;FeatureState&gt;
   */
  public ApiResponse<FeatureState> enableFeatureWithHttpInfo(String name);

  /**
   * 
   * List all enabled features
   * @return List&lt;String&gt;
   */
  @GET
  @Path("/enabled")
  @Produces("application/json")
  public List<String> enabledFeatures();


  /**
   * 
   * List all enabled features
   * @param additionalHeaders additionalHeaders for this call
   * @return List&lt;String&gt;
   */
  @GET
  @Path("/enabled")
  @Produces("application/json")
  public List<String> enabledFeatures(Map<String, String> additionalHeaders);


  /**
   * 
   * List all enabled features
   * @return ApiResponse&lt;List&lt;String&gt;&gt;
   */
  public ApiResponse<List<String>> enabledFeaturesWithHttpInfo();

  /**
   * 
   * Ensure that the list of features exist.
   * @param requestBody List of feature names to ensure exist (required)
   * @return List&lt;FeatureState&gt;
   */
  @POST
  @Consumes("application/json")
  @Produces("application/json")
  public List<FeatureState> ensureExists(List<String> requestBody);


  /**
   * 
   * Ensure that the list of features exist.
   * @param requestBody List of feature names to ensure exist (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return List&lt;FeatureState&gt;
   */
  @POST
  @Consumes("application/json")
  @Produces("application/json")
  public List<FeatureState> ensureExists(List<String> requestBody, Map<String, String> additionalHeaders);


  /**
   * 
   * Ensure that the list of features exist.
   * @param requestBody List of feature names to ensure exist (required)
   * @return ApiResponse&lt;List&lt;FeatureState&gt;&gt;
   */
  public ApiResponse<List<FeatureState>> ensureExistsWithHttpInfo(List<String> requestBody);

  /**
   * 
   * Get the current state of the feature.
   * @param name Name of the feature (required)
   * @return FeatureState
   */
  @GET
  @Path("/feature/{name}")
  @Produces("application/json")
  public FeatureState getFeature(@PathParam("name") String name);


  /**
   * 
   * Get the current state of the feature.
   * @param name Name of the feature (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return FeatureState
   */
  @GET
  @Path("/feature/{name}")
  @Produces("application/json")
  public FeatureState getFeature(@PathParam("name") String name, Map<String, String> additionalHeaders);


  /**
   * 
   * Get the current state of the feature.
   * @param name Name of the feature (required)
   * @return ApiResponse&lt;FeatureState&gt;
   */
  public ApiResponse<FeatureState> getFeatureWithHttpInfo(String name);

  /**
   * 
   * Lock the feature.
   * @param name Name of the feature (required)
   * @return FeatureState
   */
  @PUT
  @Path("/lock/{name}")
  @Produces("application/json")
  public FeatureState lockFeature(@PathParam("name") String name);


  /**
   * 
   * Lock the feature.
   * @param name Name of the feature (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return FeatureState
   */
  @PUT
  @Path("/lock/{name}")
  @Produces("application/json")
  public FeatureState lockFeature(@PathParam("name") String name, Map<String, String> additionalHeaders);


  /**
   * 
   * Lock the feature.
   * @param name Name of the feature (required)
   * @return ApiResponse&lt;FeatureState&gt;
   */
  public ApiResponse<FeatureState> lockFeatureWithHttpInfo(String name);

  /**
   * 
   * Refresh all features stored in memory from the store.
   * @return String
   */
  @PUT
  @Path("/refresh")
  @Produces("application/json")
  public String refresh();


  /**
   * 
   * Refresh all features stored in memory from the store.
   * @param additionalHeaders additionalHeaders for this call
   * @return String
   */
  @PUT
  @Path("/refresh")
  @Produces("application/json")
  public String refresh(Map<String, String> additionalHeaders);


  /**
   * 
   * Refresh all features stored in memory from the store.
   * @return ApiResponse&lt;String&gt;
   */
  public ApiResponse<String> refreshWithHttpInfo();

  /**
   * 
   * Unlock the feature.
   * @param name Name of the feature (required)
   * @return FeatureState
   */
  @PUT
  @Path("/unlock/{name}")
  @Produces("application/json")
  public FeatureState unlockFeature(@PathParam("name") String name);


  /**
   * 
   * Unlock the feature.
   * @param name Name of the feature (required)
   * @param additionalHeaders additionalHeaders for this call
   * @return FeatureState
   */
  @PUT
  @Path("/unlock/{name}")
  @Produces("application/json")
  public FeatureState unlockFeature(@PathParam("name") String name, Map<String, String> additionalHeaders);


  /**
   * 
   * Unlock the feature.
   * @param name Name of the feature (required)
   * @return ApiResponse&lt;FeatureState&gt;
   */
  public ApiResponse<FeatureState> unlockFeatureWithHttpInfo(String name);
}
