/*
 * Plays an explosion effect over a RecyclerView's rows in random order. startExplosion fills the
 * static map positions with one key per app, and explodeNext then runs a self-rescheduling Handler
 * chain. Each step picks a random remaining key, explodes the child view at that index, removes
 * the key and schedules the next step. Once no key is left, the listener gets onComplete(true).
 * Both the chain and startExplosion use the same static map, so a new run replaces the map that a
 * running chain reads.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

import tyrantgit.explosionfield.ExplosionField;

public class ExplosionHelper {

    /**
     * Maps row-index strings to row indexes and holds only the rows that have not exploded yet.
     */
    public static HashMap<String, Integer> positions = new HashMap<>();

    public interface OnFinishListener {
        void onComplete(boolean isFinish);
    }

    static String nextKey() {
        return chooseRandomKey();
    }

    /**
     * Copies the keys into a list to pick one uniformly. An empty map returns the empty string,
     * which explodeNext treats as the end.
     */
    private static String chooseRandomKey() {
        if (positions != null && positions.size() > 0) {
            List<String> list = new ArrayList<>(positions.keySet());
            return list.get(new Random().nextInt(list.size()));
        } else {
            return "";
        }
    }

    public static void startExplosion(
            ArrayList<AppProcessInfo> listProcessKills,
            RecyclerView list,
            ExplosionField explosionField,
            OnFinishListener onFinishListener) {

        int index = 0;
        positions.clear();
        // Only the size of listProcessKills matters; three apps give keys "0", "1" and "2" for
        // rows 0, 1 and 2.
        positions = new HashMap<>();
        for (AppProcessInfo app : listProcessKills) {
            positions.put(String.valueOf(index), index++);
        }
        explodeNext(list, explosionField, onFinishListener);
    }

    public static void explodeNext(
            final RecyclerView list,
            final ExplosionField explosionField,
            final OnFinishListener onFinishListener) {

        // nextInt(50) gives 0 to 49, so each step waits 80 to 129 ms.
        long nextDelay = new Random().nextInt(50) + 80L;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String nextKey = nextKey();
                if (nextKey == null || nextKey == "") {
                    if (onFinishListener != null) {
                        onFinishListener.onComplete(true);
                    }
                    return;
                }
                // getChildAt indexes the child views currently attached. If no child exists at
                // that index, nothing explodes, but the key is still removed.
                if (list.getChildAt(positions.get(nextKey)) != null) {
                    explosionField.explode(list.getChildAt(positions.get(nextKey)));
                }
                positions.remove(nextKey);
                // With n keys, the chain runs n steps plus one final step that reports completion.
                explodeNext(list, explosionField, onFinishListener);
            }
        }, nextDelay);
    }
}
