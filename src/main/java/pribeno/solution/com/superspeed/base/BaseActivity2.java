/*
 * Base activity that binds its layout and checks at start whether it was opened from inside the
 * app. That flag decides where Back leads: a fresh main screen that clears the task, or a plain
 * finish back to a main screen still on the stack. It swaps fragments into a container, with an
 * optional slide animation and a back-stack entry. When a feature finishes, a background task
 * looks up the stored alarm with the same title and sets a one-shot wake-up broadcast that many
 * minutes ahead. On destroy it releases bitmaps, leaves the activity stack and dismisses open
 * dialogs.
 */
package pribeno.solution.com.superspeed.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.activity.BaseAppActivity;
import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import lib.common.util.task.BackgroundTask;
import lib.common.util.task.BackgroundTaskRunner;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm.AlarmReceiver;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.ui.dialog.AccessibilityGuideDialog;
import pribeno.solution.com.superspeed.utils.DrawableUtils;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.utils.ToastUtils;

public abstract class BaseActivity2<VB extends ViewDataBinding> extends BaseAppActivity {

    /**
     * Set in onCreate before initView, so subclasses can use it from initView onward; it is null
     * before that.
     */
    protected VB binding;
    /**
     * True only when the launching intent carried KEY_IN_APP_OPEN set to true; otherwise the
     * activity counts as opened from outside the app.
     */
    protected boolean openedInApp = false;
    /**
     * Never assigned in this class, so it stays false unless a subclass sets it; while it is
     * false, Back only shows a toast.
     */
    protected boolean active;
    /**
     * Holds the last registered listener so the next replaceFragment call can remove it first.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Replaces the container's fragment and records the swap on the back stack, so Back pops it
     * and restores the previous fragment.
     */
    public void replaceFragment(BindingFragment fragment, Bundle bundle, boolean addShowAnim) {
        FragmentTransaction transaction;
        FragmentManager fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit: going forward slides in
        // from the right, and going back slides in from the left.
        if (addShowAnim)
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        // Removing the previous listener before adding the new one keeps at most one listener from
        // this method attached.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager.addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });
        // Arguments are set before the commit, so the fragment already has them when it is
        // created.
        fragment.setArguments(bundle);
        transaction.replace(getFragmentContainerId(), fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public void replaceFragment(BindingFragment fragment, Bundle bundle) {
        replaceFragment(fragment,bundle,false);
    }

    public void setTitle(String title) {
    }

    /**
     * Chooses the Back target from openedInApp and active; every path ends with a
     * garbage-collection request.
     */
    @Override
    public void onBackPressed() {
        // Launched from outside the app: open a fresh main screen marked as in-app and close every
        // activity in this task, so the user lands on the main screen instead of leaving.
        if (!openedInApp) {
            if (active) {
                Intent intent = new Intent(this, MainNewMainActivity.class);
                intent.putExtra("KEY_IN_APP_OPEN", true);
                intent.putExtra("KEY_SHOW_ADS_FROM_NOTIFY", false);
                startActivity(intent);
                finishAffinity();
            } else {
                ToastUtils.showToast(this, "Function is active , you cannot return at this time ...");
            }
        } else {
            if (active) {
                // With no current activity recorded, nothing happens here apart from the
                // garbage-collection request below.
                if (ActivityStack.getCurrentActivity() != null) {
                    // Main screen still underneath: post an AdsShowModel on EventBus, then return
                    // RESULT_OK with the launching intent and finish back to it.
                    if (ActivityStack.isInStack(MainNewMainActivity.class.getName())) {
                        EventBus.getDefault().post(new AdsShowModel(true));
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    } else {
                        // Main screen not found by name in the stack but first in the activity
                        // list: finish with an empty OK result.
                        if (ListUtil.isNotEmpty(ActivityStack.getActivityList()) &&
                                ActivityStack.getActivityList().get(0).getClass().getName().equals(MainNewMainActivity.class.getName())) {
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                            System.out.println("MainNewMainActivity_1dkmm");
                        } else {
                            // Otherwise no main screen is reachable, so relaunch it and clear the
                            // task, as in the outside-launch case.
                            Intent intent = new Intent(this, MainNewMainActivity.class);
                            intent.putExtra("KEY_IN_APP_OPEN", true);
                            intent.putExtra("KEY_SHOW_ADS_FROM_NOTIFY", false);
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                }
            } else {
                ToastUtils.showToast(this, "Function is active , you cannot return at this time ...");
            }
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound and the intent is read before initView, so initView can rely on both
        // binding and openedInApp.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getIntent() != null) {
            openedInApp = getIntent().getBooleanExtra("KEY_IN_APP_OPEN", false);
            // An outside launch logs an open_app event, turns on native ads, then requests ad
            // data.
            if (!openedInApp) {
                EventLogger.runTask(this, "open_app", "not_splash");
                AdsManager.getInstance().setNativeEnabled(true);
                AdsManager.getInstance().callApiAds(null, false);
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy; leaving ActivityStack keeps later isInStack and
        // getActivityList checks in other screens from finding this activity.
        DrawableUtils.recycleBitmap();
        ActivityStack.removeActivity(this);
        dismissDialogFragments(getSupportFragmentManager());
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public void onDetachedFromWindow() {
        System.gc();
        super.onDetachedFromWindow();
    }


    // A finished feature schedules its reminder.
    @Override
    public void onFeatureCompleted(Context context, String feature) {
        super.onFeatureCompleted(context, feature);
        // The feature name doubles as the alarm title that scheduleAlarm looks up.
        scheduleAlarm(context, feature);
    }

    /**
     * Returns at once on a null context; otherwise all database and alarm work runs on a
     * background task, so the caller gets no result.
     */
    public void scheduleAlarm(Context mContext, String title) {
        if (mContext == null)
            return;
        BackgroundTaskRunner.execute(new BackgroundTask() {
            @Override
            public void run() {
                MyAlarmDataBase mDbHelper = new MyAlarmDataBase(mContext);
                List<AlarmModel> alarms = mDbHelper.getAllAlarms();
                System.out.println("OSCAR:->TIME" + alarms);
                // When ListUtil reports the list empty, the task ends without scheduling anything.
                if (ListUtil.isEmpty(alarms))
                    return;
                AlarmModel alarm = null;
                // Every alarm is checked, so when several share the title, the last one wins.
                for (AlarmModel model : alarms) {
                    if (model.getTitle().equals(title)) {
                        alarm = model;
                    }
                }
                System.out.println("OSCAR:->TIME" + alarm);
                if (ListUtil.isEmpty(alarm)) {
                    return;
                }
                // Any alarm already set for this ID is cancelled first. The request code is the
                // alarm ID plus 1000 (ID 5 gives 1005), and PendingIntent matching ignores extras,
                // so this targets the same broadcast that is set below.
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent myIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarm.getID() + 1000,
                        myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
                long currentTime = System.currentTimeMillis();
                // The offset is in minutes: 30 becomes 1,800,000 ms, so at 14:07:45 the target is
                // 14:37:45.
                currentTime = currentTime + (long) (alarm.getTimeOffset() * 60L * 1000); // time offset in milliseconds

                Intent intent = new Intent(mContext, AlarmReceiver.class);
                // The receiver gets the alarm ID as a string under flag.
                intent.putExtra("flag", Integer.toString(alarm.getID()));
                Calendar cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(currentTime);
                cal1.getTimeInMillis();
                // Formatting to the minute and setting the fields back drops seconds and
                // milliseconds: 14:37:45 becomes 14:37:00 on the same date.
                String dateNowStr = new SimpleDateFormat("yyyy:MM:dd HH:mm").format(cal1.getTime());
                final String[] dt = dateNowStr.split(" "); // Split between date and time
                final String[] day = dt[0].split(":");
                final String[] time = dt[1].split(":");

                java.util.GregorianCalendar calendar = new GregorianCalendar();
                calendar.set(calendar.YEAR, Integer.valueOf(day[0]));
                // Calendar months are zero-based, so the formatted 05 for May is stored as 4.
                calendar.set(calendar.MONTH, Integer.valueOf(day[1]) - 1);
                calendar.set(calendar.DATE, Integer.valueOf(day[2]));
                calendar.set(calendar.HOUR_OF_DAY, Integer.valueOf(time[0])); // 24 hour format
                calendar.set(calendar.MINUTE, Integer.valueOf(time[1]));
                calendar.set(calendar.SECOND, 0);
                calendar.set(calendar.MILLISECOND, 0);
                System.out.println("OSCAR:->TIME" + Integer.valueOf(time[0]) + "SS" + Integer.valueOf(time[1]));
                long alarmMillis;
                // A time still ahead is used as is; one that is not moves a day later. For
                // example, a zero offset at 14:07:45 truncates to 14:07:00, which is already past,
                // so it fires at 14:07 tomorrow.
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    alarmMillis = calendar.getTimeInMillis();
                } else {
                    // Add extra 24 Hours = 86400000ms for alarms that are in the back time
                    alarmMillis = calendar.getTimeInMillis() + 86400000;
                }
                // From KitKat on, set may be batched by the system, so setExact keeps the time;
                // older versions fire set exactly. FLAG_ONE_SHOT lets the PendingIntent be used
                // only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmMillis, PendingIntent.getBroadcast(mContext, alarm.getID() + 1000, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT)); // millisecond
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmMillis, PendingIntent.getBroadcast(mContext, alarm.getID() + 1000, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
        });
    }

    /**
     * Sets a one-shot wake-up broadcast about an hour ahead on the calling thread. The fixed value
     * 1111111 serves as both the flag extra and the request code, so a second call replaces the
     * pending alarm instead of adding another.
     */
    public void scheduleDefaultAlarm(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(ctxt, AlarmReceiver.class);
        myIntent.putExtra("flag", Integer.toString(1111111));

        long currentTime = System.currentTimeMillis();
        // 60 * 1000 * 60 is 3,600,000 ms, one hour. Truncating to the minute moves the time back
        // by less than 60 s, so it is normally still ahead and the day-later branch rarely
        // applies.
        currentTime += 60 * 1000 * 60;

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(currentTime);
        cal1.getTimeInMillis();

        String dateNowStr = new SimpleDateFormat("yyyy:MM:dd HH:mm").format(cal1.getTime());

        final String[] dt = dateNowStr.split(" "); // Split between date and time
        final String[] day = dt[0].split(":");
        final String[] time = dt[1].split(":");
        java.util.GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(calendar.YEAR, Integer.valueOf(day[0]));
        calendar.set(calendar.MONTH, Integer.valueOf(day[1]) - 1);
        calendar.set(calendar.DATE, Integer.valueOf(day[2]));
        calendar.set(calendar.HOUR_OF_DAY, Integer.valueOf(time[0])); // 24 hour format
        calendar.set(calendar.MINUTE, Integer.valueOf(time[1]));
        calendar.set(calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);

        long alarmMillis;

        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            alarmMillis = calendar.getTimeInMillis();
        } else {
            // Add extra 24 Hours = 86400000ms for alarms that are in the back time
            alarmMillis = calendar.getTimeInMillis() + 86400000;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {


            mgr.setExact(AlarmManager.RTC_WAKEUP, alarmMillis, PendingIntent.getBroadcast(ctxt, 1111111, myIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT)); // millisecond
        } else {
            mgr.set(AlarmManager.RTC_WAKEUP, alarmMillis, PendingIntent.getBroadcast(ctxt, 1111111, myIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        }

    }

    /**
     * Runs on the calling thread, unlike scheduleAlarm. Each alarm takes its update value from
     * responseData by title, and its row is written back one at a time; mList and responseData
     * must be non-null.
     */
    public void updateAlarms(Context context, List<AlarmModel> mList, NotifyResponse responseData) {
        MyAlarmDataBase mDbHelper = new MyAlarmDataBase(context);
        for (AlarmModel m : mList) {
            Log.i("setAlarmUtils", m.getTime());
            m.setUpdate(responseData.getItem(m.getTitle()));
            mDbHelper.updateAlarm(m);
        }
    }

    // Dismisses every dialog fragment except the accessibility guide, descending into child managers
    public static void dismissDialogFragments(FragmentManager fm) {
        final List<Fragment> fragments = fm.getFragments();
        if (fragments == null)
            return;
        for (Fragment fragment : fragments) {
            if (fragment == null)
                continue;
            if (fragment instanceof DialogFragment) {
                // The accessibility guide is matched by exact class name, so it stays open, while
                // subclasses of it have other names and are dismissed.
                if (!fragment.getClass().getName().equals(AccessibilityGuideDialog.class.getName())) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;
                    // dismissAllowingStateLoss does not throw when the state has already been
                    // saved, which can be the case once onDestroy runs.
                    dialogFragment.dismissAllowingStateLoss();
                    // The dismissal is committed asynchronously, so the fragment is normally still
                    // added and its child dialogs are dismissed too; children of non-dialog
                    // fragments are not visited.
                    if (fragment != null && fragment.isAdded()) {
                        FragmentManager childFm = fragment.getChildFragmentManager();
                        if (childFm != null) {
                            dismissDialogFragments(childFm);
                        }
                    }
                }

            }
        }
    }
}
