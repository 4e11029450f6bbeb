/*
 * Dialog button that clears run state: it sets IS_RUNNUNG and IS_PUSHING to false and empties
 * URL_CACHE, each in its own preference file, through three separate synchronous commits.
 */
package com.selroro;

import android.content.DialogInterface;

class ResetPrefsListener implements DialogInterface.OnClickListener {
    final Main main;

    ResetPrefsListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.putBoolean2(this.main, "IS_RUNNUNG", "IS_RUNNUNG", false);
        AppUtils.putBoolean2(this.main, "IS_PUSHING", "IS_PUSHING", false);
        AppUtils.putString2(this.main, "URL_CACHE", "URL_CACHE", "");
    }
}
