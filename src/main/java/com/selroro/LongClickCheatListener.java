/*
 * Long-press handler that sets the HAS_PAID_CHEAT flag in preferences, asks Main to re-apply ad
 * hiding, and shows a toast. It returns true to consume the press, so no ordinary click follows.
 */
package com.selroro;

import android.view.View;
import android.widget.Toast;

class LongClickCheatListener implements View.OnLongClickListener {
    final Main main;

    LongClickCheatListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        AppUtils.putBoolean2(view.getContext(), "HAS_PAID_CHEAT", "HAS_PAID_CHEAT", true);
        this.main.hideAdsIfPaid();
        Toast.makeText(view.getContext(), "WOW!", 0).show();
        return true;
    }
}
