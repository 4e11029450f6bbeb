// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// n: receives the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void a(l billingResult, List<m> purchases);
}
