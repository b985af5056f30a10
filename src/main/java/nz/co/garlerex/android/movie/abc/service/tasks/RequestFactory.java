/*
 * Creates a request object by reflection through its no-argument constructor. When the object is a
 * ClientRequest, it also fills in the client id from ConnectivitySettings.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.framework.service.requests.ClientRequest;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/**
 * Makes ticketing requests with the client's identification filled in.
 */
public class RequestFactory {

    public static <T> T create(Class<T> type, ConnectivitySettings settings) {
        try {
            T request = type.getDeclaredConstructor().newInstance();
            if (request instanceof ClientRequest) {
                ((ClientRequest) request).ClientId = settings.getClientId();
            }
            return request;
        } catch (ReflectiveOperationException e) {
            // A type without an accessible no-argument constructor, or one whose constructor
            // throws, surfaces here as an IllegalArgumentException.
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }
}
