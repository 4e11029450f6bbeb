/*
 * Stores the bound DimScreenService in its static instance field when a bind connects and clears
 * the field on disconnect.
 */
package com.selroro;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class DimServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds only for the binder from DimScreenService.onBind; any other IBinder
        // throws ClassCastException.
        DimScreenService.instance = ((DimScreenBinder) binder).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("==onServiceDisconnected", "onServiceDisconnected");
        DimScreenService.instance = null;
    }
}
