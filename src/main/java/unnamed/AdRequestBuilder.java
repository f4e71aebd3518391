package unnamed;

// Builds the request data of an ad load.
public class AdRequestBuilder {
    public static Object build(Object context, AdRequestData request) {
        return request;
    }
}
