/*
 * Static registry that groups RxJava subscriptions by a string key, one CompositeDisposable per
 * key, so every request started under a key can be cancelled together. A key's group is created
 * lazily on the first add or dispose, and disposeAll cancels and forgets every group.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <b>Description:</b> Manage api request<br>
 */
public class DisposableManager {
    private static HashMap<String, CompositeDisposable> hashMapRequest = new HashMap<>();

    private DisposableManager() {

    }

    public static void add(String packName, Disposable disposable) {
        CompositeDisposable compositeDisposable = getCompositeDisposable(packName);
        compositeDisposable.add(disposable);
    }

    public static void dispose(String packName) {
        // clear disposes every member but leaves the group usable for new adds; an unknown key
        // gets an empty group created first.
        getCompositeDisposable(packName).clear();
    }

    public static void disposeAll() {
        synchronized (hashMapRequest) {
            // Keys are copied first because entries are removed from the map inside the loop.
            List<String> keyLis = new ArrayList<>(hashMapRequest.keySet());
            for (int i = 0; i < keyLis.size(); i++) {
                if (hashMapRequest.get(keyLis.get(i)) != null) {
                    dispose(keyLis.get(i));
                    hashMapRequest.remove(keyLis.get(i));
                }
            }
        }
    }

    private static CompositeDisposable getCompositeDisposable(String packName) {
        synchronized (hashMapRequest) {
            if (!hashMapRequest.containsKey(packName)) {
                CompositeDisposable compositeDisposable = new CompositeDisposable();
                hashMapRequest.put(packName, compositeDisposable);
                return compositeDisposable;
            } else {
                return hashMapRequest.get(packName);
            }
        }
    }

    public static int size() {
        // Counts key groups, not individual subscriptions.
        return hashMapRequest.size();
    }
}
