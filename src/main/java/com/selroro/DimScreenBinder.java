/*
 * DimScreenService.onBind returns this binder, which carries the service so a bound client can
 * reach it.
 */
package com.selroro;

import android.os.Binder;

public class DimScreenBinder extends Binder {
    final DimScreenService service;

    public DimScreenBinder(final DimScreenService service) {
        super();
        this.service = service;
    }
}
