package unnamed;

// An ad error as the ad client passes it to its listeners.
public class AdErrorParcel {
}
