// Stand-in for translate.googleapis.com: /translate_a/single?client=gtx&sl=..&tl=..&dt=t&q=.. answers
// [[[translated line, source line, null, null, 10], ...], null, source language], one segment per line. Words are
// translated one by one (longest entry first) from the glossary of the language pair in data/translate.json; unknown
// words stay as they are. sl=auto is told from the script of the text.
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GoogleTranslate implements Host {
    @Override
    public Response handle(Request r) {
        String q = r.param("q"), tl = r.param("tl"), sl = r.param("sl") == null ? "auto" : r.param("sl");
        if (!r.path.equals("/translate_a/single") || q == null || tl == null) return Response.notFound();
        // Only Japanese, Korean, Russian, Chinese or English can be detected here; Google's
        // detection covers its whole language list.
        if (sl.equals("auto")) sl = detect(q);
        Map<String, Map<String, String>> glossaries = Data.json("translate.json", new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        Map<String, String> glossary = glossaries.getOrDefault(sl + ">" + tl, Map.of());
        boolean spaced = !List.of("zh-cn", "zh-tw", "ja").contains(tl);
        List<Object> segments = new ArrayList<>();
        // Segments follow line breaks only, while Google's service also splits text into one
        // segment per sentence.
        String[] lines = q.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String end = i < lines.length - 1 ? "\n" : "";
            segments.add(Arrays.asList(translate(lines[i], glossary, spaced) + end, lines[i] + end, null, null, 10));
        }
        // Google's answer carries more elements after the source language; this one ends there.
        return Response.json(Arrays.asList(segments, null, sl));
    }

    private static String detect(String text) {
        for (char c : text.toCharArray()) {
            Character.UnicodeScript s = Character.UnicodeScript.of(c);
            if (s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA) return "ja";
            if (s == Character.UnicodeScript.HANGUL) return "ko";
            if (s == Character.UnicodeScript.CYRILLIC) return "ru";
        }
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh-cn" : "en";
    }

    /** Latin letters and digits make words; every other letter (Han, kana...) stands alone. */
    private static boolean latin(char c) {
        return Character.isLetterOrDigit(c) && c < 0x2E80;
    }

    private static String translate(String line, Map<String, String> glossary, boolean spaced) {
        int longest = glossary.keySet().stream().mapToInt(String::length).max().orElse(0);
        StringBuilder out = new StringBuilder();
        boolean gap = false;
        for (int i = 0; i < line.length(); ) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                gap = true;
                i++;
                continue;
            }
            String piece = null;
            int end = i + 1;
            if (Character.isLetterOrDigit(c)) {
                for (int j = Math.min(line.length(), i + longest); j > i && piece == null; j--) {
                    boolean boundary = j == line.length() || !latin(line.charAt(j - 1)) || !latin(line.charAt(j));
                    String word = glossary.get(line.substring(i, j).toLowerCase(Locale.ROOT));
                    if (word != null && boundary) {
                        piece = word;
                        end = j;
                    }
                }
                if (piece == null) {
                    while (latin(c) && end < line.length() && latin(line.charAt(end))) end++;
                    piece = line.substring(i, end);
                }
                char last = out.length() == 0 ? ' ' : out.charAt(out.length() - 1);
                if (out.length() > 0 && !Character.isWhitespace(last)
                        && (spaced || gap && latin(last) && latin(piece.charAt(0)))) out.append(' ');
            } else {
                piece = String.valueOf(c);
            }
            out.append(piece);
            gap = false;
            i = end;
        }
        return out.toString();
    }
}
