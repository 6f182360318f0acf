/*
 * Static helpers for native code that report device, storage, package and display details and open
 * links or the rating dialog. Most of them read the one Context kept in mContext, so initialize
 * must run before any of those; the ones that read only Build, SystemClock, Environment or
 * PlatformController do not need it. getDPI casts that Context to Activity, so it works only when
 * initialize was given an Activity. The rating dialog is posted to BaseMain's UI thread instead of
 * running on the caller's thread.
 */
package com.brilano.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.brilano.log.MyLog;
import com.brilano.platform.PlatformController;
import com.brilano.worldtourcasino.BaseMain;
import com.brilano.worldtourcasino.R;

import java.io.IOException;
import java.io.InputStream;

import org.codechimp.apprater.AppRater;

/**
 * JNI bridge for android
 * (all methods should be "static")
 */
public class WTCJNIBridge 
{	
	private static String TAG = "SlotssagaBridge";
    private static String DEFAULT_MAC_ADDRESS = "00:00:00:00:00:00";
	/**
	 * Shared by every context-based helper below; null until initialize runs.
	 */
	private static Context mContext;
	/**
	 * 初始化
	 */
	public static void initialize(Context context) 
	{
		mContext = context;
	}

    /**
     * getDeviceId: the wifi MAC address, or DEFAULT_MAC_ADDRESS when it can't be read
     */
    public static String getDeviceId() {
    	String deviceId = null;
    	
    	WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    	// The first read leaves the wifi state alone, and a non-null value is returned right away.
    	deviceId = wifi.getConnectionInfo().getMacAddress();
    	/*
         * Return null if MAC address not available.
         * 适用于MAC地址可动态改变的设备,如果MAC地址已经获取到则不需要执行下面步骤
         */
    	try {
    		if (deviceId != null) {
    			return deviceId;
    		}
	    	// The original wifi state is kept so it can be restored after polling.
	    	boolean isWifiEnable = wifi.isWifiEnabled();
	    	//先把wifi打开，获得MAC地址
	        if(!isWifiEnable)
	        {
	            wifi.setWifiEnabled(true);
	        }
	         
	        // Up to 10 tries about 500 ms apart, giving wifi time to come up, stopping at the first
	        // value that is neither null nor the all-zero default.
	        for (int i = 0 ; i < 10;i++)
	        {
	            try {
					Thread.sleep(500);
		            deviceId = wifi.getConnectionInfo().getMacAddress();
		            if(deviceId != null && !deviceId.equals(DEFAULT_MAC_ADDRESS))
		            {
		            	//获取到MAC地址后即跳出循环
		                break;
		            }
				} catch (InterruptedException e) {
					// An interrupted sleep is only logged, and the loop goes on to its next try.
					e.printStackTrace();
				}
	        }
	        //还原wifi，恢复打开时直接返回，否则关闭
	        if(!isWifiEnable)
	        {
	            // Wifi is turned off again only when this method turned it on.
	            wifi.setWifiEnabled(false);
	        }
    	} catch (Exception e) {
    		// Any exception from the wifi calls becomes null, which is replaced by the default
    		// below.
    		deviceId = null;
    	}
        
        // If the last poll still read the default value, that value is returned as is.
        return (deviceId != null ? deviceId :DEFAULT_MAC_ADDRESS);
    }
    
    /**
     * getCacheAvailableSize
     */
    static long getCacheAvailableSize() 
    {
        long cacheAvailableSize;
        
        // Usable bytes on the partition that holds the data directory.
        cacheAvailableSize = Environment.getDataDirectory().getUsableSpace();
        
        return cacheAvailableSize;
    }
    
    /**
     * IsFileExist: 1 if the asset can be opened, else 0
     * @param fileName
     */
    static int IsFileExist(String fileName)
    {
    	int nRet = 0;
    	
    	InputStream inputStream;
    	try {
    		inputStream = mContext.getAssets().open(fileName);
    		// The value returned by available() is ignored; opening the asset is what sets the
    		// result to 1, so a failing close still returns 1.
    		inputStream.available();
    		nRet = 1;
    		inputStream.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	return nRet;
    }
    
    //launchrate
    static void launchRate() 
    {
    	MyLog.v(TAG, "=====================Enter launchRate(), from JNI");
    	// Posted to the UI thread, so the method returns to the native caller at once; any
    	// exception from the dialog is logged there and never reaches the caller.
    	BaseMain.getInstance().runOnUiThread(new Runnable() 
    	{
	        @Override
	        public void run() 
	        {
	        	try
	        	{
	            	AppRater.showRateDialog(mContext);
	        	}
	        	catch(Exception e)
	    		{
	    			MyLog.e("launchRate", e.toString());
	    		}
	        }
	    });
    }

    //openAppLink
    static void openAppLink()
    {
    	PlatformController.openAppLink();
    	
    }
    
    //openURL(String url)
    static void openURL(String url) 
    {
        // The system picks the activity that handles the parsed URI; if none exists, the resulting
        // exception reaches the caller.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                  .parse(url)));
    }

    //getPlatformName
    static String getPlatformName() 
    {
    	return PlatformController.getCurrentPlatform();
    }
    
    //getSysUpTime ==> 当前系统运行时间
    static long getSysUpTime() 
    {
    	// Milliseconds since boot, including time spent in deep sleep.
    	return SystemClock.elapsedRealtime();
    }
    
    //getAppHttplink
    static  String getAppHttplink() 
    {
    	return PlatformController.getAppHttplink();
    }
    
    //getAppDisplayName
    static String getAppDisplayName() 
    {
    	PackageManager pm = null;
        ApplicationInfo info = null;
        try {
        	pm = mContext.getApplicationContext().getPackageManager();
            info = pm.getApplicationInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
    	// The label comes from the ApplicationInfo of this app's own package.
    	return (String)pm.getApplicationLabel(info);
    }
    
    //getDPI
    static int getDPI()
    {
    	int dpiValue = 0;
    	
		// The ClassCastException is thrown here if initialize was given a Context that is not an
		// Activity.
		Activity activity = (Activity) mContext;

	    int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
	    int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

	    // Width and height are only logged; the result is the density alone.
	    MyLog.e(TAG+"  getDefaultDisplay", "screenWidth=" + screenWidth + "; screenHeight="+screenHeight);

	    DisplayMetrics dm = activity.getResources().getDisplayMetrics();

	    // The density bucket in dots per inch, such as 480 on an xxhdpi screen.
	    dpiValue = dm.densityDpi;
    	return dpiValue;
    }
    
    //getHockeyAppId()
    static String getHockeyAppId()
    {
    	return mContext.getString(R.string.hockey_id);
    }
    
	//getPackageName
    static String getPackageName() 
    {
        return mContext.getPackageName();
    }
        
    //getVersionName
    static String getVersionName()
    {
    	// On failure this returns the text "null", not a null reference.
    	String ver = "null";
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			ver = info.versionName;
		} catch (Exception e) {
		}
    	return ver;
    	
    }
    //getVersionCode()
    static int getVersionCode()
    {
    	// -1 is returned when the package info cannot be read.
    	int ver = -1;
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			ver = info.versionCode;
		} catch (Exception e) {
		}
    	return ver;
    }
    //getOSVersion()
    static String getOSVersion()
    {
    	String osVersion = Build.VERSION.RELEASE;
    	return osVersion;
    }
    
    //getModel()
    static String getModel()
    {
    	String model = Build.MODEL;
    	return model;
    }
    //getManufacturer()
    static String getManufacturer()
    {
    	String manufacturer = Build.MANUFACTURER;
    	return manufacturer;
    }
    
    //isAppInstalled(String appId)
    static int isAppInstalled(String appId) 
    {
    	PackageInfo packageInfo = null;
        try {
            // Gives 1 when the package manager knows appId and 0 when it throws
            // NameNotFoundException.
            packageInfo = mContext.getPackageManager().getPackageInfo(appId, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        MyLog.i(TAG,"appId = "+appId+"  "+(packageInfo == null?0:1));
        return packageInfo == null ? 0 : 1;
    }
    
    
    //openAppByRewardKey(String rewardKey), implemented in native code
    public static native void openAppByRewardKey(String rewardKey);
}
