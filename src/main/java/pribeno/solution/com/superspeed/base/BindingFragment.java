/*
 * Base fragment that inflates its layout with data binding in onCreateView, calls setupViews while
 * the view is built, then calls initData once the view is created. binding is assigned before
 * either hook runs.
 */
package pribeno.solution.com.superspeed.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.activity.BaseAppFragment;

public abstract class BindingFragment<VB extends ViewDataBinding> extends BaseAppFragment {

    protected VB binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setupViews(savedInstanceState);
        return binding.getRoot();
    }

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
}
