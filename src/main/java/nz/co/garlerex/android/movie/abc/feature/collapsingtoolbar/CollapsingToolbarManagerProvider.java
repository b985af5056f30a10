/*
 * Keeps one reference to the last registered toolbar manager; AppModule links the provider
 * interface here, and the Singleton annotation shares it app-wide.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import com.google.inject.Singleton;

/**
 * Holds the collapsing toolbar of the activity that registered last (from its onCreate until its
 * onDestroy).
 */
@Singleton
public class CollapsingToolbarManagerProvider implements ICollapsingToolbarManager.ICollapsingToolbarManagerProvider {

    private ICollapsingToolbarManager mCurrent;

    public void register(ICollapsingToolbarManager manager) {
        mCurrent = manager;
    }

    public void unregister(ICollapsingToolbarManager manager) {
        // Compared by identity, so an old activity's onDestroy that arrives after a new activity
        // registered leaves the newer manager in place.
        if (mCurrent == manager)
            mCurrent = null;
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity() {
        return mCurrent;
    }
}
