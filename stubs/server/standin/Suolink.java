// Stand-in for api.suolink.cn (short links): /api.htm?url=..&key=..&domain=.. answers the short link on the chosen
// domain as plain text. Each new long URL gets the next code; the same URL gets the same code again. Domains and
// accepted keys: data/suolink.json.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Suolink implements Host {
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final class Conf {
        Map<String, String> domains;
        List<String> keys;
    }

    private final Map<String, String> codes = new HashMap<>();

    @Override
    public synchronized Response handle(Request r) {
        if (!r.path.equals("/api.htm")) return Response.notFound();
        Conf conf = Data.json("suolink.json", Conf.class);
        if (!conf.keys.contains(r.param("key"))) return Response.text("key错误");
        String url = r.param("url");
        if (url == null || url.isBlank()) return Response.text("url不能为空");
        String domain = conf.domains.get(r.param("domain"));
        if (domain == null) return Response.text("domain错误");
        String code = codes.get(url);
        if (code == null) {
            StringBuilder sb = new StringBuilder();
            for (long n = 200000L + codes.size(); n > 0; n /= DIGITS.length()) sb.append(DIGITS.charAt((int) (n % DIGITS.length())));
            code = sb.reverse().toString();
            codes.put(url, code);
        }
        return Response.text(domain + code);
    }
}
