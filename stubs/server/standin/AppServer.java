// Stand-in for the app's own server (Constant.URL = http://gjx.example; RuoYi-style, success is code 0): users,
// invites, card codes, the tool list, prices, config and payment orders; users and redeemed codes are kept in memory
// while the JVM runs.
package standin;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppServer implements Host {
    private static final class User {
        String userId, loginName, userName, password, phonenumber, inviteId = "", vipTime = "", cardVipTime = "";
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    // card code -> days, as the server's owner issues them; none ships, since a card code is a paid key
    private final Map<String, Long> cards = new LinkedHashMap<>();
    private final Set<String> usedCards = new HashSet<>();
    private int nextUserId = 10001;

    @Override
    public synchronized Response handle(Request r) {
        switch (r.path) {
            case "/appuser/register": return register(r);
            case "/appuser/login": return login(r);
            case "/appuser/get_user_info": return userInfo(r);
            case "/appuser/exchange": return exchange(r);
            case "/appuser/bind_invite_id": return bindInvite(r);
            case "/appuser/get_invited_list": return invitedList(r);
            case "/tool/get_list": return tools(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), false, null);
            case "/tool/get_list2": return tools(List.of("9", "10"), true, users.get(nz(r.param("loginName"))));
            case "/tool/get_price": return ok("操作成功", "data", prices());
            case "/tool/get_config": return config(r);
            case "/pay/create": return payCreate(r);
            default: return Response.notFound();
        }
    }

    private Response register(Request r) {
        String loginName = nz(r.param("loginName")), password = nz(r.param("password"));
        if (loginName.isEmpty() || password.isEmpty()) return fail("账号和密码不能为空");
        if (users.containsKey(loginName)) return fail("注册账号'" + loginName + "'失败，账号已存在");
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.loginName = loginName;
        u.userName = nz(r.param("userName"));
        u.password = password;
        u.phonenumber = nz(r.param("phonenumber"));
        u.inviteId = nz(r.param("inviteId"));
        users.put(loginName, u);
        return ok("注册成功", "data", model(u));
    }

    private Response login(Request r) {
        User u = users.get(nz(r.param("loginName")));
        if (u == null || !u.password.equals(r.param("password"))) return fail("用户不存在/密码错误");
        return ok("登录成功", "data", model(u));
    }

    private Response userInfo(Request r) {
        User u = users.get(nz(r.param("loginName")));
        return u == null ? fail("用户不存在") : ok("操作成功", "data", model(u));
    }

    /**
     * No card code is ever put into cards, so for any signed-in user this answers 卡密不存在 and
     * cardVipTime never changes, where the app's own server redeems the codes its owner issues;
     * the card-VIP rows of /tool/get_list2 (isCardVip "1") are therefore hidden from every user.
     */
    private Response exchange(Request r) {
        User u = users.get(nz(r.param("loginName")));
        if (u == null) return fail("请先登录");
        String code = nz(r.param("cardPassword"));
        Long days = cards.get(code);
        if (days == null) return fail("卡密不存在");
        if (!usedCards.add(code)) return fail("卡密已被使用");
        LocalDate today = LocalDate.now(), from = afterToday(u.cardVipTime) ? LocalDate.parse(u.cardVipTime) : today;
        u.cardVipTime = from.plusDays(days).toString();
        return ok("兑换成功", "data", model(u));
    }

    private Response bindInvite(Request r) {
        User u = users.get(nz(r.param("loginName")));
        String inviteId = nz(r.param("inviteId"));
        if (u == null) return fail("用户不存在");
        if (!u.inviteId.isEmpty()) return fail("已绑定邀请码");
        if (inviteId.equals(u.userId) || users.values().stream().noneMatch(o -> o.userId.equals(inviteId))) return fail("邀请码不存在");
        u.inviteId = inviteId;
        return ok("绑定成功", "data", model(u));
    }

    private Response invitedList(Request r) {
        String id = nz(r.param("invited_id"));
        if (id.isEmpty()) return fail("参数不能为空");
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users.values()) if (id.equals(u.inviteId)) list.add(model(u));
        return ok("操作成功", "data", list);
    }

    // get_list2 filters by user (Page3 does not): card-VIP tools only while the user's card VIP lasts.
    private Response tools(List<String> groups, boolean byUser, User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : Data.<List<Map<String, Object>>>json("tools.json", LIST)) {
            if (!groups.contains(t.get("toolTypeId"))) continue;
            if (byUser && "1".equals(t.get("isCardVip")) && (user == null || !afterToday(user.cardVipTime))) continue;
            rows.add(t);
        }
        return ok("查询成功", "rows", rows);
    }

    private Response config(Request r) {
        Object value = Data.<Map<String, Object>>json("config.json", MAP).get(nz(r.param("key")));
        return value == null ? fail("参数不存在") : ok(String.valueOf(value), "data", value);
    }

    private Response payCreate(Request r) {
        String productId = nz(r.param("productId")), userId = nz(r.param("userId")), payType = nz(r.param("payType"));
        Map<String, Object> product = null;
        for (Map<String, Object> p : prices()) if (productId.equals(p.get("productId"))) product = p;
        if (product == null) return fail("商品不存在");
        if (users.values().stream().noneMatch(u -> u.userId.equals(userId))) return fail("用户不存在");
        String orderNo = "GJX" + System.nanoTime();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        if (payType.equals("WXPAY_APP")) {
            data.put("prepayId", "wx" + orderNo);
        } else if (payType.equals("ALIPAY_APP")) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + product.get("price")
                    + "\",\"subject\":\"会员" + product.get("name") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            data.put("body", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        } else {
            return fail("不支持的支付方式");
        }
        return ok("下单成功", "data", data);
    }

    private static List<Map<String, Object>> prices() {
        return Data.json("prices.json", LIST);
    }

    private static Map<String, Object> model(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("loginName", u.loginName);
        m.put("userName", u.userName);
        m.put("phonenumber", u.phonenumber);
        m.put("vipTime", u.vipTime);
        m.put("cardVipTime", u.cardVipTime);
        m.put("inviteId", u.inviteId);
        return m;
    }

    private static boolean afterToday(String date) {
        return !date.isEmpty() && LocalDate.parse(date).isAfter(LocalDate.now());
    }

    private static Response ok(String msg, String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        m.put(key, value);
        if (value instanceof List) m.put("total", ((List<?>) value).size());
        return Response.json(m);
    }

    private static Response fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 500);
        m.put("msg", msg);
        return Response.json(m);
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    private static final java.lang.reflect.Type LIST = new TypeToken<List<Map<String, Object>>>() {}.getType();
    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
}
