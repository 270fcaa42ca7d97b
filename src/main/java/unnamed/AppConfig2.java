package unnamed;

/**
 * Process-wide mutable settings held in unsynchronized static fields.
 */
public class AppConfig2 {
    public static boolean hideDeclaration = true;
    public static boolean isMain = false;
    public static String channel = "line";
    public static boolean debug = false;
}
