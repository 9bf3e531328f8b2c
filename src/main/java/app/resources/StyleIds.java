/*
 * Holds four integer identifiers as public static, non-final fields.
 */
package app.resources;

public abstract class StyleIds {
    public static int style1 = 2132148231;
    public static int style2 = 2132148963;
    public static int style3 = 2132148975;
    public static int style4 = 2132148976;
}
