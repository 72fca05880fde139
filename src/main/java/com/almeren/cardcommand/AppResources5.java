/*
 * Groups int constants into nested holder classes, one per kind named by the class, plus
 * StyleableAttrs, which holds small int constants and int arrays. Nothing here runs: every member
 * is a static final field, and each nested class is final with only its implicit constructor. The
 * int fields are compile-time constants, so the Java compiler copies their values into every class
 * that reads them, and a changed value reaches those classes only after they are recompiled. The
 * arrays are not constants and are read at runtime.
 */
package com.almeren.cardcommand;

/**
 * Holds nothing but nested classes, so it acts only as a namespace; its implicit public
 * constructor still allows instances, which carry no state.
 */
public final class AppResources5 {

    /**
     * The 21 values are all distinct, and the number in each name does not follow value order:
     * attr7 is the smallest and attr5 the largest, so no value can be inferred from a neighbouring
     * name.
     */
    public static final class AttrResources {
        public static final int attr1 = 2130968805;
        public static final int attr2 = 2130968867;
        public static final int attr3 = 2130968808;
        public static final int attr4 = 2130968868;
        public static final int attr5 = 2130969076;
        public static final int attr6 = 2130968873;
        public static final int attr7 = 2130968615;
        public static final int attr8 = 2130968748;
        public static final int attr9 = 2130968801;
        public static final int attr10 = 2130968810;
        public static final int attr11 = 2130968809;
        public static final int attr12 = 2130968858;
        public static final int attr13 = 2130968869;
        public static final int attr14 = 2130968806;
        public static final int attr15 = 2130968874;
        public static final int attr16 = 2130968976;
        public static final int attr17 = 2130968872;
        public static final int attr18 = 2130968803;
        public static final int attr19 = 2130968804;
        public static final int attr20 = 2130968811;
        public static final int attr21 = 2130968807;

    }

    /**
     * Four distinct values. Each nested class's values sit in a band above the band of the class
     * declared before it, from AttrResources through IdResources, so no value is shared between
     * two classes.
     */
    public static final class BoolResources {
        public static final int bool1 = 2131099889;
        public static final int bool2 = 2131099878;
        public static final int bool3 = 2131099877;
        public static final int bool4 = 2131099891;

    }

    /**
     * The 22 values are distinct; color8 holds the lowest and color2 the highest.
     */
    public static final class ColorResources {
        public static final int color1 = 2131165303;
        public static final int color2 = 2131165541;
        public static final int color3 = 2131165532;
        public static final int color4 = 2131165534;
        public static final int color5 = 2131165537;
        public static final int color6 = 2131165539;
        public static final int color7 = 2131165305;
        public static final int color8 = 2131165302;
        public static final int color9 = 2131165530;
        public static final int color10 = 2131165307;
        public static final int color11 = 2131165536;
        public static final int color12 = 2131165538;
        public static final int color13 = 2131165531;
        public static final int color14 = 2131165540;
        public static final int color15 = 2131165535;
        public static final int color16 = 2131165529;
        public static final int color17 = 2131165304;
        public static final int color18 = 2131165308;
        public static final int color19 = 2131165306;
        public static final int color20 = 2131165527;
        public static final int color21 = 2131165528;
        public static final int color22 = 2131165533;

    }

    /**
     * The twelve values form one unbroken run of consecutive integers, with dimen1 at the bottom
     * and dimen8 at the top, each integer in between used exactly once.
     */
    public static final class DimenResources {
        public static final int dimen1 = 2131230966;
        public static final int dimen2 = 2131230968;
        public static final int dimen3 = 2131230969;
        public static final int dimen4 = 2131230975;
        public static final int dimen5 = 2131230973;
        public static final int dimen6 = 2131230976;
        public static final int dimen7 = 2131230972;
        public static final int dimen8 = 2131230977;
        public static final int dimen9 = 2131230967;
        public static final int dimen10 = 2131230971;
        public static final int dimen11 = 2131230974;
        public static final int dimen12 = 2131230970;

    }

    /**
     * The 35 values are distinct; string12 holds the lowest and string19 the highest.
     */
    public static final class StringResources {
        public static final int string1 = 2131296810;
        public static final int string2 = 2131297059;
        public static final int string3 = 2131296563;
        public static final int string4 = 2131296808;
        public static final int string5 = 2131296883;
        public static final int string6 = 2131296299;
        public static final int string7 = 2131296977;
        public static final int string8 = 2131296976;
        public static final int string9 = 2131296739;
        public static final int string10 = 2131297069;
        public static final int string11 = 2131296811;
        public static final int string12 = 2131296290;
        public static final int string13 = 2131296960;
        public static final int string14 = 2131296743;
        public static final int string15 = 2131296588;
        public static final int string16 = 2131296292;
        public static final int string17 = 2131296631;
        public static final int string18 = 2131296293;
        public static final int string19 = 2131297099;
        public static final int string20 = 2131296300;
        public static final int string21 = 2131296586;
        public static final int string22 = 2131296345;
        public static final int string23 = 2131296742;
        public static final int string24 = 2131296978;
        public static final int string25 = 2131296462;
        public static final int string26 = 2131296880;
        public static final int string27 = 2131296346;
        public static final int string28 = 2131296618;
        public static final int string29 = 2131296984;
        public static final int string30 = 2131296809;
        public static final int string31 = 2131296812;
        public static final int string32 = 2131296535;
        public static final int string33 = 2131296884;
        public static final int string34 = 2131296333;
        public static final int string35 = 2131296986;

    }

    public static final class MenuResources {
        public static final int menu1 = 2131361845;
    }

    /**
     * Six distinct values, none shared with any other group.
     */
    public static final class LayoutResources {
        public static final int layout1 = 2131493035;
        public static final int layout2 = 2131493047;
        public static final int layout3 = 2131493048;
        public static final int layout4 = 2131493043;
        public static final int layout5 = 2131493042;
        public static final int layout6 = 2131493034;
    }

    public static final class StyleResources {
        public static final int style1 = 2131690372;
    }

    /**
     * Eight distinct values, none shared with any other group.
     */
    public static final class IdResources {
        public static final int id1 = 2131755303;
        public static final int id2 = 2131755298;
        public static final int id3 = 2131755296;
        public static final int id4 = 2131755301;
        public static final int id5 = 2131755295;
        public static final int id6 = 2131755471;
        public static final int id7 = 2131755472;
        public static final int id8 = 2131755519;
    }

    /**
     * Unlike the other groups, the int constants here are small, between 0 and 11, and they
     * repeat: seven of them, including styleable2, styleable5 and styleable11, are 0, so equal
     * values do not mark equal roles. Every non-empty array below lists its elements in ascending
     * order.
     */
    public static final class StyleableAttrs {
        public static final int styleable1 = 2;
        public static final int styleable2 = 0;
        public static final int styleable3 = 9;
        public static final int styleable4 = 4;
        public static final int styleable5 = 0;
        public static final int styleable6 = 6;
        public static final int styleable7 = 5;
        public static final int styleable8 = 7;
        public static final int styleable9 = 1;
        public static final int styleable10 = 2;
        public static final int styleable11 = 0;
        public static final int styleable12 = 5;
        public static final int styleable13 = 2;
        public static final int styleable14 = 6;
        public static final int styleable15 = 1;
        public static final int styleable16 = 10;
        public static final int styleable17 = 1;
        public static final int styleable18 = 6;
        public static final int styleable19 = 1;
        public static final int styleable20 = 1;
        public static final int styleable21 = 3;
        public static final int styleable22 = 5;
        public static final int styleable23 = 2;
        public static final int styleable24 = 11;
        public static final int styleable25 = 0;
        public static final int styleable26 = 4;
        public static final int styleable27 = 7;
        public static final int styleable28 = 3;
        public static final int styleable29 = 9;
        public static final int styleable30 = 0;
        public static final int styleable31 = 2;
        public static final int styleable32 = 0;
        public static final int styleable33 = 4;
        public static final int styleable34 = 8;
        public static final int styleable35 = 1;
        public static final int styleable36 = 1;
        public static final int styleable37 = 8;
        public static final int styleable38 = 0;
        public static final int styleable39 = 3;
        public static final int styleable40 = 4;
        public static final int styleable41 = 3;
        public static final int styleable42 = 5;

        /**
         * Its last element equals AttrResources.attr7, and its first element also opens
         * attrsGroup7. Being final fixes only the array reference: any code can overwrite an
         * element, and every reader then sees the changed value.
         */
        public static final int[] attrsGroup1 = {16843173, 16843551, 2130968615};

        /**
         * Holds the values of AttrResources.attr12 and attr16.
         */
        public static final int[] attrsGroup2 = {2130968858, 2130968976};

        /**
         * After the first element, the six entries are the values of attr2, attr4, attr13, attr17,
         * attr6 and attr15, which rise in that order.
         */
        public static final int[] attrsGroup3 = {
                16842931, 2130968867, 2130968868, 2130968869, 2130968872, 2130968873, 2130968874
        };

        /**
         * The values of attr18, attr19, attr1, attr14, attr21 and attr3, six consecutive integers.
         */
        public static final int[] attrsGroup4 = {
                2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808
        };

        /**
         * Zero-length, like attrsGroup6, so any index into it throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] attrsGroup5 = new int[] {
        };

        public static final int[] attrsGroup6 = new int[] {
        };

        /**
         * Shares its first element with attrsGroup1.
         */
        public static final int[] attrsGroup7 = {16843173, 16844052};
    }
}
