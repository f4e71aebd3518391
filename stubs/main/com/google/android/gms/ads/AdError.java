/*
 * Stand-in for the Google Mobile Ads SDK's public API (com.google.android.gms.ads, not served): the members the
 * app calls. No ad service is reached and no ad is ever filled: every load ends in onAdFailedToLoad with
 * ERROR_CODE_NO_FILL, so the app's own fallback shows.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
