package modes;

/**
 * The reader's modes: 1 hazırlık, 2 ezber, 3 mukabele, 4 talim, 5 none chosen. Each has an index
 * 0..4 and a name, used for reciter lists and preference keys.
 */
public final class ModeResolver {
    private static final String[] NAMES = {"hazirlik", "ezber", "mukabele", "talim", "secilmedi"};

    public static int resolve(int mode) {
        return mode - 1;
    }

    public static String name(int mode) {
        return NAMES[mode - 1];
    }
}
