/*
 * Base Cocos2d-x activity that connects the game's SDK layer to the Android lifecycle. onCreate
 * initializes ZenSDK, then registers tracking providers, the subclass's payment config, a Facebook
 * social adapter and a rewarded-video adapter, and only then calls ZenSDK.onCreate. After that,
 * each lifecycle callback is forwarded to ZenSDK. Subclasses choose the store and the payment
 * setup through the two abstract methods. Deep links that carry an rk query parameter are passed
 * to the native game on the GL thread, and a terms dialog keeps appearing until the lock-screen
 * preference records acceptance.
 */
package com.brilano.worldtourcasino;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.brilano.jni.WTCJNIBridge;
import com.brilano.log.MyLog;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;
import com.brilano.rewardedvideo.SupersonicRewardedVideo;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapter;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapterConfig;
import com.brilano.rewardedvideo.ZenRewardedVideoManager;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;
import com.brilano.tracking.AdjustTrackingProvider;
import com.brilano.tracking.FlurryTrackingProvider;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.zensdk.ZenGameListener;
import com.brilano.zensdk.ZenSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;
import net.zenjoy.lockscreen.LockScreen;
import net.zenjoy.lockscreen.PolicyInterface;
import net.zenjoy.lockscreen.PreferencesUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public abstract class BaseMain extends Cocos2dxActivity implements ZenGameListener, PolicyInterface {
    private static String TAG = "WorldTourCasino Activity";
    /**
     * Built with no looper argument, so it is bound to the looper of the thread that first loads
     * this class; runOnJavaThread posts onto it.
     */
    static Handler mHandler = new Handler();

    /**
     * Set in onCreate and never cleared, so getInstance returns null before the first onCreate and
     * the most recently created activity afterwards.
     */
    private static Cocos2dxActivity mActivity = null;

    public static Cocos2dxActivity getInstance() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        MyLog.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        MyLog.i(TAG, "=====onCreate()");
        boolean mIsInSandBoxMode = isInSandBoxMode();

        // Order matters: ZenSDK is initialized before any providers, channels or managers are
        // added, and ZenSDK.onCreate runs only after all of them are registered; the JNI bridge is
        // set up last.
        ZenSDK.Initialize(this, this, this);
        ZenSDK.AddTrackingProviders(CreateTrackingProviders(mIsInSandBoxMode));
        ZenSDK.AddPaymentChannelsFromConfig(CreateZenPaymentChannelManagerConfig());
        ZenSDK.AddSocialManagers(CreateSocialManagers());
        InitRewardedVideo();

        ZenSDK.onCreate(savedInstanceState);
        WTCJNIBridge.initialize(this);

        if (mIsInSandBoxMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Adjust is in SandBox");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.create().show();
        }

        // This check is independent of the sandbox one, so a debuggable sandbox build shows both
        // dialogs.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Deubg Flag is true");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.create().show();
        }

        // LockScreen is initialized before showPolicy, which reads the lock-screen preferences.
        LockScreen.init(this, null, "https://s1.lockscreen.example/app_check/", "https://s2.lockscreen.example/app_check/");
        showPolicy();
    }

    @Override
    public void onPolicy() {
        // showPolicy builds a Dialog, which must happen on the UI thread, and the thread this
        // callback arrives on is not assumed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPolicy();
            }
        });
    }

    /**
     * Shows the terms dialog only when the stored lock-screen config is valid and acceptance has
     * not been recorded; each call creates a new dialog.
     */
    public void showPolicy() {
        PreferencesUtil preferenceUtil = PreferencesUtil.getInstance(getApplicationContext());
        if(preferenceUtil.isLockScreenConfigValid()) {
            boolean accepted = preferenceUtil.getLockScreenEnabled();
            if (!accepted) {
                TermDialog dlg = new TermDialog(this);
                dlg.show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZenSDK.onStart();
        // The policy callback is registered only between onStart and onStop, so onPolicy reaches
        // this activity only while it is started.
        LockScreen.policyInterface = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZenSDK.onResume();
        // Both managers are registered again on every resume using the same hockey_id resource.
        CrashManager.register(this, getString(R.string.hockey_id));
        UpdateManager.register(this, getString(R.string.hockey_id));

        // The launch intent is checked on resume, so a deep link that started the app is passed on
        // after the game is up; its data is then dropped so a later resume does not pass it again.
        Intent urlIntent = getIntent();
        if (urlIntent != null && handleOpenURL(urlIntent)) {
            urlIntent.setData(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZenSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZenSDK.onStop();
        LockScreen.policyInterface = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZenSDK.onDestory();
        // Destroying the activity also ends the process, after ZenSDK has been told.
        Cocos2dxHelper.terminateProcess();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left entirely to ZenSDK.
        ZenSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result intent that is an rk deep link is forwarded to the game, and the same intent
        // still goes to ZenSDK below either way.
        if (handleOpenURL(data)) {
            MyLog.d(TAG, "onActivityResult handled by OpenURL.");
        }

        ZenSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    abstract public boolean isAmazon();

    /**
     * Returns null for Amazon builds, when the AdjustAppToken manifest meta-data is missing or
     * empty, or when any step throws; otherwise each event name is mapped to its token string from
     * resources.
     */
    private ITrackingProvider TryCreateAdjustTrackingProvider(boolean isInSandBoxMode) {
        AdjustTrackingProvider provider = null;
        if (!isAmazon()) {
            try {
                String adjustAppToken = getManifestMetaDataString("AdjustAppToken");
                if (adjustAppToken != null && adjustAppToken.length() != 0) {
                    Map<String, String> eventTokens = new HashMap<String, String>();
                    eventTokens.put("social_login", getString(R.string.social_login));
                    eventTokens.put("Purchase", getString(R.string.Purchase));
                    eventTokens.put("level5_achieved", getString(R.string.level5_achieved));
                    eventTokens.put("level10_achieved", getString(R.string.level10_achieved));
                    eventTokens.put("level15_achieved", getString(R.string.level15_achieved));
                    eventTokens.put("level20_achieved", getString(R.string.level20_achieved));
                    eventTokens.put("level30_achieved", getString(R.string.level30_achieved));
                    eventTokens.put("level50_achieved", getString(R.string.level50_achieved));
                    eventTokens.put("level80_achieved", getString(R.string.level80_achieved));
                    eventTokens.put("level100_achieved", getString(R.string.level100_achieved));
                    provider = new AdjustTrackingProvider(this, eventTokens);
                }
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        }
        return provider;
    }

    private List<ITrackingProvider> CreateTrackingProviders(boolean isInSandBoxMode) {
        List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>();
        ITrackingProvider adjustTrackingProvider = TryCreateAdjustTrackingProvider(isInSandBoxMode);
        if (adjustTrackingProvider != null) {
            aTrackingProviders.add(adjustTrackingProvider);
        }
        // Flurry is always added after the optional Adjust provider, so the list holds one or two
        // entries.
        aTrackingProviders.add(new FlurryTrackingProvider(this, getString(R.string.flurry_id)));
        return aTrackingProviders;
    }

    protected ZenSocialSDKAdapterConfig createFacebookConfig() {
        ZenSocialSDKAdapterConfig config = null;
        try {
            JSONObject json = new JSONObject();
            json.put("class", "com.brilano.social.facebook.ZenSocialSDKAdapterConfigFacebook");
            // createObjectFromJson copies device_id into a public field of the same name on the
            // instantiated class.
            json.put("device_id", androidId());

            config = (ZenSocialSDKAdapterConfig)createObjectFromJson(json);
        } catch (Exception e) {
        }
        return config;
    }

    protected List<ZenSocialSDKAdapter> CreateSocialManagers() {
        List<ZenSocialSDKAdapter> aSocialManagers = new ArrayList<ZenSocialSDKAdapter>();
        try {
            ZenSocialSDKAdapterConfig fbconfig = createFacebookConfig();
            // If the config is null, reading adapter_class_name throws NullPointerException, which
            // the catch absorbs, and the returned list is empty.
            ZenSocialSDKAdapter adapter = (ZenSocialSDKAdapter)Class.forName(fbconfig.adapter_class_name).newInstance();
            adapter.init(fbconfig, this);
            aSocialManagers.add(adapter);
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return aSocialManagers;
    }

    private boolean isInSandBoxMode() {
        String gameEnv = getManifestMetaDataString("GameEnvironment");
        MyLog.d(TAG, "Game environment is: " + gameEnv);
        // Only the exact value sandbox turns sandbox mode on; a missing key gives null and
        // therefore false.
        return "sandbox".equals(gameEnv);
    }

    private String getManifestMetaDataString(String key) {
        String value = null;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Returns null if the package cannot be found, if there is no meta-data bundle (the
            // caught NullPointerException), or if the key is absent.
            value = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.d(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            MyLog.d(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return value;
    }

    abstract protected ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig();

    // Instantiates the class named by "class" and copies every other key into the public field of the same name.
    protected Object createObjectFromJson(JSONObject config) {

        Object o = null;
        try {
            String className = (String)config.get("class");
            // The named class needs a public no-arg constructor. For example, {"class": X,
            // "device_id": "abc"} creates new X() and sets its public device_id to "abc".
            o = Class.forName(className).newInstance();
            Class<?> cl = o.getClass();

            Iterator<?> keys = config.keys();
            while(keys.hasNext()) {
                String name = (String)keys.next();
                if ("class".equals(name)) {
                    continue;
                }
                Object value = config.get(name);
                Field f = cl.getField(name);
                // Each value is set as JSONObject.get returns it, so the field must accept that
                // type. A missing field or a type mismatch throws, and the method returns null
                // rather than a partly filled object.
                f.set(o, value);
            }
        } catch(Exception e) {
            e.printStackTrace();
            o = null;
        }
        return o;
    }

    public static String androidId() {
        // Uses Cocos2dxActivity's static getContext, so it works without an instance, but only
        // after an activity exists.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void runOnJavaThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Cannot be cancelled, so back presses and outside taps do not dismiss it. OK records
     * acceptance, so later showPolicy calls skip the dialog; Quit ends the process with
     * System.exit(0).
     */
    private static class TermDialog extends Dialog {
        public TermDialog(Context mContext) {
            super(mContext);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.include_policy_view);

            setCancelable(false);

            findViewById(R.id.policy_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesUtil.getInstance(mContext).setLockScreenEnabled(true);
                    dismiss();
                }
            });

            findViewById(R.id.policy_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    System.exit(0);
                }
            });
        }
    }

    /**
     * Returns true only for a VIEW intent whose URI has a non-empty rk query parameter. For
     * example, a URI ending in ?rk=abc posts openAppByRewardKey("abc") to the GL thread, so the
     * native call runs on the game's thread rather than the caller's.
     */
    public boolean handleOpenURL(Intent data) {
        if (data != null && Intent.ACTION_VIEW.equals(data.getAction())) {
            Uri uri = data.getData();
            if (uri != null) {
                final String valueRK = uri.getQueryParameter("rk");
                if (valueRK != null && valueRK.length() > 0) {
                    Log.e("BaseMain", "runOnGLThread out");
                    runOnGLThread(new Runnable(){
                        public void run() {
                            Log.e("BaseMain", "runOnGLThread");
                            WTCJNIBridge.openAppByRewardKey(valueRK);
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Setup failures are logged and swallowed, so the manager is left without an adapter and
     * startup continues.
     */
    protected void InitRewardedVideo() {
        try {
            Log.d(TAG, "InitRewardedVideo");
            ZenRewardedVideoAdapterConfig config = new ZenRewardedVideoAdapterConfig();
            config.appKey = getString(R.string.supersonicId);

            ZenRewardedVideoAdapter adapter = new SupersonicRewardedVideo();
            adapter.init(config, this);

            ZenRewardedVideoManager.getInstance().setAdapter(adapter);
        } catch (Exception e) {
            Log.e(TAG, "supersonic create fail: " + e.getMessage());
        }
    }

    @Override
    public void beforeProcessTerminate() {
        // Asks LockScreen to start its service with a delay of 3000 ms.
        LockScreen.pendingStartService(this, 3000L);
    }
}
