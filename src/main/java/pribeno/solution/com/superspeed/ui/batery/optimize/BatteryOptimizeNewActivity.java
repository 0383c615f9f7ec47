/*
 * Runs a battery-optimize screen along one of two paths, chosen by CleanStateHelper.needsOptimize.
 * When optimizing is needed, initView shows a loading view and starts LoadAppsTask, which collects
 * launchable apps and their icons into shared caches and feeds the icons to a grid ten at a time.
 * Meanwhile onAttachedToWindow starts a count-up of gained minutes; when it ends, control passes
 * through startProgress and startScan to killBatteryApps and then startTimer. Otherwise the scan
 * view shows for three to four seconds before startTimer runs. startTimer's TimerView hands off to
 * AdLoadRunnable, showCompletion fades in the result grid once, and a battery receiver keeps
 * batteryLevel current while the activity lives.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.UiCallback;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.binding.BatteryOptimizeBinding;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.ui.batery.optimize.adapter.AnimatedIconAdapter;
import pribeno.solution.com.superspeed.utils.AppCache;
import pribeno.solution.com.superspeed.utils.AppRater;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.CountDownTimerManager;
import pribeno.solution.com.superspeed.utils.ViewAnimations;
import pribeno.solution.com.superspeed.view.CleanStateHelper;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * The binding field used throughout is inherited from BaseActivity2 and typed by
 * BatteryOptimizeBinding.
 */
public class BatteryOptimizeNewActivity extends BaseActivity2<BatteryOptimizeBinding> {
    public static final String TAG = BatteryOptimizeNewActivity.class.getSimpleName();
    /**
     * Filled by LoadAppsTask, either from the shared cache entry or from a freshly filtered and
     * shuffled list; launchableApps then points at this same list.
     */
    private ArrayList<ApplicationInfo> installedApps = new ArrayList<>();
    private ArrayList<ApplicationInfo> launchableApps;
    /**
     * Last level delivered by ACTION_BATTERY_CHANGED, or 0 when the extra is missing;
     * animateBatteryLevel uses it as its upper bound.
     */
    private int batteryLevel;
    /**
     * One AppProcessInfo per launchable app, cleared at the start of each LoadAppsTask run;
     * startProgress goes on only while this is non-null.
     */
    private ArrayList<AppProcessInfo> processes = new ArrayList<>();
    private int processCount;
    /**
     * Starting level handed to animateBatteryLevel by startProgress.
     */
    private int progress = 0;
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra("level", 0);
        }
    };
    private RelativeLayout scanLayout, loadingLayout, dataLayout;
    private LayoutAnimationController layoutAnimation;
    /**
     * pendingIcons is the queue of icons not yet shown; currentBatch holds the up to ten icons on
     * screen and is the list instance given to iconAdapter, so it is refilled in place and never
     * reassigned.
     */
    private ArrayList<BitmapDrawable> pendingIcons, currentBatch;
    private AnimatedIconAdapter iconAdapter;
    private CleanResultAdapter resultAdapter;
    private Runnable tickRunnable;
    private ValueAnimator timeAnimator;
    /**
     * Battery time in milliseconds read from CacheStore; it is shown as minutes (divided by 60000)
     * and grows by time minutes when the count-up ends.
     */
    private long batteryTime;
    private Handler handler;
    /**
     * batteryPercent comes from the intent (default 100); time is the number of minutes the
     * count-up adds.
     */
    private int batteryPercent, time;
    private Bitmap iconBitmap;
    private List<ImageView> iconViews;
    private int headerHeight;

    /**
     * Set on the first call so later calls to showCompletion do nothing.
     */
    private boolean completeShown;
    /**
     * Captured once in initView; it picks the completion text after the fade-in.
     */
    private boolean needsOptimize;

    final void showCompletion() {
        if (!completeShown) {
            completeShown = true;
            // Waits 500 ms, then hops to the UI thread, so callers on any thread can trigger the
            // completion view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            active = true;
                            findViewById(R.id.completeView).setAlpha(0);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            // The header height is read here, after layout, and parks the result
                            // container below the screen bottom by that height; for example, a
                            // 2000 px screen and a 200 px header put it at y = 1800.
                            headerHeight = binding.headerInclude.main.getHeight();
                            binding.resultContainer.setY(ScreenUtil.getScreenHeight(BatteryOptimizeNewActivity.this) - headerHeight);
                            ViewAnimations.fadeOut(binding.timerLayout, 300);
                            ViewAnimations.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    binding.headerInclude.completeText.setText(!needsOptimize ? "You had just optimized!" : "optimized!");

                                    resultAdapter = new CleanResultAdapter(BatteryOptimizeNewActivity.this);
                                    binding.doneInclude.recyclerView.setLayoutManager(new GridLayoutManager(BatteryOptimizeNewActivity.this, 4));
                                    binding.doneInclude.recyclerView.setAdapter(resultAdapter);

                                    resultAdapter.setItems(CleanResultItems.create(BatteryOptimizeNewActivity.this, 4));

                                    // Fades nestScroll in with an offset of -headerHeight + 15,
                                    // which is -185 for a 200 px header.
                                    ViewAnimations.fadeInWithTranslation(findViewById(R.id.nestScroll), 1000, -headerHeight + 15);
                                    onFeatureCompleted(BatteryOptimizeNewActivity.this, "battery_save");
                                }
                            });
                            // Written as soon as the fade-in starts, not when it finishes.
                            CacheStore.putBoolean(BatteryOptimizeNewActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Hides the scan, loading and data layouts so only the timer layout is visible. Both paths
     * (after killBatteryApps, or after the random delay in initView) end here.
     */
    private void startTimer() {
        scanLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        binding.timerLayout.setVisibility(View.VISIBLE);
        TimerView timerView = findViewById(R.id.timer);
        // When TimerView reports it is done, an AdLoadRunnable built with this activity runs 200
        // ms later.
        timerView.start(600, () -> {
            new Handler().postDelayed(new AdLoadRunnable(this), 200);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads the native ad in doInUIThread, because the ad view is touched there.
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                AdsNativeView adsView = findViewById(R.id.adsOne);
                adsView.loadAds();
            }
        });

        // the count leads to the optimizing; within its window the screen only shows the result (initView)
        if (CleanStateHelper.needsOptimize(this))
            startAnimations();
    }

    /**
     * Stops the ticker, drops the icon lists, recycles any loose bitmap and unregisters the
     * battery receiver. The try block keeps a failure in any step from skipping super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            if (handler != null)
                handler.removeCallbacks(tickRunnable);
            handler = null;

            if (tickRunnable != null)
                tickRunnable = null;

            if (iconViews != null)
                iconViews.clear();

            if (pendingIcons != null)
                pendingIcons.clear();

            if (iconBitmap != null)
                iconBitmap.recycle();

            if (batteryReceiver != null)
                this.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Runs in the background; it builds the icon queue and process list, and posts the first icon
     * batch to the UI thread once ten processes exist.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (processes != null) {
                processes.clear();
            }
            // Locks the shared map, so only one task builds the list while others wait and then
            // reuse it. Because the list is shuffled only when built, its order stays fixed for as
            // long as it is cached.
            synchronized (AppCache.getInstance().appInfoCache) {
                if (!AppCache.getInstance().appInfoCache.containsKey("cache_list_app_launch")) {
                    installedApps = filterLaunchable((ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
                    AppCache.getInstance().appInfoCache.put("cache_list_app_launch", installedApps);
                    System.out.println("List cache app_launch._1");
                } else {
                    installedApps = AppCache.getInstance().appInfoCache.get("cache_list_app_launch");
                    System.out.println("List cache app_launch._2");
                }
            }
            launchableApps = installedApps;
            // Replaces the empty queue made in initIconLists.
            pendingIcons = new ArrayList<BitmapDrawable>();
            for (ApplicationInfo app : launchableApps) {
                BitmapDrawable b;
                // cancel(true) marks the task cancelled, so AsyncTask calls onCancelled instead of
                // onPostExecute; this loop itself keeps running to the end.
                if (isFinishing()) {
                    cancel(true);
                }
                synchronized (AppCache.getInstance().drawableCache) {
                    // On a cache miss, the icon is converted to a bitmap, wrapped and cached under
                    // the package name. An exception leaves b null, and that app gets no icon in
                    // the queue.
                    if (!AppCache.getInstance().drawableCache.containsKey(app.packageName)) {
                        b = null;
                        try {
                            iconBitmap = drawableToBitmap(getAppIcon(BatteryOptimizeNewActivity.this, app.packageName));
                            b = new BitmapDrawable(getResources(), iconBitmap);
                            AppCache.getInstance().drawableCache.put(app.packageName, b);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Clearing the field means the recycle calls in onDestroy and at the
                            // end of doInBackground never reach bitmaps that the cache now holds.
                            iconBitmap = null;
                        }
                        System.out.println("List cache app_bitmapDrawables1");
                    } else {
                        System.out.println("List cache app_bitmapDrawables2");
                        b = AppCache.getInstance().drawableCache.get(app.packageName);
                    }
                    if (b != null) {
                        pendingIcons.add(b);
                    }
                }
            }
            // Ensures the first batch is posted once, even though the size check could match
            // again.
            boolean firstBatchPending = true;
            for (ApplicationInfo app : launchableApps) {
                try {
                    if (isFinishing()) {
                        cancel(true);
                    }
                    processes.add(new AppProcessInfo(app.loadLabel(getPackageManager()).toString(), getPackageManager().getApplicationIcon(app.packageName), 0, app.packageName, null, 1, true));
                    // With 23 apps, the post happens once, when the tenth process is added; the
                    // later batches are pulled by showIconBatch's animation listener.
                    if (processes.size() == 10 && firstBatchPending) {
                        runOnUiThread(() -> nextIconBatch());
                        firstBatchPending = false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Recorded after the loop, so it counts only apps whose package lookup succeeded.
            processCount = processes.size();
            if (iconBitmap != null) {
                iconBitmap.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isCancelled() && isFinishing()) {

            }
            // fewer than ten apps never fill the first batch: show them now
            if (!isCancelled() && currentBatch.isEmpty()) {
                nextIconBatch();
            }
        }
    }

    /**
     * Runs 2 s after the count-up ends. It swaps the loading view for the data view, starts the
     * level walk and starts the scan.
     */
    private void startProgress() {
        if (processes != null) {
            showLoading(false);
            animateBatteryLevel(progress);
            startScan();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_new;
    }

    /**
     * Must run before LoadAppsTask, because showIconBatch and onPostExecute read currentBatch.
     */
    private void initIconLists() {
        pendingIcons = new ArrayList<>();
        currentBatch = new ArrayList<>();
        iconAdapter = new AnimatedIconAdapter(this, currentBatch);
    }

    /**
     * Animates from 0 to time extra minutes, added on top of the cached battery time, and also
     * starts the rotating image. It prepares the grid's fade-in controller that showIconBatch
     * applies.
     */
    private void startAnimations() {
        timeAnimator = ValueAnimator.ofInt(0, time);
        // Sixty or more extra minutes take 15 s to count; fewer take 10 s.
        if (time >= 60)
            timeAnimator.setDuration(15000);
        else
            timeAnimator.setDuration(10000);
        timeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        timeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With batteryTime = 7,200,000 ms the base is 120 minutes, so an animated value of
                // 15 shows 2 h 15 min.
                updateTimeLeft(batteryTime / 60000 + (int) animation.getAnimatedValue());
            }
        });
        timeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When either value is 0, the extra minutes are not stored into batteryTime.
                if (time != 0 && batteryPercent != 0)
                    batteryTime += time * 60000;
                binding.statusText.setText(R.string.scanning_others);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startProgress();
                    }
                }, 2000);
            }
        });

        timeAnimator.start();

        // Shows the base time at once, before the first animation frame arrives.
        updateTimeLeft(batteryTime / 60000);

        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        binding.rotateImage.startAnimation(rotation);
        // setup layout animation controller
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(anim);
        // A delay of 0.3 staggers each child 150 ms after the previous one (0.3 × 500 ms).
        layoutAnimation = new LayoutAnimationController(set, 0.3f);
    }

    /**
     * Binds the grid only when a full batch of ten is ready or the queue is empty, so a short
     * final batch still appears. For example, 23 icons show as 10, then 10, then 3.
     */
    private void showIconBatch() {
        binding.statusText.setText(R.string.scanning_app);
        if (currentBatch.size() == 10 || pendingIcons.isEmpty()) {
            binding.appGrid.setAdapter(iconAdapter);
            binding.appGrid.setLayoutAnimation(layoutAnimation);
            binding.appGrid.setLayoutAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    // Each batch's layout animation, when it ends, pulls the next batch until the
                    // queue is empty.
                    if (pendingIcons.size() > 0) {
                        nextIconBatch();
                    }
                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationStart(Animation animation) {

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void killBatteryApps() {
        ProcessManager.getInstance().killAllBatteryRunningAppObserable()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        CleanStateHelper.onOptimized(BatteryOptimizeNewActivity.this);
                        startTimer();
                    }
                });
    }

    /**
     * Moves up to ten icons from the head of the queue into the on-screen batch. For example, a
     * queue of 3 yields a batch of 3 and leaves the queue empty.
     */
    private void nextIconBatch() {
        currentBatch.clear();
        int i = 0;
        while (i < 10 && !pendingIcons.isEmpty()) {
            BitmapDrawable bm = pendingIcons.get(0);
            currentBatch.add(bm);
            pendingIcons.remove(0);
            i++;
        }
        // Every shown caller is already on the UI thread, and there runOnUiThread runs the task
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIconBatch();
            }
        });
    }

    /**
     * Shows the scan view, starts the ticker and, 100 ms later, starts killing battery apps.
     */
    private void startScan() {
        scanLayout.setVisibility(View.VISIBLE);
        startTicker();
        //start app processing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killBatteryApps();
            }
        }, 100);
    }

    @Override
    protected void initView() {
        // Defaults to 100 when the caller passes no percentage.
        batteryPercent = getIntent().getIntExtra("activities.extras.batteryPercentage", 100);
        batteryTime = CacheStore.getLong(this, "time.battery.optimize");

        int times = getIntent().getIntExtra("activities.extras.times", 1);
        if (times == 1) {
            // Uses integer minute math: 36,000,000 ms is 600 minutes, which gives 600 / 100 × 10 =
            // 60, scaled by a random factor in [0, 2), so time lands between 0 and 119.
            time = (int) (((batteryTime / 60 / 1000) / 100 * 10) * (Math.random() * 2));
        } else {
            // The minutes are divided by 100 twice before multiplying, so any batteryTime under
            // 10,000 minutes (600,000,000 ms) gives time = 0.
            time = (int) (((batteryTime / 60 / 1000) / 100 / 100) * batteryTime);
        }

        loadingLayout = findViewById(R.id.loadingBatter);
        dataLayout = findViewById(R.id.dataContent);
        scanLayout = findViewById(R.id.runBattery);

        needsOptimize = CleanStateHelper.needsOptimize(this);

        // The optimize path: it prepares the icon lists and handler, starts a 30 s countdown with
        // 1 s ticks under TAG, shows loading and launches LoadAppsTask.
        if (CleanStateHelper.needsOptimize(this)) {
            initIconLists();
            active = true;
            iconViews = new ArrayList<ImageView>();
            handler = new Handler();
            CountDownTimerManager.init(this);
            CountDownTimerManager.getInstance().startTimer(30 * 1000, 1 * 1000, TAG);

            showLoading(true);
            new LoadAppsTask().execute();
        } else {
            scanLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimer();
                }
            }, new Random().nextInt(1000) + 3000);
        }
        // ACTION_BATTERY_CHANGED is sticky, so batteryLevel is set soon after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        binding.doneInclude.rateButton.setOnClickListener((v) -> {
            AppRater.rateApp(this);
        });
        findViewById(R.id.back).setOnClickListener((v) -> {
            onBackPressed();
        });
    }

    /**
     * Replaces any earlier handler with a new one and reposts the runnable every 500 ms, starting
     * after 100 ms, until onDestroy removes it.
     */
    public void startTicker() {
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(tickRunnable, 100);
    }

    /**
     * Each step starts a new thread that sleeps 10 ms and recurses while level <= batteryLevel.
     * Starting from 0 with batteryLevel 80, calls run for levels 0 through 81, which takes roughly
     * 820 ms.
     */
    private void animateBatteryLevel(final int level) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (level <= batteryLevel) {
                    animateBatteryLevel(level + 1);
                }
            }
        }).start();
    }

    /**
     * Splits minutes into hours and remainder on the UI thread; 135 shows as 2 and 15.
     */
    private void updateTimeLeft(long minutes) {
        runOnUiThread(() -> {
            int mins = (int) (minutes % 60);
            int hours = (int) (minutes / 60);
            binding.hourText.setText(String.valueOf(hours));
            binding.minuteText.setText(String.valueOf(mins));
        });
    }

    /**
     * Returns null when the package lookup fails or has no application info.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageInfo packageInfo;
        Drawable icon = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (null != packageInfo && null != packageInfo.applicationInfo) {
                icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * The scan view is always hidden here, and the loading and data views are shown opposite to
     * each other.
     */
    private void showLoading(boolean show) {
        scanLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps only packages that have a launch intent and shuffles them, so the icon order is random
     * each time the list is built.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> ret = new ArrayList<ApplicationInfo>();

        for (ApplicationInfo app : apps) {
            try {
                if ((null != getPackageManager().getLaunchIntentForPackage(app.packageName))) {
                    ret.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Collections.shuffle(ret);

        return ret;
    }

    /**
     * Returns null for a null drawable. A drawable whose intrinsic width or height is -1 makes
     * createBitmap throw; inside LoadAppsTask that is caught, and the app gets no icon.
     */
    @SuppressLint("WrongConstant")
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, with no alpha channel and half the memory; all others use
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }
}
