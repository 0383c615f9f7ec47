/*
 * Runs a phone "boost" screen in three stages: pick and list apps, play a rocket animation while
 * the chosen apps are processed, then show a result page. initView picks the path. The
 * SHOW_GONE_ANIM extra jumps straight to the done stage. When CleanStateHelper reports no boost is
 * needed, the rocket plays on a timer with no list. Otherwise a background ComputeTask builds
 * AppProcessInfo rows for AppListAdapter. Tapping the clean button animates the list out, then
 * showAnimationLayout starts the rocket and the ball-spawning handler. ProcessScanTask reports
 * each app through scanListener, and its completion leads through rocketToTop, showCleanDone and
 * startTimer to an ad popup and finishBoost.
 */
package pribeno.solution.com.superspeed.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.ComputeTask;
import lib.common.util.task.UiCallback;
import pribeno.solution.com.superspeed.adapter.AppListAdapter;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.MemoryCleanListInfor;
import pribeno.solution.com.superspeed.binding.MemoryCleanBaseBinding;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.listener.BoostProgressListener;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.task.ProcessScanTask;
import pribeno.solution.com.superspeed.utils.AppExecutors;
import pribeno.solution.com.superspeed.utils.AppRater;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.DensityUtils;
import pribeno.solution.com.superspeed.utils.DrawableUtils;
import pribeno.solution.com.superspeed.utils.ViewAnimations;
import pribeno.solution.com.superspeed.view.CleanStateHelper;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * Implements AppProcessCallback so the list adapter reports checkbox changes to onCheckChanged;
 * the view binding type comes from BaseActivity2.
 */
public class MemoryCleanMainActivity extends BaseActivity2<MemoryCleanBaseBinding> implements View.OnClickListener,
        AppProcessCallback {

    /**
     * Intent extra key; when the extra is true, initView goes straight to showCleanDone without
     * binding the animation views or loading apps.
     */
    public static String SHOW_GONE_ANIM = "ShowGoneAnim";

    private Context context;
    private int screenWidth;
    private int screenHeight;

    private View contentView;
    private LinearLayout titleLayout;
    private LinearLayout titleReturnButton;
    private RelativeLayout bottomLayout;
    private TextView memorySizeText;
    private ListView appListView;
    private ImageView loadingImage;
    private LinearLayout cleanButton;
    private TextView doneText;

    private TextView doneTipText;

    private AppListAdapter adapter;
    private List<MemoryCleanListInfor> memoryGroups;
    /**
     * Sum of the memory of every listed app; reset to zero before each result is summed in
     * onPostExecute.
     */
    private long totalMemory;
    /**
     * Memory of checked apps; onPostExecute adds to it without resetting it first, and
     * onCheckChanged replaces it with the adapter's total.
     */
    private long checkedMemory;
    private LinearLayout animTopLayout;
    private RelativeLayout curIndexLayout;
    private RelativeLayout animMainLayout;
    private TextView curIndexText1;
    private TextView curIndexText2;
    private TextView allCountText;
    private ImageView rocketImage;
    private TextView appNameText;

    /**
     * Measured size of the total-count text, read once in the pre-draw listener of
     * showAnimationLayout; it sets how far the counter digits roll.
     */
    private int allCountWidth;
    private int allCountHeight;

    /**
     * Resting position of the first counter digit, captured in showAnimationLayout and restored at
     * the end of every count animation.
     */
    private float curIndexStartX;
    private float curIndexStartY;

    /**
     * Rows handed to the adapter; cleared and refilled each time the app list loads.
     */
    private List<AppProcessInfo> processList = new ArrayList<AppProcessInfo>();
    /**
     * Mirrors the last setCleanButtonVisible call, so onCheckChanged replays the show animation
     * only when the button is hidden.
     */
    private boolean buttonVisible = true;
    /**
     * True while the rocket stage runs; the handler stops re-posting its ball message as soon as
     * it reads false.
     */
    private boolean scanning = true;

    private boolean pendingRestart = false;
    private ActivityManager activityManager = null;
    private PackageManager packageManager = null;

    /**
     * Matched with contains, so any process whose name appears anywhere inside this string is left
     * out of the list.
     */
    private String excludedProcesses = "";

    /**
     * Apps still checked when the list animates out; ProcessScanTask works through them and their
     * count fills the total text. Stays null on the justOptimized path.
     */
    private List<AppProcessInfo> selectedProcesses;

    private RelativeLayout scanLoadingLayout;

    /**
     * True when CleanStateHelper says no boost is needed; it replaces the scan with a fixed delay
     * and picks the completion message.
     */
    private boolean justOptimized;

    /**
     * Height of the result header; finishBoost parks the scroll view this far above the screen
     * bottom and later slides it up by about the same amount.
     */
    private int scrollOffset;

    private CleanResultAdapter resultAdapter;
    /**
     * Guards finishBoost so its work runs once, even though the popup callback can call it from
     * both onDismiss and onResult.
     */
    private boolean completing;

    // Keeps spawning background balls while the scan runs
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message this handler handles. The delay is nextInt(3) seconds, so
            // 0, 1 or 2 s; a zero delay re-posts at once.
            if (msg.what == 1) {
                if (!scanning) {
                    handler.removeMessages(1);
                    return;
                }
                spawnBall();

                handler.sendEmptyMessageDelayed(1, (new Random()).nextInt(3) * 1000);
            }
        }
    };

    @Override
    protected void initView() {
        // Kept for getStringRes and for the background task, which reads the package name through
        // it.
        context = this;
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(new ActivityManager.MemoryInfo());
        setContentView(contentView = binding.getRoot());
        bindViews();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppRater.rateApp(MemoryCleanMainActivity.this);
            }
        });
        // This path runs before the screen size and animation views are set, which is why
        // showCleanDone null-checks animMainLayout.
        if (getIntent().getBooleanExtra(SHOW_GONE_ANIM, false)) {
            showCleanDone(false);
            return;
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        bindAnimViews();
        // Assigns justOptimized and tests it in one step; when no boost is needed, the rocket
        // stage starts directly with no app list.
        if (justOptimized = !CleanStateHelper.needsBoost(this)) {
            // active is a BaseActivity2 field; this class sets it false on this path and on the
            // clean click, and true before listing apps and in finishBoost.
            active = false;
            showAnimationLayout();
            return;
        }
        active = true;
        initScanViews();
        setupList();
        // Tints the loading ring, which spins with boost_progress_a until onPostExecute hides it
        // and clears the animation.
        loadingImage.setImageDrawable(DrawableUtils.getTintedDrawable(context, R.drawable.boost_image_loading,
            R.color.ringColor));
        loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.boost_progress_a));
        loadAppList();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The native ad load is queued through BackgroundTaskRunner as a UiCallback, so loadAds
        // runs in doInUIThread once the window is attached.
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                binding.viewDoneActive.nativeAdView.loadAds();
            }
        });

    }

    /**
     * Reveals the result page 500 ms after the call. The UI work is wrapped in runOnUiThread, and
     * the completing flag makes repeat calls do nothing.
     */
    private void finishBoost() {
        if (!completing) {
            completing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            active = true;

                            ((TextView) findViewById(R.id.textComplete))
                                .setText(justOptimized ? "You had just optimized!" : "Boosted!");

                            findViewById(R.id.completeView).setAlpha(0);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);

                            // The header has been laid out by now, so its height is real and can
                            // size the scroll offset.
                            scrollOffset = binding.viewHeaderDone.main.getHeight();

                            // Puts the scroll view's top edge one header height above the screen
                            // bottom. For example, a 2000 px screen with a 300 px header gives Y =
                            // 1700.
                            findViewById(R.id.nestScroll)
                                .setY(ScreenUtil.getScreenHeight(MemoryCleanMainActivity.this) -
                                    scrollOffset);

                            ViewAnimations.scaleUp(findViewById(R.id.cleanDone), 300);
                            ViewAnimations.fadeIn(findViewById(R.id.completeView), 350)
                                .addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The result grid is built only after the fade-in ends, so
                                        // its items appear with the slide. It uses four columns
                                        // filled with the BOOST item set.
                                        resultAdapter = new CleanResultAdapter(MemoryCleanMainActivity.this);
                                        binding.viewDoneActive.recyclerView.setLayoutManager(new GridLayoutManager
                                            (MemoryCleanMainActivity.this, 4));
                                        binding.viewDoneActive.recyclerView.setAdapter(resultAdapter);
                                        resultAdapter.setItems
                                            (CleanResultItems.create(MemoryCleanMainActivity.this, CleanResultItems.BOOST));


                                        // Slides the scroll view up by the header height less 15
                                        // px; with a 300 px header it moves by -285 px over 1000
                                        // ms.
                                        ViewAnimations.fadeInWithTranslation
                                            (findViewById(R.id.nestScroll), 1000, -scrollOffset + 15);

                                        startResultAnim();
                                        onFeatureCompleted(MemoryCleanMainActivity.this, "phone_booster");
                                    }

                                });

                            // Records under KEY_COMPLETE that a boost has finished.
                            CacheStore.putBoolean(MemoryCleanMainActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);

        }
    }

    private void startResultAnim() {
    }

    private void initScanViews() {
    }

    /**
     * Shows the done view and runs TimerView for 600 of its units. 500 ms after the timer ends, an
     * AdsManager popup opens, and finishBoost runs when it is dismissed or returns a non-reward
     * result.
     */
    private void startTimer() {

        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);

        final TimerView timer = findViewById(R.id.timer);
        timer.start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
                            @Override
                            public void onDismiss() {
                                finishBoost();
                            }

                            @Override
                            public void onResult(boolean isReward) {
                                if (!isReward) {
                                    finishBoost();
                                }

                            }
                        });

                    }
                }, 500);

            }
        });
    }

    /**
     * Binds the views shared by every path, including the done path. The tip text starts hidden,
     * and the clean button reports to onClick.
     */
    private void bindViews() {
        titleLayout = findViewById(R.id.titleLay);
        titleReturnButton = findViewById(R.id.titleReturn);
        titleReturnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        memorySizeText = findViewById(R.id.memory_size);
        bottomLayout = findViewById(R.id.memory_bottomLay);
        appListView = findViewById(R.id.memory_appList);
        loadingImage = findViewById(R.id.memory_loadingImg);

        cleanButton = findViewById(R.id.memory_cleanBtn);
        doneText = findViewById(R.id.doneText);

        doneTipText = findViewById(R.id.doneTextTip);
        doneTipText.setVisibility(View.GONE);

        doneText.setText(getStringRes(R.string.memory_fast_statues));
        scanLoadingLayout = findViewById(R.id.scanLoading);

        cleanButton.setOnClickListener(this);
    }

    /**
     * Binds the rocket-stage views and fixes the rocket at 350 x 450 px, centred in its parent.
     */
    private void bindAnimViews() {
        animMainLayout = findViewById(R.id.memory_anim_main);
        animTopLayout = findViewById(R.id.memory_anim_topLay);
        curIndexLayout = findViewById(R.id.curIndexLay);
        curIndexText1 = findViewById(R.id.curIndexTV1);
        curIndexText2 = findViewById(R.id.curIndexTV2);
        allCountText = findViewById(R.id.memory_anim_all);

        rocketImage = findViewById(R.id.memory_anim_rocket);
        appNameText = findViewById(R.id.memory_anim_app);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(350, 450);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rocketImage.setLayoutParams(lp);

    }

    /**
     * Hides the clean button until onPostExecute finds checked memory. memoryGroups holds one
     * running-apps group, which is cleared when the list animates out.
     */
    private void setupList() {
        cleanButton.setVisibility(View.GONE);
        memoryGroups = new ArrayList<MemoryCleanListInfor>();
        memoryGroups.add(new MemoryCleanListInfor(
            getStringRes(R.string.memory_group_running)));
        adapter = new AppListAdapter(this, this);
        appListView.setAdapter(adapter);
        appListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Adds one decorative ball to the animation layer. It starts at one of four heights (0, H/4,
     * H/5, H/2, so 0, 500, 400 and 1000 px for H = 2000) and at a random left margin below
     * screenWidth. Its size comes from the five-entry table.
     */
    private void spawnBall() {
        Random random = new Random();
        int top[] = new int[4];
        top[0] = 0;
        top[1] = screenHeight / 4;
        top[2] = screenHeight / 5;
        top[3] = screenHeight / 2;

        int index = random.nextInt(5);
        int[] size_dp = {30, 50, 80, 100, 150};

        int sz = size_dp[index];
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundResource(R.drawable.row_ball);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sz, sz);
        lp.leftMargin = random.nextInt(screenWidth);
        lp.topMargin = top[random.nextInt(4)];

        // If addView throws, the error is only logged, and the animation is still started on the
        // unattached view.
        try {
            animMainLayout.addView(layout, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Balls are never removed here; they stay in animMainLayout until onDestroy calls
        // removeAllViews.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.boost_ball_run);
        layout.startAnimation(animation);
    }

    /**
     * Builds the app rows off the UI thread in compute, then fills the list in onPostExecute.
     * compute returns null if the activity starts finishing mid-loop.
     */
    private void loadAppList() {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = getApplicationContext().getPackageManager();

        memorySizeText.setVisibility(View.GONE);

        BackgroundTaskRunner.execute(new ComputeTask<List<AppProcessInfo>>() {

            @Override
            public List<AppProcessInfo> compute() {
                List<AppProcessInfo> appList = new ArrayList<>();

                // Above API 23, the rows come from a sample of installed launchable apps. At 23 or
                // below, they come from running processes, with memory measured per pid.
                if (Build.VERSION.SDK_INT > 23) {

                    ArrayList<ApplicationInfo> launchableApps = filterLaunchable(
                        (ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications
                            (PackageManager.GET_META_DATA));

                    ArrayList<ApplicationInfo> newApps = sampleApps(launchableApps);
                    for (int i = 0; i < newApps.size(); i++) {

                        if (isFinishing()) {
                            return null;
                        }
                        ApplicationInfo runningAppProcess = newApps.get(i);
                        String processName = runningAppProcess.processName;

                        // Skips this app's own process so it never appears in the list.
                        if (processName.equals(context.getPackageName())) {
                            continue;
                        }

                        if (excludedProcesses.contains(processName)) {
                            continue;
                        }

                        AppProcessInfo appProcessInfo = new AppProcessInfo();
                        appProcessInfo.setProcessName(processName);
                        appProcessInfo.setAppPkg(runningAppProcess.packageName);
                        appProcessInfo.setUid(runningAppProcess.uid);
                        // Every row starts checked, so a fresh list selects all apps.
                        appProcessInfo.setCheck(true);
                        try {
                            // If the package cannot be found, the catch below skips that app
                            // without logging.
                            ApplicationInfo appInfo = packageManager.getApplicationInfo(runningAppProcess.packageName, 0);
                            // System apps are dropped by continue; their AppProcessInfo is never
                            // added.
                            if ((ApplicationInfo.FLAG_SYSTEM & appInfo.flags) != 0) {
                                appProcessInfo.setSystem(true);
                                continue;
                            } else {
                                appProcessInfo.setSystem(false);
                            }

                            appProcessInfo.setCheck(true);
                            Drawable icon = appInfo.loadIcon(packageManager);
                            appProcessInfo.setAppIcon(icon);
                            String appName = appInfo.loadLabel(packageManager).toString();
                            appProcessInfo.setAppName(appName);

                            // Random memory estimate between 5 and 54 MB
                            long memSize = (new Random().nextInt(50) + 5) * 1024 * 1024;

                            appProcessInfo.setMemory(memSize);
                            appList.add(appProcessInfo);

                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }

                } else {

                    // Older-API branch: the package name is taken from the process name, and the
                    // pid is kept for the memory query.
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = ProcessManager.getRunningAppProcessInfo
                        (context);
                    String packages = "";
                    for (int i = 0; i < appProcesses.size(); i++) {
                        if (isFinishing()) {
                            return null;
                        }
                        ActivityManager.RunningAppProcessInfo runningAppProcess = appProcesses.get(i);
                        String processName = runningAppProcess.processName;

                        if (processName.equals(context.getPackageName())) {
                            continue;
                        }

                        if (excludedProcesses.contains(processName)) {
                            continue;
                        }

                        AppProcessInfo appProcessInfo = new AppProcessInfo();
                        appProcessInfo.setProcessName(processName);
                        appProcessInfo.setAppPkg(processName);
                        appProcessInfo.setPid(runningAppProcess.pid);
                        appProcessInfo.setUid(runningAppProcess.uid);
                        appProcessInfo.setCheck(true);
                        try {
                            ApplicationInfo appInfo = packageManager.getApplicationInfo(processName, 0);
                            if ((ApplicationInfo.FLAG_SYSTEM & appInfo.flags) != 0) {
                                appProcessInfo.setSystem(true);
                                continue;
                            } else {
                                appProcessInfo.setSystem(false);
                            }

                            appProcessInfo.setCheck(true);
                            Drawable icon = appInfo.loadIcon(packageManager);
                            appProcessInfo.setAppIcon(icon);
                            String appName = appInfo.loadLabel(packageManager).toString();
                            appProcessInfo.setAppName(appName);
                            // getTotalPrivateDirty is in kilobytes, so multiplying by 1024 gives
                            // bytes; for example, 20,000 KB becomes 20,480,000 bytes.
                            long memSize = activityManager.getProcessMemoryInfo(
                                new int[]{runningAppProcess.pid}
                            )[0].getTotalPrivateDirty() * 1024;


                            appProcessInfo.setMemory(memSize);
                            appList.add(appProcessInfo);
                            packages = packages + "'" + appProcessInfo.getAppPkg() + "'";
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                }

                return appList;
            }

            @Override
            public void onPostExecute(List<AppProcessInfo> result) {
                // Returns before touching the result if the activity is finishing, so a null from
                // compute is not iterated in that case.
                if (isFinishing()) {
                    return;
                }
                // Plays the zoom-in layout animation on the list rows; the false argument keeps
                // the selection untouched.
                animateAppList(false);
                loadingImage.setVisibility(View.GONE);
                findViewById(R.id.textLoading).setVisibility(View.GONE);
                loadingImage.setAnimation(null);

                totalMemory = 0;
                processList.clear();
                // Runs once per app: it adds memory totals, refreshes the adapter and re-sets the
                // fade-in and count text each time. The text counts every result, checked or not.
                for (AppProcessInfo process : result) {
                    totalMemory += process.getMemory();

                    if (process.isCheck()) {
                        checkedMemory += process.getMemory();
                    }

                    processList.add(process);


                    adapter.notifyDataSetChanged();

                    memorySizeText.setVisibility(View.VISIBLE);

                    Animation anim = new AlphaAnimation(0, 1);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(1000);
                    // AnimationSet(false) lets each child keep its own DecelerateInterpolator; the
                    // same alpha animation is added twice.
                    AnimationSet set = new AnimationSet(false);
                    set.addAnimation(anim);
                    set.addAnimation(anim);
                    memorySizeText.setAnimation(set);

                    memorySizeText.setText(String.valueOf(result.size()) + " apps slow down your phone");
                }

                // The adapter receives the finished list here, after the loop.
                adapter.setData(processList);
                adapter.notifyDataSetChanged();

                // The clean button appears only when some checked memory is above zero, so an
                // empty result keeps it hidden.
                setCleanButtonVisible(checkedMemory > 0);

            }
        });
    }

    /**
     * Moves the rocket to the centre, then shakes it. When the rise ends, the next stage depends
     * on justOptimized: either a delay before rocketToTop, or a ProcessScanTask over
     * selectedProcesses on AppExecutors.executor.
     */
    private void startRocketAnim() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.boost_rocket_shake);
        Animation riseAnimation = AnimationUtils.loadAnimation(this, R.anim.boost_rocket_to_center);
        rocketImage.startAnimation(riseAnimation);
        riseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The open_app extra lengthens the justOptimized delay to 5000 ms; otherwise the
                // delay is random between 1000 and 1999 ms.
                boolean appOpen = getIntent() != null && getIntent().hasExtra
                    ("open_app");
                RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams
                    (350, 450);
                lpp.addRule(RelativeLayout.CENTER_IN_PARENT);
                rocketImage.setLayoutParams(lpp);
                animTopLayout.setVisibility(View.GONE);
                appNameText.setVisibility(View.VISIBLE);

                rocketImage.startAnimation(shakeAnimation);


                if (justOptimized) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // scanning is cleared before the rocket leaves, so the ball handler
                            // stops re-posting.
                            scanning = false;
                            rocketToTop();
                        }
                    }, appOpen ? 5000 : new Random().nextInt(1000) + 1000);

                } else {

                    ProcessScanTask scanTask = new ProcessScanTask(getApplicationContext(),
                        selectedProcesses, scanListener);
                    scanTask.executeOnExecutor(AppExecutors.executor);

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the clean button routes here. Animating the list out captures selectedProcesses,
        // and when the animation ends it calls showAnimationLayout.
        if (v.getId() == R.id.memory_cleanBtn) {
            active = false;

            setCleanButtonVisible(false);
            animateAppList(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ball messages so no spawnBall runs after destruction, then removes every
        // ball and icon view added to the animation layer.
        handler.removeMessages(1);
        try {
            if (animMainLayout != null) {
                animMainLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRestart) {
            pendingRestart = false;
        }
    }


    /**
     * Starts the rocket stage. It sets scanning and sends the first ball message at once, seeds
     * the counter with 1 and 2, and shows the total of selected apps, or nothing when none were
     * selected.
     */
    private void showAnimationLayout() {
        scanning = true;

        handler.sendEmptyMessage(1);


        curIndexText1.setText("1");
        curIndexText2.setText("2");
        allCountText.setText(selectedProcesses != null ? selectedProcesses.size() + "" : "");
        curIndexStartX = curIndexText1.getX();
        curIndexStartY = curIndexText1.getY();

        scanLoadingLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);

        animMainLayout.setVisibility(View.VISIBLE);

        // Runs once, at the first draw after the layer is shown. It sizes the counter box to the
        // total text and pushes the second digit one text height down, below the first. It then
        // removes itself and returns true so the draw goes on.
        allCountText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                allCountWidth = allCountText.getMeasuredWidth();
                allCountHeight = allCountText.getMeasuredHeight();
                curIndexLayout.setLayoutParams(new LinearLayout.LayoutParams(allCountWidth,
                    allCountHeight));

                curIndexText2.setPadding(0, allCountHeight, 0,
                    120);

                allCountText.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }

        });

        startRocketAnim();
    }

    /**
     * Receives scan events from ProcessScanTask: one onProgress per app, then onComplete.
     */
    private BoostProgressListener scanListener = new BoostProgressListener() {

        @Override
        public void onProgress(AppProcessInfo appProcessInfo, int position) {

            addFlyingIcon(appProcessInfo);

            // At position 0 the seeded 1 and 2 stay. At position 3, for example, the digits become
            // 4 and 5; playCountAnimation then shows 3 and 4 while rolling and settles on 4 and 5.
            if (position > 0) {
                curIndexText1.setText("" + (position + 1));
                curIndexText2.setText("" + (position + 2));

                playCountAnimation(position);
            }

            appNameText.setPadding(0, 80, 0, 80);
            appNameText.setText(String.format(getStringRes(R.string.memory_speeding), appProcessInfo.getAppName()));

        }

        @Override
        public void onComplete() {
            // Stops the ball handler before the rocket flies off and leads on to showCleanDone.
            scanning = false;


            rocketToTop();

        }

    };

    /**
     * Rolls the counter over 500 ms. The first digit fades out while moving up by allCountHeight,
     * and the second fades in. At the end the first digit is put back in place and both digits
     * advance.
     */
    private void playCountAnimation(final int position) {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        ObjectAnimator textAlpha1 = ObjectAnimator.ofFloat(curIndexText1, "alpha", 1, 0);
        textAlpha1.setDuration(500);
        ObjectAnimator textTransition1 = ObjectAnimator.ofFloat(curIndexText1, "translationY", 0,
            -allCountHeight);
        textTransition1.setDuration(500);
        textTransition1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to -allCountHeight, so the second digit's top
                // padding shrinks from allCountHeight to 0, keeping it just under the first digit
                // as it rises.
                curIndexText2.setPadding(0, (int) (allCountHeight + (Float) animation
                    .getAnimatedValue()), 0, 120);
            }
        });
        textTransition1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                curIndexText1.setText("" + position);
                curIndexText2.setText("" + (position + 1));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                curIndexText1.setText("" + (position + 1));
                curIndexText1.setX(curIndexStartX);
                curIndexText1.setY(curIndexStartY);
                curIndexText1.setAlpha(1);

                curIndexText2.setPadding(0, allCountHeight, 0, 120);
                curIndexText2.setText("" + (position + 2));
            }
        });
        ObjectAnimator textAlpha2 = ObjectAnimator.ofFloat(curIndexText2, "alpha", 0, 1);
        textAlpha2.setDuration(500);
        set.playTogether(textAlpha1, textTransition1, textAlpha2);
        set.start();
    }

    private void animateAppList(final boolean isAnimateOut) {
        // The adapter and list exist only on the scan path, so the justOptimized and
        // SHOW_GONE_ANIM paths return here.
        if (adapter == null) {
            return;
        }
        if (appListView == null) {
            return;
        }
        int animId = isAnimateOut ? R.anim.zoom_out_anim : R.anim.zoom_in_anim;
        // The selection must be read now, because onAnimationStart clears memoryGroups and
        // refreshes the adapter.
        if (isAnimateOut)
            selectedProcesses = adapter.getSelectedProcesses();

        Animation listAnimation = AnimationUtils.loadAnimation(this, animId);

        // ORDER_NORMAL animates the list's child rows one after another, from first to last.
        LayoutAnimationController controller = new LayoutAnimationController(listAnimation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        appListView.setLayoutAnimation(controller);
        appListView.setLayoutAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Only the animation out leads on to the rocket stage; the animation in just ends.
                if (isAnimateOut) {
                    showAnimationLayout();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                if (isAnimateOut) {
                    memoryGroups.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        appListView.startLayoutAnimation();
    }

    private String getStringRes(int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /**
     * Drops an app icon inside a rounded ball from the top of the layer, then spins and shrinks it
     * to nothing while swapping the icon for a star. One random index picks matching sizes, for
     * example index 2 gives a 54 dp ball with a 36 dp icon.
     */
    private void addFlyingIcon(AppProcessInfo appProcessInfo) {
        final Drawable flyingBallIcon = appProcessInfo.getIcon();
        final RelativeLayout.LayoutParams ballParams;
        RelativeLayout ballLayout;

        int[] size_dp = {50, 52, 54, 56, 58, 60};

        int[] size_dp_drawable = {32, 34, 36, 38, 40, 42};

        int index = new Random().nextInt(size_dp.length);
        int size = DensityUtils.dpToPx(context, (float) size_dp[index]);
        int drawablesize = DensityUtils.dpToPx(context, (float) size_dp_drawable[index]);
        int margin = DensityUtils.dpToPx(context, 10);

        // Random fall distance below screenHeight - size - margin. nextInt throws if that bound is
        // zero or less.
        float fallDistance = (new Random()).nextInt(screenHeight - size - margin);

        ballLayout = new RelativeLayout(context);
        ballLayout.setBackgroundResource(R.drawable.back_coner_grey);
        ballParams = new RelativeLayout.LayoutParams(size, size);
        // Keeps the ball at least one margin from both side edges: margin plus a random value
        // below screenWidth - size - 2 * margin.
        ballParams.leftMargin = margin + (new Random()).nextInt(screenWidth - size - margin * 2);
        ballLayout.setLayoutParams(ballParams);

        final ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setImageDrawable(flyingBallIcon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(drawablesize, drawablesize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ballLayout.addView(icon, iconParams);
        animMainLayout.addView(ballLayout);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator falling = ObjectAnimator.ofFloat(ballLayout, "translationY", 0, fallDistance);
        // Duration scales with distance at one screen height per second; for example, a 1000 px
        // fall on a 2000 px screen takes 500 ms.
        falling.setDuration((long) (fallDistance * 1000 / screenHeight));
        falling.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator rotation = ObjectAnimator.ofFloat(ballLayout, "rotation", 0, 360);
        rotation.setDuration(1000);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the spin starts, the ball's background becomes trans_00 and the icon turns
                // into the star image.
                ballLayout.setBackgroundColor(getResources().getColor(R.color.trans_00));
                icon.setImageResource(R.drawable.boost_img_bling_star);
            }
        });

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ballLayout, "scaleX", 1, 0);
        scaleX.setDuration(1000);
        scaleX.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ballLayout, "scaleY", 1, 0);
        scaleY.setDuration(1000);
        scaleY.setInterpolator(new AccelerateInterpolator());

        // The fall plays first; rotation and both scale animations all start once it ends and run
        // together for 1000 ms.
        set.play(falling);
        set.play(rotation).after(falling);
        set.play(scaleX).after(falling);
        set.play(scaleY).after(falling);

        set.start();
    }

    /**
     * Flies the rocket from the centre to the top. When it ends, hiding the rocket and calling
     * showCleanDone are posted to the rocket view, so they run after the animation callback
     * returns.
     */
    private void rocketToTop() {

        Animation risingAnimation = AnimationUtils.loadAnimation(this,
            R.anim.boost_rocket_center_to_top);

        risingAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                rocketImage.post(new Runnable() {
                    public void run() {
                        rocketImage.setVisibility(View.GONE);
                        showCleanDone(true);
                    }
                });

            }
        });
        rocketImage.startAnimation(risingAnimation);
    }

    @Override
    public void onCheckChanged(AppProcessInfo appProcessInfo) {
        // Replaces the running total with the adapter's checked memory rather than adjusting it by
        // the changed row.
        checkedMemory = 0;
        checkedMemory = adapter.getCheckedMemory();
        if (checkedMemory <= 0) {
            setCleanButtonVisible(false);
        } else {
            // The button is shown again only if it is hidden, so ticking more boxes does not
            // replay its entrance.
            if (!buttonVisible) {
                setCleanButtonVisible(true);
            }
        }

        // Unlike onPostExecute, this count includes only the selected apps.
        memorySizeText.setText(adapter.getSelectedProcesses().size() + " apps slow down your phone");
    }

    /**
     * Hides the title, bottom bar and animation layer, and marks the boost as no longer needed so
     * CleanStateHelper steers the next launch to the justOptimized path. It then starts the timer
     * that leads to finishBoost.
     */
    private void showCleanDone(boolean animatedIn) {
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (animMainLayout != null) {
            animMainLayout.setVisibility(View.GONE);
        }

        CleanStateHelper.setNeedsBoost(this, false);
        startTimer();
    }

    /**
     * Keeps only apps that have a launch intent. An exception for one app is logged and that app
     * is left out.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo>
                                                            launchableApps) {
        ArrayList<ApplicationInfo> newApps = new ArrayList<>();
        for (ApplicationInfo app : launchableApps) {
            try {
                Intent intent = getPackageManager().getLaunchIntentForPackage(app.packageName);
                if (intent != null) {
                    newApps.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newApps;
    }

    /**
     * Takes apps from the front of the list, in list order. The target is 10 to 29. If the list is
     * shorter than the target but has more than 5 apps, a random count from 5 to size - 1 is used;
     * otherwise every app is kept. For example, 15 apps with a target of 22 give nextInt(10) + 5,
     * which is 5 to 14.
     */
    private ArrayList<ApplicationInfo> sampleApps(List<ApplicationInfo> launchableApps) {
        ArrayList<ApplicationInfo> newApps = new ArrayList<>();
        Random random = new Random();

        int sampleSize = random.nextInt(20) + 10;

        if (sampleSize <= launchableApps.size()) {

            for (int i = 0; i < sampleSize; i++) {
                newApps.add(launchableApps.get(i));
            }

        } else {
            int possible_size = launchableApps.size() > 5 ? random.nextInt((launchableApps.size()) - 5) + 5 : launchableApps.size();
            for (int i = 0; i < possible_size; i++) {
                newApps.add(launchableApps.get(i));
            }

        }
        return newApps;
    }

    /**
     * Does nothing if the button was never bound. Showing makes the button visible, then plays the
     * in-animation; hiding plays the out-animation and sets GONE when it ends.
     */
    private void setCleanButtonVisible(boolean visible) {

        if (cleanButton == null) {
            return;
        }

        buttonVisible = visible;

        Animation anim = AnimationUtils.loadAnimation(this, visible ? R.anim
            .btn_in_animation
            : R.anim.btn_out_animation);
        if (visible) {
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    cleanButton.setVisibility(View.GONE);
                }
            });
        }

        // setAnimation followed by startNow plays the animation at once on the button.
        cleanButton.setAnimation(anim);
        anim.startNow();
    }

}
