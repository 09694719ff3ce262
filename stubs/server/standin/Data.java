// Stand-in server framework (tests and AppHost only): reads the stand-ins' data files (stubs/server/data, on the
// test class path under /stubdata/).
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public final class Data {
    private Data() {}

    public static String text(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) throw new IllegalArgumentException("no stand-in data file " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T json(String name, Type type) {
        return new Gson().fromJson(text(name), type);
    }
}
