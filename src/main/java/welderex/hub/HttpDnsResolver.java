/*
 * Resolves a host name through the system resolver and sorts the results into IPv4 and IPv6 lists.
 * It then joins them into one string shaped by the resolver's IP stack bits. When the resolver is
 * also of type f, that string and the lookup time in milliseconds are passed back to it.
 */
package welderex.hub;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * HttpDNS 解析工具类
 */
public final class HttpDnsResolver {

    /**
     * 解析服务器域名并上报 HttpDNS 解析结果
     * <p>
     * 包含以下功能：
     * <ul>
     *   <li>调用系统 DNS 解析获取 IPv4/IPv6 地址</li>
     *   <li>根据 IP 栈策略（IPV4/IPV6/BOTH）格式化 IP 地址</li>
     *   <li>上报解析结果给 HttpDNS SDK</li>
     * </ul>
     *
     * @param httpDnsResolver HttpDNS 解析器
     * @param serverDomain    服务器域名
     */
    public static void resolveAndReport(com.alibaba.sdk.android.httpdns.i.e httpDnsResolver, String serverDomain) {
        // Any failure, an unknown host included, ends the call before anything is passed back to
        // the resolver.
        try {
            // Only getAllByName is timed, so the reported duration leaves out the formatting
            // below.
            long t1 = System.currentTimeMillis();
            InetAddress[] addresses = InetAddress.getAllByName(serverDomain);
            long t2 = System.currentTimeMillis();

            // With no addresses, nothing is reported.
            if (addresses != null && addresses.length > 0) {
                List<String> ipv4List = new ArrayList<>();
                List<String> ipv6List = new ArrayList<>();

                for (InetAddress addr : addresses) {
                    if (addr instanceof Inet4Address) {
                        ipv4List.add(addr.getHostAddress());
                    } else if (addr instanceof Inet6Address) {
                        ipv6List.add(addr.getHostAddress());
                    }
                }

                // 格式化 IP 地址字符串
                StringBuilder ips = new StringBuilder();
                int ipStack = httpDnsResolver.a();
                // Bit 0x1 admits the IPv4 list and bit 0x2 the IPv6 list. For example, IPv4
                // addresses A and B plus IPv6 address C give "A,B;C" with a stack value of 3, and
                // "C" with 2.
                if ((ipStack & 0x1) == 0x1) {
                    for (int i = 0; i != ipv4List.size(); i++) {
                        ips.append(ipv4List.get(i));
                        if (i != ipv4List.size() - 1) {
                            ips.append(",");
                        }
                    }
                }
                if ((ipStack & 0x2) == 0x2) {
                    // The semicolon only goes between two non-empty groups, so an empty IPv4 part
                    // leaves no leading separator.
                    if (!ipv6List.isEmpty() && ips.length() > 0) {
                        ips.append(";");
                    }

                    for (int i = 0; i != ipv6List.size(); i++) {
                        ips.append(ipv6List.get(i));
                        if (i != ipv6List.size() - 1) {
                            ips.append(",");
                        }
                    }
                }
                //记录解析结果和解析耗时
                if (httpDnsResolver instanceof com.alibaba.sdk.android.httpdns.i.f) {
                    ((com.alibaba.sdk.android.httpdns.i.f) httpDnsResolver).d(ips.toString());
                    ((com.alibaba.sdk.android.httpdns.i.f) httpDnsResolver).a(t2 - t1);
                }
            }
        } catch (Exception e) {
            // 解析失败时静默忽略
        }
    }
}
