/*
 * Implemented by DetailRowViewModel and QuantityStepperSelectionRowViewModel, so code that fills
 * detail lines accepts either.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableField

/**
 * The lines of a row's detail block; a null line is hidden.
 */
interface IDetailRowViewModel {
    val title: ObservableField<String?>
    val primaryDetail: ObservableField<String?>
    val secondaryDetail: ObservableField<String?>
}
