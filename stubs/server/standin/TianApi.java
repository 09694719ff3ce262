// Stand-in for TianAPI (api.tianapi.com) and the TianAPI-style gateway txapi.example: every answer is
// {"code":200,"msg":"success","newslist":[...]} computed from the request and the data files in data/tianapi/;
// nothing found answers {"code":250,"msg":"数据返回为空"}. The lunar calendar comes from ICU4J's ChineseCalendar.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ibm.icu.impl.CalendarAstronomer;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class TianApi implements Host {
    private static final Type LIST = new TypeToken<List<Map<String, Object>>>() {}.getType();
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final Map<String, Integer> NEXT = new ConcurrentHashMap<>();
    private final Random random = new Random();

    @Override
    public Response handle(Request r) {
        // No key parameter is read, so every request is answered; TianAPI itself checks the key
        // and answers an error code instead of data when it is missing or wrong.
        String api = r.path.replaceAll("^/|/index$|/$", "");
        String word = r.param("word") == null ? "" : r.param("word").trim();
        List<Map<String, Object>> list;
        switch (api) {
            case "caipu": list = find(api, word, "cp_name", "yuanliao"); break;
            case "chengyu": list = find(api, word, "chengyu"); break;
            case "jfwords": list = find(api, word, "words"); break;
            case "yaopin": list = find(api, word, "title", "type"); break;
            case "nutrient": list = find(api, word, "name"); break;
            case "zhongyao": list = find(api, word, "title"); break;
            case "dream": list = dream(word, r.param("num")); break;
            case "domain": list = domain(r.param("domain")); break;
            case "story": list = pick(api, "type", r.param("type"), 1); break;
            case "poetries": list = pick(api, null, null, number(r.param("num"), 1)); break;
            case "baiketiku": case "mingyan": case "wenyanwen": list = pick(api, null, null, 1); break;
            case "lajifenlei": list = garbage(word); break;
            case "cnmoney": list = money(r.param("money")); break;
            case "lunar": list = lunar(r.param("date")); break;
            default: return Response.notFound();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", list.isEmpty() ? 250 : 200);
        reply.put("msg", list.isEmpty() ? "数据返回为空" : "success");
        if (!list.isEmpty()) reply.put("newslist", list);
        return Response.json(reply);
    }

    private static List<Map<String, Object>> load(String api) {
        return Data.json("tianapi/" + api + ".json", LIST);
    }

    /** Entries where one of the fields contains the word. */
    private static List<Map<String, Object>> find(String api, String word, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (word.isEmpty()) return out;
        for (Map<String, Object> e : load(api))
            for (String f : fields)
                if (String.valueOf(e.get(f)).contains(word)) { out.add(e); break; }
        return out;
    }

    /** Dream entries whose keyword occurs in the dreamt item, at most num of them. */
    private static List<Map<String, Object>> dream(String word, String num) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : load("dream"))
            if (!word.isEmpty() && word.contains((String) e.get("keyword")) && out.size() < number(num, 10)) out.add(e);
        return out;
    }

    private static List<Map<String, Object>> domain(String domain) {
        Map<String, List<Map<String, Object>>> zone = Data.json("tianapi/domain.json",
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        List<Map<String, Object>> records = domain == null ? null : zone.get(domain.trim().toLowerCase());
        return records == null ? new ArrayList<>() : records;
    }

    /** The next n entries (optionally those whose key equals value), starting at a random place and moving on with each call. */
    private List<Map<String, Object>> pick(String api, String key, String value, int n) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> e : load(api))
            if (key == null || String.valueOf(((Number) e.get(key)).intValue()).equals(value)) all.add(e);
        List<Map<String, Object>> out = new ArrayList<>();
        if (all.isEmpty()) return out;
        int start = NEXT.compute(api, (k, v) -> v == null ? random.nextInt(1000) : v + 1);
        for (int i = 0; i < Math.min(n, all.size()); i++) out.add(all.get((start + i) % all.size()));
        return out;
    }

    private static int number(String s, int otherwise) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return otherwise; }
    }

    /** Listed items that the word names (or that name the word), with their class. */
    private static List<Map<String, Object>> garbage(String word) {
        JsonObject table = Data.json("tianapi/lajifenlei.json", JsonObject.class);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String item : table.getAsJsonObject("items").keySet()) {
            if (word.isEmpty() || !(item.contains(word) || word.contains(item))) continue;
            int type = table.getAsJsonObject("items").get(item).getAsInt();
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", item);
            e.put("type", type);
            e.put("explain", table.getAsJsonArray("types").get(type).getAsString());
            out.add(e);
        }
        return out;
    }

    /** The amount in 中文大写金额, e.g. 1234.5 -> 壹仟贰佰叁拾肆元伍角. */
    private static List<Map<String, Object>> money(String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (text == null || !text.trim().matches("\\d{1,12}(\\.\\d{1,2})?")) return out;
        BigDecimal amount = new BigDecimal(text.trim());
        long yuan = amount.longValue();
        int cents = (int) (amount.movePointRight(2).longValue() % 100), jiao = cents / 10, fen = cents % 10;
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            String s = Long.toString(yuan);
            boolean zero = false, group = false;
            for (int i = 0; i < s.length(); i++) {
                int d = s.charAt(i) - '0', pos = s.length() - 1 - i;
                if (d == 0) zero = true;
                else {
                    if (zero) sb.append('零');
                    zero = false;
                    group = true;
                    sb.append(DIGITS.charAt(d)).append(" 拾佰仟".charAt(pos % 4));
                }
                if (pos % 4 == 0 && pos > 0 && group) { sb.append(" 万亿".charAt(pos / 4)); group = false; }
            }
            sb.append('元');
        }
        if (jiao > 0) sb.append(DIGITS.charAt(jiao)).append('角');
        else if (fen > 0 && yuan > 0) sb.append('零');
        if (fen > 0) sb.append(DIGITS.charAt(fen)).append('分');
        if (sb.length() == 0) sb.append("零元");
        if (cents == 0) sb.append('整');
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("cnresult", sb.toString().replace(" ", ""));
        out.add(e);
        return out;
    }

    /** The almanac of a yyyy-MM-dd date: lunar date and 干支 from ChineseCalendar, the rest from tables indexed by the date. */
    private static List<Map<String, Object>> lunar(String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate day;
        try { day = LocalDate.parse(date); } catch (Exception e) { return out; }
        JsonObject t = Data.json("tianapi/lunar.json", JsonObject.class);
        String gan = t.get("gan").getAsString(), zhi = t.get("zhi").getAsString();
        long midnight = day.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
        ChineseCalendar cc = new ChineseCalendar(TimeZone.getTimeZone("GMT+8"));
        cc.setTimeInMillis(midnight);
        int cycleYear = cc.get(ChineseCalendar.YEAR) - 1, month = cc.get(ChineseCalendar.MONTH), mday = cc.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // 正月 begins between January 21 and February 20, so 冬月 and 腊月 met in January or February are last year's.
        String lunardate = (day.getYear() - (month >= 10 && day.getMonthValue() <= 2 ? 1 : 0)) + "-" + (month + 1) + "-" + mday;
        cc.add(ChineseCalendar.DAY_OF_MONTH, 1);
        boolean newYearsEve = cc.get(ChineseCalendar.MONTH) == 0 && cc.get(ChineseCalendar.DAY_OF_MONTH) == 1 && month == 11;
        // 干支 of the day counts days from a 甲子 day (Julian day 2451545, 2000-01-01, is 戊午, number 54).
        int dayGz = (int) ((day.toEpochDay() + 2440588 + 49) % 60), ds = dayGz % 10, db = dayGz % 12;
        // The month of 干支 runs from one 节 to the next: 寅 month from the sun at 315 degrees (立春), each 30 degrees on.
        double lon = Math.toDegrees(new CalendarAstronomer(midnight).getSunLongitude());
        double lonNext = Math.toDegrees(new CalendarAstronomer(midnight + 86400000L).getSunLongitude());
        int solarMonth = (int) (((lon - 315 + 360) % 360) / 30);
        int solarYear = day.getYear() - (day.getMonthValue() <= 2 && solarMonth >= 10 ? 1 : 0);
        int ms = (((solarYear - 4) % 10 % 5) * 2 + 2 + solarMonth) % 10, mb = (solarMonth + 2) % 12;
        int monthGz = (ms * 6 - mb * 5 + 60) % 60;
        int term = (int) (lon / 15), termNext = (int) (lonNext / 15);
        int jian = (db - mb + 12) % 12;
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("gregoriandate", day.toString());
        e.put("lunardate", lunardate);
        String lf = t.getAsJsonObject("lunarFestivals").has((month + 1) + "-" + mday) && !leap
                ? t.getAsJsonObject("lunarFestivals").get((month + 1) + "-" + mday).getAsString() : "";
        e.put("lunar_festival", newYearsEve ? "除夕" : lf);
        String key = day.getMonthValue() + "-" + day.getDayOfMonth();
        e.put("festival", t.getAsJsonObject("festivals").has(key) ? t.getAsJsonObject("festivals").get(key).getAsString() : "");
        e.put("fitness", t.getAsJsonArray("yi").get(jian).getAsString());
        e.put("taboo", t.getAsJsonArray("ji").get(jian).getAsString());
        e.put("shenwei", "喜神" + t.getAsJsonArray("xishen").get(ds % 5).getAsString() + " 财神" + t.getAsJsonArray("caishen").get(ds).getAsString());
        e.put("taishen", "占" + t.getAsJsonArray("taishenGan").get(ds % 5).getAsString() + t.getAsJsonArray("taishenZhi").get(db % 6).getAsString());
        String sha = t.get("sha").getAsString();
        e.put("chongsha", "冲" + t.get("shengxiao").getAsString().charAt((db + 6) % 12) + "煞" + sha.charAt(db % 4));
        e.put("suisha", "岁煞" + sha.charAt(cycleYear % 12 % 4));
        e.put("wuxingjiazi", t.getAsJsonArray("nayin").get(dayGz / 2).getAsString());
        e.put("wuxingnayear", t.getAsJsonArray("nayin").get(cycleYear / 2).getAsString());
        e.put("wuxingnamonth", t.getAsJsonArray("nayin").get(monthGz / 2).getAsString());
        // 二十八宿 by day, in step with the week (房, 虚, 昴, 星 fall on Sundays; 1970-01-01 is 斗).
        e.put("xingsu", t.getAsJsonArray("xingsu").get((int) ((day.toEpochDay() + 7) % 28)).getAsString());
        e.put("pengzu", t.getAsJsonArray("pengzuGan").get(ds).getAsString() + " " + t.getAsJsonArray("pengzuZhi").get(db).getAsString());
        e.put("jianshen", t.getAsJsonArray("jianchu").get(jian).getAsString());
        e.put("tiangandizhiyear", "" + gan.charAt(cycleYear % 10) + zhi.charAt(cycleYear % 12));
        e.put("tiangandizhimonth", "" + gan.charAt(ms) + zhi.charAt(mb));
        e.put("tiangandizhiday", "" + gan.charAt(ds) + zhi.charAt(db));
        e.put("lmonthname", t.getAsJsonArray("seasons").get(month).getAsString());
        e.put("shengxiao", String.valueOf(t.get("shengxiao").getAsString().charAt(cycleYear % 12)));
        e.put("lubarmonth", (leap ? "闰" : "") + t.getAsJsonArray("months").get(month).getAsString());
        e.put("lunarday", t.getAsJsonArray("days").get(mday - 1).getAsString());
        e.put("jieqi", term != termNext ? t.getAsJsonArray("jieqi").get(termNext % 24).getAsString() : "");
        out.add(e);
        return out;
    }
}
