/*
 * Prepends a "Collecting links...." line to the controller's status text so the newest message is
 * on top. It touches a view, so it must run on the UI thread.
 */
package com.selroro;

class CollectingLogRunnable implements Runnable {
    final LeadCrawler controller;

    CollectingLogRunnable(LeadCrawler controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.statusText.setText("Collecting links....\n" + controller.statusText.getText().toString());
    }
}
