/*
 * Hosts the wizard's fragment steps and acts for them as touch switch and toolbar manager.
 * onCreate injects first, copies the intent's ids into the shared OrderState and places the first
 * step only on a fresh start. onResumeFragments then sets the toolbar from whichever step is
 * showing. Activity results go out as ActivityResultEvents on the bus, and the toolbar manager
 * registration made in onCreate is dropped in onDestroy.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.inject.Inject;

import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManagerProvider;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionFragment;

/**
 * The booking wizard, the app's launcher: the cinema, session and film ids of its intent go into
 * the order, and it opens on ticket selection. It holds the collapsing toolbar and the footer of
 * the wizard's steps, and posts activity results on the bus.
 */
public class WizardActivity extends ForegroundActivity implements ITouchEnabler, ICollapsingToolbarManager {

    /**
     * Extra keys read in onCreate; a missing extra stores null in the order state.
     */
    public static final String EXTRA_CINEMA_ID = "cinemaId";
    public static final String EXTRA_SESSION_ID = "sessionId";
    public static final String EXTRA_FILM_ID = "filmId";

    @Inject
    private OrderState mOrderState;

    @Inject
    private BusInterface mBus;

    @Inject
    private CollapsingToolbarManagerProvider mCollapsingToolbarManagerProvider;

    /**
     * Changed by steps through setTouchEnabled; while it is false, dispatchTouchEvent swallows
     * every touch.
     */
    private boolean mTouchEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which restores saved fragments, so the fields are
        // already set when restored steps run.
        Injection.getInjector().injectMembers(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        setSupportActionBar(findViewById(R.id.toolbar));
        mCollapsingToolbarManagerProvider.register(this);

        Intent intent = getIntent();
        // Runs on every create, recreation included, and overwrites the order's ids with the
        // intent's each time.
        mOrderState.setCinemaId(intent.getStringExtra(EXTRA_CINEMA_ID));
        mOrderState.setTicketingSessionId(intent.getStringExtra(EXTRA_SESSION_ID));
        mOrderState.setFilmId(intent.getStringExtra(EXTRA_FILM_ID));
        // On recreation the fragment manager has already restored the current step, and replacing
        // it would send the user back to ticket selection.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wizard_content, new WizardTicketSelectionFragment())
                    .commit();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Fragment step = getSupportFragmentManager().findFragmentById(R.id.wizard_content);
        // Steps that do not implement ICollapsingToolbarFragment leave the toolbar as it is; the
        // change is applied without animation.
        if (step instanceof ICollapsingToolbarFragment)
            setScrollMode(((ICollapsingToolbarFragment) step).getToolbarScrollMode(), false);
    }

    @Override
    protected void onDestroy() {
        mCollapsingToolbarManagerProvider.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted, whatever its request code, after super has handled it.
        mBus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true reports the event as handled without passing it on, so with touch off no
        // view sees any touch.
        return !mTouchEnabled || super.dispatchTouchEvent(event);
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        setTitle(title);
    }

    /**
     * Only Collapsing_Show_Expanded expands the app bar; every other mode collapses it.
     */
    @Override
    public void setScrollMode(ToolbarScrollMode mode, boolean animate) {
        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(mode == ToolbarScrollMode.Collapsing_Show_Expanded, animate);
    }

    /** The wizard's later steps are not part of this app: the step it moved to is named. */
    public void showState(State state) {
        TextView message = findViewById(R.id.wizard_message);
        // Underscores become spaces and the name is lowercased, e.g. ORDER_SUMMARY gives "order
        // summary". Locale.ROOT keeps the lowercasing the same whatever the device language.
        message.setText(getString(R.string.wizard_step_not_included, state.name().replace('_', ' ').toLowerCase(Locale.ROOT)));
        message.setVisibility(View.VISIBLE);
    }
}
