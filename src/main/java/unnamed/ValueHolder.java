/*
 * Wraps a single ConfigStore reference in one final field.
 */
package unnamed;

public final class ValueHolder {
  public final ConfigStore value;
  public ValueHolder(ConfigStore configStore) {
    this.value = configStore;
  }
}
