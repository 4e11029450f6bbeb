package com.selroro;

import android.app.Application;

/**
 * Holds one EmailScanTask reference for the lifetime of the process.
 */
public class MyApplication extends Application {

    EmailScanTask scanController;
}
