/*
 * Gets an ad error, as an AdErrorParcel, through one callback.
 */
package unnamed;

public interface AdErrorListener {
    void onAdError(AdErrorParcel error);
}
