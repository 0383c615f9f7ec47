package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * One shared toast, so rapid calls replace the text instead of queuing toasts; the first
     * caller's context is kept.
     */
    private static Toast toast;


    public static void showToast(Context context, CharSequence text){

        if (toast == null){
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }else {
            toast.setText(text);
        }

        toast.show();

    }

}
