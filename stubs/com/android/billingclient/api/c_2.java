// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// c_2: told when a purchase was acknowledged.
package com.android.billingclient.api;

public interface c_2 {
    void a(l billingResult);
}
