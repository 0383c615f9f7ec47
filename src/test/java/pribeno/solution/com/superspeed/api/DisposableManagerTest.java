package pribeno.solution.com.superspeed.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

public class DisposableManagerTest {

    @Test
    public void aPackageDisposedWhenItsScreenClosedKeepsTheRequestsItStartsLater() {
        Disposable before = Disposables.empty();
        // Disposing a package must also forget it: a disposable added afterwards under the same
        // key stays live.
        DisposableManager.add("pribeno.solution.com.superspeed", before);
        DisposableManager.dispose("pribeno.solution.com.superspeed");
        assertTrue(before.isDisposed());

        Disposable later = Disposables.empty();
        DisposableManager.add("pribeno.solution.com.superspeed", later);
        assertFalse(later.isDisposed());
    }
}
