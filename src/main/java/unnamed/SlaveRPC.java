package unnamed;

/**
 * The far side that a MediaQueueTask of kind 1 hands a request to.
 */
public class SlaveRPC {
    public SlaveRpcHelper slaveRpcHelper;
}
