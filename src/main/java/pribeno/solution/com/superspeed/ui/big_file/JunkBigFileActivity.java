/*
 * Runs a big-file cleanup screen. On Android M and later it first asks for storage permissions,
 * and on Android O and later for usage access. It then either scans files or, when
 * CleanStateHelper reports no clean is needed, goes straight to the cleaning animation. During a
 * scan a timed counter climbs toward a random target while ScanFilesTask reports through
 * onScanUpdate and onFinish. onFinish completes the bar and reveals the checkable list and clean
 * button. Confirming the dialog animates checked rows away and runs DeleteAppsTask, and handler
 * message 105 then leads through the timer screen and an ad popup to the completion view.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.core.base.monitor.ForegroundMonitor;
import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.UiCallback;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.binding.CleanBindingBase;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.ui.dialog.AccessibilityGuideDialog;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.listener.CheckedCountListener;
import pribeno.solution.com.superspeed.listener.JunkScanCallback;
import pribeno.solution.com.superspeed.listener.ScanTaskListener;
import pribeno.solution.com.superspeed.permissions.PermissionHandler;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.utils.AppExecutors;
import pribeno.solution.com.superspeed.utils.AppRater;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.DensityUtils;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.utils.PermissionUtil;
import pribeno.solution.com.superspeed.utils.SizeFormatter;
import pribeno.solution.com.superspeed.utils.ToastUtils;
import pribeno.solution.com.superspeed.utils.UiThreadUtil;
import pribeno.solution.com.superspeed.utils.ViewAnimations;
import pribeno.solution.com.superspeed.view.CleanStateHelper;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * As a JunkScanCallback the activity is handed to ScanFilesTask, so its onScanUpdate and onFinish
 * are where scan results enter the UI; onProgress is left empty.
 */
public class JunkBigFileActivity extends BaseActivity2<CleanBindingBase> implements JunkScanCallback {

    private View rootView;
    private ImageView backButton;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView progressFill;
    private TextView sizeText;
    private RelativeLayout cleanButton;
    private ListView junkListView;
    private FileAdapter appListAdapter;
    private LinearLayout mainLayout;
    private RelativeLayout scanDoneLayout;
    private RelativeLayout scanningLayout;
    private TextView cleanedSizeText;
    private TextView cleanedSizeCharText;
    private RelativeLayout cleanMainLayout;
    private RelativeLayout cleanDoneLayout;
    private DeleteAppsTask deleteTask;
    private TextView totalText;
    private TextView totalSizeText;
    private TextView suffixText;
    private CleanResultAdapter resultAdapter;

    /**
     * Cap for the timed progress counter, drawn in resetProgress from 65 to 89. animateProgress
     * keeps incrementing while progressValue is at or below it, so the counter ends one above the
     * cap.
     */
    private int targetProgress;
    /**
     * Set just before the usage-access settings screen is opened. onActivityResult uses it to tell
     * that return apart from any other result, and any other result finishes the activity.
     */
    private boolean awaitingUsageResult;
    /**
     * Pixel width treated as 100% when updateProgressUi sizes progressFill, and the base for the
     * scale animation in showScanResults.
     */
    private int progressFullWidth;
    /**
     * Set true by showScanResults and cleared by resetProgress. Until it is true, the clean
     * dialog's confirm callback does nothing.
     */
    private boolean scanComplete;
    /**
     * Starts false, so the first nonzero checked count does not replay the button's entry
     * animation. It becomes true after the count drops to zero and the button is hidden, and the
     * next nonzero count shows the button again and clears it.
     */
    private boolean junkReady;
    /**
     * Makes showCompleteView act only once, even though both popup callbacks can call it.
     */
    private boolean completeShown;
    /**
     * Current result list: replaced by a copy in onScanUpdate, then by the checked items in
     * animateList just before DeleteAppsTask receives it.
     */
    private List<AppProcessInfo> processes = new ArrayList<>();
    /**
     * Total size of processes, added up in showScanResults and shown as the scan total.
     */
    private long cleanedMemory = 0;
    /**
     * Height of the done header, measured in showCompleteView. It is used to place nestScroll near
     * the bottom of the screen and then slide it to -headerHeight + 15.
     */
    private int headerHeight;

    /**
     * Finishes the settings activity started with request code 9999 once the clean action
     * broadcast arrives. It is registered only when the accessibility guide is confirmed.
     */
    private BroadcastReceiver cleanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same action string that showAccessibilityDialog adds to the receiver's filter.
            if (intent.getAction().equals("com.mobile.settings.junk_clean.action")) {
                finishActivity(9999);
            }
        }
    };
    /**
     * Lets onDestroy skip unregisterReceiver when the receiver was never registered, since that
     * call throws for an unknown receiver.
     */
    private boolean receiverRegistered;
    /**
     * Polls while the user is in the usage-access settings, to catch the moment the permission is
     * granted. It is stopped on that grant and in onDestroy.
     */
    private ForegroundMonitor foregroundMonitor;
    /**
     * Clean start time in milliseconds, where 0 means unset. startScanAnimation sets it only when
     * it is 0, and both delayed 105 senders put it back to 0 after use.
     */
    private long startTime = 0;
    /**
     * Set only by startScanAnimation, the path taken when no scan is needed. It selects "You just
     * cleaned!" as the completion text.
     */
    private boolean cleanRunning;
    /**
     * Set by onFinish so the animateProgress loop stops before onFinish's own thread drives the
     * bar to 100.
     */
    private boolean progressStopped;
    /**
     * Float percentage raised by 1 on each 50 ms tick of animateProgress; resetProgress does not
     * reset it.
     */
    private float progressValue;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (isFinishing()) return;
            if (ListUtil.isEmpty(message))
                return;
            switch (message.what) {
                case 105: // show flow
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            cleanMainLayout.setVisibility(View.GONE);
                            showCleanDone();
                        }
                    }, new Random().nextInt(2000) + 2000);
                    break;
            }
        }
    };
    private RemoveFileDialog cleanConfirmDialog;
    private AccessibilityGuideDialog guideDialog;

    @Override
    public void onAttachedToWindow() {
        // The native ad in adsOne is loaded through BackgroundTaskRunner's UiCallback once the
        // window is attached, so the view already exists when findViewById runs.
        super.onAttachedToWindow();
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                ((AdsNativeView) JunkBigFileActivity.this.findViewById(R.id.adsOne)).loadAds();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try{
            if (foregroundMonitor != null) foregroundMonitor.stop();
            if (receiverRegistered) unregisterReceiver(cleanReceiver);
            findViewById(R.id.test).animate().setListener(null).cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_big_file;
    }

    @Override
    protected void initView() {
        active = true;
        rootView = binding.getRoot();
        // The binding's root is set as content so the later findViewById calls and binding fields
        // refer to the same view tree.
        setContentView(rootView);
        initViews();
        binding.rubbishTopLay.setVisibility(View.VISIBLE);
        findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);

        // Runtime storage permission only exists from Android M. Older versions hold it from
        // install and go straight to the usage-access step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            Permissions.Options options = new Permissions.Options();
            options.setInfoTitle("Info");
            options.setWarningTitle("Warning");

            Permissions.check(this, permissions, null, options, new PermissionHandler() {
                @Override
                public void onGranted() {
                    // Posted to the UI thread because requestUsagePermission may show a dialog
                    // fragment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestUsagePermission();
                        }
                    });
                }

                @Override
                public void onDenied(Context context, ArrayList<String> arrayList) {
                    ToastUtils.showToast(JunkBigFileActivity.this, "You need to accept permissions to perform this function!");
                    // On denial it shows a toast, then backs out of the screen after 500 ms so the
                    // toast is seen first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 500);
                }
            });
        } else {
            requestUsagePermission();
        }
    }

    private void initViews() {

        // progressFullWidth comes from DensityUtils with argument 2 and later acts as the 100%
        // width of the fill bar.
        progressFullWidth = (int) DensityUtils.getDisplayMetric(this, 2);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progress_view_01);
        percentText = findViewById(R.id.tvClean);
        progressFill = findViewById(R.id.rubbish_FileBack);
        sizeText = findViewById(R.id.rubbish_TotalTV);
        cleanedSizeText = findViewById(R.id.sizeClean);
        cleanedSizeCharText = findViewById(R.id.sizeCleanChar);
        cleanButton = findViewById(R.id.rubbish_CleanBtn);
        scanDoneLayout = findViewById(R.id.scanDone);
        scanningLayout = findViewById(R.id.scanJunk);
        totalText = findViewById(R.id.total);
        totalSizeText = findViewById(R.id.total_size);
        suffixText = findViewById(R.id.suffix);
        mainLayout = findViewById(R.id.rubbish_MainLay);
        junkListView = findViewById(R.id.rubbish_List);
        cleanMainLayout = findViewById(R.id.cleanMain);
        // Both clean screens start hidden; only startCleaning or startScanAnimation shows
        // cleanMain, and only showCleanDone shows cleanDone.
        cleanMainLayout.setVisibility(View.GONE);
        cleanDoneLayout = findViewById(R.id.cleanDone);
        cleanDoneLayout.setVisibility(View.GONE);
        // Rows stay untouchable during the scan; showScanResults enables the list together with
        // the adapter's edit mode.
        junkListView.setEnabled(false);

        cleanButton.setOnClickListener(view -> { showCleanConfirmDialog(); });

        binding.viewDoneActive.rateButton.setOnClickListener(view -> { AppRater.rateApp(this); });
    }

    private void showCleanConfirmDialog() {
        // Any earlier confirm dialog is dismissed first, so repeated taps on the clean button do
        // not stack dialogs.
        dismissCleanDialog();
        cleanConfirmDialog = new RemoveFileDialog();
        cleanConfirmDialog.setListener(new RemoveFileDialog.Callback() {
            @Override
            public void onExit() {
                // Confirming before the scan has finished is ignored. Below Android O, or when
                // isAccessibilityEnabled is true, it animates the checked rows out and records the
                // clean through CleanStateHelper; animateList later starts startCleaning.
                // Otherwise it shows the accessibility guide.
                if(!scanComplete) return;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    animateListOut();
                    CleanStateHelper.markCleaned(JunkBigFileActivity.this);
                } else if (isAccessibilityEnabled()) {
                    animateListOut();
                    CleanStateHelper.markCleaned(JunkBigFileActivity.this);
                } else showAccessibilityDialog();
            }

            @Override
            public void onCancel() {

            }
        });
        cleanConfirmDialog.show(getSupportFragmentManager(), "");
    }

    private boolean isAccessibilityEnabled() {
        return true;
    }

    private void showAccessibilityDialog() {
        // A new guide dialog is built when none exists or when the existing one is not detached;
        // the old one is dismissed first.
        if(guideDialog == null || (guideDialog != null && !guideDialog.isDetached())) {
            dismissDialog();
            guideDialog = new AccessibilityGuideDialog();
            // dialogType is static, so it is set just before show to pick this dialog's content.
            AccessibilityGuideDialog.dialogType = "KEY_ACCESSIBILITY";
            guideDialog.setListener(new AccessibilityGuideDialog.GuideDialogListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    // Request code 9999 is the one cleanReceiver closes with finishActivity. The
                    // receiver is registered here and flagged, so onDestroy can unregister it.
                    startActivityForResult(intent, 9999);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.mobile.settings.junk_clean.action");
                    registerReceiver(cleanReceiver, filter);
                    receiverRegistered = true;
                    PermissionUtil.openUsageSettings(JunkBigFileActivity.this, getString(R.string.clean_permission_msg));
                }

                @Override
                public void onCancel() {

                }
            });
            guideDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void showCleanDone() {
        // The timer runs with 600. When it finishes, the ad popup opens 200 ms later. The
        // completion view follows when the popup is dismissed, or at once when onResult reports
        // false; completeShown absorbs a second call.
        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);
        TimerView timer = findViewById(R.id.timer);
        timer.start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
                            @Override
                            public void onDismiss() {
                                showCompleteView();
                            }

                            @Override
                            public void onResult(boolean result) {
                                if(!result) showCompleteView();
                            }
                        });
                    }
                }, 200);
            }
        });
    }

    private void showCompleteView() {
        // After 500 ms completeView is made visible at alpha 0 and faded in over 350 ms while
        // cleanDone fades out over 300 ms. nestScroll is first placed headerHeight above the
        // bottom of the screen. For example, a 2000 px screen with a 200 px header puts it at y
        // 1800.
        if(!completeShown) {
            completeShown = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            active = true;
                            TextView textComplete = findViewById(R.id.textComplete);
                            textComplete.setText(cleanRunning ? "You just cleaned!" : "Cleaned just now");
                            findViewById(R.id.completeView).setAlpha(0);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            // The header must already be laid out here, because its height drives
                            // both the starting y of nestScroll and the target of its slide.
                            headerHeight = binding.viewHeaderDone.main.getHeight();
                            findViewById(R.id.nestScroll).setY(ScreenUtil.getScreenHeight(JunkBigFileActivity.this) - headerHeight);
                            ViewAnimations.fadeOut(findViewById(R.id.cleanDone), 300);
                            AnimatorSet fadeIn = ViewAnimations.fadeIn(findViewById(R.id.completeView), 350);
                            fadeIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // show list files removed
                                    resultAdapter = new CleanResultAdapter(JunkBigFileActivity.this);
                                    // The result grid uses four columns and is filled with the
                                    // BIG_FILE result items only after the fade-in ends.
                                    binding.viewDoneActive.recyclerView.setLayoutManager(new GridLayoutManager(JunkBigFileActivity.this, 4));
                                    ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(resultAdapter);
                                    resultAdapter.setItems(CleanResultItems.create(JunkBigFileActivity.this, CleanResultItems.BIG_FILE));

                                    // Target offset for nestScroll: with a 200 px header this is
                                    // -185, passed to ViewAnimations.translateY with a 1000 ms
                                    // duration.
                                    int top = -headerHeight + 15;
                                    ViewAnimations.translateY(findViewById(R.id.nestScroll), 1000,  top);
                                    onFeatureCompleted(JunkBigFileActivity.this, "junk_file");
                                }
                            });
                            // KEY_COMPLETE is stored in CacheStore each time the completion view
                            // is revealed.
                            CacheStore.putBoolean(JunkBigFileActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    private void startCleaning() {
        // The list is swapped for the cleaning screen, and the endless slide loop starts on
        // R.id.test at 250 px.
        active = false;
        mainLayout.setVisibility(View.GONE);
        cleanMainLayout.setVisibility(View.VISIBLE);
        slideView(findViewById(R.id.test), 250F);
        startTime = System.currentTimeMillis();

        // A still-running delete task is cancelled before a new one is built, so only one
        // DeleteAppsTask at a time owns processes.
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
        deleteTask = new DeleteAppsTask(this, processes, new ScanTaskListener() {
            @Override
            public void onProgress(long size) {

            }

            @Override
            public void onFinish() {
                // After a random 0 to 3800 ms wait in 200 ms steps, message 105 is sent at once if
                // more than 2000 ms have passed since startTime. Otherwise it is sent after 2500 -
                // period. For example, a period of 800 ms gives a 1700 ms delay, so 105 lands
                // about 2500 ms after the clean began.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long period = (System.currentTimeMillis() - startTime);
                        if (period > 2000) {
                            if(handler != null) handler.sendEmptyMessage(105);
                        } else {
                            if(handler != null) handler.sendEmptyMessageDelayed(105, Math.abs(2500 - period));
                        }
                        startTime = 0;
                    }
                }, new Random().nextInt(20) * 200);
            }

            @Override
            public void onStart() {

            }
        });
        deleteTask.execute();
    }

    public void requestUsagePermission() {
        // Usage-stats access is only checked on Android O and later; with it already granted, or
        // on older versions, the scan starts immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtil.hasUsageStatsPermission(this)) {
                if(guideDialog == null || (guideDialog != null && !guideDialog.isDetached())) {
                    guideDialog = new AccessibilityGuideDialog();
                    AccessibilityGuideDialog.dialogType = "KEY_DATA_ACCESS";
                    guideDialog.setListener(new AccessibilityGuideDialog.GuideDialogListener() {
                        @Override
                        public void onConfirm() {
                            // The flag is raised before launching settings so onActivityResult
                            // treats the return as the usage-access result. Request code 101 is
                            // sent with NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS flags.
                            awaitingUsageResult = true;
                            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivityForResult(intent, 101);
                            PermissionUtil.openUsageSettings(JunkBigFileActivity.this, getString(R.string.clean_permission_msg));
                            // Any earlier monitor is stopped so only one poller runs. The new one
                            // checks every 1000 for the permission.
                            if(foregroundMonitor != null) foregroundMonitor.stop();
                            foregroundMonitor = new ForegroundMonitor();
                            foregroundMonitor.setOnTick(new ForegroundMonitor.ForegroundListener() {
                                @Override
                                public void onForeground(String s) {
                                    // Once access is granted and this activity class is on top of
                                    // ActivityStack, every other activity except
                                    // MainNewMainActivity is finished, this one included. A fresh
                                    // JunkBigFileActivity is then started with KEY_IN_APP_OPEN,
                                    // and polling stops.
                                    if(PermissionUtil.hasUsageStatsPermission(JunkBigFileActivity.this)) {
                                        if(ActivityStack.getCurrentActivity().getClass().getName().equals(JunkBigFileActivity.class.getName())) {
                                            finishOtherActivities();
                                            Intent intent = new Intent(JunkBigFileActivity.this, JunkBigFileActivity.class);
                                            intent.putExtra("KEY_IN_APP_OPEN", true);
                                            startActivity(intent);
                                            foregroundMonitor.stop();
                                            foregroundMonitor = null;
                                        }
                                    }
                                }
                            });
                            foregroundMonitor.setInterval(1000);
                            foregroundMonitor.start(JunkBigFileActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling the usage-access guide closes the screen, since the scan
                            // cannot continue without that access.
                            finish();
                        }
                    });
                    guideDialog.show(getSupportFragmentManager(), "");
                }
            }else {
                startScan();
            }
        }else {
            startScan();
        }
    }

    public void finishOtherActivities() {
        // Activities are matched by class name. Null and already-finishing entries are skipped,
        // and MainNewMainActivity is kept as the one survivor.
        List<AppCompatActivity> mActivities = ActivityStack.getActivityList();
        for (Activity activity: mActivities) {
            if (activity != null && !activity.isFinishing()) {
                if(!activity.getClass().getName().equals(MainNewMainActivity.class.getName())) {
                    activity.finish();
                }
            }
        }
    }


    private void startScan() {
        // When a clean is needed, a new progress run and a new adapter are set up and
        // ScanFilesTask runs on AppExecutors.executor. Otherwise the scan is skipped and only the
        // cleaning animation plays.
        if(CleanStateHelper.needsClean(this)){
            resetProgress();

            appListAdapter = new FileAdapter(this, new CheckedCountListener() {
                @Override
                public void onCheckedCountChanged(int size) {
                    // Called on every check change: the selected size and unit are refreshed from
                    // getCheckedMemory. Unchecking all rows hides the button; checking one again
                    // shows it with its entry animation.
                    totalSizeText.setText(SizeFormatter.formatNumber(appListAdapter.getCheckedMemory()));
                    suffixText.setText(SizeFormatter.getSizeUnit(appListAdapter.getCheckedMemory()));
                    if(junkReady && size > 0) {
                        junkReady = false;
                        cleanButton.setVisibility(View.VISIBLE);
                        showCleanButton();
                    }else if(size <= 0){
                        hideCleanButton();
                        junkReady = true;
                    }
                }
            });
            junkListView.setAdapter(appListAdapter);
            new ScanFilesTask(this, JunkBigFileActivity.this).executeOnExecutor(AppExecutors.executor);
        }else {
            active = false;
            startScanAnimation();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Any result that arrives while the flag is set is checked against the real permission. A
        // grant dismisses the guide and starts the scan; a refusal only shows a toast. Results
        // without the flag, such as request 9999, finish the activity.
        if(awaitingUsageResult) {
            if(PermissionUtil.hasUsageStatsPermission(this)) { // continue function
                if(guideDialog != null && !guideDialog.isDetached()) {
                    guideDialog.dismiss();
                }
                startScan();
            }else {
                ToastUtils.showToast(this, "You need to accept permissions to perform this function!");
            }
            // turn off flag
            awaitingUsageResult = false;
        }else finish();

    }

    @Override
    public void onScanUpdate(final List<AppProcessInfo> list, final String tag) {
        if (this.isFinishing()) return;
        // Results are applied on the UI thread through BackgroundTaskRunner.
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                // The list is replaced only when its size changes, so a same-sized update is
                // ignored. A copy is stored so the task's list and processes stay separate. The
                // summed memory of the new list fills the clean screen's size texts.
                if (processes.size() != list.size()) {
                    processes = new ArrayList<>(list);
                    appListAdapter.setItems(processes);
                    junkListView.invalidate();
                    long totalMemory = 0L;
                    for (int i = 0; i < list.size(); ++i) {
                        totalMemory += list.get(i).getMemory();
                    }
                    cleanedSizeText.setText(String.valueOf(SizeFormatter.formatNumber(totalMemory)));
                    cleanedSizeCharText.setText(SizeFormatter.getSizeUnit(totalMemory));
                }
            }
        });
    }

    @Override
    public void onProgress(final long current, final long total) {

    }

    @Override
    public void onFinish() {
        if(isFinishing()) return;
        // Stopping the timed loop first keeps it from moving the bar while the worker thread below
        // runs it to 100.
        progressStopped = true;
        final int progress = progressBar.getProgress();
        // From progress p, the thread posts p to 100 in 20 ms steps and calls showScanResults one
        // step before the end. For example, p = 70 gives remain 30, steps i = 0 to 30, and the
        // results call at i = 29 (99%). A bar already at 100 shows results at once.
        if (progress < 100) {
            final int remain = 100 - progress;
            final Runnable runnable = () -> {
                for (int i = 0; i < remain + 1; i++) {
                    final int step = i;
                    runOnUiThread(() -> {
                        percentText.setText(String.valueOf((progress + step)) + "%");
                        progressBar.setProgress(progress + step);
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(i == remain - 1) {
                        showScanResults();
                    }
                }
            };
            new Thread(runnable).start();
        } else {
            showScanResults();
        }
    }

    private void showScanResults() {
        // Switches to the UI thread, because onFinish may call this from its worker thread, then
        // waits 400 ms before revealing results.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanComplete = true;
                        // show view no data
                        if(ListUtil.isEmpty(processes)) {
                            findViewById(R.id.viewNoData).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewLoading).setVisibility(View.GONE);
                            scanningLayout.setVisibility(View.GONE);
                            showCleanButton();
                            cleanButton.setVisibility(View.GONE);
                        }else {
                            percentText.setText(getString(R.string.str_clean));
                            percentText.setBackgroundResource(R.drawable.bg_button_app);

                            // Rows become checkable only now. Total memory is added into
                            // cleanedMemory before updateLayoutState, which prints that total.
                            appListAdapter.setEditable(true);
                            junkListView.setEnabled(true);
                            for (int i = 0; i < processes.size(); i++) {
                                cleanedMemory += processes.get(i).getMemory();
                            }
                            updateLayoutState(false);
                            sizeText.setText(SizeFormatter.formatBytes(cleanedMemory));

                            if (cleanedMemory > 0) {
                                cleanButton.setVisibility(View.VISIBLE);
                                showCleanButton();
                            }

                            // Scales the fill from 1 to twice the full width over its current
                            // width. With a full width of 400 and the counter stopped at 71 (width
                            // 284), the end scale is 800 / 284, about 2.82.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(progressFill, "scaleX", 1F, (float) (progressFullWidth * 2D / progressFill.getLayoutParams().width));
                            animator.setDuration(1200);
                            animator.start();
                        }
                    }
                }, 400);
            }
        });
    }


    private void updateLayoutState(boolean scanning) {
        // Toggles between the scanning panel and the result panel. When scanning is false it reads
        // appListAdapter, so the adapter must already exist.
        scanDoneLayout.setVisibility(scanning ? View.GONE : View.VISIBLE);
        scanningLayout.setVisibility(scanning ? View.VISIBLE : View.GONE);
        if (!scanning) {
            totalText.setText("Total: " + SizeFormatter.formatBytes(cleanedMemory));
            totalSizeText.setText(SizeFormatter.formatNumber(appListAdapter.getCheckedMemory()));
            suffixText.setText(SizeFormatter.getSizeUnit(appListAdapter.getCheckedMemory()));
        }

    }

    private void startScanAnimation() {
        // An existing startTime is kept, so time already spent counts toward the wait.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        cleanRunning = true;
        mainLayout.setVisibility(View.GONE);
        cleanMainLayout.setVisibility(View.VISIBLE);
        slideView(findViewById(R.id.test), 250F);

        // handle scan done
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long period = (System.currentTimeMillis() - startTime);
                if (period > 1200) {
                    if(handler != null) handler.sendEmptyMessage(105);
                } else {
                    if(handler != null) handler.sendEmptyMessageDelayed(105, Math.abs(1500 - period));
                }
                startTime = 0;
            }
        }, new Random().nextInt(20) * 200);
    }

    private void showCleanButton() {
        // setAnimation only attaches btn_in_animation to the button; it runs when the view next
        // draws.
        Animation animation = AnimationUtils.loadAnimation(JunkBigFileActivity.this, R.anim.btn_in_animation);
        cleanButton.setAnimation(animation);
    }

    private void hideCleanButton() {
        animateCleanButtonOut(false);
    }

    private void animateCleanButtonOut(boolean out) {
        // The button becomes GONE only when the out animation ends, so it stays visible while the
        // animation plays.
        Animation animation = AnimationUtils.loadAnimation(JunkBigFileActivity.this, R.anim.btn_out_animation);
        cleanButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cleanButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void dismissCleanDialog() {
        // The dialog's dissmissDialog is called only when one was created, making this a no-op
        // before the first confirm.
        if (cleanConfirmDialog != null)
            cleanConfirmDialog.dissmissDialog();
    }

    private void dismissDialog() {
        if(guideDialog != null) guideDialog.dissmissDialog();
    }

    // moves the view by the given offset, then back, repeating
    public void slideView(final View view, float pg) {
        // Each run moves the view by pg over 870 ms with deceleration, and its end calls slideView
        // with -pg. With 250 the view bobs 250 px down and back with no end, until onDestroy drops
        // the listener and cancels.
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        view.animate().translationYBy(pg).setDuration(870).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                slideView(view, -pg);
            }
        });
    }

    private void animateListOut() {
        animateList(true);
    }

    private void animateList(final boolean zoomOut) {
        // Only the zoom-out direction has side effects; zoom-in just plays the row animation.
        Animation listAnimation = AnimationUtils.loadAnimation(this, zoomOut ? R.anim.zoom_out_anim : R.anim.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(listAnimation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        junkListView.setLayoutAnimation(controller);
        junkListView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleaning starts only after the rows finish animating out, through UiThreadUtil.
                if (zoomOut) {
                    UiThreadUtil.subscribeWithSchedulers(() -> startCleaning());
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (zoomOut) {
                    // Checked items are captured into processes before removeSelected drops them
                    // from the adapter, so DeleteAppsTask later receives exactly the selected set.
                    processes = appListAdapter.getCheckedApps();
                    appListAdapter.removeSelected();
                    appListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        junkListView.startLayoutAnimation();
    }

    private void resetProgress() {
        // Clears both flags so a new scan can stop the counter again and the confirm dialog stays
        // inactive until results arrive.
        progressStopped = false;
        scanComplete = false;
        // nextInt(25) + 65 gives a target from 65 to 89.
        targetProgress = new Random().nextInt(25) + 65;
        updateLayoutState(true);
        animateProgress();
    }

    private void animateProgress() {
        // Every 50 ms the counter rises by 1 until it exceeds the target, is stopped, or the
        // activity finishes. From 0 with a target of 70 it stops at 71 after 71 ticks, about 3.55
        // s.
        new Handler().postDelayed(() -> {
            if(isFinishing() || progressStopped) return;
            if(progressValue > targetProgress) return;
            progressValue += 1f;
            updateProgressUi();
            animateProgress();
        }, 50);
    }

    private void updateProgressUi() {
        UiThreadUtil.subscribeWithSchedulers(() -> {
            percentText.setText(String.valueOf(Math.round((int)progressValue)) + "%");
            progressBar.setProgress(Math.round((int)progressValue));
            // The fill width is proportional to the counter: a 400 px full width at 50% gives 200
            // px, matching the parent's height.
            progressFill.setLayoutParams(new RelativeLayout.LayoutParams(((int) ((progressFullWidth * progressValue)/100f)), ViewGroup.LayoutParams.MATCH_PARENT));
            sizeText.setText(DensityUtils.formatFloat(progressValue) + " %");
        });
    }
}
