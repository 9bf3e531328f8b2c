/*
 * Holds integer identifiers as public static, non-final fields, so they cannot serve as switch
 * case labels and may be reassigned at run time.
 */
package app.resources;

public abstract class ViewIds {
    public static int view1 = 2131623936;
    public static int view2 = 2131623938;
    public static int view3 = 2131623939;
    public static int view4 = 2131623941;
    public static int view5 = 2131623947;
    public static int view6 = 2131623948;
    public static int view7 = 2131623949;
    public static int view8 = 2131623950;
    public static int view9 = 2131623951;
    public static int view10 = 2131623952;
    public static int view11 = 2131623953;
    public static int view12 = 2131623954;
    public static int view13 = 2131623955;
    public static int view14 = 2131623957;
    public static int view15 = 2131623958;
    public static int view16 = 2131623959;
    public static int view17 = 2131623963;
    /**
     * view18 lies far above the other values, which stay close together.
     */
    public static int view18 = 2131624682;
}
