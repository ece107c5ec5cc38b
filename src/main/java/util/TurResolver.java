package util;

import java.util.Arrays;
import java.util.List;

/**
 * The document categories: code 1..4, the name sent as the "tur" extra, and the list index.
 */
public final class TurResolver {
    private static final List<String> TURLER = Arrays.asList("genelbilgilendirme", "kitaparastirma", "rehberlik", "sunumlar");

    public static String name(int code) {
        return TURLER.get(code - 1);
    }

    /** 0 for a name that is no category. */
    public static int code(String name) {
        return TURLER.indexOf(name) + 1;
    }

    public static int resolve(int code) {
        return code - 1;
    }
}
