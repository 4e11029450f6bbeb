// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// s: receives the details of the products asked for.
package com.android.billingclient.api;

import java.util.List;

public interface s {
    void a(l billingResult, List<p> productDetailsList);
}
