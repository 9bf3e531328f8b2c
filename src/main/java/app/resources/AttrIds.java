/*
 * Holds integer identifiers as public static fields that are read directly by name.
 */
package app.resources;

/**
 * The fields are not final, so they are not compile-time constants. They cannot be used as switch
 * case labels or annotation values, and any code may reassign them at run time. No two fields
 * share a value.
 */
public abstract class AttrIds {
    public static int attr1 = 2130969441;
    public static int attr2 = 2130969674;
    public static int attr3 = 2130969675;
    public static int attr4 = 2130969921;
    public static int attr5 = 2130970001;
    public static int attr6 = 2130970004;
    public static int attr7 = 2130970063;
    public static int attr8 = 2130970164;
    public static int attr9 = 2130970241;
    public static int attr10 = 2130970395;
    public static int attr11 = 2130970396;
    /**
     * From attr12 on, the values fall below those of attr1 to attr11, so the field numbers do not
     * follow value order.
     */
    public static int attr12 = 2130968588;
    public static int attr13 = 2130968589;
    public static int attr14 = 2130968591;
    public static int attr15 = 2130968595;
    public static int attr16 = 2130968596;
    public static int attr17 = 2130968610;
    public static int attr18 = 2130968614;
    public static int attr19 = 2130968617;
    public static int attr20 = 2130968618;
    public static int attr21 = 2130968638;
    public static int attr22 = 2130968639;
    public static int attr23 = 2130968640;
    public static int attr24 = 2130968679;
    public static int attr25 = 2130968796;
    public static int attr26 = 2130968831;
    public static int attr27 = 2130968842;
    public static int attr28 = 2130968903;
    public static int attr29 = 2130968907;
    public static int attr30 = 2130968909;
    public static int attr31 = 2130968910;
    public static int attr32 = 2130968911;
    public static int attr33 = 2130968937;
    public static int attr34 = 2130968963;
    public static int attr35 = 2130969116;
    public static int attr36 = 2130969163;
    public static int attr37 = 2130969171;
}
