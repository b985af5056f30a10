/*
 * Builds a RecyclerView row that shows an accessibility title and wheelchair icon, and opens a web
 * page when tapped. create inflates the binding, and the constructor injects dependencies, fills
 * an InfoRowViewModel and binds it. The view model's tap events call didTapInfo, which reads the
 * URL from UiFlowSettings only at tap time.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.DrawableResources
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel
import io.reactivex.functions.Consumer

/**
 * The constructor is private, so other code builds instances through create.
 */
class AccessibilityInfoViewHolder private constructor(val binding: SelectionInfoRowBinding): RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    lateinit var stringResources: StringResources

    @Inject
    lateinit var drawableResources: DrawableResources

    @Inject
    lateinit var navigationController: NavigationControllerImpl

    private val viewModel = InfoRowViewModel()

    init {
        // Injection must run first, because the next lines read lateinit fields that would
        // otherwise throw UninitializedPropertyAccessException.
        Injection.getInjector().injectMembers(this)

        viewModel.title.set(stringResources.getString(R.string.accessibility_text))

        viewModel.icon.set(drawableResources.getDrawable(R.drawable.ic_wheelchair_accessible_btn))

        // Every tap event triggers didTapInfo, and the emitted view model value is ignored.
        viewModel.tapEvent.subscribe(Consumer<IInfoRowViewModel> { didTapInfo() })

        binding.viewModel = viewModel
        // This applies the bindings immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    fun didTapInfo() {
        val url = uiFlowSettings.wheelchairAccessibleInfoUrl
        // A null or empty URL makes the tap do nothing.
        if(!url.isNullOrEmpty()) navigationController.showWebView(url)
    }

    companion object {
        fun create(parent: ViewGroup) : AccessibilityInfoViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding: SelectionInfoRowBinding = SelectionInfoRowBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)

            return AccessibilityInfoViewHolder(binding)
        }
    }

}
