/*
 * Groups int constants and five int arrays into nested static classes: drawables, styleables,
 * animations, layouts, strings, views, colors, attributes, dimensions and integers. Every scalar
 * field is a static final int set from a literal, so javac inlines it into callers, and an edit
 * here reaches them only after they are recompiled. The Styleable arrays are the only non-scalar
 * members, and several of their entries reappear as AttrIds values, which ties those two classes
 * together. There are no methods; the only run-time work is allocating the arrays when Styleable
 * is initialized.
 */
package com.almeren.cardcommand;

public final class AppResources4 {
    /**
     * Twelve values, all distinct, that together fill the run 2131230966 to 2131230977 with no
     * gaps. DRAWABLE_10 is the lowest and DRAWABLE_8 the highest.
     */
    public static final class DrawableIds {
        public static final int DRAWABLE_1 = 2131230969;
        public static final int DRAWABLE_2 = 2131230968;
        public static final int DRAWABLE_3 = 2131230975;

        public static final int DRAWABLE_4 = 2131230971;

        public static final int DRAWABLE_5 = 2131230967;

        public static final int DRAWABLE_6 = 2131230972;

        public static final int DRAWABLE_7 = 2131230974;

        public static final int DRAWABLE_8 = 2131230977;

        public static final int DRAWABLE_9 = 2131230976;

        public static final int DRAWABLE_10 = 2131230966;

        public static final int DRAWABLE_11 = 2131230973;

        public static final int DRAWABLE_12 = 2131230970;





    }
    /**
     * Each ATTRS array is followed by plain int fields declared after it. Only the array
     * references are final, so elements can still be written, and any write is seen by every
     * reader of the field.
     */
    public static final class Styleable {
        /**
         * The third element, 2130968615, is the same number as AttrIds.ATTR_1, and the first
         * element, 16843173, also opens ATTRS_5.
         */
        public static final int[] ATTRS_1 = { 16843173, 16843551, 2130968615 };
        public static final int STYLEABLE_1 = 0;
        public static final int STYLEABLE_2 = 1;
        public static final int STYLEABLE_3 = 8;

        public static final int STYLEABLE_4 = 4;

        public static final int STYLEABLE_5 = 2;

        public static final int STYLEABLE_6 = 8;

        public static final int STYLEABLE_7 = 11;

        public static final int STYLEABLE_8 = 3;

        /**
         * All six entries appear in AttrIds, and here they are in ascending order: 2130968803 is
         * ATTR_6, followed by ATTR_11, ATTR_12, ATTR_8, ATTR_3, and ATTR_7 at 2130968808.
         */
        public static final int[] ATTRS_2 = { 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };
        public static final int STYLEABLE_9 = 0;
        public static final int STYLEABLE_10 = 5;
        public static final int STYLEABLE_11 = 1;
        public static final int STYLEABLE_12 = 2;

        public static final int STYLEABLE_13 = 0;

        public static final int STYLEABLE_14 = 6;

        public static final int STYLEABLE_15 = 3;

        public static final int STYLEABLE_16 = 1;

        public static final int STYLEABLE_17 = 7;

        public static final int STYLEABLE_18 = 9;

        public static final int STYLEABLE_19 = 2;

        /**
         * Empty array with length zero, so it holds no attribute values; the same is true of
         * ATTRS_4.
         */
        public static final int[] ATTRS_3 = {  };
        public static final int STYLEABLE_20 = 0;
        public static final int STYLEABLE_21 = 2;
        public static final int STYLEABLE_22 = 5;

        public static final int STYLEABLE_23 = 4;

        public static final int STYLEABLE_24 = 4;

        public static final int STYLEABLE_25 = 9;

        public static final int STYLEABLE_26 = 3;

        public static final int STYLEABLE_27 = 5;

        public static final int STYLEABLE_28 = 10;

        public static final int STYLEABLE_29 = 6;

        public static final int STYLEABLE_30 = 7;

        public static final int[] ATTRS_4 = {  };
        /**
         * Two entries; the first repeats the first element of ATTRS_1.
         */
        public static final int[] ATTRS_5 = { 16843173, 16844052 };
        public static final int STYLEABLE_31 = 0;
        public static final int STYLEABLE_32 = 1;
        public static final int STYLEABLE_33 = 1;

    }
    public static final class AnimIds {
        public static final int ANIM_1 = 2131361845;

    }
    public static final class LayoutIds {
        public static final int LAYOUT_1 = 2131493047;
        public static final int LAYOUT_2 = 2131493042;
        public static final int LAYOUT_3 = 2131493034;

        public static final int LAYOUT_4 = 2131493035;

        public static final int LAYOUT_5 = 2131493048;

        public static final int LAYOUT_6 = 2131493043;

    }
    public static final class StringIds {
        public static final int STRING_1 = 2131755295;
        public static final int STRING_2 = 2131755471;
        public static final int STRING_3 = 2131755298;

        public static final int STRING_4 = 2131755303;

        public static final int STRING_5 = 2131755472;

        public static final int STRING_6 = 2131755296;

        public static final int STRING_7 = 2131755301;

    }
    /**
     * Twenty-eight values, all distinct, so any two view constants can be told apart with ==.
     */
    public static final class ViewIds {
        public static final int VIEW_1 = 2131296811;
        public static final int VIEW_2 = 2131296299;
        public static final int VIEW_3 = 2131296742;

        public static final int VIEW_4 = 2131296884;

        public static final int VIEW_5 = 2131296333;

        public static final int VIEW_6 = 2131296586;

        public static final int VIEW_7 = 2131296462;

        public static final int VIEW_8 = 2131296986;

        public static final int VIEW_9 = 2131297069;

        public static final int VIEW_10 = 2131296618;

        public static final int VIEW_11 = 2131296292;

        public static final int VIEW_12 = 2131296809;

        public static final int VIEW_13 = 2131296293;

        public static final int VIEW_14 = 2131296743;

        public static final int VIEW_15 = 2131296812;

        public static final int VIEW_16 = 2131296810;

        public static final int VIEW_17 = 2131297059;

        public static final int VIEW_18 = 2131296883;

        public static final int VIEW_19 = 2131296976;

        public static final int VIEW_20 = 2131296977;

        public static final int VIEW_21 = 2131296978;

        public static final int VIEW_22 = 2131296345;

        public static final int VIEW_23 = 2131296290;

        public static final int VIEW_24 = 2131296984;

        public static final int VIEW_25 = 2131296563;

        public static final int VIEW_26 = 2131296300;

        public static final int VIEW_27 = 2131296631;

        public static final int VIEW_28 = 2131296588;

    }
    public static final class ColorIds {
        public static final int COLOR_1 = 2131099889;
        public static final int COLOR_2 = 2131099877;
        public static final int COLOR_3 = 2131099891;
        public static final int COLOR_4 = 2131099878;
    }
    /**
     * ATTR_2, ATTR_4, ATTR_5, ATTR_9 and ATTR_10 appear in no Styleable array; the other seven
     * match array entries exactly.
     */
    public static final class AttrIds {
        public static final int ATTR_1 = 2130968615;
        public static final int ATTR_2 = 2130968801;
        public static final int ATTR_3 = 2130968807;
        public static final int ATTR_4 = 2130968811;
        public static final int ATTR_5 = 2130968810;
        public static final int ATTR_6 = 2130968803;
        public static final int ATTR_7 = 2130968808;
        public static final int ATTR_8 = 2130968806;
        public static final int ATTR_9 = 2130969076;
        public static final int ATTR_10 = 2130968809;
        public static final int ATTR_11 = 2130968804;
        public static final int ATTR_12 = 2130968805;

    }
    public static final class DimenIds {
        public static final int DIMEN_1 = 2131690372;
    }
    /**
     * The 22 values form two gap-free runs. The first is 2131165302 to 2131165308 (seven fields,
     * from INTEGER_9 to INTEGER_2); the second is 2131165527 to 2131165541 (fifteen fields, from
     * INTEGER_8 to INTEGER_4).
     */
    public static final class IntegerIds {
        public static final int INTEGER_1 = 2131165536;
        public static final int INTEGER_2 = 2131165308;
        public static final int INTEGER_3 = 2131165540;
        public static final int INTEGER_4 = 2131165541;
        public static final int INTEGER_5 = 2131165537;
        public static final int INTEGER_6 = 2131165305;
        public static final int INTEGER_7 = 2131165532;
        public static final int INTEGER_8 = 2131165527;


        public static final int INTEGER_9 = 2131165302;

        public static final int INTEGER_10 = 2131165533;

        public static final int INTEGER_11 = 2131165528;

        public static final int INTEGER_12 = 2131165529;

        public static final int INTEGER_13 = 2131165539;

        public static final int INTEGER_14 = 2131165531;

        public static final int INTEGER_15 = 2131165534;

        public static final int INTEGER_16 = 2131165304;

        public static final int INTEGER_17 = 2131165535;

        public static final int INTEGER_18 = 2131165530;

        public static final int INTEGER_19 = 2131165306;

        public static final int INTEGER_20 = 2131165538;

        public static final int INTEGER_21 = 2131165303;

        public static final int INTEGER_22 = 2131165307;


    }
}
