/*
 * Takes one result, typed only as Object, through onResult and returns nothing.
 */
package unnamed;

public interface ListConsumer {
    void onResult(Object list);
}
