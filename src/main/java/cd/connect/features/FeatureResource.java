/*
 * Keeps the features in an insertion-ordered map keyed by name and mirrors that map into a JSON
 * file. load replaces the map from the file when the object is built and on refresh. Each changing
 * operation writes the whole map back with save. The public methods are synchronized or go through
 * the synchronized update, so access to the map and the file is serialized on the instance. A
 * locked feature refuses enable, disable and applyAll changes but can still be locked or unlocked.
 */
package cd.connect.features;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.ws.rs.NotFoundException;

/**
 * The feature service: holds the features in memory by name and keeps them in a JSON store file.
 */
public class FeatureResource implements FeatureService {

  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * Insertion order keeps the order in the file, followed by newly created names, in every list
   * returned.
   */
  private final Map<String, FeatureState> features = new LinkedHashMap<>();
  private final Path store;

  /**
   * Reads the features from the store, if it exists.
   *
   * @param store path of the JSON file holding the list of features
   */
  public FeatureResource(Path store) {
    this.store = store;
    load();
  }

  @Override
  public synchronized List<FeatureState> allFeatures() {
    return new ArrayList<>(features.values());
  }

  @Override
  public synchronized List<FeatureState> applyAll(List<FeatureState> states) {
    List<FeatureState> updated = new ArrayList<>();
    // Unknown names and features that are already locked are skipped; an unlocked feature takes
    // both flags, so {"b", true, true} enables b and locks it.
    for (FeatureState state : states) {
      FeatureState feature = features.get(state.getName());
      if (feature != null && !feature.isLocked()) {
        feature.setEnabled(state.isEnabled());
        feature.setLocked(state.isLocked());
        updated.add(feature);
      }
    }
    // Runs even when nothing was updated, which rewrites the same content.
    save();
    return updated;
  }

  @Override
  public synchronized Integer count() {
    return features.size();
  }

  @Override
  public FeatureState disableFeature(String name) {
    return update(name, false, feature -> feature.setEnabled(false));
  }

  @Override
  public synchronized List<String> disabledFeatures() {
    return features.values().stream().filter(f -> !f.isEnabled()).map(FeatureState::getName).toList();
  }

  @Override
  public FeatureState enableFeature(String name) {
    return update(name, false, feature -> feature.setEnabled(true));
  }

  @Override
  public synchronized List<String> enabledFeatures() {
    return features.values().stream().filter(FeatureState::isEnabled).map(FeatureState::getName).toList();
  }

  @Override
  public synchronized List<FeatureState> ensureExists(List<String> requestBody) {
    List<FeatureState> states = new ArrayList<>();
    for (String name : requestBody) {
      // computeIfAbsent leaves an existing feature as it is and creates a missing one disabled and
      // unlocked; a name given twice yields the same object twice.
      states.add(features.computeIfAbsent(name, n -> new FeatureState(n, false, false)));
    }
    save();
    return states;
  }

  @Override
  public synchronized FeatureState getFeature(String name) {
    FeatureState feature = features.get(name);
    if (feature == null) {
      // Thrown for an unknown name both here and from update, so enable, disable, lock and unlock
      // also fail for such names.
      throw new NotFoundException("No feature " + name);
    }
    return feature;
  }

  @Override
  public FeatureState lockFeature(String name) {
    return update(name, true, feature -> feature.setLocked(true));
  }

  @Override
  public synchronized String refresh() {
    // Replaces the in-memory features with the file's current content, picking up edits made to
    // the file directly.
    load();
    return "Loaded " + features.size() + " features";
  }

  @Override
  public FeatureState unlockFeature(String name) {
    return update(name, true, feature -> feature.setLocked(false));
  }

  private synchronized FeatureState update(String name, boolean evenIfLocked, Consumer<FeatureState> change) {
    FeatureState feature = getFeature(name);
    // Lock and unlock pass evenIfLocked as true; enable and disable pass false, so on a locked
    // feature they return it unchanged and do not save.
    if (evenIfLocked || !feature.isLocked()) {
      change.accept(feature);
      save();
    }
    return feature;
  }

  private void load() {
    try {
      // The file is read before the map is cleared, so a read or parse failure leaves the previous
      // features in place; a missing file yields no features.
      List<FeatureState> states = Files.exists(store)
          ? MAPPER.readValue(store.toFile(), new TypeReference<List<FeatureState>>() {}) : List.of();
      features.clear();
      // When a name appears twice in the file, the later state wins while the key keeps its first
      // position.
      states.forEach(state -> features.put(state.getName(), state));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private void save() {
    try {
      // Rewrites the whole file as a JSON array of every feature.
      MAPPER.writerWithDefaultPrettyPrinter().writeValue(store.toFile(), features.values());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
