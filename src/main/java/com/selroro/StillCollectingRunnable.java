/*
 * Prepends a "still collecting links, please wait" line to the controller's status text; it
 * touches a view, so it must run on the UI thread.
 */
package com.selroro;

class StillCollectingRunnable implements Runnable {
    final LeadCrawler controller;

    StillCollectingRunnable(LeadCrawler controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.statusText.setText("Still collecting links, please wait....\n" + controller.statusText.getText().toString());
    }
}
