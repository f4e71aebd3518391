/*
 * Holds one ServiceHost2 reference in a public field, null until assigned.
 */
package unnamed;

public class ServiceContainer {
    public ServiceHost2 host;
}
