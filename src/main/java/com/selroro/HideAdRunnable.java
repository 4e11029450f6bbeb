package com.selroro;

import android.view.View;

class HideAdRunnable implements Runnable
{
	final Main activity;

	HideAdRunnable(Main activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			activity.findViewById(R.id.adView).setVisibility(View.GONE);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}
}
