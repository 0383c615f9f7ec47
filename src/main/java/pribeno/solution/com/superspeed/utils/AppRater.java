/*
 * Opens external screens from an Activity: a "more apps" link, the app's own store listing, and a
 * share chooser. The more-apps and share actions depend on an AdsResponse that was stored earlier
 * as JSON through CacheStore under the class's full name. If nothing is stored there, those two
 * actions do nothing.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class AppRater {

    /**
     * Returns without doing anything when no AdsResponse is cached or its linkMoreApps is null or
     * empty.
     */
    public static void openMoreApps(Activity context) {
        AdsResponse adsResponse = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
        if (adsResponse != null) {

            if (ListUtil.isEmpty(adsResponse.linkMoreApps)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsResponse.linkMoreApps));
            // NO_HISTORY keeps the opened page off the back stack. On API 21 and later,
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task in recents; older
            // versions use CLEAR_WHEN_TASK_RESET instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            else
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // When no installed app can handle the link, the exception is printed and the call
            // returns quietly.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void rateApp(Activity context) {
        // The market scheme targets the Play Store app for this package. If no app handles it, the
        // catch below opens the same listing on play.google.com as a plain view intent without
        // these flags.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        else
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        i.addFlags(flags);
        try {
            context.startActivity(i);

        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }

    }

    /**
     * Shares text only when an AdsResponse is cached. Any Throwable raised while building or
     * launching the chooser is shown to the user as a short toast with its message.
     */
    public static void shareApp(Activity context) {
        try {
            AdsResponse adsResponse = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
            if (adsResponse != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        context.getResources().getString(R.string.app_name));
                // Fills the txt_share_app format string with the cached linkShare, then offers the
                // text through a chooser titled txt_select_share_app.
                String shareBodyText = String.format(
                        context.getResources().getString(com.calmeren.fastcharging.batterylife.battery.saver.optimize.R.string.txt_share_app),
                        adsResponse == null ? context.getPackageName() : adsResponse.linkShare);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                context.startActivity(Intent.createChooser(
                        intent,
                        context
                                .getResources()
                                .getString(
                                        com.calmeren.fastcharging.batterylife.battery.saver.optimize.R.string.txt_select_share_app)));
            }
        } catch (Throwable t) {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
