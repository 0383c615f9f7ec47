package pribeno.solution.com.superspeed.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A transparent activity that asks for the permissions and hands the answer to Permissions' handler.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Only one request is ever made here, so requestCode is not checked in the result.
     */
    private static final int REQUEST_CODE = 6739;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips this, since the request from the first instance is still
        // pending and its result comes back here.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request comes back empty: all of them count as refused.
        String[] requested = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ArrayList<String> denied = new ArrayList<>();
        // Matched by index: requested [A, B] with results [GRANTED, DENIED] gives denied [B].
        for (int i = 0; i < requested.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(requested[i]);
        }
        finish();
        PermissionHandler handler = Permissions.pendingHandler;
        // Cleared before the call, so a handler that calls check again sets a fresh pendingHandler
        // that is not wiped out.
        Permissions.pendingHandler = null;
        // With no handler waiting, the result is dropped.
        if (handler == null) return;
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(getApplicationContext(), denied);
    }
}
