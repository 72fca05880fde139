/*
 * Groups integer identifiers by kind in nested classes: strings, styleable arrays and their
 * indices, layouts, views, misc, id groups, colors, drawables, dimensions and attributes. Each
 * scalar is a static final int set from a literal, so it is a compile-time constant that is copied
 * into the code reading it. A changed value takes effect there only after that code is recompiled.
 * The int arrays are not constants. A static block fills them once, when StyleableIds is first
 * initialized. The classes hold only data and have no methods.
 */
package com.almeren.cardcommand;

public final class AppResourceIds3 {
    /**
     * In each name the hexadecimal suffix equals the value, so the two can be checked against each
     * other: 0x7F100125 is 2131755301.
     */
    public static final class StringIds {

         public static final int STRING_7F100125=2131755301;
        public static final int STRING_7F1001CF=2131755471;
        public static final int STRING_7F100120=2131755296;
        public static final int STRING_7F10011F=2131755295;
        public static final int STRING_7F100127=2131755303;

        public static final int STRING_7F1001D0=2131755472;
         public static final int STRING_7F100122=2131755298;

    }
    /**
     * Several index constants share a value under FIRST to FIFTH suffixes; for example,
     * INDEX_0_FIRST through INDEX_0_FIFTH are all 0. A value alone therefore does not tell which
     * array it indexes. The values run from 0 to 11.
     */
    public static final class StyleableIds{

         public static final int INDEX_2_FIRST=2;
        public static final int INDEX_0_FIRST=0;
        public static final int INDEX_6_FIRST=6;
        public static final int INDEX_9_FIRST=9;
         public static final int INDEX_5_FIRST=5;
        public static final int INDEX_4_FIRST=4;
        public static final int INDEX_4_SECOND=4;
        public static final int INDEX_1_FIRST=1;
        public static final int INDEX_11=11;
        public static final int INDEX_5_SECOND=5;
        public static final int INDEX_8_FIRST=8;
        public static final int INDEX_0_THIRD=0;
        public static final int INDEX_3_SECOND=3;
        public static final int INDEX_0_FOURTH=0;
        public static final int INDEX_7_FIRST=7;

        public static final int INDEX_2_SECOND=2;
        public static final int INDEX_3_THIRD=3;
        public static final int INDEX_10=10;
        public static final int INDEX_7_SECOND=7;
        public static final int INDEX_2_THIRD=2;
        public static final int INDEX_1_THIRD=1;
        public static final int INDEX_8_SECOND=8;
        public static final int INDEX_4_THIRD=4;
        public static final int INDEX_9_SECOND=9;
        public static final int INDEX_0_FIFTH=0;
         public static final int INDEX_6_SECOND=6;
         public static final int INDEX_1_FOURTH=1;
        public static final int INDEX_5_THIRD=5;
        public static final int INDEX_1_FIFTH=1;
        /**
         * These are blank finals: each must be assigned exactly once, in the static block below,
         * or the class does not compile.
         */
        public static final int[] EMPTY_ATTRS_FIRST;
        public static final int[] EMPTY_ATTRS_SECOND;
        public static final int[] SIX_ATTRS;
        public static final int[] THREE_ATTRS;
        public static final int INDEX_2_FOURTH=2;
        public static final int[] TWO_ATTRS;
        /**
         * These are declared after the arrays but are still literal constants, so their position
         * among the declarations has no effect.
         */
        public static final int INDEX_0_SECOND = 0;
        public static final int INDEX_3_FIRST = 3;
        public static final int INDEX_1_SECOND = 1;
        static {
            // 16843173 is the first element of both THREE_ATTRS and TWO_ATTRS, and the last
            // THREE_ATTRS element equals AttrIds.ATTR_7F040027.
            THREE_ATTRS = new int[]{16843173, 16843551, 2130968615};
            // These six ascending values equal AttrIds.ATTR_7F0400E3 through ATTR_7F0400E8, so
            // positions 0 to 5 follow those attributes in order.
            SIX_ATTRS = new int[]{2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
            // Length zero, so reading any index throws ArrayIndexOutOfBoundsException; these are
            // two distinct instances, not the same object.
            EMPTY_ATTRS_FIRST = new int[0];
            EMPTY_ATTRS_SECOND = new int[0];
            // final fixes only the array reference: because the arrays are public, any caller can
            // overwrite their elements.
            TWO_ATTRS = new int[]{16843173, 16844052};
        }
        }
    /**
     * The values match their hex names here too: 0x7F0C00B3 is 2131493043.
     */
    public static final class LayoutIds{

        public static final int LAYOUT_7F0C00B3=2131493043;
         public static final int LAYOUT_7F0C00B7=2131493047;
        public static final int LAYOUT_7F0C00B8=2131493048;
        public static final int LAYOUT_7F0C00B2=2131493042;
         public static final int LAYOUT_7F0C00AA=2131493034;
        public static final int LAYOUT_7F0C00AB=2131493035;
    }
    /**
     * The entries are not in numeric order, which does no harm because each one is read by name;
     * 0x7F090274 is 2131296884.
     */
    public static final class ViewIds {
        public static final int VIEW_7F090274=2131296884;
        public static final int VIEW_7F090025=2131296293;
        public static final int VIEW_7F090323=2131297059;
        public static final int VIEW_7F0900CE=2131296462;
        public static final int VIEW_7F09032D=2131297069;
        public static final int VIEW_7F0902D8=2131296984;
         public static final int VIEW_7F090177=2131296631;
        public static final int VIEW_7F0902DA=2131296986;
         public static final int VIEW_7F0901E7=2131296743;
        public static final int VIEW_7F090273=2131296883;
        public static final int VIEW_7F090133=2131296563;
        public static final int VIEW_7F0901E6=2131296742;
        public static final int VIEW_7F09002B=2131296299;
         public static final int VIEW_7F0902D1=2131296977;
        public static final int VIEW_7F09014C=2131296588;
        public static final int VIEW_7F0902D2=2131296978;
        public static final int VIEW_7F09022C=2131296812;
        public static final int VIEW_7F09002C=2131296300;
        public static final int VIEW_7F090059=2131296345;
        public static final int VIEW_7F09022B=2131296811;
        public static final int VIEW_7F090022=2131296290;
        public static final int VIEW_7F09022A=2131296810;
        public static final int VIEW_7F09016A=2131296618;
        public static final int VIEW_7F09014A=2131296586;
        public static final int VIEW_7F090229=2131296809;
        public static final int VIEW_7F0902D0=2131296976;
        public static final int VIEW_7F09004D=2131296333;
        public static final int VIEW_7F090024 = 2131296292;
    }
    public static final class MiscIds {

         /**
          * The value matches the hex in the name: 0x7F0F0384 is 2131690372.
          */
         public static final int RES_7F0F0384=2131690372;
    }
    public static final class IdGroupIds{

        /**
         * The value matches the hex in the name: 0x7F0A0035 is 2131361845.
         */
        public static final int ID_7F0A0035=2131361845;
    }

    /**
     * Four values, from 2131099877 (0x7F0600E5) to 2131099891 (0x7F0600F3).
     */
    public static final class ColorIds{

        public static final int COLOR_7F0600E5=2131099877;
        public static final int COLOR_7F0600E6=2131099878;
        public static final int COLOR_7F0600F1=2131099889;
        public static final int COLOR_7F0600F3=2131099891;
    }
    /**
     * Twelve consecutive values, 2131230966 to 2131230977 (0x7F0800F6 to 0x7F080101), listed out
     * of order.
     */
    public static final class DrawableIds{

        public static final int DRAWABLE_7F0800FE=2131230974;
        public static final int DRAWABLE_7F0800F9=2131230969;
         public static final int DRAWABLE_7F080100=2131230976;
         public static final int DRAWABLE_7F0800FA=2131230970;
        public static final int DRAWABLE_7F0800FC=2131230972;
        public static final int DRAWABLE_7F0800FB=2131230971;
        public static final int DRAWABLE_7F0800F6=2131230966;
         public static final int DRAWABLE_7F0800FF=2131230975;
         public static final int DRAWABLE_7F080101=2131230977;
         public static final int DRAWABLE_7F0800F8=2131230968;
        public static final int DRAWABLE_7F0800F7=2131230967;
         public static final int DRAWABLE_7F0800FD=2131230973;
    }
    /**
     * Two unbroken runs, listed out of order: seven values from 2131165302 to 2131165308, and
     * fifteen from 2131165527 to 2131165541.
     */
    public static final class DimenIds {

        public static final int DIMEN_7F07007C=2131165308;
        public static final int DIMEN_7F07007A=2131165306;
        public static final int DIMEN_7F07007B=2131165307;
        public static final int DIMEN_7F070164=2131165540;
        public static final int DIMEN_7F070163=2131165539;
        public static final int DIMEN_7F070079=2131165305;
        public static final int DIMEN_7F070161=2131165537;
        public static final int DIMEN_7F070078=2131165304;
        public static final int DIMEN_7F070159=2131165529;
        public static final int DIMEN_7F070158=2131165528;
        public static final int DIMEN_7F070160=2131165536;
        public static final int DIMEN_7F070157=2131165527;
         public static final int DIMEN_7F070165=2131165541;
        public static final int DIMEN_7F070076=2131165302;
        public static final int DIMEN_7F07015D=2131165533;
        public static final int DIMEN_7F07015C=2131165532;
         public static final int DIMEN_7F070077=2131165303;
        public static final int DIMEN_7F07015F=2131165535;
        public static final int DIMEN_7F070162=2131165538;
        public static final int DIMEN_7F07015B=2131165531;
        public static final int DIMEN_7F07015E=2131165534;
         public static final int DIMEN_7F07015A=2131165530;

    }
    /**
     * ATTR_7F0400E3 to ATTR_7F0400E8 hold the six SIX_ATTRS values, and ATTR_7F040027 is the last
     * THREE_ATTRS entry.
     */
    public static final class AttrIds {

        public static final int ATTR_7F040027=2130968615;
        public static final int ATTR_7F0400E7=2130968807;
        public static final int ATTR_7F0400E8=2130968808;
        public static final int ATTR_7F0400E1=2130968801;
         public static final int ATTR_7F0401F4=2130969076;
         public static final int ATTR_7F0400EB=2130968811;
         public static final int ATTR_7F0400E4=2130968804;
         public static final int ATTR_7F0400EA=2130968810;
         public static final int ATTR_7F0400E9=2130968809;
         public static final int ATTR_7F0400E6=2130968806;
         public static final int ATTR_7F0400E3=2130968803;
         public static final int ATTR_7F0400E5=2130968805;
    }
}
