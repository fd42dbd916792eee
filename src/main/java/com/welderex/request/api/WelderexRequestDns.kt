/*
 * Resolves host names for OkHttp by merging answers from the Alibaba HTTPDNS SDK with IP rows kept
 * in a local SQLite table, and falls back to system DNS when neither yields an address. A JSON DNS
 * document is turned into prioritized AppIpPriorityInfo rows by parseDnsData and handed to
 * AppDnsDao.initIpPriorityData, either at startup or when updated data arrives.
 * startWelderexHttpDnsService must run first, because it sets the shared context reference and the
 * shared HTTPDNS service in the companion object. Until then, lookup uses only the table and
 * system DNS, and setPublicIp drops its value.
 */
package com.welderex.request.api

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.alibaba.sdk.android.httpdns.HTTPDNSResult
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.welderex.log.api.WelderexLogApi
import com.welderex.log.dao.AppDnsDao
import com.welderex.log.dao.AppPreferenceDao
import com.welderex.log.impl.AppLogWriter
import com.welderex.log.pojo.AppIpPriorityInfo
import com.welderex.request.repo.AppNcNativeApi

import java.lang.ref.WeakReference
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

import okhttp3.Dns

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance reads and writes the companion's shared state, so the state is the same whether
 * callers use getInstance or create their own instance.
 */
class WelderexRequestDns : Dns {

    private val TAG by lazy { javaClass.simpleName }

    /**
     * Builds the rows for every api key under data.list. If dnsData is null, the data comes from
     * AppNcNativeApi, but only when isProductEnv is true. A null or empty document, a missing data
     * object or an empty list yields an empty list. Any exception is logged, and the rows built
     * before it are still returned.
     */
    private fun parseDnsData(context: Context, isShangDii:Boolean, dnsData:String?,isProductEnv:Boolean):ArrayList<AppIpPriorityInfo>{
        var dnsData = dnsData;
        var resultList:ArrayList<AppIpPriorityInfo> = arrayListOf<AppIpPriorityInfo>();
        try{
            if(dnsData == null){
                dnsData = if(isProductEnv) AppNcNativeApi.getDnsData(isShangDii) else null;
            }
            // A non-null but empty string also ends here, the same as a failed fetch.
            if(dnsData.isNullOrEmpty()){
                WelderexLogApi.error(TAG, "[dns] getDnResolvesDataList() failed dnsData is null");
                return resultList;
            }
            var jsonObj:JSONObject = JSONObject(dnsData);
            var dataObj:JSONObject? = jsonObj.optJSONObject("data");
            if(dataObj == null){
                WelderexLogApi.eLog("[dns] getDnResolvesDataList() failed data is null");
                return resultList;
            }
            // optString returns an empty string for missing keys, so ver, push and globalHost are
            // never null.
            var ver:String = dataObj.optString("ver");
            var mainDomain:String? = AppNcNativeApi.getMainDomain(isShangDii);
            var backDomain:String? = AppNcNativeApi.getSecondaryDomain(isShangDii);
            var push:String = dataObj.optString("push");
            // When the shared push domain equals the main or backup domain, that domain is
            // cleared, so it gets no second set of rows for the same addresses.
            if(!push.isNullOrEmpty()){
                if(push == mainDomain) mainDomain = null;
                if(push == backDomain) backDomain = null;
            }
            var globalHost:String = dataObj.optString("host");
            var listObj:JSONObject? = dataObj.optJSONObject("list");
            // The version is stored only after this check, so a document with an empty list leaves
            // the saved version unchanged.
            if(listObj == null || listObj!!.length() <= 0){
                WelderexLogApi.dLog("[dns] getDnResolvesDataList() ver=${ver} data-list is null");
                return resultList;
            }
            // Assigning to this delegated property persists the value through AppPreferenceDao.
            // getDnsDataVer reads it back under the same key.
            var dnsVer: String by AppPreferenceDao(context.applicationContext, "010001")
            dnsVer = ver;
            var it = listObj!!.keys();
            var api:String?;
            var item:JSONObject?;
            var v4s:JSONArray?;
            var v6s:JSONArray?;
            var itemPush:String?;
            var itemHost:String?;
            var itemInfo:AppIpPriorityInfo;
            var priority:Int;
            // Every key of data.list is an api name. Entries that are not JSON objects are
            // skipped.
            while (it!!.hasNext()){
                api = it.next();
                item = listObj.optJSONObject(api);
                if(item == null) continue;
                v4s = item.optJSONArray("v4");
                v6s = item.optJSONArray("v6");
                // item domain entries rank highest, shared push/main domains next, the backup domain last
                priority = 31;
                itemPush = item.optString("push");
                itemHost = item.optString("host");
                // An item push domain equal to the shared push is dropped. Its addresses then
                // appear only under the shared push rows, at the lower priority.
                if(!itemPush.isNullOrEmpty() && itemPush == push){
                    itemPush = null;
                }
                // The host falls back first to the item push domain and then to the global host.
                // Because of the clearing above, an item whose push equals the shared push falls
                // straight to globalHost.
                if(itemHost.isNullOrEmpty()){
                    itemHost = if(itemPush.isNullOrEmpty()) globalHost else itemPush;
                }
                // Worked example with v4 ["a","b"], item push x, push p, main m and backup k.
                // Index 0 gives x/a at 31, p/a at 21, m/a at 21 and k with empty ip at 11. Index 1
                // gives x/b at 30, p/b at 20, m/b at 20 and k at 10.
                if(v4s != null && v4s.length() > 0){
                    for (i in 0 until v4s.length()) {
                        if(!itemPush.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.domain = itemPush;
                            itemInfo.host = itemHost;
                            itemInfo.ip = v4s.optString(i);
                            itemInfo.isIpv6 = 0;
                            itemInfo.priority = priority - i;
                            resultList.add(itemInfo);
                        }
                        if(!push.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.domain = push;
                            itemInfo.host = itemHost;
                            itemInfo.ip = v4s.optString(i);
                            itemInfo.isIpv6 = 0;
                            itemInfo.priority = priority - 10 - i;
                            resultList.add(itemInfo);
                        }
                        if(!mainDomain.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = mainDomain;
                            itemInfo.ip = v4s.optString(i);
                            itemInfo.isIpv6 = 0;
                            itemInfo.priority = priority - 10 - i;
                            resultList.add(itemInfo);
                        }
                        // Backup-domain rows carry an empty ip, and one is added per address
                        // index. getIpForHost skips empty ip values, so these rows never become
                        // addresses in lookup.
                        if(!backDomain.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = backDomain;
                            itemInfo.ip = "";
                            itemInfo.priority = priority - 20 - i;
                            resultList.add(itemInfo);
                        }
                    }
                }else if(!itemPush.isNullOrEmpty()){
                    itemInfo = AppIpPriorityInfo();
                    itemInfo.api = api;
                    itemInfo.host = itemHost;
                    itemInfo.domain = itemPush;
                    itemInfo.ip = "";
                    itemInfo.priority = priority;
                    resultList.add(itemInfo);
                }
                // IPv6 rows follow the same scheme with isIpv6 set to 1. Because i restarts at 0,
                // v4 and v6 rows share the same priority values, and getIpForHost separates them
                // by is_ipv6.
                if(v6s != null && v6s.length() > 0){
                    for (i in 0 until v6s.length()) {
                        if(!itemPush.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = itemPush;
                            itemInfo.ip = v6s.optString(i);
                            itemInfo.isIpv6 = 1;
                            itemInfo.priority = priority - i;
                            resultList.add(itemInfo);
                        }
                        if(!push.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = push;
                            itemInfo.ip = v6s.optString(i);
                            itemInfo.isIpv6 = 1;
                            itemInfo.priority = priority - 10 - i;
                            resultList.add(itemInfo);
                        }
                        if(!mainDomain.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = mainDomain;
                            itemInfo.ip = v6s.optString(i);
                            itemInfo.isIpv6 = 1;
                            itemInfo.priority = priority - 10 - i;
                            resultList.add(itemInfo);
                        }
                        if(!backDomain.isNullOrEmpty()){
                            itemInfo = AppIpPriorityInfo();
                            itemInfo.api = api;
                            itemInfo.host = itemHost;
                            itemInfo.domain = backDomain;
                            itemInfo.ip = "";
                            itemInfo.priority = priority - 20 - i;
                            resultList.add(itemInfo);
                        }
                    }
                }else if(!itemPush.isNullOrEmpty()){
                    itemInfo = AppIpPriorityInfo();
                    itemInfo.api = api;
                    itemInfo.host = itemHost;
                    itemInfo.domain = itemPush;
                    itemInfo.ip = "";
                    itemInfo.priority = priority;
                    resultList.add(itemInfo);
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return resultList;
    }

    /**
     * Applies DNS data delivered at runtime. Nothing is written unless the document has state 1
     * and a non-empty data.list. The rows are then stored with the flag true, where the startup
     * path passes false.
     */
    fun updateWelderexDnsData(dnsData:String?,context: Context, isShangdii:Boolean,serverTag:String) {
        WelderexLogApi.nLog("[dns] updateWelderexDnsData() dnsData=${dnsData?.length} context=${context} isShangdii=${isShangdii} serverTag=${serverTag}");
        try {
            if(dnsData.isNullOrEmpty()){
                return;
            }
            var jsonObj = JSONObject(dnsData);
            // optInt defaults to -1, so a missing or non-numeric state is treated as a failure.
            val state = jsonObj?.optInt("state",-1);
            if(state != 1){
                WelderexLogApi.eLog("[dns] updateWelderexDnsData() failed dnsData=$dnsData");
                return;
            }
            // This check repeats the one in parseDnsData. Returning here also skips the version
            // write and the call to the DAO.
            var listObj:JSONObject? = jsonObj?.optJSONObject("data")?.optJSONObject("list");
            if(listObj == null || listObj!!.length() <= 0){
                WelderexLogApi.dLog("[dns] getDnResolvesDataList() is update to date");
                return;
            }
            // dnsData is non-null here, so the product flag derived from serverTag does not affect
            // where the data comes from.
            var resultList:ArrayList<AppIpPriorityInfo> = parseDnsData(context, isShangdii, dnsData, serverTag.isEmpty());
            AppDnsDao.initIpPriorityData(resultList,true)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Stores the context, seeds the table if AppDnsDao is not yet initialized, and then builds the
     * HTTPDNS service once. delta is a clock offset in milliseconds. For example, a delta of 2000
     * sets the SDK's auth time two seconds ahead.
     */
    fun startWelderexHttpDnsService(applicationContext:Context, isShangdii:Boolean = true, serverTag:String, delta:Long){
        WelderexLogApi.nLog("startWelderexHttpDnsService() Context=${applicationContext} isShangdii=${isShangdii} delta=${delta}");
        // The old weak reference is replaced even when serverTag is non-empty and the method
        // returns early, so setPublicIp still gets a context.
        contextRef?.clear();
        contextRef = WeakReference(applicationContext);
        if(serverTag.length > 0){
            WelderexLogApi.wLog("startWelderexHttpDnsService() not support serverTag=${serverTag}");
            return;
        }
        var useLocalDnsData:Boolean = !AppDnsDao.isLocalInitialized;
        if(useLocalDnsData) {
            var oldDnsInfo:String? = null;
            // oldDnsInfo is always null and serverTag is empty here, so parseDnsData fetches its
            // data from AppNcNativeApi.
            var tempList:ArrayList<AppIpPriorityInfo> = parseDnsData(applicationContext,isShangdii,oldDnsInfo, serverTag.isEmpty())
            AppDnsDao.initIpPriorityData(tempList, false);
        }
        // Later calls stop here. The service keeps the configuration and isShangdii choice from
        // the first call.
        if(httpdns != null){
            return;
        }
        // buildFor registers this configuration under the account id, and getService below must
        // use the same id to obtain the configured service. The timeout is 1500 ms, and the
        // fixed-IP host list is chosen by isShangdii.
        InitConfig.Builder().setContext(applicationContext)
            .setPreResolveAfterNetworkChanged(true)
            .setEnableHttps(true)
            .setEnableCacheIp(true)
            .setEnableExpiredIp(true)
            .setSecretKey(AppNcNativeApi.getAliAppKey(isShangdii))
            .setTimeout(1500)
            .configCacheTtlChanger { host, requestIpType, ttl ->
                WelderexLogApi.debug(TAG, "[dns] host=${host} ttl=${ttl} ipType=${requestIpType?.name}")
                // cache every resolved host for one day regardless of the server ttl
                86400
            }
            .configHostWithFixedIp(if(isShangdii) fixIpHostsShangdii else fixIpHostsWelderex)
            .buildFor(AppNcNativeApi.getAliAppId(isShangdii))
        httpdns = HttpDns.getService(AppNcNativeApi.getAliAppId(isShangdii))
        if(httpdns != null){
            // The SDK takes seconds. For example, now = 1,000,000 ms with delta = 500 ms gives
            // 1000 seconds, because integer division drops the remainder.
            httpdns!!.setAuthCurrentTime((System.currentTimeMillis() + delta) / 1000);
            // SDK logging is turned on only in debuggable builds, and its output is routed to
            // WelderexLogApi.debug.
            HttpDnsLog.enable(WelderexLogApi.isDebuggable());
            HttpDnsLog.setLogger { data ->
                WelderexLogApi.debug(TAG, "HttpDns->log() data=$data")
            }
        }
    }

    /**
     * Addresses are appended in a fixed order: HTTPDNS IPv6 and table IPv6 (only when the device
     * has a usable IPv6 address), then HTTPDNS IPv4, then table IPv4. Each source has its own try
     * block, so one failure does not discard the others. Duplicates across sources are kept.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        WelderexLogApi.debug(TAG, "[dns] lookup() hostname=${hostname}");
        var inetAddressList:ArrayList<InetAddress> = arrayListOf<InetAddress>();
        var dnsHttpResult:HTTPDNSResult?;
        var dnsHttpIpv4List:Array<String>?;
        var dnsHttpIpv6List:Array<String>?;
        var dnsLocalIpv4List:List<String>?;
        var dnsLocalIpv6List:List<String>?;
        var dnsLocalIpv4List2:List<InetAddress>?;
        // When a proxy is configured, every custom source is skipped and the final fallback
        // returns the system DNS answer.
        val hasProxy = hasProxy();
        dnsHttpIpv6List = null;
        dnsHttpIpv4List = null;
        dnsLocalIpv4List = null;
        dnsLocalIpv6List = null;
        dnsLocalIpv4List2 = null;
        if(!hasProxy){
            if(isIpv6Supported()){
                try {
                    // If startWelderexHttpDnsService has not built the service, httpdns is null
                    // and this source contributes nothing.
                    dnsHttpResult = httpdns?.getHttpDnsResultForHostSync(hostname, RequestIpType.v6);
                    dnsHttpIpv6List = dnsHttpResult?.ipv6s;
                    if(dnsHttpIpv6List != null && !dnsHttpIpv6List.isEmpty()){
                        for (item in dnsHttpIpv6List) {
                            // The HTTPDNS answers are IP literals, so getByName only parses them
                            // and does no network lookup.
                            val address = InetAddress.getByName(item);
                            if(address != null){
                                inetAddressList.add(address);
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                try {
                    dnsLocalIpv6List = getIpForHost(hostname, true);
                    if(dnsLocalIpv6List != null && !dnsLocalIpv6List.isEmpty()){
                        for (item in dnsLocalIpv6List) {
                            val address = InetAddress.getByName(item);
                            if(address != null){
                                inetAddressList.add(address);
                            }
                        }
                    }
                } catch (err: Exception){
                    WelderexLogApi.exception(TAG, err)
                }
            }
            try {
                dnsHttpResult = httpdns?.getHttpDnsResultForHostSync(hostname, RequestIpType.v4);
                dnsHttpIpv4List = dnsHttpResult?.ips;
                if(dnsHttpIpv4List != null && !dnsHttpIpv4List.isEmpty()){
                    for (item in dnsHttpIpv4List) {
                        val address = InetAddress.getByName(item);
                        if(address != null){
                            inetAddressList.add(address);
                        }
                    };
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            try {
                dnsLocalIpv4List = getIpForHost(hostname, false);
                if(dnsLocalIpv4List != null && !dnsLocalIpv4List.isEmpty()){
                    for (item in dnsLocalIpv4List) {
                        val address = InetAddress.getByName(item);
                        if(address != null){
                            inetAddressList.add(address);
                        }
                    }
                }
                // System DNS is tried inside the proxy-free path only when all four custom sources
                // produced nothing. Its result is what the log reports as localdns.
                if(inetAddressList.isEmpty()){
                    dnsLocalIpv4List2 = Dns.SYSTEM.lookup(hostname);
                    if(dnsLocalIpv4List2.isNotEmpty()){
                        inetAddressList.addAll(dnsLocalIpv4List2);
                    }
                }
            } catch (err: Exception){
                WelderexLogApi.exception(TAG, err)
            }
        }
        WelderexLogApi.nLog("[dns] lookup() ${hostname} [httpdns] http hasProxy=${hasProxy} host=${hostname} [aliyun] ipv6=${dnsHttpIpv6List?.contentToString()} ipv4=${dnsHttpIpv4List?.contentToString()} [acme] ipv6=${dnsLocalIpv6List?.joinToString()} ipv4=${dnsLocalIpv4List?.joinToString()} [localdns]=${dnsLocalIpv4List2?.joinToString{it.hostAddress ?: ""}}")
        // This covers the proxy case and the case where the system lookup above threw. A failure
        // here propagates to OkHttp as an exception.
        if(inetAddressList.isEmpty()){
            return Dns.SYSTEM.lookup(hostname)
        }
        return inetAddressList;
    }

    /**
     * Returns true at the first IPv6 address on any interface that is neither loopback nor
     * multicast, so a link-local address alone counts. Enumeration errors are logged and reported
     * as false.
     */
    private fun isIpv6Supported(): Boolean {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val inetAddresses = networkInterface.getInetAddresses()
                while (inetAddresses.hasMoreElements()) {
                    val address = inetAddresses.nextElement()
                    // 检查地址是否是IPv6并且不是回环或组播地址
                    if (address is Inet6Address && !address!!.isLoopbackAddress&& !address!!.isMulticastAddress) {
                        return true;
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return false
    }

    /**
     * Returns null for a null or empty input and for any resolution failure. Otherwise it returns
     * every address getAllByName yields.
     */
    private fun ipToInetAddressList(ip: String?): Array<InetAddress>?{
        if(ip.isNullOrEmpty()){
            return null;
        }
        try {
            return InetAddress.getAllByName(ip);
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return null;
    }

    /**
     * Checks only the JVM system properties. Both host and port must be set. A host without a port
     * counts as no proxy.
     */
    private fun hasProxy(): Boolean {
        try {
            val host= System.getProperty("http.proxyHost");
            val port = System.getProperty("http.proxyPort");
            return host != null && port != null;
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return false;
    }

    /**
     * Splits the name at its first dot. For example, "pay.acme.example" gives api "pay" and domain
     * "acme.example", which may match either the domain or the host column. The result is ordered
     * by priority descending, empty ip values are skipped, and null is returned when no row
     * matches.
     */
    private fun getIpForHost(hostname: String,isIpv6:Boolean):List<String>?{
        var api:String = getApiByHost(hostname);
        var domain:String = getDomainByHost(hostname);
        var ipList:ArrayList<String>? = null;
        var db:SQLiteDatabase?;
        try {
            db = AppLogWriter.instance.getDatabase(false);
            val cursor = db?.rawQuery("SELECT ip FROM table_framework_aus_0004 WHERE api=? and is_ipv6=? and (domain=? or host=?) and ip IS NOT NULL ORDER BY priority DESC;", arrayOf(api,if(isIpv6) "1" else "0",domain,domain));
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst();
                ipList = arrayListOf<String>();
                while (!cursor.isAfterLast) {
                    val ip = cursor.getString(0);
                    if(!ip.isNullOrEmpty()){
                        ipList.add(ip);
                    }
                    cursor.moveToNext();
                }
            }
            cursor?.close();
        } catch (e: Exception) {
            WelderexLogApi.exception(AppDnsDao.tag, e)
        }
        return ipList;
    }

    /**
     * Returns the first label, for example "pay" for "pay.acme.example". A name with no dot makes
     * indexOf return -1, substring throws, and the whole name is returned.
     */
    fun getApiByHost(hostname:String):String{
        try {
            return hostname.substring(0, hostname.indexOf("."));
        } catch (e: Exception){
            WelderexLogApi.exception(TAG, e)
        }
        return hostname;
    }

    /**
     * Returns the host of the first row the cursor yields for this api, with no ordering applied.
     * It returns null when there is no such row or the query fails.
     */
    fun getHostByApi(api:String):String?{
        var db:SQLiteDatabase?;
        var host:String? = null;
        try {
            db = AppLogWriter.instance.getDatabase(false);
            val cursor = db?.rawQuery("SELECT host FROM table_framework_aus_0004 WHERE api=? and host IS NOT NULL;", arrayOf(api));
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst();
                host = cursor.getString(0);
            }
            cursor?.close();
        } catch (e: Exception) {
            WelderexLogApi.exception(AppDnsDao.tag, e)
        }
        return host;
    }

    /**
     * Returns everything after the first dot. A name with no dot gives indexOf -1 plus 1, which is
     * 0, so the whole name is returned without an exception.
     */
    fun getDomainByHost(hostname:String):String{
        try {
            return hostname.substring((hostname.indexOf(".")+1));
        } catch (e: Exception){
            WelderexLogApi.exception(TAG, e)
        }
        return hostname;
    }

    /**
     * Deletes every row of the priority table while holding the AppDnsDao object's monitor.
     * Failures are logged, not thrown.
     */
    fun clearDnsData(){
        val dao = AppDnsDao
        synchronized(dao){
            try{
                WelderexLogApi.dLog(AppDnsDao.tag + "->clearIpPriorityData()");
                var db: SQLiteDatabase? = AppLogWriter.instance.getDatabase(true);
                db?.execSQL("DELETE FROM table_framework_aus_0004;");
            } catch (e: Exception){
                WelderexLogApi.exception(AppDnsDao.tag, e)
            }
        }
    }

    fun setPublicIp(clientIp:String){
        // contextRef is set by startWelderexHttpDnsService. Before that call, the IP is dropped with
        // an error log.
        var context = contextRef?.get()
        if(context == null){
            WelderexLogApi.eLog("[dns] setPublicIp() context is null");
            return
        }
        // Assigning the delegated property persists the IP through AppPreferenceDao.
        var publicIp: String by AppPreferenceDao(context.applicationContext, "010002")
        publicIp = clientIp;
    }

    /**
     * The context may be null before startWelderexHttpDnsService has run or after it has been
     * collected. It is passed to AppPreferenceDao.getPublicIp as-is.
     */
    fun getPublicIp() : String{
        var context = contextRef?.get()
        return AppPreferenceDao.getPublicIp(context);
    }

    /**
     * Reads the version that parseDnsData stores under the same preference key.
     */
    fun getDnsDataVer(context: Context):String{
        val dnsVer: String by AppPreferenceDao(context.applicationContext, "010001")
        return dnsVer;
    }

    /**
     * State shared by all instances: the context, the singleton and the one HTTPDNS service.
     */
    companion object {
        /**
         * A weak reference does not keep the context alive, so get() may return null once the
         * context is collected.
         */
        var contextRef:WeakReference<Context>? = null;
        private var instance: WelderexRequestDns? = null;
        /**
         * Null until the first successful startWelderexHttpDnsService call. It is then reused by
         * every lookup.
         */
        var httpdns: HttpDnsService? = null;
        /**
         * Hosts passed to configHostWithFixedIp when isShangdii is false. The list below is used
         * when it is true.
         */
        private val fixIpHostsWelderex by lazy {
            listOf(
                "log.acme.example",
                "center.acme.example",
                "uc.acme.example",
                "grant.acme.example",
                "coupon.acme.example",
                "pay.acme.example",
                "datacenter.acme.example",
                "passport.acme.example",
                "cms.acme.example",
                "ccms.acme.example",
                "jycs.acme.example",
                "hduc.acme.example",
                "asr.acme.example"
            )
        };
        private val fixIpHostsShangdii by lazy {
            listOf(
                "log.partner.example",
                "center.partner.example",
                "uc.partner.example",
                "grant.partner.example",
                "coupon.partner.example",
                "pay.partner.example",
                "datacenter.partner.example",
                "passport.partner.example",
                "cms.partner.example",
                "ccms.partner.example",
                "jycs.partner.example",
                "hduc.partner.example",
                "asr.partner.example"
            )
        };

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun getInstance(): WelderexRequestDns {
            if (instance == null){
                instance = WelderexRequestDns()
            }
            return instance!!
        }
    }
}
