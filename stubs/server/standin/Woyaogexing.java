// Stand-in for m.woyaogexing.com's WeChat avatars (头像大全) and its image host img2.woyaogexing.com:
// /touxiang/weixin/index.html and index_N.html list the avatar sets of page N (perPage a page) as m-pic-list items
// (link, title, cover), /touxiang/weixin/<id>.html shows one set's images, and each image is a small PNG in the set's
// colour, darker by its number. Sets: data/woyaogexing.json.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Woyaogexing implements Host {
    private static final Pattern INDEX = Pattern.compile("/touxiang/weixin/index(?:_(\\d+))?\\.html");
    private static final Pattern SET = Pattern.compile("/touxiang/weixin/(\\d+)\\.html");
    private static final Pattern IMAGE = Pattern.compile("/touxiang/(\\d+)/(\\d+)\\.png");

    private static final class Conf {
        int perPage;
        List<AvatarSet> sets;
    }

    private static final class AvatarSet {
        int id, images;
        String title, color;
    }

    @Override
    public Response handle(Request r) throws Exception {
        Conf conf = Data.json("woyaogexing.json", Conf.class);
        Matcher m;
        if (r.host.equals("img2.woyaogexing.com") && (m = IMAGE.matcher(r.path)).matches()) {
            AvatarSet set = find(conf, m.group(1));
            int n = Integer.parseInt(m.group(2));
            return set == null || n < 1 || n > set.images ? Response.notFound() : Response.bytes("image/png", image(set, n));
        }
        if (!r.host.equals("m.woyaogexing.com")) return Response.notFound();
        if ((m = INDEX.matcher(r.path)).matches()) {
            int page = m.group(1) == null ? 1 : Integer.parseInt(m.group(1));
            int from = (page - 1) * conf.perPage;
            if (page < 1 || from >= conf.sets.size()) return Response.notFound();
            StringBuilder html = head("微信头像").append("<ul class=\"g-list\">\n");
            for (AvatarSet set : conf.sets.subList(from, Math.min(from + conf.perPage, conf.sets.size())))
                html.append("<li><div class=\"m-pic-list\"><a href=\"/touxiang/weixin/").append(set.id).append(".html\" title=\"")
                        .append(set.title).append("\"><img class=\"lazy\" data-src=\"").append(src(set, 1)).append("\"></a></div></li>\n");
            return Response.html(html.append("</ul></body></html>").toString());
        }
        AvatarSet set = (m = SET.matcher(r.path)).matches() ? find(conf, m.group(1)) : null;
        if (set == null) return Response.notFound();
        StringBuilder html = head(set.title).append("<h1>").append(set.title).append("</h1><div class=\"artCont\">");
        for (int n = 1; n <= set.images; n++) html.append("<p><img class=\"lazy\" data-src=\"").append(src(set, n)).append("\"></p>");
        return Response.html(html.append("</div></body></html>").toString());
    }

    private static AvatarSet find(Conf conf, String id) {
        for (AvatarSet set : conf.sets) if (String.valueOf(set.id).equals(id)) return set;
        return null;
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body>\n");
    }

    private static String src(AvatarSet set, int n) {
        return "//img2.woyaogexing.com/touxiang/" + set.id + "/" + n + ".png";
    }

    /**
     * Each picture is a plain 40x40 square of the set's colour, darkened once for each number past
     * the first, whereas the real image host serves the uploaded avatar photos.
     */
    private static byte[] image(AvatarSet set, int n) throws Exception {
        Color c = Color.decode(set.color);
        for (int i = 1; i < n; i++) c = c.darker();
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) for (int x = 0; x < 40; x++) image.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
