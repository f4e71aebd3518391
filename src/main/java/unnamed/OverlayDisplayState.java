/*
 * Immutable value pairing a status code with a session token. Equality, hashing and text are all
 * based on both fields.
 */
package unnamed;

public final class OverlayDisplayState {
  public final int statusCode;
  public final String sessionToken;

  public OverlayDisplayState(int i, String str) {
    this.statusCode = i;
    this.sessionToken = str;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof OverlayDisplayState) {
      OverlayDisplayState overlayDisplayState = (OverlayDisplayState) obj;
      // The token comparison is null-safe, so two states with the same code and null tokens are
      // equal.
      if (this.statusCode == overlayDisplayState.statusCode && (this.sessionToken == null ? overlayDisplayState.sessionToken == null : this.sessionToken.equals(overlayDisplayState.sessionToken))) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the code and the token's hash with the multiplier 1000003, so equal states always get
    // the same hash.
    int i = this.statusCode ^ 1000003;
    return ((this.sessionToken == null ? 0 : this.sessionToken.hashCode()) ^ (i * 1000003));
  }

  @Override
  public final String toString() {
    return "OverlayDisplayState{statusCode=" + this.statusCode + ", sessionToken=" + this.sessionToken + "}";
  }
}
