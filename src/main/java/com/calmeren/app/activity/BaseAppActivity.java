package com.calmeren.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.utils.EventLogger;

/**
 * The app's screens: each joins ActivityStack while it lives.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, so the activity is in the stack before subclass code runs.
        ActivityStack.addActivity(this);
    }

    /**
     * Fragments go into this view, so subclass layouts need it unless they override this.
     */
    public int getFragmentContainerId() {
        return R.id.flContent;
    }

    // A feature's job is done; feature is its key (phone_booster, junk_file, battery_save, cpu_cooler).
    public void onFeatureCompleted(Context context, String feature) {
        EventLogger.runTask(context, "feature_completed", feature);
    }
}
