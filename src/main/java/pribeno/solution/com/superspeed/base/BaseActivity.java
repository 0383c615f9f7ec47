/*
 * Base screen that binds its layout through data binding and then hands off to the subclass.
 * Subclasses supply the layout id and initView, and binding is already set when initView runs.
 */
package pribeno.solution.com.superspeed.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.activity.BaseAppActivity;

public abstract class BaseActivity<VB extends ViewDataBinding> extends BaseAppActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();
}
