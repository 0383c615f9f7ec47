package pribeno.solution.com.superspeed.utils;

public class UiThreadUtil {
    // Runs the action on the main thread and observes completion there as well.
    public static void subscribeWithSchedulers(io.reactivex.x.a action){
        io.reactivex.a.a(action)
                .b(io.reactivex.w.b.a.a())
                .a(io.reactivex.w.b.a.a())
                .a();
    }
}
