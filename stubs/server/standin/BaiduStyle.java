// Stand-in for aip.baidubce.com's image style transfer: POST /rest/2.0/image-process/v1/style_trans?access_token=..
// with form image (Base64) and option answers {"log_id", "image": Base64 PNG}: the picture re-coloured in the tint of
// the option (brightness times tint; "pencil" is grey). Tints and accepted tokens: data/baidu_style.json. Errors come
// in Baidu's {"error_code", "error_msg"} shape.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class BaiduStyle implements Host {
    private static final class Conf {
        List<String> tokens;
        Map<String, String> styles;
    }

    private long logId = 1000;

    @Override
    public synchronized Response handle(Request r) throws Exception {
        if (!r.path.equals("/rest/2.0/image-process/v1/style_trans")) return Response.notFound();
        Conf conf = Data.json("baidu_style.json", Conf.class);
        if (!conf.tokens.contains(r.param("access_token"))) return error(110, "Access token invalid or no longer valid");
        String tint = conf.styles.get(r.param("option"));
        if (tint == null) return error(216100, "invalid param");
        BufferedImage in;
        try {
            in = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(r.param("image") == null ? "" : r.param("image"))));
        } catch (IllegalArgumentException e) {
            in = null;
        }
        // Image size is not checked here, whereas Baidu's service rejects pictures outside its
        // size limits.
        if (in == null) return error(216201, "image format error");
        Color t = Color.decode(tint);
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y);
                int lum = (int) (0.299 * (p >> 16 & 0xFF) + 0.587 * (p >> 8 & 0xFF) + 0.114 * (p & 0xFF));
                out.setRGB(x, y, new Color(t.getRed() * lum / 255, t.getGreen() * lum / 255, t.getBlue() * lum / 255).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("log_id", logId++);
        answer.put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
        return Response.json(answer);
    }

    private Response error(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error_code", code);
        answer.put("error_msg", msg);
        answer.put("log_id", logId++);
        return Response.json(answer);
    }
}
