/*
 * Row holder that hands a row view model to its data binding and applies it at once.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel

/**
 * A selection row with a title, details and a -/+ quantity stepper.
 */
open class QuantityStepperSelectionViewHolder(val binding: SelectionQuantityStepperRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: QuantityStepperSelectionRowViewModel<Any>) {
        binding.viewModel = viewModel
        // Applies the new values now instead of on the next frame, so a recycled row does not
        // briefly show the previous row's values.
        binding.executePendingBindings()
    }
}
