/*
 * Single switch for whole-window touch: false blocks touches, true restores them.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Turns touch on the screen in front off and on again, e.g. while a card is checked.
 */
public interface IWindowTouchEnableService {
    void setWindowTouchEnabled(boolean enabled);
}
