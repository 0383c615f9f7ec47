/*
 * Runs a battery-saving screen that shows one of two flows, chosen by whether CleanStateHelper
 * reports that a save is needed. In the save flow, a background task loads launchable apps and
 * their icons through shared caches. Those icons fly from off-screen into the centre, and then a
 * checklist of the same apps appears while a gauge counts up to the current battery level. Tapping
 * save copies the checked apps into a grid, asks ProcessManager to kill running apps, plays an
 * explosion over the grid, marks the save as done and shows the result. In the other flow, a scan
 * view shows briefly before the result, and a sticky battery broadcast keeps batteryLevel current
 * in both flows.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.binding.ActivityBinding;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.utils.AppCache;
import pribeno.solution.com.superspeed.utils.AppRater;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.CountDownTimerManager;
import pribeno.solution.com.superspeed.utils.ScreenSize;
import pribeno.solution.com.superspeed.utils.ViewAnimations;
import pribeno.solution.com.superspeed.view.CleanStateHelper;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import lib.common.util.task.BackgroundTask;
import lib.common.util.task.BackgroundTaskRunner;

import tyrantgit.explosionfield.ExplosionField;

/**
 * The binding provides iconContainer, adView, animatedContainer, header, bottomView and
 * resultSection, and initView looks up the remaining views by id.
 */
public class BatteryMainActivity extends BaseActivity2<ActivityBinding> {

    /**
     * Also serves as the key for the 30 s countdown started in initView.
     */
    public static final String TAG = BatteryMainActivity.class.getSimpleName();
    /**
     * Created only in the save branch of initView and replaced by startPolling. showIcons
     * schedules nothing while this is null, and onDestroy nulls it after removing the polling
     * task.
     */
    private Handler handler;
    /**
     * Filled off the UI thread by LoadAppsTask with one view per icon it could load, and attached
     * to the container only in showIcons.
     */
    private List<ImageView> imageViews;
    /**
     * Counts the icon views attached by the latest showIcons pass; PendingAnimationListener
     * compares it with 2.
     */
    private int addedCount;
    /**
     * Scratch bitmap for the icon being converted; the finally block resets it to null after each
     * conversion, so later recycle checks normally see null.
     */
    private Bitmap iconBitmap;
    private ArrayList<ApplicationInfo> installedApps = new ArrayList<>();
    /**
     * Random prefix of installedApps taken by pickRandomApps; both the flying icons and the
     * checklist rows come from it.
     */
    private ArrayList<ApplicationInfo> launchableApps;
    /**
     * Checklist rows, one for each entry of launchableApps whose label and icon resolve.
     */
    private ArrayList<AppProcessInfo> processList = new ArrayList<>();
    /**
     * Incremented for each icon view built and decremented when each fly animation ends.
     */
    private int pendingAnimations = 0;
    /**
     * Lets PendingAnimationListener set the list adapter at most once.
     */
    private boolean adapterPending = true;
    private AppSelectAdapter appAdapter;
    private ListView listView;
    private TextViewApp savePowerButton;
    private SOCGauge socGauge;
    /**
     * Starting value handed to animateLevel, which counts up from it toward batteryLevel.
     */
    private int targetLevel = 0;
    /**
     * Latest EXTRA_LEVEL from the battery broadcast, or 0 when the extra is absent.
     */
    private int batteryLevel;
    private RelativeLayout loadingLayout;
    private RelativeLayout scanLayout;
    private RelativeLayout dataLayout;
    private RecyclerView iconGrid;
    private RelativeLayout scanDoneLayout;
    /**
     * Self-reposting runnable from startPolling, kept so onDestroy can remove it.
     */
    private Runnable pollingTask;
    private ExplosionField explosionField;
    /**
     * Apps that were checked when save was tapped; it feeds the grid adapter and the explosion.
     */
    private ArrayList<AppProcessInfo> selectedList = new ArrayList<>();
    private TextViewApp titleText;

    /**
     * Builds installedApps, launchableApps, processList and imageViews off the UI thread; the
     * views are attached only later, on the main thread, when onPostExecute calls resetIcons.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Cleared first so a repeated run does not duplicate checklist rows.
            if (processList != null) {
                processList.clear();
            }
            // Locking the shared map makes check-then-put atomic, so concurrent loaders do not
            // both run the costly filter that queries a launch intent for every installed app.
            synchronized (AppCache.getInstance().appInfoCache) {
                if (!AppCache.getInstance().appInfoCache.containsKey("cache_list_app_launch")) {
                    installedApps = filterLaunchable(
                            (ArrayList) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
                    AppCache.getInstance().appInfoCache.put("cache_list_app_launch", installedApps);
                    System.out.println("List cache app_launch._1");
                } else {
                    installedApps = AppCache.getInstance().appInfoCache.get("cache_list_app_launch");
                    System.out.println("List cache app_launch._2");
                }
            }
            // For example, 60 cached apps and a random count of 12 give the first 12 entries of
            // the shuffled list.
            launchableApps = pickRandomApps(installedApps);

            List<Drawable> bitmapDrawables = new ArrayList<>();

            for (ApplicationInfo info : launchableApps) {

                // cancel(true) marks the task cancelled so its result never reaches onPostExecute;
                // the loop itself keeps going through the remaining apps.
                if (isFinishing())
                    this.cancel(true);

                // Icons are cached per package name as BitmapDrawable; on a miss the icon is
                // loaded, rasterised and stored, and on a hit the stored drawable is reused.
                synchronized (AppCache.getInstance().drawableCache) {
                    BitmapDrawable bitmapDrawable = null;
                    if (!AppCache.getInstance().drawableCache.containsKey(info.packageName)) {
                        // A failed conversion, for example a drawable with no intrinsic size that
                        // makes createBitmap throw, is caught so one bad icon does not abort the
                        // loop; nothing is cached for it, so it is retried on the next run.
                        try {
                            iconBitmap = drawableToBitmap(loadAppIcon(BatteryMainActivity.this, info.packageName));
                            bitmapDrawable = new BitmapDrawable(getResources(), iconBitmap);
                            AppCache.getInstance().drawableCache.put(info.packageName, bitmapDrawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            iconBitmap = null;
                        }

                        System.out.println("List cache app_bitmapDrawables1");
                    } else {
                        System.out.println("List cache app_bitmapDrawables2");
                        bitmapDrawable = AppCache.getInstance().drawableCache.get(info.packageName);
                    }

                    // Only non-null drawables are kept, so there can be fewer icon views than
                    // checklist rows.
                    if (bitmapDrawable != null)
                        bitmapDrawables.add(bitmapDrawable);
                }
            }

            // Second pass over the same apps builds the checklist rows with a fresh label and icon
            // from the package manager; a package that has vanished since the first pass throws
            // NameNotFoundException and gets no row.
            for (ApplicationInfo info : launchableApps) {

                try {
                    if (isFinishing()) {
                        this.cancel(true);
                    }
                    AppProcessInfo processInfo = new AppProcessInfo(
                            info.loadLabel(getPackageManager()).toString(),
                            getPackageManager().getApplicationIcon(info.packageName),
                            0L,
                            info.packageName,
                            null, 1, true);

                    processList.add(processInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }

            // Each icon becomes a 400x400 px view, placed at a random position from randomOffset
            // that is always outside the central area.
            for (int count = 0; count < bitmapDrawables.size(); count++) {

                if (isFinishing())
                    this.cancel(true);

                pendingAnimations++;

                ImageView imageView = new ImageView(BatteryMainActivity.this);
                imageView.setImageDrawable(bitmapDrawables.get(count));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
                imageView.setLayoutParams(layoutParams);
                int posX = randomOffset(ScreenSize.getWidth(BatteryMainActivity.this), 2, true);
                int posY = randomOffset(ScreenSize.getHeight(BatteryMainActivity.this), 2, false);
                imageView.setX(posX);
                imageView.setY(posY);
                imageViews.add(imageView);

            }
            // Only the local list is cleared; the drawables remain referenced by the cache and by
            // the image views.
            bitmapDrawables.clear();

            if (iconBitmap != null)
                iconBitmap.recycle();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Icons are shown only when the task was not cancelled and the activity is still
            // alive.
            if (!this.isCancelled() && !isFinishing()) {
                resetIcons();
            }
        }
    }

    /**
     * Removes the polling task while handler still refers to it and then drops the references.
     * Icon runnables already posted check isFinishing themselves. The try block makes sure
     * super.onDestroy still runs if any cleanup step throws.
     */
    @Override
    protected void onDestroy() {
        try {
            if (handler != null) {
                handler.removeCallbacks(pollingTask);
            }
            handler = null;
            if (pollingTask != null) {
                pollingTask = null;
            }
            if (explosionField != null) explosionField.clear();
            if (imageViews != null) {
                imageViews.clear();
            }
            if (iconBitmap != null) iconBitmap.recycle();
            if (binding.adView != null) {
                binding.adView.onDestroy();
            }

            // batteryReceiver is assigned at declaration and registered in both branches of
            // initView, so it is unregistered here in every case.
            if (batteryReceiver != null) unregisterReceiver(batteryReceiver);

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    /**
     * Wires the views and picks a flow by whether a battery save is needed. The save branch starts
     * the timer, the loading view, the icon task and the checklist adapter. The other branch shows
     * the scan view and then the result. The battery receiver and the button listeners are set in
     * both cases.
     */
    @Override
    protected void initView() {
        listView = findViewById(R.id.listView);
        loadingLayout = findViewById(R.id.loadingBatter);
        dataLayout = findViewById(R.id.dataContent);
        savePowerButton = findViewById(R.id.savePower);
        socGauge = findViewById(R.id.SOC);
        scanLayout = findViewById(R.id.runBattery);
        iconGrid = findViewById(R.id.gv);
        titleText = findViewById(R.id.titleBatterSelect);
        scanDoneLayout = findViewById(R.id.scanDone);

        // Kept so the completion text can tell a fresh save from one already done.
        needsSaving = CleanStateHelper.needsBatterySave(this);
        if (CleanStateHelper.needsBatterySave(this)) {
            active = true;
            explosionField = ExplosionField.attach2Window(this);
            imageViews = new ArrayList<>();
            handler = new Handler();

            CountDownTimerManager.init(this);
            // A 30000 ms countdown that ticks every 1000 ms, registered under TAG.
            CountDownTimerManager.getInstance().startTimer(30000L, 1000L, TAG);

            // Shows the loading layout before the task starts, so it covers the whole load.
            setLoading(true);
            new LoadAppsTask().execute();

            // Each checkbox change rewrites the title with the current checked count. appAdapter
            // is assigned before the list gets it as adapter, so no check can fire before this
            // field is set.
            appAdapter = new AppSelectAdapter(this, new AppProcessCallback() {
                @Override
                public void onCheckChanged(AppProcessInfo info) {
                    titleText.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getCheckedApps().size()));
                }
            });
        } else {

            BackgroundTaskRunner.execute(new BackgroundTask() {
                @Override
                public void run() {
                    AdsNativeView ads1 = findViewById(R.id.adsOne);
                    ads1.loadAds();
                }
            });
            // With the open_app extra the result appears after 5000 ms; otherwise after 1000 +
            // nextInt(1000) ms, so a draw of 437 gives 1437 ms.
            boolean openFromApp = (getIntent() != null && getIntent().hasExtra("open_app"));
            scanLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                showResult(false);
            }, openFromApp ? 5 * 1000 : new Random().nextInt(1000) + 1000);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // appAdapter exists only in the save branch, so the tap has no effect otherwise. Checked
        // apps are copied before animateList(true), whose start callback clears the adapter.
        savePowerButton.setOnClickListener(view -> {
            if (appAdapter != null && selectedList != null) {
                active = false;
                selectedList.addAll(appAdapter.getCheckedApps());
                animateList(true);
                animateButton(false);
            }
        });

        binding.resultSection.rateButton.setOnClickListener(view -> AppRater.rateApp(BatteryMainActivity.this));

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Returns null when the package cannot be found or its icon fails to load, because the
     * exception is swallowed.
     */
    public static Drawable loadAppIcon(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (info != null && info.applicationInfo != null) {
                appIcon = info.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * With hide true, zooms the list out, empties it as the animation starts and switches to the
     * app grid at the end. With hide false, zooms the list in and reveals the save button at the
     * end.
     */
    private void animateList(boolean hide) {
        Animation anim = AnimationUtils.loadAnimation(
                this,
                hide ? R.anim.zoom_out_anim : R.anim.zoom_in_anim
        );

        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        listView.setLayoutAnimation(controller);

        listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (hide) {
                    appAdapter.clearApps();
                    appAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (hide) {
                    showAppGrid();
                } else {
                    animateButton(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });

        listView.startLayoutAnimation();
    }
    /**
     * Always hides the scan view and shows either the loading layout or the data layout, never
     * both.
     */
    private void setLoading(boolean loading) {
        scanLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * The wanted count is 5 to 39. When enough apps exist, that many are taken from the front.
     * Otherwise 5 + nextInt(size - 5) are taken, or every app when there are at most five. For
     * example, 20 apps and a count of 31 take 5 to 19 apps, and 3 apps take all 3. An empty input
     * gives an empty list. The input was shuffled by filterLaunchable, so a prefix is a random
     * pick.
     */
    private ArrayList<ApplicationInfo> pickRandomApps(ArrayList<ApplicationInfo> allApps) {
        ArrayList<ApplicationInfo> selected = new ArrayList<>();
        Random r = new Random();
        int count = 5 + r.nextInt(35);

        if (count <= allApps.size()) {

            int i = 0;

            while (true) {
                if (i >= count) {
                    break;
                }

                selected.add(allApps.get(i));
                i++;
            }
        } else {

            int take = allApps.size() > 5 ? 5 + r.nextInt(allApps.size() - 5) : allApps.size();

            for (int j = 0; j < take; ++j) {
                selected.add(allApps.get(j));
            }
        }

        return selected;
    }

    /**
     * Keeps only apps that have a launch intent and then shuffles them. An app whose lookup throws
     * is skipped.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> launchable = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            try {
                if (getPackageManager().getLaunchIntentForPackage(app.packageName) != null) {
                    launchable.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.shuffle(launchable);
        return launchable;
    }

    /**
     * Draws the drawable at its intrinsic size. An opaque drawable uses RGB_565, at half the
     * memory per pixel of ARGB_8888, and any other uses ARGB_8888 to keep alpha. Null input gives
     * null, and a non-positive intrinsic size makes createBitmap throw.
     */
    @SuppressLint("WrongConstant")
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Captured in initView and read by startCompleteAnimation to pick the completion text.
     */
    private boolean needsSaving;

    /**
     * Attached to each icon's fly animation set. It counts finished flights and sets the list
     * adapter once, when exactly two views were attached.
     */
    class PendingAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pendingAnimations--;
            if (adapterPending && addedCount == 2) {
                listView.setAdapter(appAdapter);
                adapterPending = false;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    }

    /**
     * On show, the button becomes visible before sliding in; on hide, it stays visible until the
     * out animation ends and then turns GONE. Does nothing when the button is missing.
     */
    private void animateButton(boolean visible) {
        if (savePowerButton == null) return;
        Animation animation;
        if (visible) {
            animation = AnimationUtils.loadAnimation(this, R.anim.btn_in_animation);
            savePowerButton.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.btn_out_animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!visible) {
                    savePowerButton.setVisibility(View.GONE);
                }
            }
        });
        savePowerButton.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Attaches each non-null icon view and staggers the flights 200 ms apart, so icon i starts at
     * i*200 ms and the tenth of ten starts at 1800 ms.
     */
    private void showIcons() {
        addedCount = 0;
        for (int i = 0; i < imageViews.size(); i++) {
            final ImageView imageView = imageViews.get(i);
            if (imageView != null) {
                binding.iconContainer.addView(imageView);
                addedCount++;
                // Nothing is scheduled once onDestroy has nulled the handler.
                if (handler != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                animateIconFly(imageView, 2000);
                        }
                    };
                    final int delayMs = i * 200;
                    handler.postDelayed(r, delayMs);

                    // The swap to the checklist is posted with the same delay as the last icon, so
                    // it happens as that icon starts to fly.
                    if (i == imageViews.size() - 1) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    // Hidden first so that animateList(false) can reveal it when
                                    // the zoom ends.
                                    savePowerButton.setVisibility(View.GONE);
                                    appAdapter.setApps(processList);
                                    listView.setAdapter(appAdapter);
                                    setLoading(false);
                                    animateList(false);
                                    animateLevel(targetLevel);

                                    titleText.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getCheckedApps().size()));
                                }
                            }
                        }, delayMs);
                    }
                }
            }
        }
    }
    /**
     * Installs a fresh handler that replaces the earlier one. The runnable's body only reposts
     * itself, first after 100 ms, and it stops only when onDestroy removes it.
     */
    public void startPolling() {
        // Mỗi 0.5 giây chạy 1 lần
        handler = new Handler();
        pollingTask = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(pollingTask, 100);
    }
    /**
     * Removing old children first lets a second pass add the same views again, because addView
     * throws on a view that still has a parent.
     */
    public void resetIcons() {
        binding.iconContainer.removeAllViews();
        addedCount = 0;
        showIcons();

    }

    /**
     * Picks maxOffset in [offsetMin, screenDim - 1]. At or above half the screen it returns half +
     * maxOffset, past the right or bottom edge; below half it returns -(half + maxOffset), past
     * the left or top edge. With a width of 1080, 700 gives 1240 and 300 gives -840. screenDim
     * must exceed offsetMin, or nextInt throws.
     */
    private int randomOffset(int screenDim, int offsetMin, boolean isWidth) {
        int maxOffset = new Random().nextInt(screenDim - offsetMin) + offsetMin;
        if (isWidth) {
            int screenWidth = ScreenSize.getWidth(this) / 2;
            if (maxOffset >= screenWidth) {
                return screenWidth + maxOffset;
            }
        } else {
            int screenHeight = ScreenSize.getHeight(this) / 2;
            if (maxOffset >= screenHeight) {
                return screenHeight + maxOffset;
            }
        }
        return -((isWidth ? ScreenSize.getWidth(this) / 2 : ScreenSize.getHeight(this) / 2) + maxOffset);
    }
    /**
     * Optionally loads the native ad, hides the scan, loading and data layouts, and shows the
     * animated container. It then runs the timer view with 600 and, when the timer reports
     * completion, posts AdLoadRunnable 500 ms later.
     */
    private void showResult(boolean loadAds) {
        if (loadAds) {

            BackgroundTaskRunner.execute(new BackgroundTask() {
                @Override
                public void run() {
                    AdsNativeView ads1 = findViewById(R.id.adsOne);
                    ads1.loadAds();
                }
            });

        }
        scanLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        binding.animatedContainer.setVisibility(View.VISIBLE);


        TimerView timer = findViewById(R.id.timer);
        timer.start(600, () -> {
            new Handler().postDelayed(new AdLoadRunnable(BatteryMainActivity.this), 500);
        });


    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    /**
     * Sets the gauge on the UI thread, then a new thread sleeps 10 ms and recurses with level + 1
     * while that level is below batteryLevel. From 0 to 85 this makes 86 gauge updates, about 0.86
     * s at minimum. batteryLevel is read at every step, so a new broadcast moves the end point.
     */
    private void animateLevel(final int level) {

        runOnUiThread(() -> socGauge.setValue(level));

        new Thread(() -> {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (level < batteryLevel) {
                animateLevel(level + 1);
            }

        }).start();

    }
    /**
     * When the explosion over the grid completes, it waits 500 ms, records the save so the next
     * visit takes the no-save branch, and shows the result with ads.
     */
    private void playExplosion() {
        ExplosionHelper.startExplosion(selectedList, iconGrid, explosionField, new ExplosionHelper.OnFinishListener() {
            @Override
            public void onComplete(boolean cleaned) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        CleanStateHelper.markBatterySaved(BatteryMainActivity.this);
                        showResult(true);


                    }
                }, 500L);
            }
        });
    }

    /**
     * The last observeOn decides where the subscriber runs, so the empty result callback runs on
     * the main thread.
     */
    @SuppressLint("CheckResult")
    private void killRunningApps() {
        ProcessManager.getInstance().killAllBatteryRunningAppObserable()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                });
    }

    /**
     * Shows the selected apps in a six-column grid inside the scan view, starts polling, and two
     * seconds later kills the apps and then explodes the grid.
     */
    private void showAppGrid() {
        scanLayout.setVisibility(View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 6);
        iconGrid.setLayoutManager(layoutManager);
        gridAdapter = new ProcessListAdapter(selectedList);
        iconGrid.setAdapter(gridAdapter);
        startPolling();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killRunningApps();
                playExplosion();
            }
        }, 2000L);
    }

    /**
     * Rotation by 720 degrees, translation toward the centre and scaling to zero play together
     * over the given duration. Because setX is stored as translationX, this translation replaces
     * the random start offset. Each icon is a 400 px square, so the view's width also serves as
     * its height for the vertical target.
     */
    private void animateIconFly(View view, int duration) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 720.0f);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX",
                (ScreenSize.getWidth(this) / 2) - (view.getWidth() / 2));
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY",
                ((ScreenSize.getHeight(this) / 2) - (view.getWidth() / 2)) - 15);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(rotate).with(moveX).with(moveY).with(scaleX).with(scaleY);
        animSet.setDuration(duration);
        animSet.addListener(new PendingAnimationListener());
        animSet.start();
    }
    /**
     * completeScheduled makes this a one-shot. After 500 ms, on the UI thread, it fades in the
     * complete view, scales the container up, and places bottomView one header height above the
     * screen bottom. When the fade ends it fills a four-column result grid with three items,
     * slides in the scroll content and reports the battery_save feature.
     */
    final void startCompleteAnimation() {
        if (!completeScheduled) {
            completeScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            active = true;
                            findViewById(R.id.completeView).setAlpha(0);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);

                            // Read at run time, after layout, so the header has a measured height.
                            cardHeight = binding.header.main.getHeight();
                            binding.bottomView.setY(ScreenUtil.getScreenHeight(BatteryMainActivity.this) - cardHeight);
                            ViewAnimations.scaleUp(binding.animatedContainer, 300L);
                            ViewAnimations.fadeIn(findViewById(R.id.completeView), 350L).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    // When no save was needed, the text says the device was
                                    // already optimized.
                                    binding.header.completeText.setText(!needsSaving ?"You had just optimized!" : "optimized!");

                                    resultAdapter = new CleanResultAdapter(BatteryMainActivity.this);
                                    binding.resultSection.recyclerView.setLayoutManager(new GridLayoutManager(BatteryMainActivity.this, 4));
                                    binding.resultSection.recyclerView.setAdapter(resultAdapter);
                                    resultAdapter.setItems(CleanResultItems.create(BatteryMainActivity.this, 3));


                                    ViewAnimations.fadeInWithTranslation(findViewById(R.id.nestScroll), 1000L, -cardHeight  + 15);

                                    onFeatureCompleted(BatteryMainActivity.this, "battery_save");

                                }
                            });

                            // Stored immediately, without waiting for the fade to end.
                            CacheStore.putBoolean(BatteryMainActivity.this, "KEY_COMPLETE", true);
                        }
                    });


                }
            }, 500);
        }


    }
    /**
     * Set on the first call to startCompleteAnimation and never cleared, so later calls schedule
     * nothing.
     */
    private boolean completeScheduled;
    /**
     * Header height measured in startCompleteAnimation; it is used to place bottomView and to
     * offset the scroll content's slide-in.
     */
    private int cardHeight;
    private CleanResultAdapter resultAdapter;
    private ProcessListAdapter gridAdapter;

}
