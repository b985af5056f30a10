/*
 * Builds CdnUrl values for images of cinemas, films, attributes, concessions, advertisements,
 * deals and ratings. Each method pairs the CDN base from ConnectivitySettings with a fixed entity
 * path and an image identifier. Attribute and rating images also carry a global reference-scheme
 * argument. Cinema and film methods pass null in place of identifiers that start with
 * "surrogate:". The concession-object methods substitute the HOPK when it is non-empty.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import com.google.common.base.Strings;
import com.google.inject.Inject;

public class CdnPathFormatter implements ICdnUrlFactory {

    private final ConnectivitySettings settings;

    @Inject
    public CdnPathFormatter(ConnectivitySettings settings) {
        this.settings = settings;
    }

    /**
     * The base is read from settings on every call rather than cached, so a changed CDN setting
     * applies to the next URL built.
     */
    private String getCdnPath() {
        return settings.getCdnUrl();
    }

    @Override
    public CdnUrl createUrlForCinemaImage(String imageId) {

        // An identifier such as "surrogate:12" becomes null, so the CdnUrl gets no image id. What
        // a null id yields is up to CdnUrl.
        if (imageId != null && imageId.startsWith("surrogate:")) {
            imageId = null;
        }

        return new CdnUrl(getCdnPath(), "/media/entity/get/Cinemas/", imageId);
    }

    @Override
    public CdnUrl createUrlForLandscapeCinemaImage(String imageId) {

        if (imageId != null && imageId.startsWith("surrogate:")) {
            imageId = null;
        }

        return new CdnUrl(getCdnPath(), "/media/entity/get/CinemaGallery/", imageId);
    }

    @Override
    @NonNull
    public CdnUrl createUrlForFilmImage(String imageId) {

        if (imageId != null && imageId.startsWith("surrogate:")) {
            imageId = null;
        }

        return new CdnUrl(getCdnPath(), "/media/entity/get/Movies/", imageId);
    }

    @Override
    public CdnUrl createUrlForLandscapeFilmImage(String imageId, boolean isTitleGraphic) {

        if (imageId != null && imageId.startsWith("surrogate:")) {
            imageId = null;
        }

        // Title graphics and backdrops share the surrogate rule but use different entity paths.
        if (isTitleGraphic) {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmTitleGraphic/", imageId);
        }
        else {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmBackdrop/", imageId);
        }
    }

    @Override
    public CdnUrl createUrlForAttributeImage(String imageId) {
        // No surrogate check is made here, so the id passes through unchanged.
        return new CdnUrl(getCdnPath(), "/media/entity/get/AttributeIconGraphic/", imageId, "referenceScheme=Global");
    }

    @Override
    public CdnUrl createUrlForConcessionImage(PurchasableConcession concession) {

        // Example: id "C1" with HOPK "H9" yields the Concessions path with "H9". With a null or
        // empty HOPK the id stays "C1".
        String imageId = concession.getId();

        // prefer the HOPK when one is present
        String hopk = concession.getHOPK();
        if (!Strings.isNullOrEmpty(hopk)) {
            imageId = hopk;
        }

        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", imageId);
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(BookingConcession concession) {

        String imageId = concession.itemId;

        // prefer the HOPK when one is present
        String hopk = concession.hopk;
        if (!Strings.isNullOrEmpty(hopk)) {
            imageId = hopk;
        }

        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", imageId);
    }

    /**
     * This overload takes the id directly and applies neither the HOPK preference nor the
     * surrogate check.
     */
    @Override
    public CdnUrl createUrlForBookingConcessionImage(String imageId) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", imageId);
    }

    @Override
    public CdnUrl createUrlForAdvertisementImage(String filename) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/AdvertisingProfileItem/", filename);
    }

    @Override
    public CdnUrl createUrlForDealImage(String dealImageId) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/PromotionGraphic/", dealImageId);
    }

    @Override
    public CdnUrl createUrlForRatingImage(String ratingImageId) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/RatingIconGraphic/", ratingImageId, "referenceScheme=Global");
    }
}
