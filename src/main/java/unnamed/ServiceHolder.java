package unnamed;

/**
 * Holds one ServiceComponent that is set at construction and never replaced.
 */
public final class ServiceHolder {

    public final ServiceComponent service;

    public ServiceHolder(ServiceComponent service) {
        this.service = service;
    }
}
