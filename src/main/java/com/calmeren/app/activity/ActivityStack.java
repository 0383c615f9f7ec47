package com.calmeren.app.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; the last one is in front.
 */
public class ActivityStack {
    private static final List<AppCompatActivity> activities = new ArrayList<>();

    public static void addActivity(AppCompatActivity activity) {
        // A second add does nothing, so an activity keeps the place it got first.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static AppCompatActivity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean isInStack(String className) {
        for (AppCompatActivity activity : activities) {
            // Matches the exact runtime class name, so a subclass does not count.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static List<AppCompatActivity> getActivityList() {
        // This is the stack's own list, so changes made through it change the stack.
        return activities;
    }

    public static void clear() {
        activities.clear();
    }
}
