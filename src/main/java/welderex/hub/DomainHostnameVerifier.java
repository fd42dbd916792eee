/*
 * Verifies TLS hostnames by trying candidate names against the platform default verifier. A
 * hostname containing the primary host string is checked only under its fallback-host replacement.
 * Otherwise every distinct domain and non-empty host stored in the framework table is read, each
 * is combined with the API label the DNS helper returns for the hostname, and the first candidate
 * the session passes decides the result. When no candidate passes, the original hostname gets the
 * default check.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.request.api.WelderexRequestDns;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DomainHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession sSLSession) {
        WelderexLogApi api = WelderexLogApi.INSTANCE;
        DnsLogTag.Companion.getClass();
        TaggedLog.log("HostnameVerifier() hostname=", hostname, api, DnsLogTag.tag.getValue());
        Intrinsics.checkNotNullExpressionValue(hostname, "hostname");
        // A matching hostname returns the result of this single check and never reaches the
        // database lookup below.
        if (TextMatcher.contains(hostname, "primary-host.example", false)) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(StringUtils2.replace(hostname, "primary-host.example", "fallback-host.example", false), sSLSession);
        }
        // The label is looked up once and reused for every stored domain in the loop below.
        String apiByHost = WelderexRequestDns.Companion.getInstance().getApiByHost(hostname);
        DnsIpPriorityStore store = DnsIpPriorityStore.INSTANCE;
        // Collects every known domain and host from the framework database.
        Set<String> domains = new LinkedHashSet<>();
        // Both cursors are declared outside the try so the finally block can close any cursor left
        // open when a query or read throws.
        Cursor hostCursor = null;
        Cursor domainCursor = null;
        try {
            DatabaseCompanion companion = FrameworkDatabase.Companion;
            FrameworkDatabase.lazyInstance.getValue().getClass();
            SQLiteDatabase database = FrameworkDatabase.openDatabase(false);
            // A null database skips both queries and leaves the set empty, so only the final
            // default check applies.
            if (database != null) {
                domainCursor = database.rawQuery("SELECT DISTINCT(domain) FROM table_framework_aus_0004;", new String[0]);
            } else {
                domainCursor = null;
            }
            if (domainCursor != null && domainCursor.getCount() > 0) {
                domainCursor.moveToFirst();
                while (!domainCursor.isAfterLast()) {
                    String string = domainCursor.getString(0);
                    Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(0)");
                    domains.add(string);
                    domainCursor.moveToNext();
                }
            }
            if (domainCursor != null) {
                domainCursor.close();
            }
            if (database != null) {
                hostCursor = database.rawQuery("SELECT DISTINCT(host) FROM table_framework_aus_0004 WHERE host IS NOT NULL AND host != '';", new String[0]);
            }
            if (hostCursor != null && hostCursor.getCount() > 0) {
                hostCursor.moveToFirst();
                while (!hostCursor.isAfterLast()) {
                    String string = hostCursor.getString(0);
                    Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(0)");
                    domains.add(string);
                    hostCursor.moveToNext();
                }
            }
            if (hostCursor != null) {
                hostCursor.close();
            }
        } catch (Exception e) {
            // A failure partway through reading is logged, and the domains gathered up to that
            // point are still tried.
            WelderexLogApi.INSTANCE.exception(DnsIpPriorityStore.INSTANCE.getTag(), e);
        } finally {
            // Closes cursors that were left open when an exception skipped the normal close calls.
            if (domainCursor != null && !domainCursor.isClosed()) {
                domainCursor.close();
            }
            if (hostCursor != null && !hostCursor.isClosed()) {
                hostCursor.close();
            }
            WelderexLogApi.INSTANCE.dLog("getDomains() ".concat(CollectionUtils.joinToString(domains, " ", null, null, null, 62)));
        }
        // Candidates are tried in insertion order, domains first and then hosts, and each value
        // only once because the set drops duplicates.
        for (String domain : domains) {
            // Joins the looked-up label and the stored domain with a dot to form the candidate
            // name.
            String alterDomain = CharJoin.join(apiByHost, '.', domain);
            if (HttpsURLConnection.getDefaultHostnameVerifier().verify(alterDomain, sSLSession)) {
                WelderexLogApi.INSTANCE.nLog("[dns] verify() success hostname=" + hostname + " alterDomain=" + alterDomain);
                // The first candidate that passes ends the search, and later ones are not checked.
                return true;
            }
            DnsLogTag.Companion.getClass();
            WelderexLogApi.INSTANCE.error(DnsLogTag.tag.getValue(), StringConcat.concat("[dns] verify() failed hostname=", hostname, " alterDomain=", alterDomain));
        }
        // Reached when no stored candidate passes or none were found, so the hostname itself gets
        // standard verification.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sSLSession);
    }
}
