// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// l: the result of a billing call; a() is its response code, 0 for OK.
package com.android.billingclient.api;

public class l {
    private final int responseCode;

    l(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
