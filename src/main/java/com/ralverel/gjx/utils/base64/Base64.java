package com.ralverel.gjx.utils.base64;

import java.io.File;
import java.nio.file.Files;

/**
 * Image files as Base64 text.
 */
public class Base64 {

    /**
     * The file's bytes as Base64 behind the prefix "data:image/png;base64" (no comma: the caller
     * strips exactly this prefix); only the prefix when the file cannot be read.
     */
    public static String picToString(String imagePath) {
        String data = "";
        try {
            data = android.util.Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/png;base64" + data;
    }
}
