package com.selroro;

import android.app.Application;

/**
 * Holds one LeadCrawler reference for the lifetime of the process.
 */
public class MyApplication extends Application {

    LeadCrawler scanController;
}
