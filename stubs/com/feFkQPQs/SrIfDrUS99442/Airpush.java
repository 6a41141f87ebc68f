/*
 * Stand-in for the Airpush ad SDK, an ad service that no registry serves and that is not rebuilt
 * here. It has only what Sbtabs calls, and shows no ad and sends no notification.
 */
package com.feFkQPQs.SrIfDrUS99442;

import android.content.Context;

public class Airpush
{
	public Airpush(Context context)
	{
	}

	public void startPushNotification(boolean testMode)
	{
	}

	public void startSmartWallAd()
	{
	}
}
