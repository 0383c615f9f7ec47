package pribeno.solution.com.superspeed.utils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class UiThreadUtil {
    // Runs the action on the main thread and observes completion there as well.
    public static void subscribeWithSchedulers(Action action){
        // The action is posted to the main looper, so it runs after this call returns.
        Completable.fromAction(action)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
