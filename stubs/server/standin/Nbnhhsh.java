// Stand-in for lab.magiconch.com's abbreviation guesser (能不能好好说话): POST /api/nbnhhsh/guess with form text=..
// answers one {"name","trans"} object per letter/digit run of the text, meanings from data/nbnhhsh.json (none: []).
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Nbnhhsh implements Host {
    @Override
    public Response handle(Request r) {
        if (!r.path.equals("/api/nbnhhsh/guess") || !r.method.equals("POST")) return Response.notFound();
        Map<String, List<String>> meanings = Data.json("nbnhhsh.json", new TypeToken<Map<String, List<String>>>() {}.getType());
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String name : (r.param("text") == null ? "" : r.param("text")).toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (name.isEmpty()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", name);
            item.put("trans", meanings.getOrDefault(name, List.of()));
            answer.add(item);
        }
        return Response.json(answer);
    }
}
