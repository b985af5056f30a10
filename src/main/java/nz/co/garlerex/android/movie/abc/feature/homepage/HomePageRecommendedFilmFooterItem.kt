package nz.co.garlerex.android.movie.abc.feature.homepage

/*
  * Footer item of the recommended films list.
  */
object HomePageRecommendedFilmFooterItem : HomePageListItem()
