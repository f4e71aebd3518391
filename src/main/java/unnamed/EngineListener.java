package unnamed;

/**
 * Receives the player core's messages, which BPlayerEngine passes on from jniOnMessage and jniOnMessage2.
 */
public interface EngineListener {
    void onMessage(int type, int value);

    void onMessage2(int type, int value, long data);
}
