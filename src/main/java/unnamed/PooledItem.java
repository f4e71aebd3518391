package unnamed;

// A pooled object, held as a future that is already done.
public class PooledItem extends ResultFuture {
}
