package unnamed;

/**
 * The configuration of an ad request, kept by RequestState.
 */
public class Request {
}
