/*
 * Holds integer identifiers as public static fields that are read directly by name.
 */
package app.resources;

/**
 * Because the fields are not final, each read returns the current value rather than an inlined
 * constant. They cannot appear in switch case labels or annotations, and no two fields share a
 * value.
 */
public abstract class DrawableIds {

    public static int drawable1 = 2131230855;
    public static int drawable2 = 2131230856;
    public static int drawable3 = 2131230857;
    public static int drawable4 = 2131230858;
    public static int drawable5 = 2131230859;
    public static int drawable6 = 2131230860;
    public static int drawable7 = 2131230861;
    public static int drawable8 = 2131230862;
    public static int drawable9 = 2131230863;
    public static int drawable10 = 2131230864;
    /**
     * The values of drawable1 to drawable19 step by one, except for a skipped value between
     * drawable10 and drawable11.
     */
    public static int drawable11 = 2131230866;
    public static int drawable12 = 2131230867;
    public static int drawable13 = 2131230868;
    public static int drawable14 = 2131230869;
    public static int drawable15 = 2131230870;
    public static int drawable16 = 2131230871;
    public static int drawable17 = 2131230872;
    public static int drawable18 = 2131230873;
    public static int drawable19 = 2131230874;
    /**
     * From drawable20 on, the values drop below drawable1 and have larger gaps, so field numbers
     * do not follow value order and cannot be computed from one another.
     */
    public static int drawable20 = 2131230797;
    public static int drawable21 = 2131230799;
    public static int drawable22 = 2131230800;
    public static int drawable23 = 2131230801;
    public static int drawable24 = 2131230804;
    public static int drawable25 = 2131230805;
    public static int drawable26 = 2131230806;
    public static int drawable27 = 2131230807;
    public static int drawable28 = 2131230812;
    public static int drawable29 = 2131230813;
    public static int drawable30 = 2131230814;
    public static int drawable31 = 2131230816;
    public static int drawable32 = 2131230817;
    public static int drawable33 = 2131230818;
    public static int drawable34 = 2131230821;
    public static int drawable35 = 2131230823;
    public static int drawable36 = 2131230824;
    public static int drawable37 = 2131230826;
    public static int drawable38 = 2131230827;
    public static int drawable39 = 2131230828;
    public static int drawable40 = 2131230834;
    public static int drawable41 = 2131230845;
    public static int drawable42 = 2131230846;
    public static int drawable43 = 2131230847;
    public static int drawable44 = 2131230848;
    public static int drawable45 = 2131230849;
}
