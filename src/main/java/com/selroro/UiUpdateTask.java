/*
 * Runs on the UI handler for a page a crawler thread reports. It refreshes the queue size and
 * email count, prepends the page's output to the status text, with the URL between asterisks when
 * showLink is set, persists the total, and appends the output to the download file.
 */
package com.selroro;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

class UiUpdateTask implements Runnable {

	final CrawlerThread crawler;
	final String message;
	// the page's URL, taken when posted: by the time this runs the thread may be on the next page
	final String url;
	
	UiUpdateTask(CrawlerThread currentThread, String output) {
		this.crawler = currentThread;
		this.message = output;
		this.url = currentThread.currentUrl;
	}
	
	@Override
	public void run() {
		// The queue is created lazily with a synchronized "common" list of capacity queueSize + 100,
		// so get("common") below never returns null.
		if(crawler.state.urlQueue == null) {
			crawler.state.urlQueue = new ConcurrentHashMap<String, List<String>>();
			crawler.state.urlQueue.put("common", Collections.synchronizedList(new ArrayList<String>(crawler.state.queueSize + 100)));
		}
		crawler.state.queueText.setText(new StringBuilder("Queue: ").append(crawler.state.urlQueue.get("common").size()).toString());	
		Random rnd = new Random(); 
		// About one run in four, status text longer than 5000 characters is cut to its first 3000.
		// Because new entries are prepended, this keeps the newest ones.
		if (rnd.nextInt(4) == 1) {
			if(crawler.state.statusText.getText().toString().length() > 5000) {
				crawler.state.statusText.setText(crawler.state.statusText.getText().toString().substring(0, 3000));
			}
		}
		if (crawler.state.showLink) {
			crawler.state.statusText.setText(new StringBuilder().append(message).append("*").append(url).append("*\n").append(crawler.state.statusText.getText().toString()).toString());															
		} else {
			crawler.state.statusText.setText(new StringBuilder().append(message).append(crawler.state.statusText.getText().toString()).toString());	
		}          
		crawler.state.emailCountText.setText(new StringBuilder("").append(crawler.state.emailCount).toString());
		AppUtils.putInt2(crawler.state.context, "TOTAL_EMAILS", "TOTAL_EMAILS", crawler.state.emailCount);
		// Only output longer than four characters is written. Holding threadLock serialises this
		// write with other code that takes the same lock, and a failed write only shows a toast.
		if (message.length() > 4) {
			synchronized(crawler.state.threadLock) {
				try {
					Main.saveToDownloads(crawler.state.context, crawler.state.fileName, message);
				} catch (Throwable ex) {
					Toast.makeText(crawler.state.context, "Can't save emails to " + crawler.state.fileName + "!", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
