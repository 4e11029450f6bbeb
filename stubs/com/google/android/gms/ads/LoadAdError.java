// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return "com.google.android.gms.ads"; }
}
