/*
 * Runs a junk scan and clean screen. After the storage and usage-access permissions are granted,
 * it either binds RubbishService to scan, or plays a short simulated clean when CleanStateHelper
 * reports no clean is needed. Scan results come in through scanListener and are merged into
 * itemList, which the expandable list adapter shares. A simulated percentage climbs on a timer
 * until the scan finishes. Tapping the clean button hands itemList to the service, whose progress
 * listener drives the falling-item animation through the handler messages. Message 105 then leads
 * to a countdown, an ad popup and the completion view. The shared flags cleanable, ballsStopped,
 * completeShown and scanStartTime gate each stage.
 */
package pribeno.solution.com.superspeed.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import lib.common.util.task.UiCallback;
import lib.common.util.task.BackgroundTaskRunner;
import lib.core.base.monitor.ForegroundMonitor;
import pribeno.solution.com.superspeed.adapter.RubbishExpandAdapter;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.bean.TimeConfigActive;
import pribeno.solution.com.superspeed.binding.RubbishScanDataBinding;
import pribeno.solution.com.superspeed.interfaces.DockingHeaderListener;
import pribeno.solution.com.superspeed.data.TimeConfigStore;
import pribeno.solution.com.superspeed.listener.ScanListener;
import pribeno.solution.com.superspeed.listener.ScanTaskListener;
import pribeno.solution.com.superspeed.listener.SizeChangeListener;
import pribeno.solution.com.superspeed.permissions.PermissionHandler;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.service.RubbishService;
import pribeno.solution.com.superspeed.ui.dialog.AccessibilityGuideDialog;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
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
import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * initView sets the binding root as the content view. binding.headerInclude and
 * binding.doneInclude are read later by showCompleteView.
 */
public class RubbishCleanMainActivity extends BaseActivity2<RubbishScanDataBinding> {

    /**
     * Simulated scan percentage. scheduleProgressTick raises it by one every 50 ms and
     * updateProgressUi draws it. initView and addDefaultItems reset it to 0.
     */
    private float progress;
    /**
     * Cap for the simulated percentage, picked in startScan as 65 + nextInt(25), so it lies
     * between 65 and 89. Ticking stops once progress passes it.
     */
    private int targetProgress;
    /**
     * Set by onScanFinished to stop the tick loop. startProgressTimer clears it before the first
     * tick.
     */
    private boolean scanFinished;

    private LinearLayout mainLay, titleReturnLay;
    private ImageView backImg, titleReturnImage;
    private RelativeLayout topLay, appLockLay, cleanBtn, cleanAnimLay, drapBallLay, cleanMainLay, cleanDoneLay;
    private TextView totalTv, selectTv, fileBackTv, scanSizeTv, animTip, sizeCleanTv, sizeCleanCharTv, cleanTv,
            totalLabelTv, totalSizeTv, suffixTv;
    /**
     * These values feed the geometry of spawnBall and spawnFallingIcon. activeFlyCount must also
     * be above 0 for message 102 to queue any falling items. bottomMargin is 50 dp in pixels.
     */
    private int screenWidth, screenHeight, bottomMargin = 0, headerHeight, ballRange, activeFlyCount;
    /**
     * firstEmpty marks that the clean button was hidden because nothing was selected, so the
     * in-animation plays only on the change from empty to non-empty. justCleaned is set on the
     * simulated path and picks the completion text.
     */
    private boolean firstEmpty = true, justCleaned;
    /**
     * Set when a permission dialog sends the user to a settings screen. onActivityResult checks
     * them for request code 101 and then clears them.
     */
    private boolean waitingUsagePermission, waitingAccessibilityPermission;
    private AccessibilityGuideDialog permissionDialog;
    private Context context;
    private List<RubbishItemInfor> itemList = new ArrayList<>();
    private RelativeLayout scanDoneLay, scanJunkLay;
    private RubbishExpandAdapter groupAdapter;
    private CustomExpandListView rubbishList;
    private ImageView animImg;
    /**
     * False while scanning, and reset to false when the service connects. showScanResult sets it
     * true. Until then, size updates, the clean button and startCleaning all do nothing.
     */
    private boolean cleanable = false;
    /**
     * Set by the delayed 105 runnable to end the ball loop and hide the ball layer. The end
     * listener of a ball that is still flying resets it and starts the icon exit animation.
     */
    private boolean ballsStopped = false;
    /**
     * Time of the first clean progress callback, or 0 when none has come yet. The finish handlers
     * use it to keep the clean animation on screen for a minimum time.
     */
    private long scanStartTime = 0;
    /**
     * Lets showCompleteView run its body only once, because the ad popup callback can reach it
     * from both onDismiss and onResult(false).
     */
    private boolean completeShown = false;
    private ProgressBar progressBar;
    private RubbishService rubbishService;
    /**
     * Records whether registerReceiver and bindService were done, so onDestroy only undoes those
     * steps.
     */
    private boolean receiverRegistered, serviceBound;
    /**
     * Polls every second after the user is sent to usage-access settings. onDestroy stops it.
     */
    private ForegroundMonitor pollTimer;
    /**
     * On connect it takes the service from its local binder and attaches scanListener. Scan
     * results reach this screen only through that listener.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanable = false;
            rubbishService = ((RubbishService.LocalBinder) service).getService();
            rubbishService.setScanListener(scanListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the reference. onDestroy skips cancelling service tasks when it is null.
            rubbishService = null;
        }
    };
    private View contentView;
    // 102 schedules the falling items, 103 drops one ball, 104 drops one icon, 105 ends the clean animation
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Every message is ignored once the activity is finishing. onDestroy nulls the handler,
        // which is why each send checks it first.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            if (ListUtil.isEmpty(msg)) return;
            switch (msg.what) {
                // While balls are not stopped and activeFlyCount is positive, this queues one
                // falling icon and six balls. Each ball gets a random delay from 50 to 99 ms. The
                // message then reschedules itself every 800 ms until ballsStopped is set or the
                // handler is cleared.
                case 102:
                    if (ballsStopped) return;
                    if (activeFlyCount > 0) {
                        if (handler != null) handler.sendEmptyMessage(104);
                        for (int i = 0; i < 6; i++) {
                            Message message = new Message();
                            message.what = 103;
                            // i % 2 gives 0, 1, 0, 1, 0, 1, so three balls start from the left
                            // edge and three from the right.
                            message.arg1 = i % 2;
                            if (handler != null)
                                handler.sendMessageDelayed(message, new Random().nextInt(50) + 50);
                        }
                    }
                    if (handler != null) handler.sendEmptyMessageDelayed(102, 800);
                    break;
                case 103:
                    spawnBall(msg.arg1);
                    break;
                case 104:
                    spawnFallingIcon();
                    break;
                case 105:
                    // Waits a random 2000 to 3999 ms, since nextInt(2000) returns 0 to 1999. It
                    // then stops the balls, hides the clean layer and starts the countdown screen.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    if (isFinishing()) return;
                                    ballsStopped = true;
                                    cleanMainLay.setVisibility(View.GONE);
                                    showCleanDone();
                                }
                            },
                            new Random().nextInt(2000) + 2000);
                    break;
            }
        }
    };
    private CleanResultAdapter resultAdapter;
    /**
     * Registered only after the accessibility dialog is confirmed. On the matching action it
     * closes the settings activity that was started with request code 9999.
     */
    private BroadcastReceiver junkCleanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mobile.settings.junk_clean.action")) {
                finishActivity(9999);
            }
        }
    };
    /**
     * Lets only the first scan result insert the five placeholder groups.
     */
    private boolean firstRun = true;
    /**
     * The adapter receives this listener in its constructor, and the docking header calls it after
     * a check toggle. It does nothing until cleanable is true.
     */
    private SizeChangeListener sizeListener = new SizeChangeListener() {

        @Override
        public void onSizeChanged(long size) {
            if (cleanable) {
                selectTv.setText(
                        String.format(
                                getStringById(R.string.memory_selected),
                                SizeFormatter.formatBytes(size)));
                totalSizeTv.setText(SizeFormatter.formatNumber(groupAdapter.getSelectedSize()));
                updateBottomBar(false);
                // A selection of zero slides the button out and re-arms firstEmpty. The next
                // positive size shows it again. For example, unchecking every group gives 0 and
                // the button leaves; checking one group brings it back with the in-animation.
                if (size <= 0) {
                    animateCleanButtonOut();
                    firstEmpty = true;
                } else {
                    if (firstEmpty && size > 0) {
                        firstEmpty = false;
                        cleanBtn.setVisibility(View.VISIBLE);
                        animateCleanButtonIn();
                    }
                }
            }
        }

        @Override
        public void onItemChanged(AppProcessInfo info) {
        }
    };
    /**
     * Merges scan categories into itemList by their icon resource and refreshes the totals. It
     * also turns the end of the scan into the result screen.
     */
    private ScanListener scanListener = new ScanListener() {

        @Override
        public void onScanResult(List<AppProcessInfo> cacheList, List<AppProcessInfo> systemCacheList, List<AppProcessInfo> logList, List<AppProcessInfo> tempList, List<AppProcessInfo> residueList, List<AppProcessInfo> apkList, String size) {
            if (isFinishing()) return;
            selectTv.setText(size);
            // The placeholders take indexes 0 to 4 in the same order as the categories below.
            // Later results therefore replace them through set(), and the add(index) fallbacks run
            // only when a placeholder is missing.
            if (firstRun) {
                firstRun = false;
                addDefaultItems();
            }
            // A null or empty category leaves its placeholder, with an empty child list, in place.
            // A non-empty one replaces the group that has the same icon.
            if (cacheList != null && cacheList.size() > 0) {
                RubbishItemInfor item =
                        new RubbishItemInfor(
                                R.drawable.ic_app_cache,
                                getStringById(R.string.clean_rubbish_type0),
                                true,
                                cacheList);
                int match = indexOfIcon(R.drawable.ic_app_cache);
                if (match >= 0) itemList.set(match, item);
                else if (itemList != null) itemList.add(0, item);
            }
            if (systemCacheList != null && systemCacheList.size() > 0) {
                RubbishItemInfor item =
                        new RubbishItemInfor(
                                R.drawable.ic_system_cache,
                                getStringById(R.string.clean_rubbish_type1),
                                true,
                                systemCacheList);
                int match = indexOfIcon(R.drawable.ic_system_cache);
                if (match >= 0) itemList.set(match, item);
                else if (itemList != null) itemList.add(1, item);
            }
            if (logList != null && logList.size() > 0) {
                // Walks backwards so that remove(i) does not shift entries not yet visited.
                // Entries with a null or empty path are dropped from the received list itself.
                for (int i = logList.size() - 1; i >= 0; i--) {
                    if (isEmptyPath(logList.get(i))) logList.remove(i);
                }
                RubbishItemInfor item =
                        new RubbishItemInfor(
                                R.drawable.ic_log_file,
                                getStringById(R.string.clean_rubbish_type2),
                                true,
                                logList);
                int match = indexOfIcon(R.drawable.ic_log_file);
                if (match >= 0) {
                    itemList.set(match, item);
                } else if (itemList != null) itemList.add(2, item);
            }
            if (tempList != null && tempList.size() > 0) {
                for (int i = tempList.size() - 1; i >= 0; i--) {
                    if (isEmptyPath(tempList.get(i))) tempList.remove(i);
                }
                RubbishItemInfor item =
                        new RubbishItemInfor(
                                R.drawable.ic_temp_file,
                                getStringById(R.string.clean_rubbish_type3),
                                true,
                                tempList);
                int match = indexOfIcon(R.drawable.ic_temp_file);
                if (match >= 0) {
                    itemList.set(match, item);
                } else if (itemList != null) itemList.add(3, item);
            }
            if (apkList != null && apkList.size() > 0) {
                for (int i = apkList.size() - 1; i >= 0; i--) {
                    if (isEmptyPath(apkList.get(i))) apkList.remove(i);
                }
                RubbishItemInfor item =
                        new RubbishItemInfor(
                                R.drawable.ic_obs_apk,
                                getStringById(R.string.clean_rubbish_type4),
                                true,
                                apkList);
                int match = indexOfIcon(R.drawable.ic_obs_apk);
                if (match >= 0) {
                    itemList.set(match, item);
                } else if (itemList != null) itemList.add(4, item);
            }

            // Passes the merged list to the adapter and recomputes the header size.
            updateTotals();
        }

        @Override
        public void onScanFinished() {
            if (isFinishing()) return;
            // Stops the tick loop. The bar keeps whatever value the timer reached.
            scanFinished = true;
            int progress = progressBar.getProgress();
            // Below 100, a worker thread counts up to 100 at 20 ms per step and posts each step to
            // the UI thread. For example, at 70 remain is 30, so i runs 0 to 30, showing 70 to 100
            // over about 0.6 s. showScanResult is called after i reaches 29, just before the final
            // step.
            if (progress < 100) {
                int finalProgress = progress;
                int remain = 100 - progress;
                Runnable runnable =
                        new Runnable() {
                            public void run() {
                                for (int i = 0; i < remain + 1; i++) {
                                    int finalI = i;
                                    runOnUiThread(
                                            new Runnable() {
                                                public void run() {
                                                    cleanTv.setText(String.valueOf(finalProgress + finalI) + "%");
                                                    progressBar.setProgress(finalProgress + finalI);
                                                }
                                            });
                                    try {
                                        Thread.sleep(20);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (i == remain - 1) showScanResult();
                                }
                            }
                        };
                Thread thread = new Thread(runnable);
                thread.start();
            } else {
                showScanResult();
            }
        }

        @Override
        public void onScanProgress(long current, long total) {
            if (isFinishing()) return;
        }

        // Linear search that uses the icon resource as the category key. It returns -1 when the
        // list is empty or has no match.
        private int indexOfIcon(int icon) {
            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getIconRes() == icon) return i;
                }
            }
            return -1;
        }

    };
    /**
     * Sum of all group sizes, added up in showScanResult and shown as the total in the bottom bar.
     */
    private long totalSelectedSize = 0;
    /**
     * Passed to cleanRubbish. onStart reveals the animation layer and starts the 102 loop.
     * onProgress shows the bytes handled so far. onFinish schedules the end of the animation.
     */
    private ScanTaskListener scanProgressListener = new ScanTaskListener() {

        @Override
        public void onProgress(long size) {
            if (isFinishing()) return;
            // Only the first progress callback stamps the start time. onFinish measures from it
            // and then resets it.
            if (scanStartTime == 0L) {
                scanStartTime = System.currentTimeMillis();
            }
            scanSizeTv.setText(SizeFormatter.formatBytes(size));
        }

        @Override
        public void onStart() {
            cleanAnimLay.setVisibility(View.VISIBLE);
            if (handler != null) handler.sendEmptyMessage(102);
        }

        @Override
        public void onFinish() {
            if (isFinishing()) return;
            // First waits a random 0 to 3800 ms, in 200 ms steps from nextInt(20) * 200. If more
            // than 2000 ms have passed since the first progress, 105 goes out at once; otherwise
            // it is delayed by 2500 minus the elapsed time. For example, 800 ms elapsed gives a
            // 1700 ms delay. If no progress ever arrived, scanStartTime is 0, the elapsed time is
            // the whole epoch time, and 105 is sent at once.
            new Handler()
                    .postDelayed(
                            new Runnable() {
                                public void run() {
                                    long duration = System.currentTimeMillis() - scanStartTime;
                                    if (duration > 2000) {
                                        if (handler != null) handler.sendEmptyMessage(105);
                                    } else {
                                        if (handler != null)
                                            handler.sendEmptyMessageDelayed(105, Math.abs(2500L - duration));
                                    }
                                    scanStartTime = 0L;
                                }
                            },
                            new Random().nextInt(20) * 200);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101, used for usage-access settings, is handled. Any other request
        // code, including the 9999 used for accessibility settings, finishes the screen.
        if (requestCode == 101) {
            if (waitingUsagePermission) {
                if (PermissionUtil.hasUsageStatsPermission(this)) {
                    // Closes the guide dialog before moving on, because the permission is now
                    // granted.
                    if (permissionDialog != null && !permissionDialog.isDetached()) permissionDialog.dismiss();
                    startScan();
                } else {
                    ToastUtils.showToast(this, "You need to accept permissions to perform this function!");
                }
                waitingUsagePermission = false;
            }

            if (waitingAccessibilityPermission) {
                if (isAccessibilityEnabled()) {
                    if (permissionDialog != null && !permissionDialog.isDetached()) permissionDialog.dismiss();
                    startCleaning();
                    // Records the clean so that later needsClean checks in startScan see it.
                    CleanStateHelper.markCleaned(context);
                } else {
                    ToastUtils.showToast(this, "You need to accept permissions to perform this function!");
                }
                waitingAccessibilityPermission = false;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads the native ad in R.id.adsOne through BackgroundTaskRunner's UI callback, once the
        // window is attached and the view exists.
        BackgroundTaskRunner.execute(new UiCallback() {

            @Override
            public void doInUIThread() {
                AdsNativeView adsView = findViewById(R.id.adsOne);
                adsView.loadAds();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop polling, cancel and destroy the service tasks, unbind and
        // unregister only if those were done, then clear and null the handler. Nulling it makes
        // every handler != null check fail, which stops delayed runnables from sending more
        // messages. One exception skips the remaining steps, but super.onDestroy still runs.
        try {
            if (pollTimer != null) pollTimer.stop();
            if (rubbishService != null) {
                rubbishService.cancelTasks();
                rubbishService.onDestroy();
            }
            if (serviceBound) unbindService(serviceConnection);
            if (receiverRegistered) unregisterReceiver(junkCleanReceiver);
            if (handler != null) handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Builds wrap-content parameters centred in a RelativeLayout. showScanResult uses them to
     * re-centre selectTv.
     */
    private RelativeLayout.LayoutParams centeredParams() {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    private void startProgressTimer() {
        // Clears the finished flag first. Otherwise a flag left over from an earlier scan would
        // stop the first tick.
        scanFinished = false;
        scheduleProgressTick();
    }

    private void startScan() {
        // When a clean is needed, this picks the percentage cap, starts the ticker, shows the list
        // and binds the service, which delivers results through scanListener. Otherwise it runs
        // the simulated clean. active is an inherited BaseActivity2 field.
        if (CleanStateHelper.needsClean(this)) {
            justCleaned = false;
            targetProgress = new Random().nextInt(25) + 65;
            startProgressTimer();
            topLay.setVisibility(View.VISIBLE);
            findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, RubbishService.class);
            serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            active = false;
            startFakeScan();
        }
    }

    /**
     * Looks up the views and wires their listeners. It must run after setContentView and after
     * context is assigned, because DensityUtils and getStringById read context.
     */
    private void initViews() {
        titleReturnLay = findViewById(R.id.titleReturn);
        titleReturnLay.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
        backImg = findViewById(R.id.back);
        backImg.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        titleReturnImage = findViewById(R.id.titleReturnImage);
        titleReturnImage.setImageResource(R.drawable.icon_return_white);
        mainLay = findViewById(R.id.rubbish_MainLay);

        topLay = findViewById(R.id.rubbish_TopLay);
        topLay.setVisibility(View.GONE);
        totalTv = findViewById(R.id.rubbish_TotalTV);
        selectTv = findViewById(R.id.rubbish_SelectTV);
        fileBackTv = findViewById(R.id.rubbish_FileBack);

        appLockLay = findViewById(R.id.app_LockLay);
        rubbishList = findViewById(R.id.rubbish_List);
        cleanBtn = findViewById(R.id.rubbish_CleanBtn);
        cleanAnimLay = findViewById(R.id.rubbish_CleanAnimLay);
        drapBallLay = findViewById(R.id.rubbish_DrapBallLay);
        scanSizeTv = findViewById(R.id.rubbish_AnimTV);
        animTip = findViewById(R.id.rubbish_AnimTip);
        animImg = findViewById(R.id.rubbish_AnimImg);
        // Screen size and margin come from DensityUtils. spawnBall and spawnFallingIcon compute
        // their positions from them.
        screenWidth = (int) DensityUtils.getDisplayMetric(context, 2);
        screenHeight = (int) DensityUtils.getDisplayMetric(context, 3);
        bottomMargin = DensityUtils.dpToPx(context, 50.0f);

        // Taps do nothing until the scan result is shown. Below Android O cleaning starts
        // directly. On O and later it goes through isAccessibilityEnabled, or shows the guide
        // dialog when that check fails.
        cleanBtn.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!cleanable) return;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            startCleaning();
                            CleanStateHelper.markCleaned(context);
                        } else {
                            if (isAccessibilityEnabled()) {
                                startCleaning();
                                CleanStateHelper.markCleaned(context);
                            } else {
                                showAccessibilityDialog();
                            }
                        }
                    }
                });

        // The adapter holds the same itemList, so later set() and add() calls on the list are
        // visible to it after setData or a notify.
        groupAdapter =
                new RubbishExpandAdapter(
                        this,
                        rubbishList,
                        itemList,
                        sizeListener);
        rubbishList.setGroupIndicator(null);
        rubbishList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rubbishList.setAdapter(groupAdapter);

        // Inflates a copy of the group row as a pinned header. onHeaderUpdate fills it for the
        // group currently at the top.
        View dockingHeader =
                getLayoutInflater()
                        .inflate(
                                R.layout.listview_rubbish_groud, rubbishList, false);
        rubbishList.setDockingHeader(
                dockingHeader,
                new DockingHeaderListener() {
                    @Override
                    public void onHeaderUpdate(final View headerView, final int groupPosition, boolean isExpanded) {
                        // Get data from adapter and set them to header
                        if (ListUtil.isEmpty(groupAdapter)) return;

                        ImageView direct = headerView.findViewById(R.id.rubbish_group_direct);
                        // The arrow turns 180 degrees while the group is expanded and 0 while it
                        // is collapsed.
                        if (rubbishList.isGroupExpanded(groupPosition)) {
                            direct.setRotation(180);
                        } else {
                            direct.setRotation(0);
                        }

                        TextView name = headerView.findViewById(R.id.rubbish_group_name);
                        name.setText(groupAdapter.getGroup(groupPosition).getName());

                        ImageView rub_group_check = headerView.findViewById(R.id.rubbish_group_check);
                        Drawable drawable = groupAdapter.getCheckDrawable(groupPosition);
                        if (drawable != null) rub_group_check.setImageDrawable(drawable);

                        TextView rub_group_size = headerView.findViewById(R.id.rubbish_group_size);
                        rub_group_size.setText(SizeFormatter.formatBytes(groupAdapter.getGroup(groupPosition).getGroupSize(false)));

                        ImageView rub_group_icon = headerView.findViewById(R.id.rubbish_group_icon);
                        rub_group_icon.setImageResource(groupAdapter.getGroup(groupPosition).getIconRes());

                        rub_group_check = headerView.findViewById(R.id.rubbish_group_check);
                        ProgressBar rub_group_loading = headerView.findViewById(R.id.package_scanning);
                        // Shows the check box only after the scan has finished, and a spinner
                        // until then.
                        rub_group_check.setVisibility(groupAdapter.scanFinished ? View.VISIBLE : View.GONE);
                        rub_group_loading.setVisibility(groupAdapter.scanFinished ? View.GONE : View.VISIBLE);
                        headerView.findViewById(R.id.rubbish_group_checkLay)
                                .setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Flips the group check and copies the new state to
                                                // every child. It then refreshes the list and
                                                // reports the selected size through sizeListener.
                                                groupAdapter.getGroup(groupPosition).setChecked(!groupAdapter.getGroup(groupPosition).getChecked());
                                                List<AppProcessInfo> childList = groupAdapter.getGroup(groupPosition).getChildList();
                                                for (int i = 0; i < childList.size(); i++) {
                                                    childList.get(i).setCheck(groupAdapter.getGroup(groupPosition).getChecked());
                                                }

                                                groupAdapter.notifyDataSetChanged();
                                                sizeListener.onSizeChanged(groupAdapter.getSelectedSize());
                                            }
                                        });

                        headerView.findViewById(R.id.mainHeader)
                                .setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping the header toggles expansion of the group
                                                // it currently stands for.
                                                if (rubbishList.isGroupExpanded(groupPosition)) {
                                                    rubbishList.collapseGroup(groupPosition);
                                                } else {
                                                    rubbishList.expandGroup(groupPosition);
                                                }
                                            }
                                        });
                    }
                });

        sizeCleanTv = findViewById(R.id.sizeClean);
        sizeCleanCharTv = findViewById(R.id.sizeCleanChar);
        progressBar = findViewById(R.id.progress_view_01);
        cleanTv = findViewById(R.id.tvClean);
        scanDoneLay = findViewById(R.id.scanDone);
        scanJunkLay = findViewById(R.id.scanJunk);
        totalLabelTv = findViewById(R.id.total);
        totalSizeTv = findViewById(R.id.total_size);
        suffixTv = findViewById(R.id.suffix);
        // Starts in scanning mode. groupAdapter already exists here, which updateBottomBar(false)
        // would need.
        updateBottomBar(true);
        cleanMainLay = findViewById(R.id.cleanMain);
        cleanMainLay.setVisibility(View.GONE);
        cleanDoneLay = findViewById(R.id.cleanDone);
        cleanDoneLay.setVisibility(View.GONE);

        // Stays disabled until showScanResult enables it.
        rubbishList.setEnabled(false);
    }

    /**
     * Applies the zoom-in animation to the list rows in normal order and starts it at once.
     */
    private void playListAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rubbishList.setLayoutAnimation(controller);
        rubbishList.startLayoutAnimation();
    }

    /**
     * Hands the list to the adapter, then sums getGroupSize(false) over every group. The number
     * and the unit are written to separate text views.
     */
    private void updateTotals() {
        groupAdapter.setData(itemList);
        long total = 0;
        for (int i = 0; i < itemList.size(); i++) {
            total += itemList.get(i).getGroupSize(false);
        }
        sizeCleanTv.setText(String.valueOf(SizeFormatter.formatNumber(total)));
        sizeCleanCharTv.setText(String.valueOf(SizeFormatter.getSizeUnit(total)));
    }

    private void checkPermissionAndStart() {
        // On O and later without usage-stats access, this shows the guide dialog instead of
        // scanning. A new dialog is created when none exists or when the current one is not
        // detached. Every other case scans at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtil.hasUsageStatsPermission(this)) {
                if ((permissionDialog == null)
                        || (permissionDialog != null && !permissionDialog.isDetached())) {
                    permissionDialog = new AccessibilityGuideDialog();
                    // dialogType is a static field, so it is set before the dialog is shown.
                    AccessibilityGuideDialog.dialogType = "KEY_DATA_ACCESS";
                    permissionDialog.setListener(
                            new AccessibilityGuideDialog.GuideDialogListener() {
                                @Override
                                public void onConfirm() {
                                    // Opens usage-access settings for result code 101. It then
                                    // replaces any running poll with a fresh one that ticks every
                                    // 1000 ms.
                                    waitingUsagePermission = true;
                                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivityForResult(intent, 101);
                                    PermissionUtil.openUsageSettings(RubbishCleanMainActivity.this,
                                            getString(R.string.clean_permission_msg));
                                    if (pollTimer != null) pollTimer.stop();
                                    pollTimer = new ForegroundMonitor();
                                    ForegroundMonitor current = pollTimer;
                                    current.setOnTick(
                                            tick -> {
                                                // Once access is granted and this activity class is
                                                // at the top of ActivityStack, other activities are
                                                // finished and this screen is relaunched with
                                                // KEY_IN_APP_OPEN. Polling then stops.
                                                if (PermissionUtil.hasUsageStatsPermission(RubbishCleanMainActivity.this)) {
                                                    if (ActivityStack.getCurrentActivity().getClass().getName().equals(RubbishCleanMainActivity.class.getName())) {
                                                        closeOtherActivities();
                                                        Intent intent1 =
                                                                new Intent(
                                                                        RubbishCleanMainActivity.this,
                                                                        RubbishCleanMainActivity.class);
                                                        intent1.putExtra("KEY_IN_APP_OPEN", true);
                                                        startActivity(intent1);
                                                        pollTimer.stop();
                                                        pollTimer = null;
                                                    }
                                                }
                                            });
                                    current.setInterval(1000);
                                    current.start(RubbishCleanMainActivity.this);
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                    permissionDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                startScan();
            }
        } else {
            startScan();
        }
        // The rate button is wired on every branch, whether or not the dialog was shown.
        findViewById(R.id.rateApp).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRater.rateApp(RubbishCleanMainActivity.this);
                    }
                });
    }

    private void showScanResult() {
        // Can be called from the counting thread in onScanFinished, so it moves to the UI thread
        // first and then waits 400 ms.
        runOnUiThread(
                new Runnable() {
                    public void run() {
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            public void run() {

                                                cleanable = true;
                                                cleanTv.setText(getString(R.string.str_clean));
                                                cleanTv.setBackgroundResource(R.drawable.bg_button_app);
                                                groupAdapter.setScanFinished(true);
                                                rubbishList.setEnabled(true);
                                                // Adds every group size to totalSelectedSize, which
                                                // feeds the bottom bar and totalTv.
                                                for (int i = 0; i < itemList.size(); i++) {
                                                    totalSelectedSize += itemList.get(i).getGroupSize(false);
                                                }
                                                updateBottomBar(false);

                                                totalTv.setText(SizeFormatter.formatBytes(totalSelectedSize));
                                                selectTv.setLayoutParams(centeredParams());
                                                selectTv.setText(
                                                        String.format(
                                                                getStringById(R.string.memory_selected),
                                                                SizeFormatter.formatBytes(groupAdapter.getSelectedSize())));

                                                // Expands each group so the layout animation covers
                                                // the child rows. The try block further down
                                                // collapses them again.
                                                for (int i = 0; i < itemList.size(); i++) {
                                                    rubbishList.expandGroup(i);
                                                }
                                                playListAnimation();

                                                if (totalSelectedSize > 0) {

                                                    cleanBtn.setVisibility(View.VISIBLE);
                                                    animateCleanButtonIn();
                                                }

                                                // Stretches fileBackTv from its current width to
                                                // twice the screen width. For example, with a 1080
                                                // px screen and width 766 set at 71 percent, the
                                                // scale goes from 1 to 2160 / 766, about 2.8.
                                                ObjectAnimator animator =
                                                        ObjectAnimator.ofFloat(
                                                                fileBackTv,
                                                                "scaleX",
                                                                1.0f,
                                                                (float) (screenWidth * 2.0 / fileBackTv.getLayoutParams().width));
                                                animator.setDuration(1200);
                                                animator.start();
                                                // Any exception while collapsing is ignored.
                                                try {
                                                    int groupCount = rubbishList.getCount();
                                                    for (int group = 0; group < groupCount; group++) {
                                                        rubbishList.collapseGroup(group);
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        },
                                        400);
                    }
                });
    }

    private void updateProgressUi() {
        // Runs through UiThreadUtil.subscribeWithSchedulers. It shows the integer part of
        // progress, sets the bar and widens fileBackTv to progress percent of the screen width.
        // For example, 42 gives 0.42 times screenWidth.
        UiThreadUtil.subscribeWithSchedulers(
                new Action() {
                    @Override
                    public void run() throws Exception {
                        cleanTv.setText(String.valueOf(Math.round((int) progress)) + "%");
                        progressBar.setProgress(Math.round((int) progress));
                        fileBackTv.setLayoutParams(
                                new RelativeLayout.LayoutParams(
                                        (int) ((float) screenWidth * progress / 100),
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                        totalTv.setText(DensityUtils.formatFloat(progress) + " %");
                    }
                });
    }

    private void showCompleteView() {
        // Waits 500 ms, then fades the countdown out and the completion view in. When the fade
        // ends it fills a four-column grid of JUNK result items and slides nestScroll into place.
        if (!completeShown) {
            completeShown = true;
            new Handler()
                    .postDelayed(
                            new Runnable() {
                                public void run() {
                                    runOnUiThread(
                                            new Runnable() {
                                                public void run() {
                                                    active = true;
                                                    ((TextView) findViewById(R.id.textComplete))
                                                            .setText(justCleaned ? "You just cleaned!" : "Cleaned just now");
                                                    findViewById(R.id.completeView).setAlpha(0.0f);
                                                    findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                                                    // The header height is read here, after layout has
                                                    // run. nestScroll starts just below the visible
                                                    // area, at screen height minus that height, and
                                                    // later moves to -headerHeight + 15.
                                                    headerHeight = binding.headerInclude.main.getHeight();
                                                    findViewById(R.id.nestScroll)
                                                            .setY(ScreenUtil.getScreenHeight(RubbishCleanMainActivity.this) - headerHeight);
                                                    ViewAnimations.fadeOut(findViewById(R.id.cleanDone), 300);
                                                    ViewAnimations.fadeIn(findViewById(R.id.completeView), 350)
                                                            .addListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    super.onAnimationEnd(animation);
                                                                    resultAdapter = new CleanResultAdapter(RubbishCleanMainActivity.this);
                                                                    binding.doneInclude.recyclerView.setLayoutManager(new GridLayoutManager(RubbishCleanMainActivity.this, 4));
                                                                    binding.doneInclude.recyclerView.setAdapter(resultAdapter);
                                                                    resultAdapter.setItems(CleanResultItems.create(RubbishCleanMainActivity.this, CleanResultItems.JUNK));
                                                                    ViewAnimations.translateY(findViewById(R.id.nestScroll), 1000, -headerHeight + 15);
                                                                    // Reports the junk_file feature as completed and
                                                                    // stores KEY_COMPLETE as true.
                                                                    onFeatureCompleted(RubbishCleanMainActivity.this, "junk_file");
                                                                }
                                                            });
                                                    CacheStore.putBoolean(RubbishCleanMainActivity.this, "KEY_COMPLETE", true);
                                                }
                                            });
                                }
                            },
                            500);
        }
    }

    private void showCleanDone() {
        // Shows the countdown. When TimerView finishes it waits 500 ms, skips the rest if the
        // activity is finishing, and asks for the ad popup. The completion view appears on
        // dismiss, or at once when the result is false.
        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);
        TimerView timerView = findViewById(R.id.timer);
        timerView.start(
                600,
                new TimerView.OnTimeViewListener() {
                    @Override
                    public void onTimeViewFinish() {
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        if (isFinishing()) return;
                                        AdsManager.getInstance().showPopup(
                                                new AdsManager.PopupCallback() {
                                                    @Override
                                                    public void onDismiss() {
                                                        showCompleteView();
                                                    }

                                                    @Override
                                                    public void onResult(boolean result) {
                                                        if (!result) showCompleteView();
                                                    }
                                                });
                                    }
                                },
                                500);
                    }
                });
    }

    private void startFakeScan() {
        // The open_app extra forces a 5000 ms delay. Otherwise the delay is a random 0 to 3800 ms.
        boolean force =
                getIntent() != null && getIntent().hasExtra("open_app");
        justCleaned = true;
        // Skips the list and goes straight to the clean layer with the bobbing view. Message 102
        // is never sent here, so no balls fall.
        mainLay.setVisibility(View.GONE);
        cleanMainLay.setVisibility(View.VISIBLE);
        slideViewUp(findViewById(R.id.test), 250);
        new Handler()
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                // scanStartTime is only stamped by the clean progress callback, so
                                // on this path it is normally still 0. The elapsed time is then
                                // the full epoch time and 105 is sent at once. The 1500 ms branch
                                // applies only if a stamp exists.
                                long duration = System.currentTimeMillis() - scanStartTime;
                                if (duration > 1200) {
                                    if (handler != null) handler.sendEmptyMessage(105);
                                } else {
                                    if (handler != null)
                                        handler.sendEmptyMessageDelayed(105, Math.abs(1500L - duration));
                                }
                                scanStartTime = 0L;
                            }
                        },
                        force ? 5000 : new Random().nextInt(20) * 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rubbish_clean;
    }

    @Override
    protected void initView() {
        active = true;
        progress = 0;
        setContentView(contentView = binding.getRoot());
        context = this;
        initViews();

        topLay.setVisibility(View.VISIBLE);
        findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);
        // On M and later, storage read and write permissions are requested first. A grant runs
        // checkPermissionAndStart on the UI thread. A denial shows a toast and goes back after 500
        // ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.Options options = new Permissions.Options();
            options.setInfoTitle("Info");
            options.setWarningTitle("Warning");
            Permissions.check(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    null,
                    options,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            RubbishCleanMainActivity.this.runOnUiThread(
                                    new Runnable() {
                                        public void run() {
                                            checkPermissionAndStart();
                                        }
                                    });
                        }

                        @Override
                        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                            ToastUtils.showToast(
                                    RubbishCleanMainActivity.this,
                                    "You need to accept permissions to perform this function!");
                            new Handler()
                                    .postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    onBackPressed();
                                                }
                                            },
                                            500);
                        }
                    });
        } else {
            checkPermissionAndStart();
        }
    }

    /**
     * Finishes every listed activity that is not already finishing and is not MainNewMainActivity.
     * That includes this screen if ActivityStack lists it.
     */
    public void closeOtherActivities() {
        Iterator it = ActivityStack.getActivityList().iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            if (activity != null
                    && !activity.isFinishing()
                    && !activity.getClass().getName().equals(MainNewMainActivity.class.getName())) {
                activity.finish();
            }
        }
    }

    /**
     * Adds a 10 dp dot to drapBallLay and moves it by translation, so path coordinates are
     * relative to the layout's top-left corner. With s as the ball size, side 0 starts x in [-5s,
     * 10s) and side 1 in [screenWidth - 10s, screenWidth + 5s). Its y is random in [0, 5s), but is
     * set to -s when x is on screen.
     */
    private void spawnBall(int screen) {
        float[] point = new float[2];
        final int ballSize = DensityUtils.dpToPx(context, 10.0f);
        final ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.back_coner_white);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ballSize, ballSize);
        drapBallLay.addView(ball, params);
        Random rand = new Random();
        int randomOffset = rand.nextInt(ballSize * 15);

        float xStart = randomOffset - ballSize * 5;
        if (screen == 1)
            xStart = rand.nextInt(ballSize * 15) + screenWidth - ballSize * 10;

        float yStart = rand.nextInt(ballSize * 5);
        if (xStart > 0 && xStart < screenWidth) yStart = -ballSize;

        // The landing x lies left of centre unless the start x is past 3s, in which case it is
        // screenWidth / 2 plus up to ballRange / 2. The landing y is half of screen height minus
        // activeFlyCount and the bottom margin.
        float xEnd = (screenWidth - ballRange) / 2 + ballSize + rand.nextInt(ballRange / 2 - ballSize * 2);
        if (xStart > ballSize * 3)
            xEnd = rand.nextInt(ballRange / 2) + screenWidth / 2;
        float yEnd = (screenHeight - activeFlyCount - bottomMargin) / 2;

        Path path = new Path();
        path.moveTo(xStart, yStart);
        // The control point shares the start x, so the ball first drops nearly straight down and
        // then curves toward the centre.
        path.quadTo(xStart, (yStart + yEnd) / 2, xEnd, yEnd);
        final PathMeasure measure = new PathMeasure(path, false);
        // Animates the distance along the curve over 1000 ms with acceleration. getPosTan turns
        // each distance into a point.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, measure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // After the stop flag is set, updates hide the whole ball layer instead of
                        // moving the ball.
                        if (ballsStopped) {
                            drapBallLay.setVisibility(View.GONE);
                            return;
                        }
                        float f = (float) animation.getAnimatedValue();
                        measure.getPosTan(f, point, null);
                        ball.setTranslationX(point[0]);
                        ball.setTranslationY(point[1]);
                    }
                });
        valueAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ball.setVisibility(View.GONE);
                        // A ball that ends after the stop resets the flag and starts the icon exit
                        // animation. The chain then continues to playSuccessAnimation and
                        // finish().
                        if (ballsStopped) {
                            ballsStopped = false;
                            drapBallLay.setVisibility(View.GONE);
                            playIconExitAnimation();
                        }
                    }
                });
        if (!ballsStopped) valueAnimator.start();
    }

    /**
     * Reads the context field, so it works only after initView has assigned it.
     */
    private String getStringById(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * A null entry counts as empty, so the scan result filter drops it.
     */
    private boolean isEmptyPath(AppProcessInfo info) {
        if (info != null) {
            return TextUtils.isEmpty(info.getPath());
        }
        return true;
    }

    /**
     * Inserts five empty groups in the fixed order that onScanResult looks up by icon. It also
     * resets the simulated progress to 0, so the percentage restarts when the first result
     * arrives. Any exception is ignored.
     */
    private void addDefaultItems() {
        try {
            progress = 0.0f;
            RubbishItemInfor item =
                    new RubbishItemInfor(
                            R.drawable.ic_app_cache,
                            getStringById(R.string.clean_rubbish_type0),
                            true,
                            new ArrayList());
            if (itemList != null) itemList.add(0, item);
            RubbishItemInfor item2 =
                    new RubbishItemInfor(
                            R.drawable.ic_system_cache,
                            getStringById(R.string.clean_rubbish_type1),
                            true,
                            new ArrayList());
            if (itemList != null) itemList.add(1, item2);
            RubbishItemInfor item3 =
                    new RubbishItemInfor(
                            R.drawable.ic_log_file,
                            getStringById(R.string.clean_rubbish_type2),
                            true,
                            new ArrayList());
            if (itemList != null) itemList.add(2, item3);
            RubbishItemInfor item4 =
                    new RubbishItemInfor(
                            R.drawable.ic_temp_file,
                            getStringById(R.string.clean_rubbish_type3),
                            true,
                            new ArrayList());
            if (itemList != null) itemList.add(3, item4);
            RubbishItemInfor item5 =
                    new RubbishItemInfor(
                            R.drawable.ic_obs_apk,
                            getStringById(R.string.clean_rubbish_type4),
                            true,
                            new ArrayList());
            if (itemList != null) itemList.add(4, item5);
        } catch (Exception ignored) {
        }
    }

    /**
     * True shows the scanning bar. False shows the done bar and refreshes the total plus the
     * selected number and unit, which needs groupAdapter.
     */
    private void updateBottomBar(boolean animate) {
        scanDoneLay.setVisibility(animate ? View.GONE : View.VISIBLE);
        scanJunkLay.setVisibility(animate ? View.VISIBLE : View.GONE);
        if (!animate) {
            totalLabelTv.setText("Total: " + SizeFormatter.formatBytes(totalSelectedSize));
            totalSizeTv.setText(SizeFormatter.formatNumber(groupAdapter.getSelectedSize()));
            suffixTv.setText(SizeFormatter.getSizeUnit(groupAdapter.getSelectedSize()));
        }
    }

    /**
     * Moves the view by val over 870 ms, then calls itself with -val. With 250 the view moves down
     * 250 px, back up 250 px, and repeats.
     */
    public void slideViewUp(final View v, final float val) {
        android.view.animation.Interpolator interpolator = new DecelerateInterpolator();
        v.animate()
                .translationYBy(val)
                .setDuration(870)
                .setInterpolator(interpolator)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                slideViewUp(v, -val);
                            }
                        });
    }

    /**
     * Reports the check as passed every time, so callers proceed to cleaning without the dialog.
     */
    private boolean isAccessibilityEnabled() {
        return true;
    }

    private void showAccessibilityDialog() {
        // Follows the same pattern as the usage dialog. Confirming opens accessibility settings
        // for request code 9999 and registers junkCleanReceiver so a broadcast can close that
        // screen. Cancel does nothing.
        if ((permissionDialog == null) || (permissionDialog != null && !permissionDialog.isDetached())) {
            permissionDialog = new AccessibilityGuideDialog();
            AccessibilityGuideDialog.dialogType = "KEY_ACCESSIBILITY";
            permissionDialog.setListener(new AccessibilityGuideDialog.GuideDialogListener() {
                @Override
                public void onConfirm() {
                    waitingAccessibilityPermission = true;
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivityForResult(intent, 9999);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.mobile.settings.junk_clean.action");
                    registerReceiver(junkCleanReceiver, intentFilter);
                    receiverRegistered = true;
                    PermissionUtil.openUsageSettings(RubbishCleanMainActivity.this, getString(R.string.clean_permission_msg));
                }

                @Override
                public void onCancel() {
                }
            });
            permissionDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void animateCleanButtonIn() {
        // setAnimation attaches the animation rather than starting it, and it runs from the next
        // drawn frame.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.btn_in_animation);
        cleanBtn.setAnimation(animation);
    }

    private void animateCleanButtonOut() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.btn_out_animation);
        cleanBtn.setAnimation(animation);

        // When the slide-out ends the button is set to GONE, so sizeListener has to set it visible
        // again before the in-animation.
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cleanBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
    }

    /**
     * Adds a centred check mark to cleanAnimLay. It spins once while scaling from 0 to 1.2 over
     * 1000 ms, pauses 500 ms, then spins again while shrinking to 0. The whole run takes about
     * 2500 ms and then the activity finishes.
     */
    private void playSuccessAnimation() {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ok);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        cleanAnimLay.addView(imageView);

        ObjectAnimator zoomInX = ObjectAnimator.ofFloat(imageView, "rotationY", 0.0f, 360.0f);
        zoomInX.setDuration(1000);

        ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(imageView, "rotationY", 0.0f, 360.0f);
        zoomOutX.setDuration(1000);
        zoomOutX.setStartDelay(500);
        zoomOutX.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator zoomInY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.2f);
        zoomInY.setDuration(1000);
        ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 0.0f);
        zoomOutY.setDuration(1000);
        zoomOutY.setStartDelay(500);
        zoomOutY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator zoomInScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.2f);
        zoomInScaleX.setDuration(1000);
        ObjectAnimator zoomOutScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 0.0f);
        zoomOutScaleX.setDuration(1000);
        zoomOutScaleX.setStartDelay(500);
        zoomOutScaleX.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(zoomInX, zoomInY, zoomInScaleX);
        // Each reverse animation starts after its own forward partner ends, and its 500 ms start
        // delay makes the pause.
        set.play(zoomOutX).after(zoomInX);
        set.play(zoomOutY).after(zoomInY);
        set.play(zoomOutScaleX).after(zoomInScaleX);
        set.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                });
        set.start();
    }

    private void playIconExitAnimation() {
        // Tilts animImg 90 degrees about X over 1000 ms while shrinking it to 0 over 1200 ms. It
        // then hands off to the success animation.
        ObjectAnimator iconX = ObjectAnimator.ofFloat(animImg, "rotationX", 0.0F, 90.0f);
        iconX.setDuration(1000);

        ObjectAnimator iconY = ObjectAnimator.ofFloat(animImg, "scaleY", 1.0f, 0.0f);
        iconY.setDuration(1200);
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(animImg, "scaleX", 1.0f, 0.0f);
        iconScaleX.setDuration(1200);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(iconX, iconY, iconScaleX);
        set.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playSuccessAnimation();
                    }
                });
        set.start();
    }

    private void startCleaning() {
        // Runs only after the scan result is shown, and needs a connected rubbishService. It
        // stores the JUNK_FILE time, inserting the record if it is absent and updating it
        // otherwise, then swaps to the clean layer. The service reports back through
        // scanProgressListener.
        if (cleanable) {

            TimeConfigStore lastRunTimes = new TimeConfigStore(this.context);

            if (!lastRunTimes.exists("JUNK_FILE")) {
                TimeConfigActive lastRun = new TimeConfigActive();
                lastRun.title = "JUNK_FILE";
                lastRun.time = System.currentTimeMillis();
                lastRunTimes.insert(lastRun);
            } else {
                TimeConfigActive lastRun = new TimeConfigActive();
                lastRun.title = "JUNK_FILE";
                lastRun.time = System.currentTimeMillis();
                lastRunTimes.update(lastRun);
            }

            active = false;
            mainLay.setVisibility(View.GONE);
            cleanMainLay.setVisibility(View.VISIBLE);
            slideViewUp(findViewById(R.id.test), 250);
            rubbishService.cleanRubbish(itemList, scanProgressListener);
        }
    }

    private void scheduleProgressTick() {
        // A null handler means onDestroy has run, so no more ticks are scheduled.
        if (handler == null) return;
        new Handler()
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                if (isFinishing()) return;
                                // Each 50 ms tick adds 1 while the scan is running and progress is
                                // at or below the cap. With a cap of 70, starting from 0, it ticks
                                // 71 times, about 3.55 s, and stops at 71.
                                if (!scanFinished && progress <= targetProgress) {
                                    progress += 1;
                                    updateProgressUi();
                                    scheduleProgressTick();
                                }
                            }
                        },
                        50);
    }

    private void spawnFallingIcon() {
        final int iconSize = DensityUtils.dpToPx(context, 50.0f);
        // The tile's left edge is random in [0, screenWidth - 50 dp), so it stays fully on screen.
        int startX = new Random().nextInt(screenWidth - iconSize);
        RelativeLayout iconLayout = new RelativeLayout(this);
        iconLayout.setBackgroundResource(R.drawable.fall_apps_stry);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.setMargins(startX, 0, 0, 0);
        iconLayout.setLayoutParams(layoutParams);

        ImageView iconImage = new ImageView(this);
        // nextInt(3) returns 0 to 2, so one of the three drawables is always set.
        int iconType = new Random().nextInt(3);
        if (iconType == 0) {
            iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_bigfile));
        } else if (iconType == 1) {
            iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_memory));
        } else if (iconType == 2) {
            iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_residual));
        }

        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams(
                        DensityUtils.dpToPx(context, 30.0f),
                        DensityUtils.dpToPx(context, 30.0f));
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconImage.setLayoutParams(imageLayoutParams);
        iconLayout.addView(iconImage);
        drapBallLay.addView(iconLayout);

        // Moves the tile's left edge to the horizontal centre. It also drops the tile by half of
        // screen height minus 50 dp, the status bar and activeFlyCount.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        0,
                        (screenWidth / 2) - startX,
                        0,
                        ((screenHeight
                                - DensityUtils.dpToPx(context, 50.0f)
                                - DensityUtils.getStatusBarHeight(context)
                                - activeFlyCount)
                                / 2));
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        // Scale to 0 around its own centre and the translation run together over 1000 ms.
        // setFillAfter keeps the final, invisible state.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        iconLayout.startAnimation(set);
    }

}
