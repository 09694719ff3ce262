// Stand-in for v1.jinrishici.com (今日诗词): /all.txt answers one line of a poem, picked at random from a data file.
package standin;

import java.util.List;
import java.util.Random;

public final class Jinrishici implements Host {
    private final Random random = new Random();

    @Override
    public Response handle(Request r) {
        if (!r.path.equals("/all.txt")) return Response.notFound();
        List<String> lines = Data.text("poems.txt").lines().filter(l -> !l.isBlank()).toList();
        return Response.text(lines.get(random.nextInt(lines.size())));
    }
}
