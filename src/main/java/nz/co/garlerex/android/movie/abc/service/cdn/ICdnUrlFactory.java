/*
 * Contract for building CDN image URLs per kind of entity. Each method returns a CdnUrl from an
 * identifier or, for concessions, from the concession object. The interface also fixes landscape
 * image sizes of 800 by 450 for both cinemas and films.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

public interface ICdnUrlFactory {

    int LANDSCAPE_CINEMA_IMAGE_WIDTH = 800;
    int LANDSCAPE_CINEMA_IMAGE_HEIGHT = 450;

    int LANDSCAPE_FILM_IMAGE_WIDTH = 800;
    int LANDSCAPE_FILM_IMAGE_HEIGHT = 450;

    CdnUrl createUrlForCinemaImage(String filename);

    CdnUrl createUrlForLandscapeCinemaImage(String filename);

    /**
     * Implementations must not return null here, as the annotation declares.
     */
    @NonNull
    CdnUrl createUrlForFilmImage(String filename);

    CdnUrl createUrlForLandscapeFilmImage(String filename, boolean isTitleGraphic);

    CdnUrl createUrlForAttributeImage(String filename);

    CdnUrl createUrlForConcessionImage(PurchasableConcession concession);

    CdnUrl createUrlForBookingConcessionImage(BookingConcession bookingConcession);

    CdnUrl createUrlForBookingConcessionImage(String filename);

    CdnUrl createUrlForAdvertisementImage(String filename);

    CdnUrl createUrlForDealImage(String filename);

    CdnUrl createUrlForRatingImage(String filename);
}
