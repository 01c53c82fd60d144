/*
 * Application subclass that holds app-wide state and settings. On startup it installs crash
 * handling, makes sure a "save_image_path" setting exists, and publishes itself in the static
 * instance field. Its getConfig, setConfig and removeConfig methods delegate to the ConfigStore
 * singleton, which reads and writes a properties file on every call. clearSession drops ApiClient
 * cookies and deletes the stored user and cookie keys, and onTerminate runs it as well.
 */
package com.jaltatro.groups.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.jaltatro.groups.api.ApiClient;
import com.jaltatro.groups.model.User;
import com.jaltatro.groups.support.StringUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import org.kymjs.aframe.CrashHandler;

public class AppContext extends Application {

    /**
     * Computed once at class load from the external storage root plus the "xqbb" folder.
     */
    public static final String appDir = new File(
            Environment.getExternalStorageDirectory(), "xqbb")
            .getAbsolutePath();

    /**
     * Resolves to appDir followed by "/upgrade".
     */
    public static final String upgradeDir = String.format("%s/%s", new Object[] { appDir,
            "upgrade" });
    public static String defaultLocation = "永康市";
    public static boolean isDebug = false;
    public static boolean isUpdating = false;
    public static boolean isNetworkReady = false;
    public static AppContext instance;
    private String savedImagePath;
    public String location = "";
    private Handler messageHandler = new AppMessageHandler(this);
    public User user = null;
    private boolean isLoggedIn = false;
    private int sessionState = 0;
    private Hashtable sessionCache = new Hashtable();

    /**
     * Returns an empty PackageInfo with default fields instead of null when the lookup fails, so
     * callers can read fields without a null check.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        if (packageInfo == null)
            packageInfo = new PackageInfo();

        return packageInfo;
    }

    /**
     * Each call reloads the whole properties file through ConfigStore and returns null for an
     * absent key.
     */
    public String getConfig(String key) {
        Properties properties = ConfigStore.getInstance(this).loadProperties();
        return properties.getProperty(key);
    }

    public void setConfig(String key, String value) {
        ConfigStore.getInstance(this).putValue(key, value);
    }

    public void removeConfig(String... keys) {
        ConfigStore.getInstance(this).removeValues(keys);
    }

    /**
     * Each removeConfig call below does its own load-and-save round on the config file.
     */
    public void clearSession() {
        this.isLoggedIn = false;
        ApiClient.cleanCookie();
        this.sessionState = 0;
        this.isLoggedIn = false;
        removeConfig(new String[]{"user.uid", "user.name", "user.face", "user.account", "user.pwd", "user.location", "user.followers", "user.fans", "user.score", "user.isRememberMe"});
        removeConfig(new String[]{"cookie"});

        this.sessionState = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.create(this);
        Thread.setDefaultUncaughtExceptionHandler(AppExceptionHandler.getInstance());

        //read saved image path
        this.savedImagePath = getConfig("save_image_path");
        // On first run, or after the key was removed, the path falls back to
        // ConfigStore.storageDir and is saved so that later reads find it.
        if (StringUtils.isEmpty(this.savedImagePath)) {
            setConfig("save_image_path", ConfigStore.storageDir);
            this.savedImagePath = ConfigStore.storageDir;
        }

        Log.v("BMapApiDemoApp", "onCreate");
        // instance is assigned only after the config is read, so static access before this point
        // sees null.
        instance = this;
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        clearSession();

        super.onTerminate();
    }
}
