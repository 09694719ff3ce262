// Stand-in for the short-video platforms of 短视频去水印 and 快手图集 (douyin, kuaishou, xigua, weishi): a share link
// redirects to its share page; the page shows the work's <video src> in the platform's form (douyin's "playwm"
// address, protocol-relative on xigua and weishi) or, for a kuaishou photo set, its photos; the play address
// redirects to the video file, which is served (douyin's playwm address to the watermarked one). Every address is a
// template of data/videos.json filled with a work's code, id (and photo number); the works are listed there too.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ShortVideo implements Host {
    private static final class Conf {
        Map<String, Map<String, String>> platforms;
        List<Work> videos;
    }

    private static final class Work {
        String platform, code, id, title;
        int photos;
    }

    /** The hosts of every template, for the host table. */
    public static Set<String> hosts() {
        Set<String> hosts = new LinkedHashSet<>();
        for (Map<String, String> p : conf().platforms.values())
            for (String url : p.values()) hosts.add(strip(url).replaceFirst("/.*", ""));
        return hosts;
    }

    @Override
    public Response handle(Request r) throws Exception {
        StringBuilder key = new StringBuilder(r.host).append(r.path);
        r.params.forEach((k, v) -> key.append(key.indexOf("?") < 0 ? '?' : '&').append(k).append('=').append(v));
        Conf conf = conf();
        for (Work w : conf.videos) {
            Map<String, String> p = conf.platforms.get(w.platform);
            if (w.code != null && !w.code.isEmpty() && matches(key, p.get("share"), w, 0) && !p.get("share").equals(p.get("page")))
                return Response.redirect(fill(p.get("page"), w, 0));
            if (matches(key, p.get("page"), w, 0)) return Response.html(page(p, w));
            if (w.photos > 0) {
                for (int n = 1; n <= w.photos; n++) if (matches(key, p.get("photo"), w, n)) return Response.bytes("image/png", photo(w, n));
                continue;
            }
            if (matches(key, p.get("play"), w, 0)) return Response.redirect(fill(p.get("file"), w, 0));
            if (p.containsKey("wm") && matches(key, p.get("src"), w, 0)) return Response.redirect(fill(p.get("wm"), w, 0));
            if (matches(key, p.get("file"), w, 0)) return Response.bytes("video/mp4", video(w, false));
            if (p.containsKey("wm") && matches(key, p.get("wm"), w, 0)) return Response.bytes("video/mp4", video(w, true));
        }
        return Response.notFound();
    }

    private static Conf conf() {
        return Data.json("videos.json", Conf.class);
    }

    private static String page(Map<String, String> p, Work w) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(w.title).append("</title></head><body><h1>").append(w.title).append("</h1>");
        if (w.photos > 0) {
            for (int n = 1; n <= w.photos; n++)
                html.append("<div class=\"long-mode-item\"><img src=\"").append(fill(p.get("photo"), w, n)).append("\"></div>");
        } else {
            html.append("<video class=\"player\" src=\"").append(fill(p.get("src"), w, 0).replace("&", "&amp;")).append("\" controls></video>");
        }
        return html.append("</body></html>").toString();
    }

    /** A small MP4 file: an ftyp box and a free box that names the work. */
    private static byte[] video(Work w, boolean watermark) throws Exception {
        byte[] note = (w.platform + " " + w.id + " " + w.title + (watermark ? " watermark" : "")).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        int size = 8 + note.length;
        out.write(new byte[]{0, 0, (byte) (size >> 8), (byte) size, 'f', 'r', 'e', 'e'});
        out.write(note);
        return out.toByteArray();
    }

    /** A 32x48 PNG in a colour of its own per photo number. */
    private static byte[] photo(Work w, int n) throws Exception {
        BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((w.id.hashCode() % 360 + n * 70) / 360f, 0.5f, 0.9f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static boolean matches(CharSequence key, String template, Work w, int n) {
        return template != null && strip(fill(template, w, n)).contentEquals(key);
    }

    private static String fill(String template, Work w, int n) {
        return template.replace("{code}", w.code == null ? "" : w.code).replace("{id}", w.id).replace("{n}", String.valueOf(n));
    }

    private static String strip(String url) {
        return url.replaceFirst("^(https?:)?//", "");
    }
}
