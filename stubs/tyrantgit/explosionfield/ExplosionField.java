// Stand-in for tyrantgit's ExplosionField (served by no registry): no particles are drawn; a view
// explodes by shrinking and fading out, then is hidden.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExplosionField {

    private final List<View> exploding = new ArrayList<>();

    // The real field is a full-window overlay that draws the particles; this one draws nothing
    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(final View view) {
        exploding.add(view);
        view.animate().setDuration(150).scaleX(0f).scaleY(0f).alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                exploding.remove(view);
            }
        }).start();
    }

    // Stops the explosions still running
    public void clear() {
        for (View view : new ArrayList<>(exploding)) {
            view.animate().cancel();
        }
        exploding.clear();
    }
}
