/*
 * Prepends a notice that all scanning restarts after an unexpected issue to the controller's
 * status text; it must run on the UI thread.
 */
package com.selroro;

class UnexpectedIssueRunnable implements Runnable {

    final LeadCrawler controller;

    UnexpectedIssueRunnable(LeadCrawler controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.statusText.setText("Unexpected issue, restarting all scanning processes...\n" + controller.statusText.getText().toString());
    }
}
