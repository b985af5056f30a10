/*
 * Reads the server address and client id from VistaSettings on each access; a missing server_url
 * becomes "" and then "/", and a value of "api" becomes "api/".
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Where the cinema's server is, and how this client names itself to it.
 */
class ConnectivitySettings {

    /** Ends with "/". */
    val serverUrl: String
        get() = VistaSettings.value("server_url").orEmpty().let { if (it.endsWith("/")) it else "$it/" }

    val clientId: String?
        get() = VistaSettings.value("client_id")
}
