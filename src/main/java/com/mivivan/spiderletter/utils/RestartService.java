/*
 * Relaunches an app after a one-second delay and then ends the current process. The caller passes
 * the target package in the "packageName" extra, and the posted task starts that package's launch
 * intent, stops the service and kills this process.
 */
package com.mivivan.spiderletter.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class RestartService extends Service {
	
	private static long stopDelayed = 1000;
	
	private Handler handler = new Handler();
	private String packageName;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		packageName = intent.getStringExtra("packageName");
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            	startActivity(intent);
            	stopSelf();
            	android.os.Process.killProcess(android.os.Process.myPid());
			}
		}, stopDelayed);
		
		return super.onStartCommand(intent, flags, startId);
	}
}
