// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// h: told when the connection is set up (a) or lost (b).
package com.android.billingclient.api;

public interface h {
    void a(l billingResult);
    void b();
}
