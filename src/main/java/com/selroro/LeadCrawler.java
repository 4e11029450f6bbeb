package com.selroro;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.validator.EmailValidator;
import org.json.JSONArray;
import org.json.JSONObject;

public class LeadCrawler extends AsyncTask
{
	Context context;
	public String[] blackList;
	Handler handler;
	AtomicInteger linkCounter = new AtomicInteger(0);
	List samples = new ArrayList();
	int pauseUrls = 0;
	private int progress = 0;
	private boolean aborted = false;
	List apiKeys = new ArrayList();
	TextView emailCountText;
	String fileName;
	boolean showLink = true;
	
	Object listLock = new Object();
	Object threadLock = new Object();
	int queueSize = 20000;
	boolean paused = false;
	private int threadCount = 1;
	ConcurrentHashMap<String, List<String>> urlQueue = null;
	ConcurrentHashMap<String, List<String>> visitedUrls = null;
	
	Set emailsFound = Collections.synchronizedSet(new HashSet());
	private boolean active = false;
	boolean pushDisabled = false;

	TextView statusText;

	TextView queueText;
	

	boolean stopRequested = false;
	int emailCount = 0;
	
	
	PowerManager.WakeLock wakeLock = null;
	WifiManager.WifiLock wifiLock = null;
	
	private Button startButton;
	
	private EditText fileNameInput;
	private EditText keywordsInput;
	


	Pattern emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}");
	
    static String extractEmails(LeadCrawler cr, StringBuffer content)
    {
	    String newLeads = "";
        Matcher matcher = cr.emailPattern.matcher(content);
        while (matcher.find()) 
        {
			String email = matcher.group();
			
			boolean isValid = false;
			
			if (email.length() >= 4 && EmailValidator.getInstance().isValid(email))
				if (!email.contains("test@") && !email.contains("somewhere") && !email.contains("sini.") 
						&& !email.contains("myname@") && !email.contains("hotmiil.com") && !email.contains("lists.typo3.org")
						&& !email.contains("<") && !email.contains(">") && !email.contains("%") && !email.contains("xxxx")
						&& !email.contains("xxx.") && !email.contains(":") && !email.contains("*") && !email.contains("inbox.com")
						&& !email.contains("yourcom") &&  !email.contains("yourdomain") && !email.contains("companyname") && !email.contains("livefyre")
						&&  !email.contains("__") && !email.contains("..") && !email.contains("fbi.")  && !email.contains("cia.")  && !email.contains("you.")  && !email.contains("you@")
						&& !email.contains("domain"))	
					
				{	
					boolean topLevelDomainFine = false;				
					int posAt = email.indexOf("@");
					if(posAt != 1 && posAt != 2 && posAt != 0)
					{
						String firstPart = email.substring(0, posAt);
						try
						{
							Integer.parseInt(firstPart);
						}
						catch (Throwable ee)
						{
							if(email.length() > posAt +1 && email.charAt(0) !='-'
			    							&& email.charAt(posAt +1) !='-')
		    				{
								int domainStart = posAt + 1;
								if(posAt > 0)
								{						
									int dots = 0;
									
									for(posAt=posAt ;posAt < email.length(); posAt++)
									{
										if(email.charAt(posAt) == '.')
										{
											dots++;
										}
									}
									
									if(dots <=2)
									{
										String[] livello = email.substring(domainStart).split("[.]");
										int i = 0;
										while (i < livello.length)
										{
											if(livello[i] != null && livello[i].length() < 2)
												break;
											
											if(livello[i].charAt(0) =='-')
												break;				
											
											try
											{
												Integer.parseInt(livello[i]);
												break;
											}
											catch (Throwable e)
											{
												
											}
											i++;
										}
										
										if(i >= livello.length) // nessun carattere invalido!!!
											topLevelDomainFine = true;
									}
									
								}
	    					}
						}
						
					}
					
					
					if(topLevelDomainFine && !email.contains("example") && !email.contains("*") && !email.contains("nobody")
							&& !email.contains("example") && !email.contains("me@mydomain") && !email.contains("@craigslist") 
							&& !email.contains("name@") && !email.contains("@n0") && !email.contains("your@email") && !email.contains("@v1")
							 && !email.contains("@mai.gmail.com") && !email.contains("doe") && !email.contains("!") && !email.contains("/") && !email.contains("\\")
							 && !email.contains(" ") && !email.contains("someplace") && !email.contains("..") && !email.contains("yourname") && !email.contains("email.")
							 && !email.contains("no-reply") && !email.contains("noreply") && !email.contains("hello") && !email.contains("\"") && !email.contains("www")
							&& !email.contains("2x.") && !email.contains(",") && !email.contains("'") && !email.contains("you@") && !email.contains("\\"))
						isValid = true;
						
				}
			
			if(isValid)
			{
				synchronized (cr.listLock) 
				{
					if(!cr.emailsFound.contains(email))
					{
						cr.emailCount ++;
					    newLeads = newLeads + email + "\n";	
					    cr.emailsFound.add(email);
					}
				}
			}
        }
        
        return newLeads;
	}

	
	static void extractLinks(LeadCrawler cr,String ref, StringBuffer document) 
	{
		int index = 0;
		int maxLinks = 1000;
		boolean linkAdded = false;
		while (++index != maxLinks) 
		{
			int hrefOccurence = 0;
			
			int hrefoccurence1 = 0, hrefoccurence2 = 0;
			int length = document.length();
			
			hrefoccurence1 = document.indexOf("href");
			hrefOccurence = hrefoccurence1 >= 0 ? hrefoccurence1 : Integer.MAX_VALUE;
			
			hrefoccurence2 = document.indexOf("HREF");
			hrefOccurence = hrefoccurence2 >= 0 ? Math.min(hrefOccurence  ,hrefoccurence2) : hrefOccurence;
			
			if(hrefOccurence >= 0 && hrefOccurence != Integer.MAX_VALUE)
			{
				// the link starts after the first quote, or at the attribute itself if there is none
				int start = hrefOccurence;
				int x = hrefOccurence;
				while(x < length)
				{
					if (document.charAt(x) == '\'' || document.charAt(x) == '"')
					{
						start = x + 1;
						break;
					}
					
					x++;
				}
				
				x = start;
				int end = -1;
				while(x < length)
				{
					if (document.charAt(x) == ' ' || document.charAt(x) =='"'  || document.charAt(x) =='\'')
					{
						end = x;
						break;
					}
					
					x++;
				}
				
				if (end != -1)
				{
					String href = document.substring(start, end);
					
					if(href.length() == 0) 
					{
						document.delete(0, end);
						continue;
					}
					   
					String newUrl = null;
					
					String lowerHref = href.toLowerCase();
					
					if(lowerHref.endsWith(".png") || lowerHref.endsWith(".jpg") || lowerHref.endsWith(".gif") || lowerHref.endsWith(".dtd")
							|| lowerHref.endsWith(".xsd") || lowerHref.endsWith(".css") || lowerHref.endsWith(".css") || lowerHref.endsWith(".js")
							|| lowerHref.endsWith(".msi") || lowerHref.endsWith(".pdf") || lowerHref.endsWith(".exe") || lowerHref.endsWith(".zip")
							|| lowerHref.endsWith(".rar") || lowerHref.endsWith(".tar") || lowerHref.endsWith(".tar.gz") || lowerHref.endsWith(".jar")
							|| lowerHref.endsWith(".war") || lowerHref.endsWith(".ear") || lowerHref.endsWith(".doc") || lowerHref.endsWith(".docx") 
							|| lowerHref.endsWith(".xls") || lowerHref.endsWith(".xlsx") || lowerHref.endsWith(".iso") || lowerHref.endsWith(".mpg")
							|| lowerHref.endsWith(".mkv") || lowerHref.endsWith(".swf") || lowerHref.endsWith(".ppt") || lowerHref.endsWith(".mp3") 
							|| lowerHref.endsWith(".avi") || lowerHref.endsWith(".bmp") || lowerHref.endsWith(".flv"))
					{
						newUrl = null;
					} 
					else if (!lowerHref.startsWith("http://")
							&& !lowerHref.startsWith("https://") && !lowerHref.startsWith("www."))
					{
						if(href.charAt(0) == '/')
							href = href.substring(1);
						
						int posOfDomain = ref.indexOf(".");
						int posOfFirService = ref.indexOf("/",posOfDomain);
						
						String base = ref;
						if(posOfFirService > 0)
						{
							base = ref.substring(0, posOfFirService);
						}
						
						newUrl = base + "/" + href;
					}
					else
					{
						newUrl = href;
					}
					
					if (newUrl != null && !ref.equalsIgnoreCase(newUrl) && !cr.visitedUrls.get("common").contains(newUrl)
							&& cr.urlQueue.get("common").indexOf(newUrl) < 0 )
					{
						String[] bl = cr.blackList;
						boolean isNotGoodLink = false;
						
						if(newUrl.length() == 0)
						{
							isNotGoodLink = true;
						}
						else
			            {
				            if(bl != null && bl.length != 0) 
				            {
				                for(int y = 0; y < bl.length; y++)
				                {
				                    String black = bl[y];
				                    
				                    if(black != null && black.length() > 0)
				                    {
										if(newUrl.trim().toLowerCase().contains(black.trim().toLowerCase())) 
						                {
											Log.e("skipped",newUrl);
											isNotGoodLink = true;
						                	break;
						                }
				                    }
				                }
	
				            }
			            }
						
					
						if(!isNotGoodLink)
						{
							synchronized (cr.listLock) 
							{
								cr.urlQueue.get("common").add(newUrl);
								linkAdded = true;
							}
							
						}
					}
					
					document.delete(0, end);
					continue;
				}
				
				return;
			}
			
			break;
		}
		
		// now and then save the queue after new links were added
		if(linkAdded)
		{
			if(Math.random() < 0.25)
			{
				synchronized (cr.listLock) 
				{
					StringBuffer buff = new StringBuffer("");
					Iterator<String> it = cr.urlQueue.get( "common" ).iterator();
				    while(it.hasNext())
					{
						String newUrl = it.next();
				    	buff.append(newUrl).append("\n");
					}
				    
				    AppUtils.putString2(cr.context, "URL_CACHE", "URL_CACHE", buff.toString());
				}
			}
		}
	}

	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public void setShowLink(boolean showLink) 
	{
		this.showLink = showLink;
	}

	public void setEmailCountText(TextView textView)
	{
		this.emailCountText = textView;
	}
	
	public void setStatusText(TextView textView)
	{
		this.statusText = textView;
	}

	public void setQueueText(TextView textView)
	{
		this.queueText = textView;
	}
	
	public void setThreadCount(int threadCount) 
	{
		this.threadCount = threadCount;
	}
	
	@Override
    protected Object doInBackground(Object[] keywords) 
    {
		String[] strings = (String[])keywords;
		
		// check existsing cached links for continue a scan before newest
		if(AppUtils.getBoolean2(context, "IS_RUNNUNG", "IS_RUNNUNG", false)
				&& AppUtils.getString2(context, "URL_CACHE", "URL_CACHE", "").length() > 0)
		{
			// init cached links if existed
			String[] links = AppUtils.getString2(context, "URL_CACHE", "URL_CACHE", "").split("\n");
			for(String link: links)
			{
				if(link != null && link.length() > 0)
					urlQueue.get( "common" ).add(link);
			}
			
			if(AppUtils.getBoolean2(context, "IS_PUSHING", "IS_PUSHING", true))
				pushDisabled = false;
			else
				pushDisabled = true;
			
			emailCount = AppUtils.getInt2(context, "TOTAL_EMAILS", "TOTAL_EMAILS", 0);
		}
		else
		{
		
			try
			{
				// find 100 links by search keyword
				AppUtils.putInt2(context, "TOTAL_EMAILS", "TOTAL_EMAILS", 0);
				
				String country = AppUtils.getString2(context, "COUNTRY_SCAN", "COUNTRY_SCAN", AppUtils.getCountryCode(context)).trim().toUpperCase();
				
				String ApiKey = AppUtils.getString2(context, "GOOGLE_APIKEY", "GOOGLE_APIKEY", "");
				
				String SearchId = AppUtils.getString2(context, "GOOGLE_SEARCH_ID", "GOOGLE_SEARCH_ID", "");
				
				String searchApi = AppUtils.getString2(context, "SEARCH_URL", "SEARCH_URL", "https://customsearch.googleapis.com/customsearch/v1");
				
				if(ApiKey == null || ApiKey.length() == 0 || SearchId == null || SearchId.length() == 0)
				{
					Pair p = (Pair)apiKeys.get(new Random().nextInt(apiKeys.size()));
					ApiKey = (String)p.first;
					SearchId = (String)p.second;
				}
				
				for(int idx=1; idx <= 91; idx +=10)
				{
					HttpURLConnection conn = null;
					try
					{
						String searchUrl = String.format("%s?num=10%s&q=%s&key=%s&cx=%s&start=%s"
								, searchApi, (country != null && country.length() > 0 ? "&cr=country" + country : ""), URLEncoder.encode(strings[0].trim())
								, ApiKey, SearchId, idx);
						
						URL aUrl = new URL(searchUrl);
						conn = (HttpURLConnection) aUrl.openConnection();
						conn.setDoInput(true);
						conn.setReadTimeout(60000);
						conn.connect();
						
						StringBuffer content = new StringBuffer(IOUtils.toString( conn.getInputStream() ));
						
						JSONObject json = new JSONObject(content.toString());
						
						// if have many results, get em!
						JSONArray jsonArray = json.optJSONArray("items");
	
						for(int i =0; i< jsonArray.length(); i++)
						{
							JSONObject item = jsonArray.getJSONObject(i);
							String link = item.getString("link");
							
							Log.e("huntedLink", link);
							urlQueue.get( "common" ).add(link);
						}
						
					}
					catch (Throwable nnm)
					{
						nnm.printStackTrace(); 
					}
					finally
					{
						if(conn != null)
							conn.disconnect();
					}
					
					 if(idx == 41)
					 {
						 handler.post(new CollectingLogRunnable(this));
					 }
					
					 if(idx == 71)
					 {
						 handler.post(new StillCollectingRunnable(this));
					 }
				}
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
			}
		
		}
		
		this.active = true;
		
		AppUtils.putBoolean2(context, "IS_RUNNUNG", "IS_RUNNUNG", true);
		AppUtils.putBoolean2(context, "IS_PUSHING", "IS_PUSHING", true);

        CrawlerThread[] threads = new CrawlerThread[threadCount];
		for(int i = 0; i<threadCount; i++)
		{
			threads[i] = new CrawlerThread(this);
			threads[i].start();
		}
	
		boolean check = false;
		boolean needStop = false;
		int sleepTime = 10000;
		
		// wait until all thread comeback
		while(true)
		{
			if(samples.size() > 60)
			{
				for(int idx=0; idx < samples.size() - 60; idx++)
				{
					samples.remove(0);
				}
			}
			samples.add(Pair.create(linkCounter.get(), System.currentTimeMillis()));
			Log.e("countLink", linkCounter.get() + "");
			
			try
			{
				if(stopRequested || (urlQueue.get("common") != null && urlQueue.get("common").size() < 20))
				{
					sleepTime = 1000;
				}
				
				Thread.sleep(sleepTime);
			}
			catch (Throwable e) 
			{
				e.printStackTrace();
			}
			
			boolean allThreadComback = true;
			for(int i = 0; i<threadCount; i++)
			{
				if(threads[i].isAlive())
					allThreadComback = false;
			}
			
			if(allThreadComback)
			{
				check = true;
			}
			
			if(!allThreadComback && samples.size() > 5)
			{
				Pair lastSample = null;
				for(int idx = samples.size() - 1; idx >= 0; idx--)
				{
					if(System.currentTimeMillis() - ((Long)((Pair)samples.get(idx)).second) > 64000)
					{
						lastSample = (Pair)samples.get(idx);
						break;
					}
				}
				
				if(lastSample != null && ((Integer)lastSample.first).intValue() == linkCounter.get())
				{
					for(int i = 0; i<threadCount; i++)
					{
						try
						{
							threads[i].interrupt();
						}
						catch (Throwable eee) 
						{
							eee.printStackTrace();
						}
					}
					
					try
					{
						Thread.sleep(3000);
					}
					catch (Throwable e) 
					{
						e.printStackTrace();
					}
					
					for(int i = 0; i<threadCount; i++)
					{
						try
						{
							threads[i].replaced = true;
							threads[i] = null;
						}
						catch (Throwable e) 
						{
							threads[i] = null;
							e.printStackTrace();
						}
					}
					
					handler.post(new UnexpectedIssueRunnable(this));
					
					threads = new CrawlerThread[threadCount];
					for(int i = 0; i<threadCount; i++)
					{
						threads[i] = new CrawlerThread(this);
						threads[i].start();
					}
					
					samples.clear();
					
					try
					{
						Thread.sleep(5000);
					}
					catch (Throwable e) 
					{
						e.printStackTrace();
					}
				}
			}
				
			// stop everything if connection lost.
			
			if(!AppUtils.isNetworkAvailable(context))
			{
				try 
				{
					Security.setProperty("networkaddress.cache.ttl" , "0");
			    	context.sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
					context.sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
					
					Thread.sleep(1500); 
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				
				// got network back, continue.
				if(AppUtils.isNetworkAvailable(context))
				{
				}
				else
				{
					try 
					{
						Security.setProperty("networkaddress.cache.ttl" , "0");
				    	context.sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
						context.sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
						
						Thread.sleep(2500); 
					}
					catch (Throwable e)
					{
						e.printStackTrace();
					}
					
					// got network back, continue.
					if(AppUtils.isNetworkAvailable(context))
					{
					}
					else
					{
						handler.post(new LostConnectionRunnable(this));
						
						Log.e("nowifi","stop!");
						stopRequested = true;
						needStop = true;
						break;
					}
				}
			
			}
				
			if(check || stopRequested)
				break;
			
		}
	
		// finished?
		if(!needStop && !aborted) // completed the work, clear the running state
		{
			AppUtils.putBoolean2(context, "IS_RUNNUNG", "IS_RUNNUNG", false);
			AppUtils.putBoolean2(context, "IS_PUSHING", "IS_PUSHING", false);
			AppUtils.putString2(context, "URL_CACHE", "URL_CACHE", "");
		}
		
		
		this.active = false;
		return null;
    }


	public int getProgress()
	{
		return progress;
	}
	
	// Called after doInBackground returns
	@Override
	protected void onPostExecute(Object value) 
	{
	    urlQueue = null;
	    visitedUrls = null;
	    this.active = false;
	    emailsFound = null;
	    
	    try
		{
			if(keywordsInput != null)
			{
				keywordsInput.setEnabled(true);
			}
			
			if(fileNameInput != null)
			{
				fileNameInput.setEnabled(true);
			}
			
			if(startButton != null)
			{
				startButton.setText("Start");
			}
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	    
	    if(wakeLock != null)
	    	wakeLock.release();
	    
	    if(wifiLock != null)
	    	wifiLock.release();                                   
	    
	    Toast.makeText(context, "Stopped!", Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onPreExecute() 
	{
		PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
		wakeLock.acquire();
		
		blackList = AppUtils.getString2(context, "BLACK_MX_SERVER", "BLACK_MX_SERVER", "").split("[\\r\\n]+"); 
		
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_1", "YOUR_SEARCH_ENGINE_ID_1"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_2", "YOUR_SEARCH_ENGINE_ID_2"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_3", "YOUR_SEARCH_ENGINE_ID_3"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_4", "YOUR_SEARCH_ENGINE_ID_4"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_5", "YOUR_SEARCH_ENGINE_ID_5"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_6", "YOUR_SEARCH_ENGINE_ID_6"));
		apiKeys.add(Pair.create("YOUR_GOOGLE_API_KEY_7", "YOUR_SEARCH_ENGINE_ID_7"));
		
		this.pauseUrls = AppUtils.getInt2(context, "PAUSE_URLS", "PAUSE_URLS", 0);
		
		this.wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF , "TAG");
		this.wifiLock.acquire();
		
		if(urlQueue == null)
		{
			urlQueue = new ConcurrentHashMap();
			urlQueue.put("common", Collections.synchronizedList(new ArrayList(queueSize + 100)));
		}
		
		if(visitedUrls == null)
		{
			visitedUrls = new ConcurrentHashMap();
			visitedUrls.put("common", Collections.synchronizedList(new ArrayList(queueSize + 100)));
		}
		
		if(emailsFound == null)
		{
			emailsFound = new HashSet();
		}

		this.active = true;
		handler = new Handler();
	}

	
	public boolean isPaused() 
	{
		return paused;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}
	
	public void setFileNameInput(EditText fileNameInput) 
	{
		this.fileNameInput = fileNameInput;
	}
	
	public void setKeywordsInput(EditText keywordsInput) 
	{
		this.keywordsInput = keywordsInput;
	}

	public void requestStop(boolean stopRequested) 
	{
		this.active = false;
		this.stopRequested = stopRequested;
	}

	public void abort(boolean stopRequested) 
	{
		this.active = false;
		this.stopRequested = stopRequested;
		this.aborted = true;
	}
	
	public void setQueueSize(int queueSize)
	{
		this.queueSize = queueSize;
	}

	public void setStartButton(Button startButton)
	{
		this.startButton = startButton;
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;		
	}

	
	
}
