/*
 * Sets up the process as the app's Application, on top of ActivityHolder. It keeps a static
 * reference to itself, hands fixed values to AppConfig, installs MultiDex and moves startup work
 * onto background threads. onCreate starts one thread that initialises process handling, the VM
 * client, Firebase, the WebView directory and ad networks in order. onReady starts a second thread
 * for notifications.
 */
package pribeno.solution.com.superspeed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import lib.core.app.ActivityHolder;
import lib.core.app.config.AppConfig;

import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.notify.NotificationHelper;
import pribeno.solution.com.superspeed.utils.AudienceNetworkInitializer;

public class MyApplication extends ActivityHolder {

    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected AppConfig createAppConfig() {
        return new AppConfig("3.0", "04112", "com.calmeren.fastcharging.batterylife.battery.saver.optimize");
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install needs the base context, so it must run after super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Notification setup runs on its own thread, apart from the startup thread started in
        // onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new NotificationHelper(getApplicationContext()).setup();
            }
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The first three calls inside this thread are not wrapped in try, so an exception from
        // any of them ends the thread before the later steps run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProcessManager.init(getApplicationContext());
                VMClient.getInstance(getApplicationContext());
                FirebaseApp.initializeApp(getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Application.getProcessName exists only from API 28, which the version check
                    // above guards.
                    String processName = Application.getProcessName();
                    try {
                        // Secondary processes need their own WebView data directory
                        if (!MyApplication.this.getPackageName().equals(processName))
                            WebView.setDataDirectorySuffix(processName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A failure here is only printed, and nothing is rethrown to the caller.
                    AudienceNetworkInitializer.initAudienceNetwork(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
