/*
 * Wraps an address string in its own type; toString returns it unchanged, even when it is null.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

/**
 * The address of an image on the cinema's content delivery network.
 */
public class CdnUrl {

    private final String mUrl;

    public CdnUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
