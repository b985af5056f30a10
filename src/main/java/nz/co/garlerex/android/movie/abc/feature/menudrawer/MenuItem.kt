/*
 * Bundles a menu option with its title string, icon drawable and test-tag ID resources for one
 * drawer entry.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import nz.co.garlerex.android.movie.abc.MenuOption

data class MenuItem(
    val option: MenuOption,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @IdRes val automatedTestId: Int,
)
