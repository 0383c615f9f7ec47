package lib.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import lib.core.app.config.AppConfig;

/**
 * The Application base: holds the running application and the activity in front.
 */
public abstract class ActivityHolder extends Application {
    private static ActivityHolder instance;
    /**
     * Held weakly so that a finished activity is not kept alive; getActivity may return null.
     */
    private static WeakReference<Activity> frontActivity = new WeakReference<>(null);
    private AppConfig appConfig;

    /**
     * Null until onCreate has run.
     */
    public static ActivityHolder getInstance() {
        return instance;
    }

    public static ActivityHolder get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Activity getActivity() {
        return frontActivity.get();
    }

    public PackageInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The caller gets null when the package lookup fails.
            return null;
        }
    }

    protected abstract AppConfig createAppConfig();

    public void onReady() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so createAppConfig and onReady can already use the static getters.
        instance = this;
        appConfig = createAppConfig();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Also set on create, so a new activity counts as the front one before it resumes.
                frontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                frontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the front one; when an older
                // one is destroyed, the front is kept.
                if (frontActivity.get() == activity) {
                    frontActivity = new WeakReference<>(null);
                }
            }
        });
        // Runs after the config and the lifecycle hook are in place.
        onReady();
    }
}
