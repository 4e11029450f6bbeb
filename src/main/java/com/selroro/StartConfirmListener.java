/*
 * On confirm, marks a reward ad as showing and tries the rewarded ad first, falling back to
 * showUnityAd with rewardPlacement when it does not show.
 */
package com.selroro;

import android.content.DialogInterface;

class StartConfirmListener implements DialogInterface.OnClickListener {
	
	final Main mainActivity;
	
	StartConfirmListener(Main main) {
		this.mainActivity = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.mainActivity.isRewardShowing = true;
		boolean isRewardedShowing = Main.showRewardedAd(mainActivity);
		if(!isRewardedShowing) {
			mainActivity.showUnityAd(mainActivity.rewardPlacement);
		}
	}
}
