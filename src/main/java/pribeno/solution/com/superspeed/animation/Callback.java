/*
 * Listener with a single onDone callback, invoked when some operation finishes.
 */
package pribeno.solution.com.superspeed.animation;

public interface Callback {
    void onDone();
}
