package cd.connect.features;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/features")
public interface FeatureService {

  /**
   * Get all the features and their current state.
   *
   * @return All the features.
   */
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  List<FeatureState> allFeatures();

  /**
   * Apply all states to the features.
   *
   * @param states States to apply
   * @return The features that were updated
   */
  @PUT
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  List<FeatureState> applyAll(List<FeatureState> states);

  /**
   * Count of features of this service
   *
   * @return number of features
   */
  @GET
  @Path("/count")
  @Produces(MediaType.TEXT_PLAIN)
  Integer count();

  /**
   * Disable the feature
   *
   * @param name feature name
   * @return feature state
   */
  @PUT
  @Path("/disable/{name}")
  @Produces(MediaType.APPLICATION_JSON)
  FeatureState disableFeature(@PathParam("name") String name);

  /**
   * List of features marked as disabled
   *
   * @return disabled features
   */
  @GET
  @Path("/disabled")
  @Produces(MediaType.APPLICATION_JSON)
  List<String> disabledFeatures();

  /**
   * Enable a feature
   *
   * @param name feature name
   * @return feature state
   */
  @PUT
  @Path("/enable/{name}")
  @Produces(MediaType.APPLICATION_JSON)
  FeatureState enableFeature(@PathParam("name") String name);

  /**
   * List of features marked as enabled
   *
   * @return enabled features
   */
  @GET
  @Path("/enabled")
  @Produces(MediaType.APPLICATION_JSON)
  List<String> enabledFeatures();

  /**
   * Make a batch of features exist.
   *
   * @param requestBody names of the features.
   * @return the list of features you wanted to ensure was available.
   */
  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  List<FeatureState> ensureExists(List<String> requestBody);

  /**
   * Get the state of the feature
   *
   * @param name feature name
   * @return feature state
   */
  @GET
  @Path("/feature/{name}")
  @Produces(MediaType.APPLICATION_JSON)
  FeatureState getFeature(@PathParam("name") String name);

  /**
   * Lock the feature.
   *
   * @param name feature name
   * @return feature state
   */
  @PUT
  @Path("/lock/{name}")
  @Produces(MediaType.APPLICATION_JSON)
  FeatureState lockFeature(@PathParam("name") String name);

  /**
   * Refresh all features stored in memory from the store
   *
   * @return refresh result
   */
  @PUT
  @Path("/refresh")
  @Produces(MediaType.APPLICATION_JSON)
  String refresh();

  /**
   * Unlock a feature that has been locked.
   *
   * @param name feature name
   * @return feature state
   */
  @PUT
  @Path("/unlock/{name}")
  @Produces(MediaType.APPLICATION_JSON)
  FeatureState unlockFeature(@PathParam("name") String name);

}
