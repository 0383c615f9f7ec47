package pribeno.solution.com.superspeed.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.app.ads.AdsNativeView;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.base.BindingFragment;
import pribeno.solution.com.superspeed.binding.JunkScanBaseBinding;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/**
 * The home: the feature entries, the battery card, the "more clean" grid and the native ad the splash loaded.
 */
public class HomeFragment extends BindingFragment<JunkScanBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        openOnClick(binding.battery, BatteryMainActivity.class);
        openOnClick(binding.junkFiles, RubbishCleanMainActivity.class);
        openOnClick(binding.bigFile, JunkBigFileActivity.class);
        openOnClick(binding.cpu, CPUCoolerMainActivity.class);
        // The battery card is a child fragment placed in fl_container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new BatteryHomeFragment()).commit();

        // The grid is built in code with four columns and added to containerMoreApp.
        RecyclerView moreClean = new RecyclerView(getContext());
        moreClean.setLayoutManager(new GridLayoutManager(getContext(), 4));
        CleanResultAdapter adapter = new CleanResultAdapter(getContext());
        moreClean.setAdapter(adapter);
        adapter.setItems(CleanResultItems.create(getContext(), CleanResultItems.NONE));
        binding.containerMoreApp.addView(moreClean);
    }

    @Override
    protected void initData() {
        // If the splash's ad is not ready yet, it is shown once the listener delivers it.
        if (AdsManager.getInstance().isSplashNativeReady()) {
            showNativeAd(AdsManager.getInstance().getSplashNativeView());
        } else {
            AdsManager.getInstance().setNativeListener(this::showNativeAd);
        }
    }

    private void showNativeAd(AdsNativeView nativeView) {
        // A view can have only one parent, and the splash's ad view may still be attached
        // elsewhere; addView would throw without this.
        if (nativeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeView.getParent()).removeView(nativeView);
        }
        binding.ads.addView(nativeView);
    }

    private void openOnClick(View entry, Class<? extends Activity> screen) {
        entry.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), screen);
            // Marks the screen as opened from inside the app.
            intent.putExtra("KEY_IN_APP_OPEN", true);
            startActivity(intent);
        });
    }
}
