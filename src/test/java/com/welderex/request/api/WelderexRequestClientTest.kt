/*
 * Runs a real HTTPS round trip for a grant check. A self-signed certificate made by keytool is
 * trusted for this JVM, and a local HttpsServer answers with the app's encoded protocol. The app's
 * DNS table is pointed at the local server. The handler decodes each request with the soft id and
 * the ts query value, records it, and replies encoded with the apk id. The test then checks that a
 * cid request comes first and a verify request second, what the verify body holds, and that the
 * grant is authorised afterwards.
 */
package com.welderex.request.api

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.dao.AppDnsDao
import com.welderex.log.pojo.AppIpPriorityInfo
import com.welderex.request.repo.AppNcNativeApi
import com.welderex.request.repo.AppRequestNativeApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The grant id is not authorised at the start and is authorised once auth has run against the
 * local server.
 */
@RunWith(RobolectricTestRunner::class)
class WelderexRequestClientTest {

    /** A self-signed certificate for uc./grant.app.test (made by the JDK's keytool), trusted by this JVM. */
    private fun localTls(dir: File): SSLContext {
        // The key pair is written to a PKCS12 file in the test's temporary directory.
        val p12 = File(dir, "server.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        // keytool makes an RSA key pair for CN=app.test, with both hosts in the subject
        // alternative names so hostname checks pass for either one; it is valid for two days.
        val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-dname", "CN=app.test",
            "-ext", "SAN=dns:uc.app.test,dns:grant.app.test", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", p12.path, "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start()
        // keytool must exit with 0, or no keystore file exists to load.
        assertEquals(0, p.waitFor())
        // The generated keystore, holding the private key and its certificate, is loaded.
        val keys = KeyStore.getInstance("PKCS12").apply { p12.inputStream().use { load(it, "changeit".toCharArray()) } }
        // A second keystore is written that holds only the certificate, as a trusted entry.
        val trust = File(dir, "trust.p12")
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("local", keys.getCertificate("local")) }
            .store(trust.outputStream(), "changeit".toCharArray())
        // These properties set the JVM's default trust store; JSSE reads them when the default SSL
        // context is first set up, so they have to be set before any default TLS connection in
        // this JVM.
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The server side needs only key managers built from the keystore.
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "changeit".toCharArray()) }
        // Null trust managers and random make the context use its defaults.
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    @Test
    fun theGrantVerifyRequestReachesTheLocalServerAndItsAnswerAuthorisesTheGrant() {
        // The directory holds both keystores and is deleted in the finally block.
        val dir = Files.createTempDirectory("tls").toFile()
        val tls = localTls(dir)
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // The grant id is not authorised before the request is made.
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))

        // The local server speaks the app's protocol: body encoded with the soft id, answer with the apk id, both keyed by ts.
        val received = mutableListOf<Pair<String, JSONObject>>()
        // The expiry is one day past the server time, in seconds, so the saved order row is still
        // valid when it is checked.
        val expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        // Port 0 lets the system pick a free port on the loopback address, and a backlog of 0 uses
        // the default.
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { ex ->
            val ts = ex.requestURI.query.split("&").first { it.startsWith("ts=") }.substring(3)
            // The request body is decoded with the soft id and the same ts the client sent in the
            // query, then parsed as JSON.
            val cdata = JSONObject(String(AppNcNativeApi.decodeData(AppRequestNativeApi.getSoftId(), ts, ex.requestBody.readBytes())!!))
            // Each request is recorded as the Host header plus the path, with its decoded body.
            received += ex.requestHeaders.getFirst("Host") + ex.requestURI.path to cdata
            // /getcid.php gets a cid; any other path gets an sdata object keyed by the grant id,
            // holding the order fields.
            val answer = if (ex.requestURI.path == "/getcid.php") JSONObject().put("state", 1).put("cid", "local-cid")
            else JSONObject().put("state", 1).put("sdata", JSONObject().put("2562561", JSONObject().put("grant", "2562561")
                .put("cert", "local-cert").put("eperiod", false).put("expire", expire)))
            // The answer is encoded with the apk id and the request's ts, which is how the client
            // decodes it.
            val out = AppNcNativeApi.encodeData(AppRequestNativeApi.getApkId(), ts, answer.toString().toByteArray())!!
            ex.responseHeaders.add("Content-Type", "application/octet-stream")
            // The exact body length is sent, and the stream is closed after writing.
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        // The server starts before auth runs, so the first request finds it listening.
        server.start()
        // The server is stopped and the directory deleted even if auth throws.
        try {
            // Point uc. and grant. at this machine through the app's own DNS table (host for the URL, ip for the lookup).
            AppDnsDao.initIpPriorityData(listOf("uc", "grant").map {
                // Each entry pairs an api prefix with app.test; host carries the port for the URL,
                // and ip points the name lookup at the loopback address.
                AppIpPriorityInfo().apply {
                    api = it; domain = "app.test"; host = "app.test:${server.address.port}"
                    ip = InetAddress.getLoopbackAddress().hostAddress; priority = 31
                }
            }, true)
            // auth returns true only after both requests are answered.
            assertTrue(WelderexAppRequestApi.auth("2562561"))
        } finally {
            server.stop(0)
            dir.deleteRecursively()
        }
        // The cid request comes before the verify request, and the Host header carries the port.
        assertEquals(listOf("uc.app.test:${server.address.port}/getcid.php", "grant.app.test:${server.address.port}/verify.php"), received.map { it.first })
        // The verify body carries the cid from the first answer and the grant id as the first
        // element of its data array.
        val verify = received[1].second
        assertEquals("local-cid", verify.getString("cid"))
        assertEquals("2562561", verify.getJSONArray("data").getString(0))
        assertEquals(10010, verify.getInt("atype"))
        assertEquals("android", verify.getString("platform"))
        // The verify body has no chn field, but it does carry ver and vip_status.
        assertFalse(verify.has("chn"))
        assertTrue(verify.has("ver") && verify.has("vip_status"))
        // The answer's order row is saved and now authorises the grant.
        assertTrue(WelderexAppAuthApi.isAuthorize("2562561"))
    }
}
