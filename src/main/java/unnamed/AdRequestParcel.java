package unnamed;

// The request data an ad load starts with.
public class AdRequestParcel {
}
