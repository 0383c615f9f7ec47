package pribeno.solution.com.superspeed.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog on its layout's binding: subclasses give the layout and fill the views.
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends DialogFragment {
    protected B binding;

    /**
     * Return 0 to keep the DialogFragment's default style.
     */
    protected abstract int getStyleDialog();

    protected abstract int idLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    public boolean isFullScreen() {
        return false;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or it has no effect.
        if (getStyleDialog() != 0) {
            setStyle(STYLE_NO_TITLE, getStyleDialog());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned before initView and initData, which use it; both run again each time
        // the view is recreated.
        binding = DataBindingUtil.inflate(inflater, idLayoutRes(), container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when this fragment is shown embedded rather than as a dialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            // The size is set in onStart, once the dialog's window exists.
            if (isFullScreen() && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void dissmissDialog() {
        // Does nothing when not attached; allowing state loss lets it run after the state has been
        // saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public AppCompatActivity getBaseActivity() {
        // Null when detached; throws ClassCastException if the host isn't an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }
}
