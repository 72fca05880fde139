/*
 * Groups integer constants by kind. Styleable holds small index values and attribute arrays, and
 * each other nested class holds constants whose names repeat their own value, such as
 * STYLE_2131755304 = 2131755304. Nothing here has behavior, and every field is public static
 * final. The int fields are constant variables, so their values are copied into each class that
 * reads them, and changing a value here means rebuilding every user. The arrays tie to Attrs:
 * every SIX_ATTRS entry and the last THREE_ATTRS entry equal an ATTR_ constant.
 */
package com.almeren.cardcommand;

/**
 * Declared final, so it can't be subclassed; it still has a default public constructor, though no
 * instance is needed because every field is static.
 */
public final class ResourceIds {

    /* Attribute index constants are named after the index they hold. */
    public static final class Styleable {
        /**
         * The suffix after the index separates constants that share one value: INDEX_0_1 through
         * INDEX_0_5 are all 0, and INDEX_1_1 through INDEX_1_5 are all 1.
         */
        public static final int INDEX_2_1 = 2;
        public static final int INDEX_9_1 = 9;
        /**
         * Equal to INDEX_9_1, so a comparison can't tell which one was meant, and a switch can't
         * list both as case labels.
         */
        public static final int INDEX_9_2 = 9;
        /**
         * INDEX_10 and INDEX_11 have no suffix because no other constant here shares their values.
         */
        public static final int INDEX_10 = 10;
        public static final int INDEX_1_1 = 1;
        public static final int INDEX_0_1 = 0;
        public static final int INDEX_3_1 = 3;
        public static final int INDEX_0_2 = 0;
        public static final int INDEX_1_2 = 1;
        public static final int INDEX_4_1 = 4;
        public static final int INDEX_2_2 = 2;
        public static final int INDEX_7_1 = 7;
        public static final int INDEX_3_2 = 3;
        public static final int INDEX_5_1 = 5;
        public static final int INDEX_11 = 11;
        public static final int INDEX_5_2 = 5;
        public static final int INDEX_4_2 = 4;
        public static final int INDEX_6_1 = 6;
        public static final int INDEX_0_3 = 0;
        public static final int INDEX_1_3 = 1;
        public static final int INDEX_4_3 = 4;
        public static final int INDEX_5_3 = 5;
        public static final int INDEX_2_3 = 2;
        public static final int INDEX_6_2 = 6;
        public static final int INDEX_0_4 = 0;
        public static final int INDEX_7_2 = 7;
        public static final int INDEX_1_4 = 1;
        public static final int INDEX_2_4 = 2;
        public static final int INDEX_8_1 = 8;
        public static final int INDEX_3_3 = 3;
        public static final int INDEX_0_5 = 0;
        public static final int INDEX_1_5 = 1;
        public static final int INDEX_8_2 = 8;
        /**
         * Three entries, with valid indices 0 to 2; the first is shared with TWO_ATTRS and the
         * last equals Attrs.ATTR_2130968615.
         */
        public static final int[] THREE_ATTRS = new int[] { 16843173, 16843551, 2130968615 };
        /**
         * Six consecutive values, 2130968803 to 2130968808, each equal to a constant in Attrs;
         * valid indices are 0 to 5.
         */
        public static final int[] SIX_ATTRS = new int[] { 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };
        /**
         * Zero-length, so iterating it does nothing and reading any index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] EMPTY_ATTRS_1 = new int[] {};
        /**
         * A separate array from EMPTY_ATTRS_1, so comparing the two with == gives false even
         * though both are empty.
         */
        public static final int[] EMPTY_ATTRS_2 = new int[] {};
        /**
         * Two entries; the first, 16843173, is also the first entry in THREE_ATTRS.
         */
        public static final int[] TWO_ATTRS = new int[] { 16843173, 16844052 };
    }

    /**
     * Values fill 2131755295 to 2131755304 with no gaps, plus 2131755471 and 2131755472, declared
     * out of numeric order.
     */
    public static final class Styles {
        public static final int STYLE_2131755304 = 2131755304;
        public static final int STYLE_2131755471 = 2131755471;
        public static final int STYLE_2131755472 = 2131755472;
        public static final int STYLE_2131755298 = 2131755298;
        public static final int STYLE_2131755303 = 2131755303;
        public static final int STYLE_2131755299 = 2131755299;
        public static final int STYLE_2131755295 = 2131755295;
        public static final int STYLE_2131755301 = 2131755301;
        public static final int STYLE_2131755296 = 2131755296;
        public static final int STYLE_2131755302 = 2131755302;
        public static final int STYLE_2131755297 = 2131755297;
        public static final int STYLE_2131755300 = 2131755300;
    }

    /**
     * Holds a single constant, named after its own value like every class below.
     */
    public static final class Bools {
        public static final int BOOL_2131690372 = 2131690372;
    }

    /**
     * Values fall in runs of 2131165302 to 2131165308, 2131165527 to 2131165541 and 2131165551 to
     * 2131165554; entries aren't sorted, so search by the exact number.
     */
    public static final class Dimens {
        public static final int DIMEN_2131165535 = 2131165535;
        public static final int DIMEN_2131165528 = 2131165528;
        public static final int DIMEN_2131165308 = 2131165308;
        public static final int DIMEN_2131165553 = 2131165553;
        public static final int DIMEN_2131165536 = 2131165536;
        public static final int DIMEN_2131165537 = 2131165537;
        public static final int DIMEN_2131165554 = 2131165554;
        public static final int DIMEN_2131165527 = 2131165527;
        public static final int DIMEN_2131165302 = 2131165302;
        public static final int DIMEN_2131165306 = 2131165306;
        public static final int DIMEN_2131165532 = 2131165532;
        public static final int DIMEN_2131165538 = 2131165538;
        public static final int DIMEN_2131165529 = 2131165529;
        public static final int DIMEN_2131165531 = 2131165531;
        public static final int DIMEN_2131165307 = 2131165307;
        public static final int DIMEN_2131165303 = 2131165303;
        public static final int DIMEN_2131165305 = 2131165305;
        public static final int DIMEN_2131165551 = 2131165551;
        public static final int DIMEN_2131165530 = 2131165530;
        public static final int DIMEN_2131165304 = 2131165304;
        public static final int DIMEN_2131165552 = 2131165552;
        public static final int DIMEN_2131165539 = 2131165539;
        public static final int DIMEN_2131165534 = 2131165534;
        public static final int DIMEN_2131165540 = 2131165540;
        public static final int DIMEN_2131165541 = 2131165541;
        public static final int DIMEN_2131165533 = 2131165533;
    }

    /**
     * Entries are unsorted; a new one should keep its name and value identical, as the existing
     * entries do.
     */
    public static final class Ids {
        public static final int ID_2131296618 = 2131296618;
        public static final int ID_2131296563 = 2131296563;
        public static final int ID_2131296986 = 2131296986;
        public static final int ID_2131296631 = 2131296631;
        public static final int ID_2131296811 = 2131296811;
        public static final int ID_2131296962 = 2131296962;
        public static final int ID_2131296536 = 2131296536;
        public static final int ID_2131296742 = 2131296742;
        public static final int ID_2131296977 = 2131296977;
        public static final int ID_2131296333 = 2131296333;
        public static final int ID_2131296281 = 2131296281;
        public static final int ID_2131296293 = 2131296293;
        public static final int ID_2131296812 = 2131296812;
        public static final int ID_2131296300 = 2131296300;
        public static final int ID_2131296810 = 2131296810;
        public static final int ID_2131296588 = 2131296588;
        public static final int ID_2131296984 = 2131296984;
        public static final int ID_2131296978 = 2131296978;
        public static final int ID_2131296769 = 2131296769;
        public static final int ID_2131297059 = 2131297059;
        public static final int ID_2131296345 = 2131296345;
        public static final int ID_2131297069 = 2131297069;
        public static final int ID_2131296290 = 2131296290;
        public static final int ID_2131296292 = 2131296292;
        public static final int ID_2131296809 = 2131296809;
        public static final int ID_2131296299 = 2131296299;
        public static final int ID_2131296976 = 2131296976;
        public static final int ID_2131296743 = 2131296743;
        public static final int ID_2131296883 = 2131296883;
        public static final int ID_2131296586 = 2131296586;
        public static final int ID_2131296884 = 2131296884;
        public static final int ID_2131296462 = 2131296462;
        public static final int ID_2131296399 = 2131296399;
    }

    /**
     * Values run from 2131493034 to 2131493048 with no gaps, though they are declared out of
     * order.
     */
    public static final class Layouts {
        public static final int LAYOUT_2131493048 = 2131493048;
        public static final int LAYOUT_2131493044 = 2131493044;
        public static final int LAYOUT_2131493045 = 2131493045;
        public static final int LAYOUT_2131493041 = 2131493041;
        public static final int LAYOUT_2131493046 = 2131493046;
        public static final int LAYOUT_2131493035 = 2131493035;
        public static final int LAYOUT_2131493043 = 2131493043;
        public static final int LAYOUT_2131493034 = 2131493034;
        public static final int LAYOUT_2131493036 = 2131493036;
        public static final int LAYOUT_2131493040 = 2131493040;
        public static final int LAYOUT_2131493039 = 2131493039;
        public static final int LAYOUT_2131493042 = 2131493042;
        public static final int LAYOUT_2131493047 = 2131493047;
        public static final int LAYOUT_2131493037 = 2131493037;
        public static final int LAYOUT_2131493038 = 2131493038;
    }

    /**
     * Two constants, 2131361833 and 2131361845.
     */
    public static final class Menus {
        public static final int MENU_2131361845 = 2131361845;
        public static final int MENU_2131361833 = 2131361833;
    }

    /**
     * Values are 2131099877 to 2131099879, 2131099884, and 2131099889 to 2131099891.
     */
    public static final class Colors {
        public static final int COLOR_2131099889 = 2131099889;
        public static final int COLOR_2131099879 = 2131099879;
        public static final int COLOR_2131099884 = 2131099884;
        public static final int COLOR_2131099890 = 2131099890;
        public static final int COLOR_2131099877 = 2131099877;
        public static final int COLOR_2131099878 = 2131099878;
        public static final int COLOR_2131099891 = 2131099891;
    }

    /**
     * The Styleable arrays repeat these values as literals rather than referencing these
     * constants, so edit both together to keep them equal; 2130968801, 2130968809 to 2130968811
     * and 2130969076 appear in no array.
     */
    public static final class Attrs {
        public static final int ATTR_2130968805 = 2130968805;
        public static final int ATTR_2130968809 = 2130968809;
        public static final int ATTR_2130968801 = 2130968801;
        public static final int ATTR_2130968808 = 2130968808;
        public static final int ATTR_2130968807 = 2130968807;
        public static final int ATTR_2130968615 = 2130968615;
        public static final int ATTR_2130968806 = 2130968806;
        public static final int ATTR_2130969076 = 2130969076;
        public static final int ATTR_2130968803 = 2130968803;
        public static final int ATTR_2130968811 = 2130968811;
        public static final int ATTR_2130968804 = 2130968804;
        public static final int ATTR_2130968810 = 2130968810;
    }

    /**
     * Values run from 2131230966 to 2131230977 with no gaps.
     */
    public static final class Drawables {
        public static final int DRAWABLE_2131230967 = 2131230967;
        public static final int DRAWABLE_2131230972 = 2131230972;
        public static final int DRAWABLE_2131230971 = 2131230971;
        public static final int DRAWABLE_2131230977 = 2131230977;
        public static final int DRAWABLE_2131230970 = 2131230970;
        public static final int DRAWABLE_2131230973 = 2131230973;
        public static final int DRAWABLE_2131230969 = 2131230969;
        public static final int DRAWABLE_2131230974 = 2131230974;
        public static final int DRAWABLE_2131230976 = 2131230976;
        public static final int DRAWABLE_2131230975 = 2131230975;
        public static final int DRAWABLE_2131230968 = 2131230968;
        public static final int DRAWABLE_2131230966 = 2131230966;
    }

}
