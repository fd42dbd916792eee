/*
 * Forwards only the socket class to SslSocketAdapterBase.
 */
package welderex.hub

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SslSocketAdapter(
    socketClass: Class<in SSLSocket>,
    factoryClass: Class<in SSLSocketFactory>,
    paramsClass: Class<*>,
) : SslSocketAdapterBase(socketClass)
