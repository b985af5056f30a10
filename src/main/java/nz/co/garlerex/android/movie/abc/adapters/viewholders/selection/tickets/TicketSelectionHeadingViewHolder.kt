/*
 * Shows the film title and session details as a header row in the ticket list, using the title
 * header layout. create inflates the row with 20dp side margins, and bind installs a new model
 * each time.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBinding
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class TicketSelectionHeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): TicketSelectionHeadingViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.title_header, parent, false)
            // The cast holds because inflating with a parent gives the view that parent's layout
            // params.
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Converts 20dp to pixels for the screen's density, so 40px at density 2.
            val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.context.resources.displayMetrics).toInt()
            params.setMargins(horizontalPadding, 0, horizontalPadding, 0)
            return TicketSelectionHeadingViewHolder(view)
        }
    }

    /**
     * DataBindingUtil.bind returns null for a view that has no data-binding layout. The non-null
     * assertion relies on title_header being one.
     */
    private val binding = DataBindingUtil.bind<TitleHeaderBinding>(itemView)!!

    fun bind(filmTitle: String, sessionDetails: String) {
        // Builds a fresh anonymous model per bind with no censor rating: an empty string and a
        // null CDN URL.
        binding.model = object : TitleHeaderModel {
            override val title: String = filmTitle
            override val subtitle: String = sessionDetails
            override val censorRating: String = ""
            override val censorRatingCdnUrl: CdnUrl? = null
        }

        // Applies the new text immediately so a recycled header does not keep showing the old
        // title.
        binding.executePendingBindings()
    }
}
