/*
 * Holds integer identifiers as public static, non-final fields that any code can read or reassign.
 */
package app.resources;

public abstract class DimenIds {
    public static int dimen1 = 2131165966;
    public static int dimen2 = 2131165967;
    public static int dimen3 = 2131166003;
    public static int dimen4 = 2131166004;
    public static int dimen5 = 2131166005;
    public static int dimen6 = 2131167002;
    public static int dimen7 = 2131167003;
    public static int dimen8 = 2131167005;
    public static int dimen9 = 2131167006;
}
