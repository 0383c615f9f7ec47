package com.calmeren.app.activity;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments.
 */
public abstract class BaseAppFragment extends Fragment {
}
