/*
 * Prepends a lost-connection notice to the controller's status text, telling the user to check the
 * network and battery whitelist and click Start. It touches a view, so it must run on the UI
 * thread.
 */
package com.selroro;

class LostConnectionRunnable implements Runnable {

    final LeadCrawler controller;

    LostConnectionRunnable(LeadCrawler controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.statusText.setText("*LOST internet connection*\n" +
                "Click 'Start' to resume, but please check internet connection first" +
                " and add app to battery whitelist to make it run smoothly!\n"
                + controller.statusText.getText().toString());
    }
}
