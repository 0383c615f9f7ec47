/*
 * Runs a timed battery-optimization screen. It scans apps in the background, shows their icons in
 * batches of ten, animates an estimated time-left counter, and then opens RunningAppListActivity
 * with the scanned apps and an updated time per battery level. initView reads the intent extras
 * and builds the lists, and onResume clears them and starts ScanAppsTask. Attaching to the window
 * starts the counter, and when the counter ends the screen moves on after 2 s plus 1 s of handler
 * delays. The worker thread fills pendingIcons and optimizeItems, while flushIconBatch and
 * showIconBatch drain pendingIcons ten at a time on the UI thread.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.binding.ActivityBatteryOptimizeBinding;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.ui.batery.optimize.adapter.AnimatedIconAdapter;
import pribeno.solution.com.superspeed.utils.AppCache;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.DrawableUtils;

public class BatteryOptimizeActivity extends BaseActivity2<ActivityBatteryOptimizeBinding> {


    /**
     * Equals timePerLevel times batteryPercentage. With the defaults, 360,000 ms per level at 100
     * percent gives 36,000,000 ms, which is 600 minutes.
     */
    private long totalTimeMillis;
    private long timePerLevel;
    private int batteryPercentage;
    /**
     * Icons decoded by the scan that are not yet shown. The worker thread adds to this list.
     */
    private List<BitmapDrawable> pendingIcons;
    /**
     * The same list object the adapter draws from, so refilling it changes what the grid shows.
     */
    private ArrayList<BitmapDrawable> shownIcons;
    private ValueAnimator animator;
    private AnimatedIconAdapter iconAdapter;
    /**
     * Extra minutes the counter climbs by. They are also added to totalTimeMillis when the
     * animation ends.
     */
    private int estimatedMinutes;
    private LayoutAnimationController layoutAnimation;
    private ScanAppsTask scanTask;
    private ArrayList<ApplicationInfo> installedApps = new ArrayList<>();
    private ArrayList<FileAppOptimize> optimizeItems = new ArrayList<>();
    private Handler handler = new Handler();



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations();
    }

    @Override
    public void onPause() {
        // cancel(true) also interrupts the worker, and the loop's isCancelled check stops it at
        // the next app.
        if (this.scanTask != null) {
            this.scanTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume starts from empty lists, so a scan after a pause does not duplicate icons or
        // items. initAdapters must already have created pendingIcons and shownIcons.
        this.pendingIcons.clear();
        this.shownIcons.clear();
        this.optimizeItems.clear();
        startScan();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // cancelling ends the animation, whose end posts the next step: drop it with the rest
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The defaults are 6 minutes per level and 100 percent.
        this.timePerLevel = getIntent().getLongExtra("activities.extras.timePerLevel", 6L * 60L * 1000L);
        this.batteryPercentage = getIntent().getIntExtra("activities.extras.batteryPercentage", 100);
        this.totalTimeMillis = this.timePerLevel * this.batteryPercentage;
        if (getIntent().getIntExtra("activities.extras.times", 1)==1) {
            // Integer division runs first: with the defaults, 36,000,000 / 60 / 1000 / 100 is 6,
            // times 10 is 60, and the random factor in [0, 2) then gives 0 to 119 minutes.
            estimatedMinutes = (int) (totalTimeMillis/60L/1000L/100L * 10L * Math.random() * 2);
        }
        else {
            // Here the division chain truncates before the multiply: with the defaults, 600 / 100
            // / 100 gives 0, so the estimate is 0.
            estimatedMinutes = (int) (totalTimeMillis/60L/1000L/100L/100L *totalTimeMillis);
        }

        binding.backButton.setOnClickListener(v -> onBackPressed());
        initAdapters();
    }

    private void initAdapters() {
        // the scan adds to it in the background while the UI thread takes the batches from it
        this.pendingIcons = Collections.synchronizedList(new ArrayList<>());
        this.shownIcons = new ArrayList<>();
        this.iconAdapter = new AnimatedIconAdapter(this, this.shownIcons);
    }

    private void startAnimations() {
        // Counts from 0 up to estimatedMinutes. Estimates of 60 minutes or more get 15 s instead
        // of 10 s.
        this.animator = ValueAnimator.ofInt(0, this.estimatedMinutes);
        if(this.estimatedMinutes >= 60)
            this.animator.setDuration(15000);
        else
            this.animator.setDuration(10000);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame adds the animated value to the base minutes; for example, 600 plus 45
                // shows 10 hours 45 minutes.
                updateTimeLeft((totalTimeMillis / 60L / 1000L) + (Integer) animation.getAnimatedValue());
            }
        });
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A zero estimate leaves timePerLevel as received, and the batteryPercentage check
                // keeps the division below from using zero.
                if (estimatedMinutes!=0&&batteryPercentage!=0){
                    // For example, 60 extra minutes add 3,600,000 ms, and 39,600,000 ms over 100
                    // levels gives 396,000 ms per level, the value passed to the next screen.
                    totalTimeMillis = totalTimeMillis + estimatedMinutes * 60 * 1000;
                    timePerLevel = totalTimeMillis/batteryPercentage;
                }
                binding.statusText.setText(R.string.scanning_others);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToResults();
                    }
                }, 2000);
            }
        });
        this.animator.start();
        // Shows the base time at once, before the first animation frame.
        updateTimeLeft(this.totalTimeMillis / 60L / 1000L);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        binding.rotateImage.startAnimation(rotate);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1f);
        fadeInAnimation.setDuration(500L);
        AnimationSet fadeInSet = new AnimationSet(true);
        fadeInSet.addAnimation(fadeInAnimation);
        // Each grid child fades in over 500 ms, and each child starts 0.3 of that duration after
        // the previous one. showIconBatch applies this to every batch.
        this.layoutAnimation = new LayoutAnimationController(fadeInSet, 0.3f);
    }

    /**
     * Splits a minute count into hours and the remainder; for example, 725 minutes shows 12 and 5.
     * It posts to the UI thread, so any thread may call it.
     */
    private void updateTimeLeft(final long minutes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int hours = (int) (minutes / 60L);
                int mins = (int) (minutes % 60L);
                binding.hoursText.setText(String.valueOf(hours));
                binding.minutesText.setText(String.valueOf(mins));
            }
        });
    }

    private void showIconBatch() {
        binding.statusText.setText(R.string.scanning_app);
        // Only a full batch of ten is drawn, or whatever is left once pendingIcons is empty. For
        // example, 23 icons appear as batches of 10, 10 and 3.
        boolean batchFull = this.shownIcons.size() == 10;
        if ((!batchFull && !this.pendingIcons.isEmpty())) {
            return;
        }
        // Setting the adapter again makes the grid rebuild its children from the current
        // shownIcons.
        binding.iconGrid.setAdapter(this.iconAdapter);
        binding.iconGrid.setLayoutAnimation(this.layoutAnimation);
        binding.iconGrid.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of one batch's fade-in pulls the next ten, so batches chain until
                // pendingIcons runs out.
                if (BatteryOptimizeActivity.this.pendingIcons.size() > 0) {
                    BatteryOptimizeActivity.this.flushIconBatch();
                }
            }
        });
    }

    private void startScan() {
        // A new task is created each time because an AsyncTask instance can execute only once.
        this.scanTask = new ScanAppsTask();
        this.scanTask.execute();
    }

    /**
     * Fills pendingIcons and optimizeItems off the UI thread. It uses the cached ListAppModel when
     * one exists and otherwise lists the installed applications.
     */
    private class ScanAppsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<FileApkModel> listApk;
            ListAppModel model = CacheStore.getObject(BatteryOptimizeActivity.this, ListAppModel.class.getName(), ListAppModel.class);
            if (model == null || (listApk = model.list) == null) {
                // With no cached list, the installed applications are read with their metadata and
                // passed through DrawableUtils.filterLaunchable. Every icon is then decoded fresh.
                BatteryOptimizeActivity.this.installedApps = DrawableUtils.filterLaunchable(BatteryOptimizeActivity.this, (ArrayList) BatteryOptimizeActivity.this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
                boolean canFlush = true;
                for (ApplicationInfo app : BatteryOptimizeActivity.this.installedApps) {
                    if (isCancelled() || BatteryOptimizeActivity.this.isFinishing()) {
                        return null;
                    }
                    if (BatteryOptimizeActivity.this.isFinishing()) {
                        cancel(true);
                    }
                    // In this branch both lists grow together, one icon and one FileAppOptimize
                    // per app.
                    BatteryOptimizeActivity.this.pendingIcons.add(new BitmapDrawable(BatteryOptimizeActivity.this.getResources(), DrawableUtils.drawableToBitmap(DrawableUtils.getPackageIcon(BatteryOptimizeActivity.this, app.packageName))));
                    BatteryOptimizeActivity.this.optimizeItems.add(new FileAppOptimize(app.packageName, app.loadLabel(BatteryOptimizeActivity.this.getPackageManager()).toString()));
                    // the first full batch of 10 icons is shown right away, later batches follow the animation
                    if (BatteryOptimizeActivity.this.pendingIcons.size() == 10 && canFlush) {
                        BatteryOptimizeActivity.this.runOnUiThread(() -> BatteryOptimizeActivity.this.flushIconBatch());
                        canFlush = false;
                    }
                }
            } else {
                boolean canFlush = true;
                for (FileApkModel fileApkModel : listApk) {
                    if (isCancelled() || BatteryOptimizeActivity.this.isFinishing()) {
                        return null;
                    }
                    if (BatteryOptimizeActivity.this.isFinishing()) {
                        cancel(true);
                    }
                    // Holding the shared cache's lock makes the lookup and the insert for a
                    // package one step. A cached package reuses its BitmapDrawable instead of
                    // decoding the icon again.
                    synchronized (AppCache.getInstance().drawableCache) {
                        BitmapDrawable bitmapDrawable = null;
                        if (!AppCache.getInstance().drawableCache.containsKey(fileApkModel.packageName)) {
                            try {
                                Bitmap drawableToBitmap = DrawableUtils.drawableToBitmap(DrawableUtils.getPackageIcon(BatteryOptimizeActivity.this, fileApkModel.packageName));
                                bitmapDrawable = new BitmapDrawable(BatteryOptimizeActivity.this.getResources(), drawableToBitmap);
                                AppCache.getInstance().drawableCache.put(fileApkModel.packageName, bitmapDrawable);
                            } catch (Exception e) {
                                // A failed decode leaves bitmapDrawable null. The app is still
                                // added to optimizeItems but gets no icon, so there can be fewer
                                // icons than items.
                                e.printStackTrace();
                            }
                            System.out.println("List cache app_bitmapDrawables1");
                        } else {
                            System.out.println("List cache app_bitmapDrawables2");
                            bitmapDrawable = AppCache.getInstance().drawableCache.get(fileApkModel.packageName);
                        }
                        if (bitmapDrawable != null) {
                            BatteryOptimizeActivity.this.pendingIcons.add(bitmapDrawable);
                        }
                    }
                    BatteryOptimizeActivity.this.optimizeItems.add(new FileAppOptimize(fileApkModel.packageName, fileApkModel.nameApk));
                    // As in the other branch, only the first time ten icons are waiting does this
                    // trigger a flush, and canFlush blocks repeats.
                    if (BatteryOptimizeActivity.this.pendingIcons.size() == 10 && canFlush) {
                        BatteryOptimizeActivity.this.runOnUiThread(() -> BatteryOptimizeActivity.this.flushIconBatch());
                        canFlush = false;
                    }
                }
            }
            // Runs the foreground-app lookup on the worker thread after every app is queued. Its
            // result only reaches the log.
            BatteryOptimizeActivity.this.getForegroundApp();
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the scan starts.
            binding.statusText.setText(R.string.scanning_device);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            binding.statusText.setText("Scanning: " + values[0] + "/" + values[1]);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                BatteryOptimizeActivity.this.isFinishing();
                // fewer than ten apps never fill the first batch: show them now
                if (BatteryOptimizeActivity.this.shownIcons.isEmpty()) {
                    BatteryOptimizeActivity.this.flushIconBatch();
                }
            }
        }
    }

    /**
     * Moves up to ten icons from the head of pendingIcons into shownIcons, replacing the previous
     * batch, then draws them on the UI thread. For example, with 4 pending, shownIcons ends with
     * those 4 and pendingIcons is left empty.
     */
    private void flushIconBatch() {
        this.shownIcons.clear();
        for (int i = 0; i < 10 && !this.pendingIcons.isEmpty(); i++) {
            // Taking from index 0 keeps the icons in scan order.
            this.shownIcons.add(this.pendingIcons.get(0));
            this.pendingIcons.remove(0);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIconBatch();
            }
        });
    }

    /**
     * From API 21 on, it reads daily usage stats for the last 1,000,000 ms, about 16.7 minutes,
     * and returns the package with the latest last-used time. It returns "NULL" if no stats come
     * back. Before API 21 it takes the first running process's name.
     */
    private String getForegroundApp() {
        String currentApp = "NULL";

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            UsageStatsManager usm = (UsageStatsManager) this.getSystemService(USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,  time - 1000*1000, time);
            if (appList != null && appList.size() > 0) {
                // Keyed by last-used time, so lastKey is the most recent; for equal times, the
                // entry put later wins.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                for (UsageStats usageStats : appList) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (!mySortedMap.isEmpty()) {
                    currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            currentApp = tasks.get(0).processName;
        }
        Log.e("adapter", "Current App in foreground is: " + currentApp);
        return currentApp;
    }

    /**
     * Shows the done text, then one second later opens RunningAppListActivity with the adjusted
     * timePerLevel and the scanned items and closes this screen. The delay is posted through
     * handler, so onDestroy can drop it.
     */
    private void navigateToResults() {
        binding.statusText.setText(R.string.done);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BatteryOptimizeActivity.this, RunningAppListActivity.class);
                intent.putExtra("activities.extras.timePerLevel", timePerLevel);
                intent.putParcelableArrayListExtra(FileAppOptimize.class.getName(), optimizeItems);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_optimize;
    }
}
