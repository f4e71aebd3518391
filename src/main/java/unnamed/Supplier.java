package unnamed;

interface ValueProvider {

    /**
     * Single method, so a lambda can implement it.
     */
    Object get();
}
