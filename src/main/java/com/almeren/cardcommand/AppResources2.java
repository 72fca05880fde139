/*
 * Groups integer resource identifiers into nested holder classes by kind: strings, layouts, IDs,
 * drawables, dimensions, colors and attributes, plus a styleable group of small index values and
 * attribute-ID arrays. Every field is a static final constant, so nothing is computed at runtime
 * and no class here holds state. Primitive constants are inlined into the code that reads them, so
 * a changed value takes effect elsewhere only after that code is recompiled. Several arrays in
 * StyleableAttrs repeat values declared in AttrResources, so the two groups have to be edited
 * together.
 */
package com.almeren.cardcommand;

/**
 * Resource identifiers
 */
public final class AppResources2 {

    /**
     * Holds two kinds of values: int fields from 0 to 11 that repeat freely, and int arrays of
     * attribute identifiers. In Android's styleable convention the small ints are positions into
     * such an array. A field therefore means something only against the array it belongs with, and
     * equal values here do not mean equal attributes.
     */
    public static final class StyleableAttrs {

        /**
         * Seven fields in this block, this one included, share the value 0; each counts within its
         * own array, so they cannot be told apart by value.
         */
        public static final int attrStateNone = 0;
        public static final int attrJoinMode = 0;
        public static final int attrSpacingValue = 3;
        public static final int attrZeroIndex = 0;
        public static final int attrTextJustify = 7;
        public static final int attrStateAlpha = 1;
        public static final int attrFontFamily = 11;
        public static final int attrYOffset = 2;
        public static final int attrBorderStyle = 3;
        public static final int attrWrapFlag = 2;
        public static final int attrFillMode = 0;
        public static final int attrQualityValue = 2;
        public static final int attrIconSize = 1;
        public static final int attrYQuality = 9;
        public static final int attrKeyCode = 0;
        public static final int attrIndicatorSize = 10;
        public static final int attrEndPadding = 6;
        public static final int attrPaddingValue = 5;
        public static final int attrLabelFlag = 1;
        public static final int attrGroupIndex = 7;
        public static final int attrOrientation = 4;
        public static final int attrElevation = 5;
        public static final int attrVisibility = 2;
        public static final int attrRowBreak = 4;
        public static final int attrMinValue = 5;
        public static final int attrOffsetValue = 6;
        public static final int attrHeightValue = 4;
        public static final int attrWidthValue = 1;
        public static final int attrBlendValue = 1;
        public static final int attrJustifyFlag = 0;
        public static final int attrXOffset = 1;
        public static final int attrFocusable = 1;
        public static final int attrBorderWidth = 9;
        public static final int attrMaxValue = 3;
        public static final int attrOffsetFlag = 0;
        public static final int attrAjustMode = 8;
        public static final int attrDrawableSize = 8;
        public static final int attrDividerSize = 2;
        public static final int attrHorizontalOffset = 4;
        public static final int attrHorizontalGap = 5;
        public static final int attrLineSpacing = 3;
        public static final int attrStartPadding = 6;

        /**
         * The first two values lie in a much lower range than the last; 16843173 also opens
         * listAttrs, and 2130968615 is AttrResources.attrIdRadius.
         */
        public static final int[] toolbarAttrs = {
                16843173,
                16843551,
                2130968615
        };

        /**
         * Both entries are also declared in AttrResources, as attrIdDivider and attrIdGrid, in
         * that order.
         */
        public static final int[] rangeAttrs = {
                2130968858,
                2130968976
        };
        /**
         * After the first value, the entries match AttrResources fields in ascending order:
         * attrIdNone, attrIdY, attrIdX, attrIdNav, attrIdJoin and attrIdCard.
         */
        public static final int[] dialogAttrs = {
                16842931,
                2130968867,
                2130968868,
                2130968869,
                2130968872,
                2130968873,
                2130968874
        };

        /**
         * Six consecutive values, 2130968803 through 2130968808, which AttrResources names
         * attrIdLabel, attrIdEdge, attrIdTop, attrIdUnit, attrIdIcon and attrIdFill; editing one
         * place without the other breaks that match.
         */
        public static final int[] tabAttrs = {
                2130968803,
                2130968804,
                2130968805,
                2130968806,
                2130968807,
                2130968808
        };
        /**
         * Declared with no entries, so a loop over it does nothing and any indexed read throws
         * ArrayIndexOutOfBoundsException; gridAttrs below is the same.
         */
        public static final int[] spinnerAttrs = {
        };

        public static final int[] gridAttrs = {
        };
        /**
         * Shares its first value with toolbarAttrs; its second value appears nowhere else in this
         * class.
         */
        public static final int[] listAttrs = {
                16843173,
                16844052
        };
    }

    public static final class StringResources {

        public static final int stringBack = 2131755298;
        public static final int stringFooter = 2131755472;
        public static final int stringGuide = 2131755296;
        public static final int stringHeader = 2131755519;
        public static final int stringInfo = 2131755471;
        public static final int stringJoin = 2131755303;
        public static final int stringMessage = 2131755301;
        public static final int stringSubmit = 2131755295;
    }

    /**
     * A single identifier in a numeric range used by no other holder class here.
     */
    public static final class MiscResources {
        public static final int miscQuery = 2131690372;
    }

    public static final class LayoutResources {
        public static final int layoutJoin = 2131493042;
        public static final int layoutFooter = 2131493034;
        public static final int layoutMain = 2131493043;
        public static final int layoutExtra = 2131493035;
        public static final int layoutActivity = 2131493047;
        public static final int layoutDialog = 2131493048;
    }

    /**
     * Kept apart from DimensionResources below: its single value lies in a different numeric range
     * from every value there, so code must read it from this class.
     */
    public static final class DimenResources {
        public static final int dimenInset = 2131361845;
    }

    /**
     * Every value in this class is distinct, unlike StyleableAttrs, so each value maps back to
     * exactly one field; new entries need a unique value to keep that true.
     */
    public static final class IdResources {

        public static final int idGo = 2131296978;
        public static final int idPage = 2131296346;
        public static final int idUser = 2131296986;
        public static final int idCancel = 2131296984;
        public static final int idGroupName = 2131296631;
        public static final int idWindow = 2131296462;
        public static final int idView = 2131297059;
        public static final int idYield = 2131296300;

        public static final int idNext = 2131296299;
        public static final int idDone = 2131296588;

        public static final int idSearch = 2131296880;
        public static final int idNameGroup = 2131296618;
        public static final int idBanner = 2131296977;

        public static final int idGroupThree = 2131296812;
        public static final int idTitle = 2131296960;
        public static final int idKeypad = 2131296739;
        public static final int idRoot = 2131296810;
        public static final int idAction = 2131296345;
        public static final int idOffsetX = 2131296743;

        public static final int idZone = 2131296742;
        public static final int idList = 2131297069;

        public static final int idEdit = 2131296290;

        public static final int idFooter = 2131296811;

        public static final int idIcon = 2131296976;
        public static final int idRuler = 2131296883;

        public static final int idSortOrder = 2131296884;
        public static final int idHeader = 2131296809;
        public static final int idExtra = 2131296808;

        public static final int idJumpPoint = 2131297099;
        public static final int idRow = 2131296535;
        public static final int idQuery = 2131296563;

        public static final int idVertexX = 2131296586;
        public static final int idJoin = 2131296293;

        public static final int idOk = 2131296292;

        public static final int idMenu = 2131296333;
    }

    /**
     * The twelve values form one unbroken run, 2131230966 to 2131230977, each used once, though
     * the fields are not declared in numeric order.
     */
    public static final class DrawableResources {
        public static final int drawableNone = 2131230971;
        public static final int drawableHeader = 2131230967;
        public static final int drawableFront = 2131230970;
        public static final int drawablePressed = 2131230977;
        public static final int drawableGrid = 2131230976;
        public static final int drawableIcon = 2131230969;
        public static final int drawableKey = 2131230974;
        public static final int drawableTab = 2131230966;
        public static final int drawableNormal = 2131230975;
        public static final int drawableQuery = 2131230968;
        public static final int drawableZoom = 2131230973;
        public static final int drawableVisible = 2131230972;
    }

    /**
     * Values form two unbroken runs, 2131165302 to 2131165308 and 2131165527 to 2131165541, with
     * each value used once.
     */
    public static final class DimensionResources {
        public static final int dimenDivider = 2131165529;
        public static final int dimenHeight = 2131165305;
        public static final int dimenSpacing = 2131165533;
        public static final int dimenNone = 2131165530;
        public static final int dimenRadius = 2131165527;
        public static final int dimenQuarter = 2131165538;
        public static final int dimenKey = 2131165534;
        public static final int dimenIcon = 2131165304;
        public static final int dimenEdge = 2131165532;
        public static final int dimenAnchor = 2131165302;
        public static final int dimenVertical = 2131165308;
        public static final int dimenJoin = 2131165307;
        public static final int dimenMargin = 2131165535;
        public static final int dimenNarrow = 2131165531;
        public static final int dimenWidth = 2131165303;
        public static final int dimenFrame = 2131165528;
        public static final int dimenPadding = 2131165306;
        public static final int dimenExtra = 2131165541;
        public static final int dimenText = 2131165536;
        public static final int dimenYOffset = 2131165540;
        public static final int dimenCell = 2131165537;
        public static final int dimenOuter = 2131165539;

    }

    public static final class ColorResources {

        public static final int colorCard = 2131099889;
        public static final int colorRed = 2131099891;
        public static final int colorOverlay = 2131099878;

        public static final int colorMain = 2131099877;
    }

    /**
     * All of tabAttrs and rangeAttrs, the last six entries of dialogAttrs and the last entry of
     * toolbarAttrs reappear here. attrIdKey, attrIdVisible, attrIdOrder, attrIdSize, attrIdQuery
     * and attrIdMargin appear in no StyleableAttrs array.
     */
    public static final class AttrResources {

        public static final int attrIdSize = 2130968809;
        public static final int attrIdDivider = 2130968858;
        public static final int attrIdNav = 2130968872;
        public static final int attrIdY = 2130968868;
        public static final int attrIdLabel = 2130968803;
        public static final int attrIdIcon = 2130968807;
        public static final int attrIdRadius = 2130968615;

        public static final int attrIdX = 2130968869;
        public static final int attrIdQuery = 2130968811;
        public static final int attrIdUnit = 2130968806;
        public static final int attrIdNone = 2130968867;

        public static final int attrIdFill = 2130968808;
        public static final int attrIdKey = 2130969076;
        public static final int attrIdMargin = 2130968810;
        public static final int attrIdJoin = 2130968873;
        public static final int attrIdGrid = 2130968976;

        public static final int attrIdEdge = 2130968804;
        public static final int attrIdVisible = 2130968748;
        public static final int attrIdOrder = 2130968801;
        public static final int attrIdTop = 2130968805;
        public static final int attrIdCard = 2130968874;

    }
}
