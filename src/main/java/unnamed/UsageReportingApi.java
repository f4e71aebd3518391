/*
 * Builds the UsageReporting.API descriptor once, at class load, from a new client key and a client
 * builder with argument 5.
 */
package unnamed;

public abstract class UsageReportingApi {
    static {
        ApiClientKey clientKey = new ApiClientKey();
        ApiClientBuilder clientBuilder = new ApiClientBuilder(5);
        usageReportingApi = new ApiDescriptor("UsageReporting.API", clientBuilder, clientKey);
    }

    public static final ApiDescriptor usageReportingApi;
}
