package com.selroro;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;

/**
 * Worker that takes URLs from the shared "common" queue and extracts emails. It also queues new
 * links until the queue exceeds queueSize.
 */
class CrawlerThread extends Thread {
	
	final LeadCrawler state;
	
	String currentUrl;

	// Set when a stalled crawl replaces this thread; it ends before taking another URL.
	volatile boolean replaced;
		
	public CrawlerThread(LeadCrawler state) {
		super();
		this.state = state;
	}

	@Override
	public void run() {
		int emptyPolls = 0;
		int pagesTaken = 0;
		super.run();
		URL pageUrl = null;
		while(!state.stopRequested && !replaced) {
			// While paused, the thread polls once a second without fetching.
			if(state.paused) {
				try {
					Thread.sleep(1000);
					continue;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			// emptyPolls is never reset, so empty polls count over the thread's whole life. The
			// thread exits after 3 of them once pushing has stopped, or after 23 while links are
			// still collected. After the wait, the queue is checked again.
			if(state.urlQueue.get("common").isEmpty()) {
				AppUtils.putString2(state.context, "URL_CACHE", "URL_CACHE", "");
				if(emptyPolls >= (3 + (state.pushDisabled ? 0 : 20))) {
					return;
				}
				try {
					Thread.sleep(1000);
					emptyPolls++;
				} catch (Throwable er) {
					er.printStackTrace();
				}
				continue;
			} 
			state.linkCounter.incrementAndGet();
			pagesTaken++;
			if(pagesTaken % 100 == 0) {
				System.gc();
			}
			HttpURLConnection urlConnection = null;
			int ret = 0;
			try {
				currentUrl = state.urlQueue.get("common").remove(0);
				// visitedUrls is only touched while pushing, since another thread clears and nulls
				// it once pushDisabled is set; the map and its list are read once, before the check.
				ConcurrentHashMap<String, List<String>> visitedUrls = state.visitedUrls;
				List<String> visited = visitedUrls == null ? null : visitedUrls.get("common");
				if(!state.pushDisabled && visited != null) {
					visited.add(currentUrl);
				} else {
					AppUtils.putBoolean2(state.context, "IS_PUSHING", "IS_PUSHING", false);
				}
				pageUrl = new URL(currentUrl); 
				urlConnection = (HttpURLConnection) pageUrl.openConnection();				
				urlConnection.setDoInput(true);
				urlConnection.setReadTimeout(60000);
				urlConnection.setConnectTimeout(60000);
				urlConnection.connect();
				ret = urlConnection.getResponseCode();	
				if (200 == ret) {
					int contentLength = urlConnection.getContentLength();
					// Declared bodies over 2,000,000 bytes are skipped, and finally still
					// disconnects. An unknown length (-1) is read in full.
					if(contentLength > 2000000) {
						continue;
					}
					InputStream inStream = urlConnection.getInputStream();
					String htmlContent = IOUtils.toString(inStream);
					StringBuffer urlContents = new StringBuffer(htmlContent);
					String output = "";
					try {
						output = LeadCrawler.extractEmails(state, urlContents);
					} catch (Throwable error) {
						error.printStackTrace();
					}
					try {
						if(!state.pushDisabled) {
							LeadCrawler.extractLinks(state, currentUrl, urlContents);
							// stop collecting new links once the queue is full
							if(state.urlQueue.get("common").size() > state.queueSize) {
								state.pushDisabled = true;
								state.visitedUrls.clear();
								state.visitedUrls = null;
								System.gc();
							}
						}		
						// now and then persist the pending queue
						if (state.pushDisabled && Math.random() < 0.25) {
							synchronized(state.listLock) {
								StringBuffer stringBuffer = new StringBuffer("");
								for (String str : state.urlQueue.get("common")) {
									stringBuffer.append(str).append("\n");
								}	
								AppUtils.putString2(state.context, "URL_CACHE", "URL_CACHE", stringBuffer.toString());
							}
						}
					} catch (Throwable rt2) {
						rt2.printStackTrace();
					}
					// The UI is updated for every page when links are shown or emails were found,
					// otherwise for about half of them.
					if(state.showLink || output.length() > 1 || (Math.random() < 0.5)) {
						state.handler.post(new UiUpdateTask(this, output));	
					}					
					try {
						if(state.pauseUrls > 0) {
							Thread.sleep(state.pauseUrls * 1000);
						}
					} catch (Throwable p) {
						p.printStackTrace();
					}
				}						
			} catch (Throwable t) {
				// The URL was already removed, so a failed or non-200 page is not retried;
				// failures just back off 2 s.
				try {
					Thread.sleep(2000);
				} catch (Throwable seep) {
					seep.printStackTrace();
				}
				t.printStackTrace();
			} finally {
				if(urlConnection != null) {
					try {
						urlConnection.disconnect();
					} catch (Throwable er) {
						er.printStackTrace();
					}
				}		
			}
		}
	}
}
