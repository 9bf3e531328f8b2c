/*
 * Keeps integer identifiers in named holders, one nested abstract class per group, and each field
 * starts out equal to the digits in its own name. No code here computes anything: callers read a
 * field such as ResourceIds.ViewIds.id2131427339 and pass the number on. StyleableIds also has int
 * arrays, each paired with plain int fields that name positions in it, and a caller reads
 * attrsN[attrsN_k] to get one entry. No field is final or private, so any code can assign a new
 * value, and every read fetches the current value at run time rather than a value fixed at compile
 * time. Each nested holder is initialized on its first use, separately from the other holders and
 * from the outer class.
 */
package org.lantavel.photokeyboard.inputmethod.latin;

/**
 * The outer class declares no fields or methods of its own, only the nested holders, so it works
 * purely as a namespace; being abstract blocks new ResourceIds(), though a subclass could still be
 * declared.
 */
public abstract class ResourceIds {
  /**
   * Holds one field; as a static nested class it is reached as ResourceIds.AnimIds without any
   * outer instance.
   */
  public abstract static class AnimIds {
    /**
     * Reading ResourceIds.AnimIds.id2131755008 gives 2131755008 only while no code has assigned
     * the field; after id2131755008 = 5 the name still shows the old digits, so the name and the
     * value no longer agree and only the value counts.
     */
    public static int id2131755008 = 2131755008;
  }

  /**
   * Four fields; none of their values, which lie between 2130772034 and 2130772039, occurs in any
   * StyleableIds array, whose lowest entry is 2130968635, so the StyleableIds index fields never
   * point at these numbers.
   */
  public abstract static class AttrIds {
    public static int id2130772034 = 2130772034;

    public static int id2130772035 = 2130772035;

    public static int id2130772036 = 2130772036;

    /**
     * No fields exist for 2130772037 or 2130772038, so the four values are not one unbroken run
     * and cannot be produced by adding an offset to the first one.
     */
    public static int id2130772039 = 2130772039;
  }

  /**
   * Twelve fields, listed in ascending order; apart from the first value, they run from 2130903058
   * to 2130903069 with 2130903063 absent.
   */
  public abstract static class BoolIds {
    /**
     * Sits 15 below the next value (2130903058 - 2130903043 = 15), so this group has no single run
     * that starts at its first field.
     */
    public static int id2130903043 = 2130903043;

    public static int id2130903058 = 2130903058;

    public static int id2130903059 = 2130903059;

    public static int id2130903060 = 2130903060;

    public static int id2130903061 = 2130903061;

    public static int id2130903062 = 2130903062;

    /**
     * Follows id2130903062 directly because there is no field for 2130903063; the last six fields,
     * 2130903064 to 2130903069, form an unbroken run.
     */
    public static int id2130903064 = 2130903064;

    public static int id2130903065 = 2130903065;

    public static int id2130903066 = 2130903066;

    public static int id2130903067 = 2130903067;

    public static int id2130903068 = 2130903068;

    public static int id2130903069 = 2130903069;
  }

  /**
   * Thirteen fields in ascending order, from 2131034116 to 2131034142, with several values between
   * those bounds not declared.
   */
  public abstract static class ColorIds {
    public static int id2131034116 = 2131034116;

    public static int id2131034117 = 2131034117;

    public static int id2131034118 = 2131034118;

    public static int id2131034120 = 2131034120;

    public static int id2131034121 = 2131034121;

    public static int id2131034122 = 2131034122;

    public static int id2131034123 = 2131034123;

    public static int id2131034124 = 2131034124;

    /**
     * Jumps from 2131034124 to 2131034128, and the next steps go to 2131034129 and then
     * 2131034139, so neighbouring fields here are not one apart.
     */
    public static int id2131034128 = 2131034128;

    public static int id2131034129 = 2131034129;

    public static int id2131034139 = 2131034139;

    public static int id2131034141 = 2131034141;

    public static int id2131034142 = 2131034142;
  }

  /**
   * Eleven fields, each of whose values also occurs as an entry in a StyleableIds array: eight in
   * attrs2130968875 at positions 0, 1, 3, 4, 5, 8, 9 and 10, and three in attrs2130969304 at
   * positions 11, 12 and 13. Those are separate literals, so assigning one of these fields leaves
   * the array entry unchanged.
   */
  public abstract static class DimenIds {
    /**
     * Same number as the name and as entry 0 of StyleableIds.attrs2130968875, which is also the
     * lowest value in that array.
     */
    public static int id2130968875 = 2130968875;

    public static int id2130969180 = 2130969180;

    public static int id2130969555 = 2130969555;

    public static int id2130969558 = 2130969558;

    /**
     * Equals attrs2130968875[5], the only position in that array that has an index field
     * (attrs2130968875_5 = 5).
     */
    public static int id2130969715 = 2130969715;

    public static int id2130969818 = 2130969818;

    /**
     * This value and the next two (2130970198, 2130970201) are entries 11, 12 and 13 of
     * StyleableIds.attrs2130969304; no index field there names those positions, so code that reads
     * them uses the literal indices.
     */
    public static int id2130970196 = 2130970196;

    public static int id2130970198 = 2130970198;

    public static int id2130970201 = 2130970201;

    public static int id2130970227 = 2130970227;

    /**
     * Highest value in this group; it also closes attrs2130968875 as its entry 10, the array's
     * last position.
     */
    public static int id2130970228 = 2130970228;
  }

  /**
   * 124 fields in ascending order, from 2131231178 to 2131232419; the span is 1241, so fewer than
   * one in ten numbers inside it has a field.
   */
  public abstract static class DrawableIds {
    /**
     * Lowest value in this group; the next field is 2131231187, nine higher.
     */
    public static int id2131231178 = 2131231178;

    public static int id2131231187 = 2131231187;

    public static int id2131231188 = 2131231188;

    public static int id2131231189 = 2131231189;

    public static int id2131231190 = 2131231190;

    public static int id2131231197 = 2131231197;

    public static int id2131231198 = 2131231198;

    public static int id2131231199 = 2131231199;

    /**
     * After 2131231199 the values jump by 149 to 2131231348, so this group has long stretches with
     * no fields.
     */
    public static int id2131231348 = 2131231348;

    public static int id2131231349 = 2131231349;

    public static int id2131231350 = 2131231350;

    public static int id2131231496 = 2131231496;

    public static int id2131231497 = 2131231497;

    public static int id2131231501 = 2131231501;

    public static int id2131231584 = 2131231584;

    public static int id2131231585 = 2131231585;

    public static int id2131231586 = 2131231586;

    public static int id2131231587 = 2131231587;

    public static int id2131231625 = 2131231625;

    public static int id2131231628 = 2131231628;

    public static int id2131231629 = 2131231629;

    public static int id2131231632 = 2131231632;

    public static int id2131231636 = 2131231636;

    public static int id2131231638 = 2131231638;

    public static int id2131231639 = 2131231639;

    public static int id2131231640 = 2131231640;

    public static int id2131231645 = 2131231645;

    public static int id2131231648 = 2131231648;

    public static int id2131231655 = 2131231655;

    public static int id2131231673 = 2131231673;

    public static int id2131231677 = 2131231677;

    public static int id2131231681 = 2131231681;

    public static int id2131231687 = 2131231687;

    public static int id2131231693 = 2131231693;

    public static int id2131231696 = 2131231696;

    public static int id2131231702 = 2131231702;

    public static int id2131231712 = 2131231712;

    public static int id2131231721 = 2131231721;

    public static int id2131231724 = 2131231724;

    public static int id2131231730 = 2131231730;

    public static int id2131231733 = 2131231733;

    public static int id2131231739 = 2131231739;

    public static int id2131231742 = 2131231742;

    public static int id2131231748 = 2131231748;

    public static int id2131231751 = 2131231751;

    public static int id2131231756 = 2131231756;

    public static int id2131231760 = 2131231760;

    public static int id2131231766 = 2131231766;

    public static int id2131231770 = 2131231770;

    public static int id2131231776 = 2131231776;

    public static int id2131231779 = 2131231779;

    public static int id2131231785 = 2131231785;

    public static int id2131231787 = 2131231787;

    /**
     * Starts a short run of four consecutive values, 2131231788 through 2131231791, before the
     * next field skips to 2131231793.
     */
    public static int id2131231788 = 2131231788;

    public static int id2131231789 = 2131231789;

    public static int id2131231790 = 2131231790;

    public static int id2131231791 = 2131231791;

    public static int id2131231793 = 2131231793;

    public static int id2131231794 = 2131231794;

    public static int id2131231803 = 2131231803;

    public static int id2131231804 = 2131231804;

    public static int id2131231806 = 2131231806;

    public static int id2131231807 = 2131231807;

    public static int id2131231808 = 2131231808;

    public static int id2131231809 = 2131231809;

    public static int id2131231810 = 2131231810;

    public static int id2131231811 = 2131231811;

    public static int id2131231815 = 2131231815;

    public static int id2131231819 = 2131231819;

    public static int id2131231824 = 2131231824;

    public static int id2131231826 = 2131231826;

    public static int id2131231827 = 2131231827;

    public static int id2131231852 = 2131231852;

    public static int id2131231875 = 2131231875;

    public static int id2131231878 = 2131231878;

    public static int id2131231886 = 2131231886;

    public static int id2131231887 = 2131231887;

    public static int id2131231890 = 2131231890;

    public static int id2131231892 = 2131231892;

    public static int id2131231893 = 2131231893;

    public static int id2131231895 = 2131231895;

    public static int id2131231897 = 2131231897;

    public static int id2131231902 = 2131231902;

    public static int id2131231904 = 2131231904;

    public static int id2131231916 = 2131231916;

    public static int id2131231929 = 2131231929;

    public static int id2131231931 = 2131231931;

    public static int id2131231933 = 2131231933;

    public static int id2131231936 = 2131231936;

    public static int id2131231938 = 2131231938;

    public static int id2131231941 = 2131231941;

    public static int id2131231943 = 2131231943;

    public static int id2131231945 = 2131231945;

    public static int id2131231946 = 2131231946;

    public static int id2131231952 = 2131231952;

    public static int id2131231953 = 2131231953;

    public static int id2131231954 = 2131231954;

    public static int id2131231957 = 2131231957;

    public static int id2131231958 = 2131231958;

    public static int id2131231978 = 2131231978;

    public static int id2131231979 = 2131231979;

    public static int id2131231980 = 2131231980;

    public static int id2131231981 = 2131231981;

    public static int id2131231982 = 2131231982;

    public static int id2131231988 = 2131231988;

    /**
     * Follows 2131231988 with a gap of 227, the widest step between neighbouring fields in this
     * group; the values after it pick up again at 2131232271.
     */
    public static int id2131232215 = 2131232215;

    public static int id2131232271 = 2131232271;

    public static int id2131232273 = 2131232273;

    public static int id2131232274 = 2131232274;

    public static int id2131232276 = 2131232276;

    public static int id2131232278 = 2131232278;

    public static int id2131232279 = 2131232279;

    public static int id2131232281 = 2131232281;

    /**
     * Begins the longest unbroken run in this group, eight consecutive values from 2131232304 to
     * 2131232311.
     */
    public static int id2131232304 = 2131232304;

    public static int id2131232305 = 2131232305;

    public static int id2131232306 = 2131232306;

    public static int id2131232307 = 2131232307;

    public static int id2131232308 = 2131232308;

    public static int id2131232309 = 2131232309;

    public static int id2131232310 = 2131232310;

    public static int id2131232311 = 2131232311;

    public static int id2131232313 = 2131232313;

    public static int id2131232314 = 2131232314;

    /**
     * Highest value in this group, 105 above the previous field (2131232419 - 2131232314 = 105).
     */
    public static int id2131232419 = 2131232419;
  }

  /**
   * Twelve fields in two clusters: eight scattered values from 2131099791 to 2131099819, then four
   * consecutive ones from 2131100678 to 2131100681.
   */
  public abstract static class IntegerIds {
    public static int id2131099791 = 2131099791;

    public static int id2131099795 = 2131099795;

    public static int id2131099797 = 2131099797;

    public static int id2131099805 = 2131099805;

    public static int id2131099814 = 2131099814;

    public static int id2131099816 = 2131099816;

    public static int id2131099817 = 2131099817;

    public static int id2131099819 = 2131099819;

    /**
     * First of the four consecutive values; between this one and 2131099819 there is a gap of 859
     * with no fields.
     */
    public static int id2131100678 = 2131100678;

    public static int id2131100679 = 2131100679;

    public static int id2131100680 = 2131100680;

    public static int id2131100681 = 2131100681;
  }

  /**
   * Nine fields from 2131361806 to 2131361831; LayoutResIds is a separate holder whose values lie
   * from 2131492864 to 2131492991, so no value here equals one there despite the similar names.
   */
  public abstract static class LayoutIds {
    public static int id2131361806 = 2131361806;

    public static int id2131361814 = 2131361814;

    public static int id2131361815 = 2131361815;

    public static int id2131361821 = 2131361821;

    public static int id2131361822 = 2131361822;

    public static int id2131361825 = 2131361825;

    public static int id2131361827 = 2131361827;

    public static int id2131361828 = 2131361828;

    public static int id2131361831 = 2131361831;
  }

  /**
   * Sixteen fields, ascending; the nine values from 2131492870 to 2131492878 form an unbroken run.
   */
  public abstract static class LayoutResIds {
    /**
     * Lowest value here, six below the start of the consecutive run at 2131492870.
     */
    public static int id2131492864 = 2131492864;

    public static int id2131492870 = 2131492870;

    public static int id2131492871 = 2131492871;

    public static int id2131492872 = 2131492872;

    public static int id2131492873 = 2131492873;

    public static int id2131492874 = 2131492874;

    public static int id2131492875 = 2131492875;

    public static int id2131492876 = 2131492876;

    public static int id2131492877 = 2131492877;

    public static int id2131492878 = 2131492878;

    public static int id2131492894 = 2131492894;

    public static int id2131492896 = 2131492896;

    public static int id2131492899 = 2131492899;

    public static int id2131492900 = 2131492900;

    public static int id2131492913 = 2131492913;

    /**
     * Highest value in this group, 78 above the previous field 2131492913.
     */
    public static int id2131492991 = 2131492991;
  }

  /**
   * Holds a single field.
   */
  public abstract static class MenuIds {
    public static int id2131296259 = 2131296259;
  }

  /**
   * Five fields in ascending order, from 2132017157 to 2132017170.
   */
  public abstract static class PluralIds {
    public static int id2132017157 = 2132017157;

    public static int id2132017160 = 2132017160;

    public static int id2132017161 = 2132017161;

    public static int id2132017169 = 2132017169;

    public static int id2132017170 = 2132017170;
  }

  /**
   * Thirteen fields from 2132148228 to 2132149656, the only holder here whose fields are not
   * declared in ascending order.
   */
  public abstract static class RawIds {
    public static int id2132148228 = 2132148228;

    public static int id2132148525 = 2132148525;

    public static int id2132148539 = 2132148539;

    public static int id2132148589 = 2132148589;

    public static int id2132148612 = 2132148612;

    public static int id2132148613 = 2132148613;

    public static int id2132148626 = 2132148626;

    public static int id2132148654 = 2132148654;

    public static int id2132148675 = 2132148675;

    public static int id2132148822 = 2132148822;

    /**
     * Declared before id2132148996 although its value is higher, so taking this group's values in
     * declaration order does not give a sorted list; sort them first if a binary search or an
     * ordered walk depends on it.
     */
    public static int id2132149191 = 2132149191;

    public static int id2132148996 = 2132148996;

    /**
     * Highest value in this group, above both of the fields declared just before it.
     */
    public static int id2132149656 = 2132149656;
  }

  /**
   * Twenty-one fields in two clusters: twelve values from 2131166112 to 2131166151, then nine from
   * 2131166734 to 2131166744; StringResIds is a separate holder whose values start at 2131623964.
   */
  public abstract static class StringIds {
    public static int id2131166112 = 2131166112;

    public static int id2131166114 = 2131166114;

    public static int id2131166115 = 2131166115;

    public static int id2131166136 = 2131166136;

    public static int id2131166138 = 2131166138;

    public static int id2131166139 = 2131166139;

    public static int id2131166141 = 2131166141;

    public static int id2131166142 = 2131166142;

    public static int id2131166143 = 2131166143;

    public static int id2131166144 = 2131166144;

    public static int id2131166145 = 2131166145;

    public static int id2131166151 = 2131166151;

    /**
     * First of the second cluster, 583 above the previous field 2131166151.
     */
    public static int id2131166734 = 2131166734;

    public static int id2131166735 = 2131166735;

    public static int id2131166736 = 2131166736;

    public static int id2131166737 = 2131166737;

    /**
     * No fields exist for 2131166738 or 2131166739, so the second cluster breaks here before
     * running on without gaps to 2131166744.
     */
    public static int id2131166740 = 2131166740;

    public static int id2131166741 = 2131166741;

    public static int id2131166742 = 2131166742;

    public static int id2131166743 = 2131166743;

    public static int id2131166744 = 2131166744;
  }

  /**
   * 120 fields in ascending order, from 2131623964 to 2131624690; this is the second-largest group
   * of single values after ViewIds and TextAppearanceIds.
   */
  public abstract static class StringResIds {
    /**
     * Lowest value here; the run up to 2131623975 has only 2131623967 absent.
     */
    public static int id2131623964 = 2131623964;

    public static int id2131623965 = 2131623965;

    public static int id2131623966 = 2131623966;

    public static int id2131623968 = 2131623968;

    public static int id2131623969 = 2131623969;

    public static int id2131623970 = 2131623970;

    public static int id2131623971 = 2131623971;

    public static int id2131623972 = 2131623972;

    public static int id2131623973 = 2131623973;

    public static int id2131623974 = 2131623974;

    public static int id2131623975 = 2131623975;

    public static int id2131623978 = 2131623978;

    public static int id2131623979 = 2131623979;

    public static int id2131623980 = 2131623980;

    public static int id2131623981 = 2131623981;

    public static int id2131623982 = 2131623982;

    public static int id2131623983 = 2131623983;

    public static int id2131623984 = 2131623984;

    public static int id2131623985 = 2131623985;

    public static int id2131623987 = 2131623987;

    public static int id2131623988 = 2131623988;

    public static int id2131623989 = 2131623989;

    public static int id2131623990 = 2131623990;

    public static int id2131623991 = 2131623991;

    public static int id2131623992 = 2131623992;

    public static int id2131623993 = 2131623993;

    public static int id2131623994 = 2131623994;

    public static int id2131623995 = 2131623995;

    public static int id2131623996 = 2131623996;

    public static int id2131623997 = 2131623997;

    public static int id2131623999 = 2131623999;

    public static int id2131624000 = 2131624000;

    public static int id2131624001 = 2131624001;

    public static int id2131624002 = 2131624002;

    public static int id2131624003 = 2131624003;

    public static int id2131624004 = 2131624004;

    public static int id2131624005 = 2131624005;

    public static int id2131624007 = 2131624007;

    public static int id2131624009 = 2131624009;

    public static int id2131624010 = 2131624010;

    public static int id2131624011 = 2131624011;

    public static int id2131624012 = 2131624012;

    public static int id2131624013 = 2131624013;

    public static int id2131624014 = 2131624014;

    public static int id2131624017 = 2131624017;

    /**
     * Jumps by 160 from 2131624017; values below this point are dense and values above it are
     * scattered.
     */
    public static int id2131624177 = 2131624177;

    public static int id2131624342 = 2131624342;

    public static int id2131624368 = 2131624368;

    public static int id2131624370 = 2131624370;

    public static int id2131624372 = 2131624372;

    public static int id2131624373 = 2131624373;

    public static int id2131624378 = 2131624378;

    public static int id2131624379 = 2131624379;

    public static int id2131624381 = 2131624381;

    public static int id2131624386 = 2131624386;

    public static int id2131624387 = 2131624387;

    public static int id2131624401 = 2131624401;

    public static int id2131624402 = 2131624402;

    public static int id2131624403 = 2131624403;

    public static int id2131624405 = 2131624405;

    public static int id2131624406 = 2131624406;

    public static int id2131624407 = 2131624407;

    public static int id2131624409 = 2131624409;

    public static int id2131624410 = 2131624410;

    public static int id2131624411 = 2131624411;

    public static int id2131624412 = 2131624412;

    public static int id2131624414 = 2131624414;

    public static int id2131624415 = 2131624415;

    public static int id2131624417 = 2131624417;

    public static int id2131624437 = 2131624437;

    public static int id2131624438 = 2131624438;

    public static int id2131624442 = 2131624442;

    public static int id2131624446 = 2131624446;

    public static int id2131624447 = 2131624447;

    public static int id2131624448 = 2131624448;

    public static int id2131624449 = 2131624449;

    public static int id2131624450 = 2131624450;

    public static int id2131624452 = 2131624452;

    /**
     * Starts a run of nine consecutive values, 2131624453 through 2131624461.
     */
    public static int id2131624453 = 2131624453;

    public static int id2131624454 = 2131624454;

    public static int id2131624455 = 2131624455;

    public static int id2131624456 = 2131624456;

    public static int id2131624457 = 2131624457;

    public static int id2131624458 = 2131624458;

    public static int id2131624459 = 2131624459;

    public static int id2131624460 = 2131624460;

    public static int id2131624461 = 2131624461;

    public static int id2131624465 = 2131624465;

    public static int id2131624466 = 2131624466;

    public static int id2131624467 = 2131624467;

    public static int id2131624468 = 2131624468;

    public static int id2131624469 = 2131624469;

    public static int id2131624471 = 2131624471;

    public static int id2131624480 = 2131624480;

    public static int id2131624481 = 2131624481;

    public static int id2131624482 = 2131624482;

    public static int id2131624483 = 2131624483;

    public static int id2131624485 = 2131624485;

    public static int id2131624486 = 2131624486;

    public static int id2131624487 = 2131624487;

    public static int id2131624488 = 2131624488;

    public static int id2131624489 = 2131624489;

    public static int id2131624490 = 2131624490;

    public static int id2131624491 = 2131624491;

    public static int id2131624492 = 2131624492;

    public static int id2131624494 = 2131624494;

    public static int id2131624503 = 2131624503;

    public static int id2131624504 = 2131624504;

    public static int id2131624601 = 2131624601;

    public static int id2131624670 = 2131624670;

    public static int id2131624679 = 2131624679;

    public static int id2131624680 = 2131624680;

    public static int id2131624681 = 2131624681;

    public static int id2131624683 = 2131624683;

    public static int id2131624685 = 2131624685;

    public static int id2131624686 = 2131624686;

    public static int id2131624687 = 2131624687;

    public static int id2131624688 = 2131624688;

    public static int id2131624689 = 2131624689;

    /**
     * Highest value in this group; the last several fields, 2131624685 to 2131624690, are
     * consecutive.
     */
    public static int id2131624690 = 2131624690;
  }

  /**
   * Eleven fields; this group holds the largest value in the whole class, 2132279697.
   */
  public abstract static class StyleIds {
    /**
     * Lowest value here, 59 below the next field 2132279356.
     */
    public static int id2132279297 = 2132279297;

    public static int id2132279356 = 2132279356;

    public static int id2132279422 = 2132279422;

    public static int id2132279467 = 2132279467;

    /**
     * Starts a run of seven consecutive values, 2132279467 through 2132279473.
     */
    public static int id2132279468 = 2132279468;

    public static int id2132279469 = 2132279469;

    public static int id2132279470 = 2132279470;

    public static int id2132279471 = 2132279471;

    public static int id2132279472 = 2132279472;

    public static int id2132279473 = 2132279473;

    /**
     * Largest value in the class; Integer.MAX_VALUE (2147483647) minus 2132279697 leaves 15203950,
     * so adding more than that to it in int arithmetic wraps to a negative number.
     */
    public static int id2132279697 = 2132279697;
  }

  // Attribute sets; each is followed by the indices of its entries.
  public abstract static class StyleableIds {
    /**
     * Holds one entry, so index 0 is the only valid position; attrs2130970098[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs2130970098 = new int[] { 2130970098 };

    /**
     * Reads entry 0, which equals the number in the array's name, 2130970098.
     */
    public static int attrs2130970098_0 = 0;

    /**
     * Every array in this holder lists its entries in ascending order and starts with the number
     * in its own name. Nothing links an index field to its array except the name: inserting a
     * value in order shifts every later position, so the index fields after it must be renumbered,
     * or reads such as attrs2130969146[attrs2130969146_3] quietly return a different entry.
     */
    public static int[] attrs2130969146 = new int[] { 2130969146, 2130969665, 2130969666, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994 };

    public static int attrs2130969146_0 = 0;

    public static int attrs2130969146_1 = 1;

    public static int attrs2130969146_2 = 2;

    /**
     * Worked example: attrs2130969146_3 is 3, and attrs2130969146[3] is 2130969983, the first of
     * twelve consecutive entries that end at 2130969994.
     */
    public static int attrs2130969146_3 = 3;

    public static int attrs2130969146_4 = 4;

    public static int attrs2130969146_5 = 5;

    public static int attrs2130969146_6 = 6;

    public static int attrs2130969146_7 = 7;

    public static int attrs2130969146_8 = 8;

    public static int attrs2130969146_9 = 9;

    public static int attrs2130969146_10 = 10;

    public static int attrs2130969146_11 = 11;

    public static int attrs2130969146_12 = 12;

    public static int attrs2130969146_13 = 13;

    /**
     * Last valid position in this fifteen-entry array (length 15 minus 1), reading 2130969994.
     */
    public static int attrs2130969146_14 = 14;

    /**
     * Two entries; index fields 0 and 1 cover both.
     */
    public static int[] attrs2130969123 = new int[] { 2130969123, 2130969413 };

    public static int attrs2130969123_0 = 0;

    public static int attrs2130969123_1 = 1;

    /**
     * Three entries, each covered by an index field.
     */
    public static int[] attrs2130968650 = new int[] { 2130968650, 2130969771, 2130970150 };

    public static int attrs2130968650_0 = 0;

    public static int attrs2130968650_1 = 1;

    public static int attrs2130968650_2 = 2;

    /**
     * Fifteen entries, every position from 0 to 14 named; for example attrs2130968901_6 is 6 and
     * reads 2130970058.
     */
    public static int[] attrs2130968901 = new int[] { 2130968901, 2130969095, 2130969096, 2130969118, 2130969383, 2130969803, 2130970058, 2130970070, 2130970111, 2130970117, 2130970121, 2130970189, 2130970322, 2130970340, 2130970441 };

    public static int attrs2130968901_0 = 0;

    public static int attrs2130968901_1 = 1;

    public static int attrs2130968901_2 = 2;

    public static int attrs2130968901_3 = 3;

    public static int attrs2130968901_4 = 4;

    public static int attrs2130968901_5 = 5;

    public static int attrs2130968901_6 = 6;

    public static int attrs2130968901_7 = 7;

    public static int attrs2130968901_8 = 8;

    public static int attrs2130968901_9 = 9;

    public static int attrs2130968901_10 = 10;

    public static int attrs2130968901_11 = 11;

    public static int attrs2130968901_12 = 12;

    public static int attrs2130968901_13 = 13;

    /**
     * Last position, reading 2130970441, the highest entry of this array.
     */
    public static int attrs2130968901_14 = 14;

    /**
     * Sixteen entries: five consecutive values from 2130968819 to 2130968823, ten consecutive
     * values from 2130969392 to 2130969401, then 2130969403.
     */
    public static int[] attrs2130968819 = new int[] { 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969403 };

    public static int attrs2130968819_0 = 0;

    public static int attrs2130968819_1 = 1;

    public static int attrs2130968819_2 = 2;

    public static int attrs2130968819_3 = 3;

    public static int attrs2130968819_4 = 4;

    public static int attrs2130968819_5 = 5;

    public static int attrs2130968819_6 = 6;

    public static int attrs2130968819_7 = 7;

    public static int attrs2130968819_8 = 8;

    public static int attrs2130968819_9 = 9;

    public static int attrs2130968819_10 = 10;

    public static int attrs2130968819_11 = 11;

    public static int attrs2130968819_12 = 12;

    public static int attrs2130968819_13 = 13;

    public static int attrs2130968819_14 = 14;

    /**
     * Last position of the sixteen, reading 2130969403; the value 2130969402 between it and its
     * neighbour is not in this array but is entry 7 of attrs2130969380.
     */
    public static int attrs2130968819_15 = 15;

    /**
     * 39 entries with index fields for every position except 10; position 10 holds 2130969408 and
     * can be read only through the literal index 10.
     */
    public static int[] attrs2130969380 = new int[] { 2130969380, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969402, 2130969405, 2130969406, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969423, 2130969424, 2130969426, 2130969428, 2130969429, 2130969430, 2130969433, 2130969434, 2130969548, 2130969553, 2130969554, 2130969557, 2130969819, 2130970042, 2130970348, 2130970407, 2130970448 };

    public static int attrs2130969380_0 = 0;

    public static int attrs2130969380_1 = 1;

    public static int attrs2130969380_2 = 2;

    public static int attrs2130969380_3 = 3;

    public static int attrs2130969380_4 = 4;

    public static int attrs2130969380_5 = 5;

    public static int attrs2130969380_6 = 6;

    public static int attrs2130969380_7 = 7;

    public static int attrs2130969380_8 = 8;

    public static int attrs2130969380_9 = 9;

    /**
     * Follows _9 directly; attrs2130969380_11 is 11 and reads 2130969409, while 2130969408 at
     * position 10 sits between them with no field.
     */
    public static int attrs2130969380_11 = 11;

    public static int attrs2130969380_12 = 12;

    public static int attrs2130969380_13 = 13;

    public static int attrs2130969380_14 = 14;

    public static int attrs2130969380_15 = 15;

    public static int attrs2130969380_16 = 16;

    public static int attrs2130969380_17 = 17;

    public static int attrs2130969380_18 = 18;

    public static int attrs2130969380_19 = 19;

    public static int attrs2130969380_20 = 20;

    public static int attrs2130969380_21 = 21;

    public static int attrs2130969380_22 = 22;

    public static int attrs2130969380_23 = 23;

    public static int attrs2130969380_24 = 24;

    public static int attrs2130969380_25 = 25;

    public static int attrs2130969380_26 = 26;

    public static int attrs2130969380_27 = 27;

    public static int attrs2130969380_28 = 28;

    public static int attrs2130969380_29 = 29;

    public static int attrs2130969380_30 = 30;

    public static int attrs2130969380_31 = 31;

    public static int attrs2130969380_32 = 32;

    public static int attrs2130969380_33 = 33;

    public static int attrs2130969380_34 = 34;

    public static int attrs2130969380_35 = 35;

    public static int attrs2130969380_36 = 36;

    public static int attrs2130969380_37 = 37;

    /**
     * Last position (39 entries, so the highest index is 38), reading 2130970448.
     */
    public static int attrs2130969380_38 = 38;

    /**
     * Five entries; the last, 2130970234, is one above the single entry of attrs2130970233.
     */
    public static int[] attrs2130968646 = new int[] { 2130968646, 2130969172, 2130969173, 2130969183, 2130970234 };

    public static int attrs2130968646_0 = 0;

    public static int attrs2130968646_1 = 1;

    public static int attrs2130968646_2 = 2;

    public static int attrs2130968646_3 = 3;

    public static int attrs2130968646_4 = 4;

    /**
     * Single-entry array; only index 0 is valid.
     */
    public static int[] attrs2130970233 = new int[] { 2130970233 };

    public static int attrs2130970233_0 = 0;

    /**
     * Eleven entries, but only position 5 has an index field; eight of the entries also appear as
     * DimenIds values, and positions 2, 6 and 7 (2130969457, 2130969816, 2130969817) are the only
     * ones that do not.
     */
    public static int[] attrs2130968875 = new int[] { 2130968875, 2130969180, 2130969457, 2130969555, 2130969558, 2130969715, 2130969816, 2130969817, 2130969818, 2130970227, 2130970228 };

    /**
     * Worked example: attrs2130968875_5 is 5 and attrs2130968875[5] is 2130969715, the same number
     * that DimenIds.id2130969715 starts with.
     */
    public static int attrs2130968875_5 = 5;

    /**
     * Fifteen entries with index fields only for positions 0 to 6, 9, 10 and 14; positions 7, 8,
     * 11, 12 and 13 hold 2130969812, 2130970083, 2130970196, 2130970198 and 2130970201.
     */
    public static int[] attrs2130969304 = new int[] { 2130969304, 2130969503, 2130969510, 2130969520, 2130969521, 2130969537, 2130969544, 2130969812, 2130970083, 2130970159, 2130970160, 2130970196, 2130970198, 2130970201, 2130970447 };

    public static int attrs2130969304_0 = 0;

    public static int attrs2130969304_1 = 1;

    public static int attrs2130969304_2 = 2;

    public static int attrs2130969304_3 = 3;

    public static int attrs2130969304_4 = 4;

    public static int attrs2130969304_5 = 5;

    public static int attrs2130969304_6 = 6;

    /**
     * attrs2130969304_9 is 9 and reads 2130970159; the next field, _10, reads 2130970160.
     */
    public static int attrs2130969304_9 = 9;

    public static int attrs2130969304_10 = 10;

    /**
     * Last position of the fifteen, reading 2130970447, the highest entry of this array.
     */
    public static int attrs2130969304_14 = 14;

    /**
     * Twenty entries, every position from 0 to 19 named by an index field.
     */
    public static int[] attrs2130968876 = new int[] { 2130968876, 2130969033, 2130969179, 2130969356, 2130969446, 2130969459, 2130969464, 2130969467, 2130969551, 2130969552, 2130969556, 2130969564, 2130969571, 2130969683, 2130969810, 2130969880, 2130969881, 2130969895, 2130969905, 2130969924 };

    public static int attrs2130968876_0 = 0;

    public static int attrs2130968876_1 = 1;

    public static int attrs2130968876_2 = 2;

    public static int attrs2130968876_3 = 3;

    public static int attrs2130968876_4 = 4;

    public static int attrs2130968876_5 = 5;

    public static int attrs2130968876_6 = 6;

    public static int attrs2130968876_7 = 7;

    public static int attrs2130968876_8 = 8;

    public static int attrs2130968876_9 = 9;

    public static int attrs2130968876_10 = 10;

    public static int attrs2130968876_11 = 11;

    public static int attrs2130968876_12 = 12;

    public static int attrs2130968876_13 = 13;

    public static int attrs2130968876_14 = 14;

    public static int attrs2130968876_15 = 15;

    public static int attrs2130968876_16 = 16;

    public static int attrs2130968876_17 = 17;

    public static int attrs2130968876_18 = 18;

    /**
     * Last position of the twenty, reading 2130969924.
     */
    public static int attrs2130968876_19 = 19;

    /**
     * Three entries, all named.
     */
    public static int[] attrs2130968889 = new int[] { 2130968889, 2130969811, 2130970342 };

    public static int attrs2130968889_0 = 0;

    public static int attrs2130968889_1 = 1;

    public static int attrs2130968889_2 = 2;

    /**
     * Single-entry array; only index 0 is valid.
     */
    public static int[] attrs2130969550 = new int[] { 2130969550 };

    public static int attrs2130969550_0 = 0;

    /**
     * Thirty-five entries, every position from 0 to 34 named; most of the entries fall between
     * 2130969502 and 2130969547.
     */
    public static int[] attrs2130968635 = new int[] { 2130968635, 2130968653, 2130968702, 2130969305, 2130969502, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969511, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969529, 2130969530, 2130969535, 2130969536, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969545, 2130969546, 2130969547, 2130969776, 2130969813, 2130970458, 2130970459 };

    public static int attrs2130968635_0 = 0;

    public static int attrs2130968635_1 = 1;

    public static int attrs2130968635_2 = 2;

    public static int attrs2130968635_3 = 3;

    public static int attrs2130968635_4 = 4;

    public static int attrs2130968635_5 = 5;

    public static int attrs2130968635_6 = 6;

    public static int attrs2130968635_7 = 7;

    public static int attrs2130968635_8 = 8;

    public static int attrs2130968635_9 = 9;

    public static int attrs2130968635_10 = 10;

    public static int attrs2130968635_11 = 11;

    public static int attrs2130968635_12 = 12;

    public static int attrs2130968635_13 = 13;

    public static int attrs2130968635_14 = 14;

    public static int attrs2130968635_15 = 15;

    public static int attrs2130968635_16 = 16;

    public static int attrs2130968635_17 = 17;

    public static int attrs2130968635_18 = 18;

    public static int attrs2130968635_19 = 19;

    public static int attrs2130968635_20 = 20;

    public static int attrs2130968635_21 = 21;

    public static int attrs2130968635_22 = 22;

    public static int attrs2130968635_23 = 23;

    public static int attrs2130968635_24 = 24;

    public static int attrs2130968635_25 = 25;

    public static int attrs2130968635_26 = 26;

    public static int attrs2130968635_27 = 27;

    public static int attrs2130968635_28 = 28;

    public static int attrs2130968635_29 = 29;

    public static int attrs2130968635_30 = 30;

    public static int attrs2130968635_31 = 31;

    public static int attrs2130968635_32 = 32;

    public static int attrs2130968635_33 = 33;

    /**
     * Last position of the thirty-five, reading 2130970459.
     */
    public static int attrs2130968635_34 = 34;

    /**
     * Two entries; index 1 reads 2130970210.
     */
    public static int[] attrs2130969923 = new int[] { 2130969923, 2130970210 };

    public static int attrs2130969923_0 = 0;

    public static int attrs2130969923_1 = 1;

    /**
     * Sixty-four entries with index fields for every position except 38, 40 and 42, which hold
     * 2130969524, 2130969526 and 2130969528; those three are read only through literal indices.
     */
    public static int[] attrs2130968654 = new int[] { 2130968654, 2130968655, 2130968691, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969438, 2130969512, 2130969513, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969531, 2130969532, 2130969533, 2130969534, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969689, 2130969814, 2130969815, 2130970119, 2130970152, 2130970153, 2130970154, 2130970155, 2130970235, 2130970405, 2130970406 };

    public static int attrs2130968654_0 = 0;

    public static int attrs2130968654_1 = 1;

    public static int attrs2130968654_2 = 2;

    public static int attrs2130968654_3 = 3;

    public static int attrs2130968654_4 = 4;

    public static int attrs2130968654_5 = 5;

    public static int attrs2130968654_6 = 6;

    public static int attrs2130968654_7 = 7;

    public static int attrs2130968654_8 = 8;

    public static int attrs2130968654_9 = 9;

    public static int attrs2130968654_10 = 10;

    public static int attrs2130968654_11 = 11;

    public static int attrs2130968654_12 = 12;

    public static int attrs2130968654_13 = 13;

    public static int attrs2130968654_14 = 14;

    public static int attrs2130968654_15 = 15;

    public static int attrs2130968654_16 = 16;

    public static int attrs2130968654_17 = 17;

    public static int attrs2130968654_18 = 18;

    public static int attrs2130968654_19 = 19;

    public static int attrs2130968654_20 = 20;

    public static int attrs2130968654_21 = 21;

    public static int attrs2130968654_22 = 22;

    public static int attrs2130968654_23 = 23;

    public static int attrs2130968654_24 = 24;

    public static int attrs2130968654_25 = 25;

    public static int attrs2130968654_26 = 26;

    public static int attrs2130968654_27 = 27;

    public static int attrs2130968654_28 = 28;

    public static int attrs2130968654_29 = 29;

    public static int attrs2130968654_30 = 30;

    public static int attrs2130968654_31 = 31;

    public static int attrs2130968654_32 = 32;

    public static int attrs2130968654_33 = 33;

    public static int attrs2130968654_34 = 34;

    public static int attrs2130968654_35 = 35;

    public static int attrs2130968654_36 = 36;

    /**
     * attrs2130968654_37 is 37 and reads 2130969523; the next named position is 39.
     */
    public static int attrs2130968654_37 = 37;

    /**
     * Reads 2130969525, between the unnamed positions 38 and 40.
     */
    public static int attrs2130968654_39 = 39;

    public static int attrs2130968654_41 = 41;

    /**
     * Reads 2130969531; named positions run without a break from here to 63.
     */
    public static int attrs2130968654_43 = 43;

    public static int attrs2130968654_44 = 44;

    public static int attrs2130968654_45 = 45;

    public static int attrs2130968654_46 = 46;

    public static int attrs2130968654_47 = 47;

    public static int attrs2130968654_48 = 48;

    public static int attrs2130968654_49 = 49;

    public static int attrs2130968654_50 = 50;

    public static int attrs2130968654_51 = 51;

    public static int attrs2130968654_52 = 52;

    public static int attrs2130968654_53 = 53;

    public static int attrs2130968654_54 = 54;

    public static int attrs2130968654_55 = 55;

    public static int attrs2130968654_56 = 56;

    public static int attrs2130968654_57 = 57;

    public static int attrs2130968654_58 = 58;

    public static int attrs2130968654_59 = 59;

    public static int attrs2130968654_60 = 60;

    public static int attrs2130968654_61 = 61;

    public static int attrs2130968654_62 = 62;

    /**
     * Last position (64 entries, so the highest index is 63), reading 2130970406.
     */
    public static int attrs2130968654_63 = 63;

    /**
     * Single-entry array; only index 0 is valid.
     */
    public static int[] attrs2130969122 = new int[] { 2130969122 };

    public static int attrs2130969122_0 = 0;

    /**
     * Nine entries, all named; positions 5 to 7 hold the consecutive values 2130970178 to
     * 2130970180.
     */
    public static int[] attrs2130968871 = new int[] { 2130968871, 2130969149, 2130969151, 2130969893, 2130970003, 2130970178, 2130970179, 2130970180, 2130970410 };

    public static int attrs2130968871_0 = 0;

    public static int attrs2130968871_1 = 1;

    public static int attrs2130968871_2 = 2;

    public static int attrs2130968871_3 = 3;

    public static int attrs2130968871_4 = 4;

    public static int attrs2130968871_5 = 5;

    public static int attrs2130968871_6 = 6;

    public static int attrs2130968871_7 = 7;

    public static int attrs2130968871_8 = 8;

    /**
     * Three entries, all named.
     */
    public static int[] attrs2130969780 = new int[] { 2130969780, 2130969801, 2130970206 };

    public static int attrs2130969780_0 = 0;

    public static int attrs2130969780_1 = 1;

    public static int attrs2130969780_2 = 2;

    /**
     * Ten entries, all named; the last field below, attrs2130968651_9, reads 2130970229.
     */
    public static int[] attrs2130968651 = new int[] { 2130968651, 2130968825, 2130968904, 2130968952, 2130968968, 2130968969, 2130969777, 2130969798, 2130970226, 2130970229 };

    public static int attrs2130968651_0 = 0;

    public static int attrs2130968651_1 = 1;

    public static int attrs2130968651_2 = 2;

    public static int attrs2130968651_3 = 3;

    public static int attrs2130968651_4 = 4;

    public static int attrs2130968651_5 = 5;

    public static int attrs2130968651_6 = 6;

    public static int attrs2130968651_7 = 7;

    public static int attrs2130968651_8 = 8;

    /**
     * Last position of the ten; any index of 10 or more throws ArrayIndexOutOfBoundsException.
     */
    public static int attrs2130968651_9 = 9;
  }

  /**
   * 186 fields in ascending order, from 2132082693 to 2132085440, the second-largest group of
   * single values after ViewIds.
   */
  public abstract static class TextAppearanceIds {
    /**
     * Lowest value here; it and the next two fields are consecutive, up to 2132082695.
     */
    public static int id2132082693 = 2132082693;

    public static int id2132082694 = 2132082694;

    public static int id2132082695 = 2132082695;

    public static int id2132082729 = 2132082729;

    public static int id2132082731 = 2132082731;

    public static int id2132082732 = 2132082732;

    public static int id2132082733 = 2132082733;

    public static int id2132082734 = 2132082734;

    public static int id2132082736 = 2132082736;

    public static int id2132082737 = 2132082737;

    public static int id2132082738 = 2132082738;

    public static int id2132082746 = 2132082746;

    public static int id2132082747 = 2132082747;

    /**
     * Jumps by 189 from 2132082747.
     */
    public static int id2132082936 = 2132082936;

    public static int id2132082938 = 2132082938;

    public static int id2132082950 = 2132082950;

    public static int id2132082959 = 2132082959;

    public static int id2132082960 = 2132082960;

    public static int id2132083028 = 2132083028;

    public static int id2132083030 = 2132083030;

    public static int id2132083031 = 2132083031;

    public static int id2132083032 = 2132083032;

    public static int id2132083033 = 2132083033;

    public static int id2132083052 = 2132083052;

    public static int id2132083061 = 2132083061;

    public static int id2132083112 = 2132083112;

    public static int id2132083113 = 2132083113;

    public static int id2132083114 = 2132083114;

    public static int id2132083123 = 2132083123;

    public static int id2132083144 = 2132083144;

    public static int id2132083145 = 2132083145;

    public static int id2132083176 = 2132083176;

    public static int id2132083177 = 2132083177;

    public static int id2132083179 = 2132083179;

    public static int id2132083181 = 2132083181;

    public static int id2132083184 = 2132083184;

    public static int id2132083185 = 2132083185;

    public static int id2132083186 = 2132083186;

    public static int id2132083192 = 2132083192;

    public static int id2132083265 = 2132083265;

    public static int id2132083278 = 2132083278;

    public static int id2132083280 = 2132083280;

    public static int id2132083286 = 2132083286;

    public static int id2132083287 = 2132083287;

    public static int id2132083326 = 2132083326;

    public static int id2132083330 = 2132083330;

    public static int id2132083331 = 2132083331;

    public static int id2132083332 = 2132083332;

    public static int id2132083333 = 2132083333;

    /**
     * Part of an unbroken run from 2132083330 to 2132083338.
     */
    public static int id2132083334 = 2132083334;

    public static int id2132083335 = 2132083335;

    public static int id2132083336 = 2132083336;

    public static int id2132083337 = 2132083337;

    public static int id2132083338 = 2132083338;

    public static int id2132083345 = 2132083345;

    public static int id2132083346 = 2132083346;

    public static int id2132083347 = 2132083347;

    public static int id2132083349 = 2132083349;

    public static int id2132083351 = 2132083351;

    public static int id2132083353 = 2132083353;

    public static int id2132083511 = 2132083511;

    public static int id2132083513 = 2132083513;

    public static int id2132083514 = 2132083514;

    public static int id2132083515 = 2132083515;

    public static int id2132083519 = 2132083519;

    public static int id2132083596 = 2132083596;

    public static int id2132083624 = 2132083624;

    public static int id2132083631 = 2132083631;

    public static int id2132083632 = 2132083632;

    public static int id2132083633 = 2132083633;

    public static int id2132083634 = 2132083634;

    public static int id2132083635 = 2132083635;

    public static int id2132083636 = 2132083636;

    public static int id2132083637 = 2132083637;

    public static int id2132083639 = 2132083639;

    public static int id2132083640 = 2132083640;

    public static int id2132083641 = 2132083641;

    public static int id2132083642 = 2132083642;

    public static int id2132083643 = 2132083643;

    public static int id2132083644 = 2132083644;

    public static int id2132083646 = 2132083646;

    public static int id2132083647 = 2132083647;

    public static int id2132083653 = 2132083653;

    public static int id2132083667 = 2132083667;

    public static int id2132083668 = 2132083668;

    public static int id2132083684 = 2132083684;

    public static int id2132083695 = 2132083695;

    public static int id2132083702 = 2132083702;

    public static int id2132083703 = 2132083703;

    public static int id2132083719 = 2132083719;

    public static int id2132083727 = 2132083727;

    public static int id2132083765 = 2132083765;

    public static int id2132083772 = 2132083772;

    /**
     * Starts a dense stretch that runs to 2132083961, broken only at 2132083927, for which there
     * is no field.
     */
    public static int id2132083923 = 2132083923;

    public static int id2132083924 = 2132083924;

    public static int id2132083925 = 2132083925;

    public static int id2132083926 = 2132083926;

    /**
     * Follows 2132083926 directly because there is no field for 2132083927.
     */
    public static int id2132083928 = 2132083928;

    public static int id2132083929 = 2132083929;

    public static int id2132083930 = 2132083930;

    public static int id2132083931 = 2132083931;

    public static int id2132083932 = 2132083932;

    public static int id2132083933 = 2132083933;

    public static int id2132083934 = 2132083934;

    public static int id2132083935 = 2132083935;

    public static int id2132083936 = 2132083936;

    public static int id2132083937 = 2132083937;

    public static int id2132083938 = 2132083938;

    public static int id2132083939 = 2132083939;

    public static int id2132083940 = 2132083940;

    public static int id2132083941 = 2132083941;

    public static int id2132083942 = 2132083942;

    public static int id2132083943 = 2132083943;

    public static int id2132083944 = 2132083944;

    public static int id2132083945 = 2132083945;

    public static int id2132083946 = 2132083946;

    public static int id2132083947 = 2132083947;

    public static int id2132083948 = 2132083948;

    public static int id2132083949 = 2132083949;

    public static int id2132083950 = 2132083950;

    public static int id2132083951 = 2132083951;

    public static int id2132083952 = 2132083952;

    public static int id2132083953 = 2132083953;

    public static int id2132083954 = 2132083954;

    public static int id2132083955 = 2132083955;

    public static int id2132083956 = 2132083956;

    public static int id2132083957 = 2132083957;

    public static int id2132083958 = 2132083958;

    public static int id2132083959 = 2132083959;

    public static int id2132083960 = 2132083960;

    public static int id2132083961 = 2132083961;

    public static int id2132083963 = 2132083963;

    public static int id2132083965 = 2132083965;

    public static int id2132083968 = 2132083968;

    public static int id2132083969 = 2132083969;

    /**
     * Jumps by 1282 from 2132083969, the widest step between neighbouring fields in this group.
     */
    public static int id2132085251 = 2132085251;

    public static int id2132085258 = 2132085258;

    public static int id2132085259 = 2132085259;

    public static int id2132085260 = 2132085260;

    public static int id2132085262 = 2132085262;

    public static int id2132085263 = 2132085263;

    public static int id2132085293 = 2132085293;

    public static int id2132085294 = 2132085294;

    public static int id2132085295 = 2132085295;

    public static int id2132085303 = 2132085303;

    public static int id2132085305 = 2132085305;

    public static int id2132085306 = 2132085306;

    public static int id2132085309 = 2132085309;

    public static int id2132085310 = 2132085310;

    public static int id2132085314 = 2132085314;

    public static int id2132085315 = 2132085315;

    public static int id2132085322 = 2132085322;

    public static int id2132085333 = 2132085333;

    public static int id2132085340 = 2132085340;

    public static int id2132085343 = 2132085343;

    public static int id2132085345 = 2132085345;

    public static int id2132085352 = 2132085352;

    public static int id2132085356 = 2132085356;

    public static int id2132085357 = 2132085357;

    public static int id2132085360 = 2132085360;

    public static int id2132085361 = 2132085361;

    public static int id2132085362 = 2132085362;

    /**
     * Part of the run from 2132085360 to 2132085365.
     */
    public static int id2132085363 = 2132085363;

    public static int id2132085364 = 2132085364;

    public static int id2132085365 = 2132085365;

    public static int id2132085370 = 2132085370;

    public static int id2132085372 = 2132085372;

    public static int id2132085386 = 2132085386;

    /**
     * Part of the run from 2132085386 to 2132085392.
     */
    public static int id2132085387 = 2132085387;

    public static int id2132085388 = 2132085388;

    public static int id2132085389 = 2132085389;

    public static int id2132085390 = 2132085390;

    public static int id2132085391 = 2132085391;

    public static int id2132085392 = 2132085392;

    public static int id2132085406 = 2132085406;

    public static int id2132085410 = 2132085410;

    public static int id2132085412 = 2132085412;

    public static int id2132085418 = 2132085418;

    public static int id2132085421 = 2132085421;

    public static int id2132085423 = 2132085423;

    public static int id2132085424 = 2132085424;

    public static int id2132085429 = 2132085429;

    public static int id2132085432 = 2132085432;

    public static int id2132085433 = 2132085433;

    public static int id2132085434 = 2132085434;

    /**
     * Highest value in this group.
     */
    public static int id2132085440 = 2132085440;
  }

  /**
   * 520 fields in ascending order, from 2131427339 to 2131429815, the largest holder here. Because
   * the fields are not final they are not constant expressions, so a line such as case
   * ResourceIds.ViewIds.id2131427339: does not compile, and matching a value against several of
   * them takes an if/else chain. Adding two values overflows int: 2131427339 + 2131427339 wraps to
   * -32112618, so use long when combining them.
   */
  public abstract static class ViewIds {
    /**
     * Lowest value here; the next field, 2131427409, is 70 higher.
     */
    public static int id2131427339 = 2131427339;

    public static int id2131427409 = 2131427409;

    public static int id2131427410 = 2131427410;

    public static int id2131427411 = 2131427411;

    public static int id2131427412 = 2131427412;

    public static int id2131427413 = 2131427413;

    public static int id2131427414 = 2131427414;

    public static int id2131427423 = 2131427423;

    public static int id2131427424 = 2131427424;

    public static int id2131427429 = 2131427429;

    public static int id2131427430 = 2131427430;

    public static int id2131427431 = 2131427431;

    public static int id2131427432 = 2131427432;

    public static int id2131427433 = 2131427433;

    public static int id2131427436 = 2131427436;

    public static int id2131427447 = 2131427447;

    public static int id2131427454 = 2131427454;

    public static int id2131427461 = 2131427461;

    public static int id2131427469 = 2131427469;

    public static int id2131427487 = 2131427487;

    public static int id2131427488 = 2131427488;

    /**
     * Jumps by 436 from 2131427488.
     */
    public static int id2131427924 = 2131427924;

    public static int id2131427946 = 2131427946;

    public static int id2131427947 = 2131427947;

    public static int id2131427948 = 2131427948;

    public static int id2131427949 = 2131427949;

    public static int id2131428022 = 2131428022;

    public static int id2131428023 = 2131428023;

    public static int id2131428024 = 2131428024;

    public static int id2131428029 = 2131428029;

    public static int id2131428030 = 2131428030;

    public static int id2131428031 = 2131428031;

    public static int id2131428035 = 2131428035;

    public static int id2131428036 = 2131428036;

    public static int id2131428039 = 2131428039;

    public static int id2131428040 = 2131428040;

    public static int id2131428041 = 2131428041;

    public static int id2131428042 = 2131428042;

    public static int id2131428043 = 2131428043;

    public static int id2131428044 = 2131428044;

    public static int id2131428047 = 2131428047;

    public static int id2131428049 = 2131428049;

    public static int id2131428050 = 2131428050;

    public static int id2131428051 = 2131428051;

    public static int id2131428053 = 2131428053;

    public static int id2131428054 = 2131428054;

    public static int id2131428055 = 2131428055;

    public static int id2131428056 = 2131428056;

    public static int id2131428057 = 2131428057;

    public static int id2131428059 = 2131428059;

    public static int id2131428066 = 2131428066;

    public static int id2131428067 = 2131428067;

    public static int id2131428068 = 2131428068;

    public static int id2131428070 = 2131428070;

    public static int id2131428071 = 2131428071;

    public static int id2131428072 = 2131428072;

    public static int id2131428073 = 2131428073;

    public static int id2131428074 = 2131428074;

    public static int id2131428075 = 2131428075;

    public static int id2131428076 = 2131428076;

    public static int id2131428077 = 2131428077;

    public static int id2131428079 = 2131428079;

    public static int id2131428080 = 2131428080;

    public static int id2131428081 = 2131428081;

    public static int id2131428082 = 2131428082;

    public static int id2131428083 = 2131428083;

    public static int id2131428086 = 2131428086;

    public static int id2131428087 = 2131428087;

    public static int id2131428088 = 2131428088;

    public static int id2131428089 = 2131428089;

    public static int id2131428090 = 2131428090;

    public static int id2131428091 = 2131428091;

    public static int id2131428092 = 2131428092;

    public static int id2131428093 = 2131428093;

    public static int id2131428094 = 2131428094;

    public static int id2131428095 = 2131428095;

    public static int id2131428096 = 2131428096;

    public static int id2131428097 = 2131428097;

    public static int id2131428098 = 2131428098;

    public static int id2131428099 = 2131428099;

    public static int id2131428100 = 2131428100;

    public static int id2131428101 = 2131428101;

    public static int id2131428102 = 2131428102;

    public static int id2131428103 = 2131428103;

    public static int id2131428104 = 2131428104;

    public static int id2131428105 = 2131428105;

    public static int id2131428106 = 2131428106;

    public static int id2131428107 = 2131428107;

    public static int id2131428108 = 2131428108;

    public static int id2131428109 = 2131428109;

    public static int id2131428110 = 2131428110;

    public static int id2131428111 = 2131428111;

    public static int id2131428112 = 2131428112;

    public static int id2131428113 = 2131428113;

    public static int id2131428114 = 2131428114;

    public static int id2131428115 = 2131428115;

    public static int id2131428116 = 2131428116;

    public static int id2131428117 = 2131428117;

    public static int id2131428118 = 2131428118;

    public static int id2131428119 = 2131428119;

    /**
     * Follows 2131428119; no fields exist for 2131428120 to 2131428123.
     */
    public static int id2131428124 = 2131428124;

    public static int id2131428126 = 2131428126;

    public static int id2131428145 = 2131428145;

    public static int id2131428146 = 2131428146;

    public static int id2131428147 = 2131428147;

    public static int id2131428148 = 2131428148;

    public static int id2131428149 = 2131428149;

    public static int id2131428150 = 2131428150;

    public static int id2131428151 = 2131428151;

    public static int id2131428152 = 2131428152;

    public static int id2131428153 = 2131428153;

    public static int id2131428154 = 2131428154;

    public static int id2131428155 = 2131428155;

    public static int id2131428156 = 2131428156;

    public static int id2131428157 = 2131428157;

    public static int id2131428158 = 2131428158;

    public static int id2131428159 = 2131428159;

    public static int id2131428160 = 2131428160;

    public static int id2131428161 = 2131428161;

    public static int id2131428162 = 2131428162;

    public static int id2131428168 = 2131428168;

    public static int id2131428176 = 2131428176;

    public static int id2131428177 = 2131428177;

    public static int id2131428178 = 2131428178;

    public static int id2131428179 = 2131428179;

    public static int id2131428180 = 2131428180;

    public static int id2131428181 = 2131428181;

    public static int id2131428182 = 2131428182;

    public static int id2131428183 = 2131428183;

    public static int id2131428185 = 2131428185;

    public static int id2131428187 = 2131428187;

    public static int id2131428191 = 2131428191;

    public static int id2131428209 = 2131428209;

    public static int id2131428216 = 2131428216;

    public static int id2131428224 = 2131428224;

    public static int id2131428229 = 2131428229;

    public static int id2131428237 = 2131428237;

    public static int id2131428240 = 2131428240;

    public static int id2131428245 = 2131428245;

    public static int id2131428256 = 2131428256;

    public static int id2131428257 = 2131428257;

    public static int id2131428258 = 2131428258;

    public static int id2131428272 = 2131428272;

    public static int id2131428273 = 2131428273;

    public static int id2131428283 = 2131428283;

    public static int id2131428294 = 2131428294;

    public static int id2131428299 = 2131428299;

    public static int id2131428317 = 2131428317;

    public static int id2131428318 = 2131428318;

    public static int id2131428319 = 2131428319;

    public static int id2131428320 = 2131428320;

    public static int id2131428321 = 2131428321;

    public static int id2131428322 = 2131428322;

    public static int id2131428323 = 2131428323;

    public static int id2131428325 = 2131428325;

    public static int id2131428326 = 2131428326;

    public static int id2131428327 = 2131428327;

    public static int id2131428328 = 2131428328;

    public static int id2131428337 = 2131428337;

    public static int id2131428344 = 2131428344;

    public static int id2131428416 = 2131428416;

    public static int id2131428430 = 2131428430;

    public static int id2131428433 = 2131428433;

    public static int id2131428441 = 2131428441;

    public static int id2131428448 = 2131428448;

    public static int id2131428458 = 2131428458;

    public static int id2131428459 = 2131428459;

    public static int id2131428460 = 2131428460;

    public static int id2131428473 = 2131428473;

    public static int id2131428474 = 2131428474;

    public static int id2131428481 = 2131428481;

    public static int id2131428482 = 2131428482;

    public static int id2131428530 = 2131428530;

    public static int id2131428531 = 2131428531;

    public static int id2131428532 = 2131428532;

    public static int id2131428544 = 2131428544;

    public static int id2131428545 = 2131428545;

    public static int id2131428548 = 2131428548;

    public static int id2131428549 = 2131428549;

    public static int id2131428553 = 2131428553;

    public static int id2131428554 = 2131428554;

    public static int id2131428555 = 2131428555;

    public static int id2131428556 = 2131428556;

    public static int id2131428557 = 2131428557;

    public static int id2131428562 = 2131428562;

    public static int id2131428573 = 2131428573;

    /**
     * Jumps by 216 from 2131428573; a dense block of values follows.
     */
    public static int id2131428789 = 2131428789;

    public static int id2131428790 = 2131428790;

    public static int id2131428791 = 2131428791;

    public static int id2131428793 = 2131428793;

    public static int id2131428794 = 2131428794;

    public static int id2131428795 = 2131428795;

    public static int id2131428796 = 2131428796;

    public static int id2131428797 = 2131428797;

    public static int id2131428798 = 2131428798;

    public static int id2131428799 = 2131428799;

    public static int id2131428800 = 2131428800;

    public static int id2131428801 = 2131428801;

    public static int id2131428802 = 2131428802;

    public static int id2131428803 = 2131428803;

    public static int id2131428806 = 2131428806;

    public static int id2131428807 = 2131428807;

    public static int id2131428808 = 2131428808;

    public static int id2131428809 = 2131428809;

    public static int id2131428810 = 2131428810;

    public static int id2131428811 = 2131428811;

    public static int id2131428812 = 2131428812;

    public static int id2131428813 = 2131428813;

    public static int id2131428814 = 2131428814;

    public static int id2131428816 = 2131428816;

    public static int id2131428817 = 2131428817;

    public static int id2131428819 = 2131428819;

    public static int id2131428820 = 2131428820;

    public static int id2131428821 = 2131428821;

    public static int id2131428822 = 2131428822;

    public static int id2131428825 = 2131428825;

    public static int id2131428827 = 2131428827;

    public static int id2131428829 = 2131428829;

    public static int id2131428830 = 2131428830;

    public static int id2131428831 = 2131428831;

    public static int id2131428832 = 2131428832;

    public static int id2131428833 = 2131428833;

    public static int id2131428834 = 2131428834;

    public static int id2131428835 = 2131428835;

    public static int id2131428836 = 2131428836;

    public static int id2131428839 = 2131428839;

    public static int id2131428842 = 2131428842;

    public static int id2131428843 = 2131428843;

    public static int id2131428844 = 2131428844;

    public static int id2131428845 = 2131428845;

    public static int id2131428846 = 2131428846;

    public static int id2131428856 = 2131428856;

    public static int id2131428858 = 2131428858;

    public static int id2131428859 = 2131428859;

    public static int id2131428862 = 2131428862;

    public static int id2131428863 = 2131428863;

    public static int id2131428864 = 2131428864;

    public static int id2131428865 = 2131428865;

    public static int id2131428867 = 2131428867;

    public static int id2131428871 = 2131428871;

    public static int id2131428872 = 2131428872;

    public static int id2131428873 = 2131428873;

    public static int id2131428874 = 2131428874;

    public static int id2131428876 = 2131428876;

    public static int id2131428878 = 2131428878;

    public static int id2131428879 = 2131428879;

    public static int id2131428881 = 2131428881;

    public static int id2131428882 = 2131428882;

    public static int id2131428885 = 2131428885;

    public static int id2131428886 = 2131428886;

    public static int id2131428887 = 2131428887;

    public static int id2131428888 = 2131428888;

    public static int id2131428889 = 2131428889;

    public static int id2131428893 = 2131428893;

    public static int id2131428896 = 2131428896;

    public static int id2131428897 = 2131428897;

    public static int id2131428898 = 2131428898;

    public static int id2131428899 = 2131428899;

    public static int id2131428900 = 2131428900;

    public static int id2131428901 = 2131428901;

    public static int id2131428902 = 2131428902;

    public static int id2131428903 = 2131428903;

    public static int id2131428904 = 2131428904;

    public static int id2131428914 = 2131428914;

    public static int id2131428915 = 2131428915;

    public static int id2131428921 = 2131428921;

    public static int id2131428923 = 2131428923;

    public static int id2131428924 = 2131428924;

    public static int id2131428925 = 2131428925;

    public static int id2131428926 = 2131428926;

    public static int id2131428927 = 2131428927;

    public static int id2131428937 = 2131428937;

    public static int id2131428938 = 2131428938;

    public static int id2131428939 = 2131428939;

    public static int id2131428940 = 2131428940;

    public static int id2131428941 = 2131428941;

    public static int id2131428948 = 2131428948;

    public static int id2131428949 = 2131428949;

    public static int id2131428953 = 2131428953;

    public static int id2131428954 = 2131428954;

    public static int id2131428955 = 2131428955;

    public static int id2131428957 = 2131428957;

    /**
     * Jumps by 217 from 2131428957.
     */
    public static int id2131429174 = 2131429174;

    public static int id2131429175 = 2131429175;

    public static int id2131429180 = 2131429180;

    public static int id2131429181 = 2131429181;

    public static int id2131429189 = 2131429189;

    public static int id2131429190 = 2131429190;

    public static int id2131429197 = 2131429197;

    public static int id2131429198 = 2131429198;

    public static int id2131429199 = 2131429199;

    public static int id2131429200 = 2131429200;

    public static int id2131429225 = 2131429225;

    public static int id2131429226 = 2131429226;

    public static int id2131429227 = 2131429227;

    public static int id2131429228 = 2131429228;

    public static int id2131429229 = 2131429229;

    public static int id2131429230 = 2131429230;

    public static int id2131429231 = 2131429231;

    public static int id2131429232 = 2131429232;

    public static int id2131429233 = 2131429233;

    public static int id2131429234 = 2131429234;

    public static int id2131429236 = 2131429236;

    public static int id2131429241 = 2131429241;

    public static int id2131429243 = 2131429243;

    public static int id2131429244 = 2131429244;

    public static int id2131429245 = 2131429245;

    public static int id2131429247 = 2131429247;

    public static int id2131429248 = 2131429248;

    public static int id2131429249 = 2131429249;

    public static int id2131429250 = 2131429250;

    public static int id2131429252 = 2131429252;

    public static int id2131429253 = 2131429253;

    public static int id2131429254 = 2131429254;

    public static int id2131429255 = 2131429255;

    public static int id2131429256 = 2131429256;

    public static int id2131429257 = 2131429257;

    public static int id2131429272 = 2131429272;

    public static int id2131429273 = 2131429273;

    public static int id2131429318 = 2131429318;

    public static int id2131429337 = 2131429337;

    public static int id2131429346 = 2131429346;

    public static int id2131429347 = 2131429347;

    public static int id2131429348 = 2131429348;

    public static int id2131429354 = 2131429354;

    public static int id2131429356 = 2131429356;

    public static int id2131429357 = 2131429357;

    public static int id2131429358 = 2131429358;

    public static int id2131429363 = 2131429363;

    public static int id2131429365 = 2131429365;

    public static int id2131429366 = 2131429366;

    public static int id2131429367 = 2131429367;

    public static int id2131429369 = 2131429369;

    public static int id2131429370 = 2131429370;

    public static int id2131429371 = 2131429371;

    public static int id2131429372 = 2131429372;

    public static int id2131429373 = 2131429373;

    public static int id2131429374 = 2131429374;

    public static int id2131429375 = 2131429375;

    public static int id2131429376 = 2131429376;

    public static int id2131429377 = 2131429377;

    public static int id2131429391 = 2131429391;

    public static int id2131429392 = 2131429392;

    public static int id2131429394 = 2131429394;

    public static int id2131429401 = 2131429401;

    public static int id2131429402 = 2131429402;

    public static int id2131429403 = 2131429403;

    public static int id2131429405 = 2131429405;

    public static int id2131429416 = 2131429416;

    public static int id2131429427 = 2131429427;

    public static int id2131429429 = 2131429429;

    public static int id2131429431 = 2131429431;

    public static int id2131429432 = 2131429432;

    public static int id2131429433 = 2131429433;

    public static int id2131429435 = 2131429435;

    public static int id2131429437 = 2131429437;

    public static int id2131429438 = 2131429438;

    public static int id2131429444 = 2131429444;

    public static int id2131429447 = 2131429447;

    public static int id2131429452 = 2131429452;

    public static int id2131429473 = 2131429473;

    public static int id2131429475 = 2131429475;

    public static int id2131429476 = 2131429476;

    public static int id2131429508 = 2131429508;

    public static int id2131429509 = 2131429509;

    public static int id2131429510 = 2131429510;

    public static int id2131429516 = 2131429516;

    public static int id2131429517 = 2131429517;

    public static int id2131429518 = 2131429518;

    public static int id2131429519 = 2131429519;

    public static int id2131429522 = 2131429522;

    public static int id2131429523 = 2131429523;

    public static int id2131429524 = 2131429524;

    public static int id2131429525 = 2131429525;

    public static int id2131429526 = 2131429526;

    public static int id2131429527 = 2131429527;

    public static int id2131429528 = 2131429528;

    public static int id2131429529 = 2131429529;

    public static int id2131429530 = 2131429530;

    public static int id2131429531 = 2131429531;

    public static int id2131429532 = 2131429532;

    public static int id2131429544 = 2131429544;

    public static int id2131429563 = 2131429563;

    public static int id2131429566 = 2131429566;

    public static int id2131429567 = 2131429567;

    /**
     * Starts the longest unbroken run in the class, 59 consecutive values from 2131429574 to
     * 2131429632 (632 - 574 + 1 = 59).
     */
    public static int id2131429574 = 2131429574;

    public static int id2131429575 = 2131429575;

    public static int id2131429576 = 2131429576;

    public static int id2131429577 = 2131429577;

    public static int id2131429578 = 2131429578;

    public static int id2131429579 = 2131429579;

    public static int id2131429580 = 2131429580;

    public static int id2131429581 = 2131429581;

    public static int id2131429582 = 2131429582;

    public static int id2131429583 = 2131429583;

    public static int id2131429584 = 2131429584;

    public static int id2131429585 = 2131429585;

    public static int id2131429586 = 2131429586;

    public static int id2131429587 = 2131429587;

    public static int id2131429588 = 2131429588;

    public static int id2131429589 = 2131429589;

    public static int id2131429590 = 2131429590;

    public static int id2131429591 = 2131429591;

    public static int id2131429592 = 2131429592;

    public static int id2131429593 = 2131429593;

    public static int id2131429594 = 2131429594;

    public static int id2131429595 = 2131429595;

    public static int id2131429596 = 2131429596;

    public static int id2131429597 = 2131429597;

    public static int id2131429598 = 2131429598;

    public static int id2131429599 = 2131429599;

    public static int id2131429600 = 2131429600;

    public static int id2131429601 = 2131429601;

    public static int id2131429602 = 2131429602;

    public static int id2131429603 = 2131429603;

    public static int id2131429604 = 2131429604;

    public static int id2131429605 = 2131429605;

    public static int id2131429606 = 2131429606;

    public static int id2131429607 = 2131429607;

    public static int id2131429608 = 2131429608;

    public static int id2131429609 = 2131429609;

    public static int id2131429610 = 2131429610;

    public static int id2131429611 = 2131429611;

    public static int id2131429612 = 2131429612;

    public static int id2131429613 = 2131429613;

    public static int id2131429614 = 2131429614;

    public static int id2131429615 = 2131429615;

    public static int id2131429616 = 2131429616;

    public static int id2131429617 = 2131429617;

    public static int id2131429618 = 2131429618;

    public static int id2131429619 = 2131429619;

    public static int id2131429620 = 2131429620;

    public static int id2131429621 = 2131429621;

    public static int id2131429622 = 2131429622;

    public static int id2131429623 = 2131429623;

    public static int id2131429624 = 2131429624;

    public static int id2131429625 = 2131429625;

    public static int id2131429626 = 2131429626;

    public static int id2131429627 = 2131429627;

    public static int id2131429628 = 2131429628;

    public static int id2131429629 = 2131429629;

    public static int id2131429630 = 2131429630;

    public static int id2131429631 = 2131429631;

    /**
     * Ends that run; the next field skips to 2131429634.
     */
    public static int id2131429632 = 2131429632;

    public static int id2131429634 = 2131429634;

    public static int id2131429638 = 2131429638;

    public static int id2131429641 = 2131429641;

    public static int id2131429644 = 2131429644;

    public static int id2131429662 = 2131429662;

    public static int id2131429665 = 2131429665;

    public static int id2131429667 = 2131429667;

    public static int id2131429672 = 2131429672;

    public static int id2131429673 = 2131429673;

    public static int id2131429676 = 2131429676;

    public static int id2131429677 = 2131429677;

    public static int id2131429678 = 2131429678;

    public static int id2131429679 = 2131429679;

    public static int id2131429694 = 2131429694;

    public static int id2131429698 = 2131429698;

    public static int id2131429704 = 2131429704;

    public static int id2131429709 = 2131429709;

    public static int id2131429711 = 2131429711;

    public static int id2131429714 = 2131429714;

    public static int id2131429718 = 2131429718;

    public static int id2131429723 = 2131429723;

    /**
     * Starts a run of fourteen consecutive values, 2131429728 to 2131429741.
     */
    public static int id2131429728 = 2131429728;

    public static int id2131429729 = 2131429729;

    public static int id2131429730 = 2131429730;

    public static int id2131429731 = 2131429731;

    public static int id2131429732 = 2131429732;

    public static int id2131429733 = 2131429733;

    public static int id2131429734 = 2131429734;

    public static int id2131429735 = 2131429735;

    public static int id2131429736 = 2131429736;

    public static int id2131429737 = 2131429737;

    public static int id2131429738 = 2131429738;

    public static int id2131429739 = 2131429739;

    public static int id2131429740 = 2131429740;

    public static int id2131429741 = 2131429741;

    public static int id2131429743 = 2131429743;

    public static int id2131429744 = 2131429744;

    /**
     * Starts a run of twenty-five consecutive values, 2131429746 to 2131429770.
     */
    public static int id2131429746 = 2131429746;

    public static int id2131429747 = 2131429747;

    public static int id2131429748 = 2131429748;

    public static int id2131429749 = 2131429749;

    public static int id2131429750 = 2131429750;

    public static int id2131429751 = 2131429751;

    public static int id2131429752 = 2131429752;

    public static int id2131429753 = 2131429753;

    public static int id2131429754 = 2131429754;

    public static int id2131429755 = 2131429755;

    public static int id2131429756 = 2131429756;

    public static int id2131429757 = 2131429757;

    public static int id2131429758 = 2131429758;

    public static int id2131429759 = 2131429759;

    public static int id2131429760 = 2131429760;

    public static int id2131429761 = 2131429761;

    public static int id2131429762 = 2131429762;

    public static int id2131429763 = 2131429763;

    public static int id2131429764 = 2131429764;

    public static int id2131429765 = 2131429765;

    public static int id2131429766 = 2131429766;

    public static int id2131429767 = 2131429767;

    public static int id2131429768 = 2131429768;

    public static int id2131429769 = 2131429769;

    public static int id2131429770 = 2131429770;

    public static int id2131429772 = 2131429772;

    public static int id2131429773 = 2131429773;

    public static int id2131429774 = 2131429774;

    public static int id2131429783 = 2131429783;

    public static int id2131429785 = 2131429785;

    public static int id2131429787 = 2131429787;

    public static int id2131429790 = 2131429790;

    public static int id2131429797 = 2131429797;

    public static int id2131429799 = 2131429799;

    public static int id2131429800 = 2131429800;

    public static int id2131429801 = 2131429801;

    public static int id2131429805 = 2131429805;

    public static int id2131429806 = 2131429806;

    /**
     * Highest value in this group, 10 above the previous field 2131429805.
     */
    public static int id2131429815 = 2131429815;
  }

  /**
   * Holds a single field.
   */
  public abstract static class XmlIds {
    /**
     * Starts equal to 2131820555, like every other field here only until some code assigns it.
     */
    public static int id2131820555 = 2131820555;
  }
}
