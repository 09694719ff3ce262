// Stand-in for hosts that only serve fixed text files (rules.example's invite rule, 203.0.113.10's agreements):
// "/<name>" answers the data file of that name when it is one of the host's files.
package standin;

import java.util.List;

public final class StaticFiles implements Host {
    private final List<String> names;

    public StaticFiles(String... names) {
        this.names = List.of(names);
    }

    @Override
    public Response handle(Request r) {
        String name = r.path.substring(1);
        return names.contains(name) ? Response.text(Data.text(name)) : Response.notFound();
    }
}
