// Stand-in server framework (tests and AppHost only): the answer a stand-in host gives.
package standin;

import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

public final class Response {
    final int status;
    final String contentType;
    final byte[] body;
    final String location;

    private Response(int status, String contentType, byte[] body, String location) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.location = location;
    }

    public static Response json(Object o) {
        String s = o instanceof String ? (String) o : new GsonBuilder().disableHtmlEscaping().create().toJson(o);
        return bytes("application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String s) {
        return bytes("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String s) {
        return bytes("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(String contentType, byte[] b) {
        return new Response(200, contentType, b, null);
    }

    public static Response redirect(String location) {
        return new Response(302, "text/plain; charset=utf-8", new byte[0], location);
    }

    public static Response notFound() {
        return new Response(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8), null);
    }

    static Response error(int status, String message) {
        return new Response(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8), null);
    }
}
