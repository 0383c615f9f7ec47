package pribeno.solution.com.superspeed.utils;

public class UiThreadUtil {
    // Runs the action on the main thread and observes completion there as well.
    public static void subscribeWithSchedulers(io.reactivex.functions.Action action){
        io.reactivex.Completable.fromAction(action)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }
}
