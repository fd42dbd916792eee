/* Stand-in server, pay., mall., coupon. and payqqwx.: billing that never takes a payment. The product list
 * comes from data/products.json (each priced for the first module of the app's home structure under its grant;
 * price_page.php's product page is built from it); every order is recorded unpaid (no pay channel here completes
 * it, and grant. authorises nothing); trial grants are refused; each user's coupons, red packets and wallet are
 * kept per user and none are issued; the notices (notice.php) and their pages come from data/notices.json. */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;

final class Pay implements StandInServer.Handler {
    private final StandInServer s;

    Pay(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        synchronized (s) {
            switch (r.api.replace(".php", "")) {
                case "price_details": {
                    Map<String, Object> a = ok();
                    String text = s.dataText("products.json");
                    String md5 = Cms.md5(text);
                    a.put("md5", md5);
                    if (!md5.equals(r.str("md5"))) {
                        // each product is the price of the first module the app's home structure sells under its grant, first in
                        // the order the app stores the modules (a HashMap's), as it reads a grant's price from the first of its rows
                        Map<String, Object> items = map(Json.object(text).get("purchasable_items"));
                        Map<String, Object> modules = map(Json.object(s.assetText("json/home_structure.json")).get("items"));
                        for (Object o : items.values()) {
                            Map<String, Object> item = map(o);
                            item.put("dtype", item.get("grant"));
                            for (Object m : new java.util.HashMap<>(modules).values()) {
                                if (String.valueOf(item.get("grant")).equals(String.valueOf(map(m).get("grant")))) {
                                    item.put("dtype", map(m).get("dtype"));
                                    break;
                                }
                            }
                        }
                        a.put("purchasable_items", items);
                    }
                    return a;
                }
                case "price_page": return pricePage(r);
                case "notice": {
                    // the notices of data/notices.json (their pages go out with price_page.php), each banner served by img.
                    Map<String, Object> a = ok();
                    java.util.List<Object> notices = StandInServer.list();
                    for (Object o : StandInServer.listOf(Json.object(s.dataText("notices.json")).get("notices"))) {
                        Map<String, Object> n = new LinkedHashMap<>(map(o));
                        n.remove("page");
                        n.put("banner_img", "https://img" + r.host.substring(r.host.indexOf('.')) + "/" + n.get("banner_img"));
                        notices.add(n);
                    }
                    a.put("notices", notices);
                    a.put("spreading", StandInServer.list());
                    return a;
                }
                case "order": case "mallorder": {
                    Map<String, Object> orders = s.table("orders");
                    if (r.str("action").equals("cancel") || r.str("action").equals("close")) {
                        Map<String, Object> o = map(orders.get(r.str("order_id").isEmpty() ? r.str("orderId") : r.str("order_id")));
                        if (o.isEmpty()) return answer(3, "订单不存在");
                        o.put("status", "cancelled");
                        s.save("orders");
                        return ok();
                    }
                    String id = "o" + (100000 + orders.size());
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("orderId", id);
                    o.put("uid", r.str("uid"));
                    o.put("cid", r.str("cid"));
                    o.put("grants", r.cdata.get("grants"));
                    o.put("ctype", r.str("ctype"));
                    o.put("status", "unpaid");
                    o.put("created", System.currentTimeMillis() / 1000);
                    orders.put(id, o);
                    s.save("orders");
                    // the order's fields stand at the top of the answer (AppRequestApi.requestPayOrder); no pay content
                    Map<String, Object> a = ok();
                    a.put("order_id", id);
                    a.put("ctype", r.str("ctype"));
                    a.put("status", "unpaid");
                    a.put("content", "");
                    return a;
                }
                case "personal_data": {
                    Map<String, Object> u = Passport.user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    // no promotion runs here, so no coupon can be claimed from one
                    if (r.str("action").equals("coupon_get")) return answer(2, "没有可领取的优惠券");
                    // the user's coupons and red packets go in client_data (RequestApi.requestPersonalData,
                    // AppRequestApi.getPromotionPersonalData); a user who holds none gets no client_data,
                    // which the coupon and red-packet pages show as empty
                    Map<String, Object> wallet = map(s.table("wallets").get(String.valueOf(u.get("uid"))));
                    Map<String, Object> a = ok();
                    if (!wallet.isEmpty()) a.put("client_data", wallet);
                    return a;
                }
                case "experience": return answer(2, "体验期不可领取");
                case "hdapplottery": return answer(2, "没有可领取的优惠券");
                case "ts_pay": case "receipt_huawei_notify": case "receipt_honor_notify":
                    return answer(2, "支付不可用：订单未支付");
                default: return null;
            }
        }
    }

    /** price_page.php: each product page asked for ("pages" by dtype with the md5 the app holds) is the list of
     * data/products.json; a page whose md5 the app already holds is not sent again, nor a home module's introduction
     * (it ships in the app's .purchases pack, and this server holds no newer one). Notice pages: those of data/notices.json. */
    private Object pricePage(StandInServer.Request r) throws Exception {
        Map<String, Object> items = map(Json.object(s.dataText("products.json")).get("purchasable_items"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><ul class=\"products\">");
        for (Object o : items.values()) {
            Map<String, Object> item = map(o);
            html.append("<li data-grant=\"").append(item.get("grant")).append("\">").append(item.get("title")).append(" ")
                .append(item.get("price")).append(" / ").append(item.get("period")).append("</li>");
        }
        String page = html.append("</ul></body></html>").toString();
        String md5 = Cms.md5(page);
        Map<String, Object> pages = new LinkedHashMap<>();
        Map<String, Object> modules = map(Json.object(s.assetText("json/home_structure.json")).get("items"));
        for (Map.Entry<String, Object> e : map(r.cdata.get("pages")).entrySet()) {
            if (md5.equals(String.valueOf(e.getValue())) || modules.containsKey(e.getKey())) continue;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("dtypeId", e.getKey());
            p.put("md5", md5);
            p.put("html", page);
            pages.put(e.getKey(), p);
        }
        // a notice's page ("npages" by nid), from data/notices.json
        Map<String, Object> noticePages = new LinkedHashMap<>();
        for (Object o : StandInServer.listOf(Json.object(s.dataText("notices.json")).get("notices"))) {
            Map<String, Object> n = map(o);
            String nid = String.valueOf(n.get("nid")), notice = String.valueOf(n.get("page"));
            if (!map(r.cdata.get("npages")).containsKey(nid) || Cms.md5(notice).equals(String.valueOf(map(r.cdata.get("npages")).get(nid)))) continue;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("md5", Cms.md5(notice));
            p.put("html", notice);
            p.put("url_prefix", "npages/" + nid + "/");
            noticePages.put(nid, p);
        }
        Map<String, Object> a = ok();
        a.put("page_feedback", pages);
        a.put("notice_page_feedback", noticePages);
        return a;
    }
}
