/*
 * Turns an RxJava Observer into three hooks for subclasses: the Disposable handed over at
 * subscribe time, a non-null response, and a failure. Every error, whatever its type, and every
 * null value ends in onFailure, so subclasses see one failure path.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
        } else if (e instanceof SocketTimeoutException) {
        } else if (e instanceof IOException) {
        }
        onFailure();
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onResponse(t);
        } else {
            onFailure();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Each subscription's Disposable is passed to the subclass so it can be registered for
        // later cancellation.
        addDisposableManager(disposable);
    }

    protected abstract void addDisposableManager(Disposable disposable);

    protected abstract void onResponse(T t);

    protected abstract void onFailure();
}
