// Stand-in for interface.meiriyiwen.com (每日一文): /article/random answers {"data":{date, author, title, digest,
// content (HTML), wc}} for an article from data/articles.json, picked at random but never the one served just before.
package standin;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Meiriyiwen implements Host {
    private final Random random = new Random();
    private int last = -1;

    @Override
    public synchronized Response handle(Request r) {
        if (!r.path.equals("/article/random")) return Response.notFound();
        List<Map<String, String>> articles = Data.json("articles.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        int i = random.nextInt(articles.size());
        if (i == last) i = (i + 1) % articles.size();
        last = i;
        Map<String, String> a = articles.get(i);
        String text = a.get("content").replaceAll("<[^>]+>", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", Map.of("curr", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)));
        data.put("author", a.get("author"));
        data.put("title", a.get("title"));
        data.put("digest", text.substring(0, Math.min(30, text.length())));
        data.put("content", a.get("content"));
        data.put("wc", text.length());
        return Response.json(Map.of("data", data));
    }
}
