/*
 * Footer row of the recommended films list. Bind wires a click anywhere on the row to the
 * listener's footer callback.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import nz.co.garlerex.android.movie.abc.databinding.ListItemHomePageRecommendFilmFooterBinding

class RecommendedFilmFooterViewHolder(val binding: ListItemHomePageRecommendFilmFooterBinding,
                                      val listener: HomePageClickListener)
    : HomePageViewHolder(binding.root) {

    fun bind() {
        binding.root.setOnClickListener { listener.onRecommendedFilmFooterClick() }
    }
}
