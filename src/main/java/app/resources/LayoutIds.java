/*
 * Holds integer identifiers as public static, non-final fields, so they are not compile-time
 * constants and may be reassigned.
 */
package app.resources;

public abstract class LayoutIds {
    public static int layout1 = 2131429569;
    public static int layout2 = 2131429570;
    public static int layout3 = 2131429654;
    public static int layout4 = 2131429655;
    public static int layout5 = 2131429661;
    public static int layout6 = 2131429675;
    /**
     * From layout7 on, the values restart below layout1 to layout6 and rise irregularly. A field's
     * number therefore gives neither the value's order nor its distance from a neighbour.
     */
    public static int layout7 = 2131427415;
    public static int layout8 = 2131427416;
    public static int layout9 = 2131427417;
    public static int layout10 = 2131427420;
    public static int layout11 = 2131427421;
    public static int layout12 = 2131427426;
    public static int layout13 = 2131427441;
    public static int layout14 = 2131427443;
    public static int layout15 = 2131427444;
    public static int layout16 = 2131427471;
    public static int layout17 = 2131428069;
    public static int layout18 = 2131428213;
    public static int layout19 = 2131428214;
    public static int layout20 = 2131428227;
    public static int layout21 = 2131428228;
    public static int layout22 = 2131428243;
    public static int layout23 = 2131428453;
    public static int layout24 = 2131429176;
    public static int layout25 = 2131429321;
    public static int layout26 = 2131429412;
    public static int layout27 = 2131429413;
    public static int layout28 = 2131429414;
    public static int layout29 = 2131429448;
    public static int layout30 = 2131429481;
    public static int layout31 = 2131429490;
    public static int layout32 = 2131429520;
}
