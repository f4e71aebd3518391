package unnamed;

/**
 * One entry of a PLS playlist, as a provider supplies it.
 */
public interface PlsEntry {
}
