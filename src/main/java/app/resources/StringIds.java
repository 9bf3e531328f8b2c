/*
 * Holds integer identifiers as public static, non-final fields.
 */
package app.resources;

public abstract class StringIds {
    /**
     * After a gap following string1, the values of string2 to string13 increase by exactly one.
     */
    public static int string1 = 2132082697;
    public static int string2 = 2132082702;
    public static int string3 = 2132082703;
    public static int string4 = 2132082704;
    public static int string5 = 2132082705;
    public static int string6 = 2132082706;
    public static int string7 = 2132082707;
    public static int string8 = 2132082708;
    public static int string9 = 2132082709;
    public static int string10 = 2132082710;
    public static int string11 = 2132082711;
    public static int string12 = 2132082712;
    public static int string13 = 2132082713;
}
