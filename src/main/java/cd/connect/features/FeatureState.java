package cd.connect.features;

/**
 * The state of one feature: its name, whether it is enabled and whether it is locked.
 */
public class FeatureState {

  private String name;
  private boolean enabled;
  private boolean locked;

  /** An empty state, for JSON. */
  public FeatureState() {
  }

  /**
   * A state with all its values.
   *
   * @param name feature name
   * @param enabled whether the feature is enabled
   * @param locked whether the feature is locked
   */
  public FeatureState(String name, boolean enabled, boolean locked) {
    this.name = name;
    this.enabled = enabled;
    this.locked = locked;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }
}
