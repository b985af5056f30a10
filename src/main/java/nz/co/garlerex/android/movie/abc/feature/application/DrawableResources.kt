/*
 * Loads drawables through the injected Context, which AppModule binds to the Application, so code
 * without an activity can get them; ContextCompat covers older API levels.
 */
package nz.co.garlerex.android.movie.abc.feature.application

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.inject.Inject

class DrawableResources @Inject constructor(private val context: Context) {
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
