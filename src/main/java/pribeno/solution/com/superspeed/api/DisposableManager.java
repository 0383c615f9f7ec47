package pribeno.solution.com.superspeed.api;

import io.reactivex.disposables.a;
import io.reactivex.disposables.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <b>Description:</b> Manage api request<br>
 */
public class DisposableManager {
    private static HashMap<String, a> hashMapRequest = new HashMap<>();

    private DisposableManager() {

    }

    public static void add(String packName, b disposable) {
        a compositeDisposable = getCompositeDisposable(packName);
        compositeDisposable.b(disposable);
    }

    public static void dispose(String packName) {
        getCompositeDisposable(packName).dispose();
    }

    public static void disposeAll() {
        synchronized (hashMapRequest) {
            List<String> keyLis = new ArrayList<>(hashMapRequest.keySet());
            for (int i = 0; i < keyLis.size(); i++) {
                if (hashMapRequest.get(keyLis.get(i)) != null) {
                    dispose(keyLis.get(i));
                    hashMapRequest.remove(keyLis.get(i));
                }
            }
        }
    }

    private static a getCompositeDisposable(String packName) {
        synchronized (hashMapRequest) {
            if (!hashMapRequest.containsKey(packName)) {
                a compositeDisposable = new a();
                hashMapRequest.put(packName, compositeDisposable);
                return compositeDisposable;
            } else {
                return hashMapRequest.get(packName);
            }
        }
    }

    public static int size() {
        return hashMapRequest.size();
    }
}
