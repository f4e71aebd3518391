/*
 * Wraps an AndroidClientInfo whose client type is always ANDROID_FIREBASE. Because that type is
 * fixed, equals, hashCode and toString depend only on the wrapped info.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {
  public final AndroidClientInfo adInfo;

  public ClientInfo(AndroidClientInfo adInfo) {
    this.adInfo = adInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClientInfoBase) {
      ClientInfoBase that = (ClientInfoBase) o;
      // The client-type comparison always holds, so equality rests on adInfo alone.
      return ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE)
          && adInfo.equals(((ClientInfo) that).adInfo);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR hashing with 1000003 over the constant client type and then adInfo, so
    // equal adInfo values give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ClientType.ANDROID_FIREBASE.hashCode();
    h$ *= 1000003;
    h$ ^= adInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType="
        + ClientType.ANDROID_FIREBASE
        + ", "
        + "androidClientInfo="
        + adInfo
        + "}";
  }
}
