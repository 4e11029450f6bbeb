/*
 * Finishes Main and then terminates the whole process.
 */
package com.selroro;

class ExitRunnable implements Runnable {
    final Main main;

    ExitRunnable(Main main) {
        this.main = main;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.main.finish();
        System.exit(0);
    }
}
