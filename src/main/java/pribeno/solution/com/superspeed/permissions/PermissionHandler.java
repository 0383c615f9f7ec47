package pribeno.solution.com.superspeed.permissions;

import android.content.Context;

import java.util.ArrayList;

public interface PermissionHandler {
    void onGranted();

    /**
     * deniedPermissions holds only the refused permissions, in the order they were requested.
     */
    void onDenied(Context context, ArrayList<String> deniedPermissions);
}
