/*
 * Groups fixed integer resource ids by resource kind in nested holder classes, and adds
 * attribute-id arrays and int constants in Styleable. Nothing here is computed: every member is a
 * literal constant, not a reference to R. A value therefore changes only when it is edited here,
 * and an edit must keep it equal to the id it names.
 */
package com.almeren.cardcommand;

/**
 * Raw Android resource ids, kept as plain constants.
 */
public final class ResourceIds2 {

    /**
     * String resource ids. The numbers are not in declaration order (okString is larger than
     * cancelTitleString, for example), so their order carries no meaning.
     */
    public static final class StringIds {
        public static final int appNameString  = 2131755295;
        public static final int rateString     = 2131755296;
        public static final int hintString     = 2131755301;
        public static final int titleString    = 2131755303;
        public static final int cancelString   = 2131755298;
        public static final int okString       = 2131755472;
        public static final int cancelTitleString = 2131755471;
    }

    public static final class IntegerIds {
        public static final int integerLimit = 2131690372;
    }

    /**
     * Layout ids in ascending numeric order as declared, with gaps between some of them, such as
     * between dialogLayout and headerLayout.
     */
    public static final class LayoutIds {
        public static final int mainLayout   = 2131493034;
        public static final int dialogLayout = 2131493035;
        public static final int headerLayout = 2131493042;
        public static final int rowLayout    = 2131493043;
        public static final int itemLayout   = 2131493047;
        public static final int footerLayout = 2131493048;
    }

    public static final class MenuIds {
        public static final int menuMain = 2131361845;
    }

    /**
     * View ids. Some names sit on adjacent numbers, such as idName and idUser, or idKey, idX and
     * idButtonBar, but the list as a whole follows no numeric order.
     */
    public static final class ViewIds {
        public static final int idIp      = 2131297069;
        public static final int idTitle   = 2131297059;
        public static final int idName    = 2131296883;
        public static final int idUser    = 2131296884;
        public static final int idEmail   = 2131296290;
        public static final int idPhone   = 2131296811;
        public static final int idMessage = 2131296299;
        public static final int idValue   = 2131296333;
        public static final int idLabel   = 2131296462;
        public static final int idQuery   = 2131296588;
        public static final int idZip     = 2131296742;
        public static final int idWeb     = 2131296345;
        public static final int idDate    = 2131296300;
        public static final int idX       = 2131296977;
        public static final int idYes     = 2131296810;
        public static final int idKey     = 2131296976;
        public static final int idJoin    = 2131296986;
        public static final int idCancel  = 2131296631;
        public static final int idOk      = 2131296984;
        public static final int idHeader  = 2131296618;
        public static final int idFooter  = 2131296743;
        public static final int idGrid    = 2131296809;
        public static final int idHome    = 2131296586;
        public static final int idAvatar  = 2131296292;
        public static final int idRoot    = 2131296812;
        public static final int idIcon    = 2131296293;
        public static final int idScroll  = 2131296563;
        public static final int idButtonBar = 2131296978;
    }

    /**
     * Drawable ids numbered consecutively, one apart, from iconUp to iconYes in declaration order.
     */
    public static final class DrawableIds {
        public static final int iconUp    = 2131230966;
        public static final int iconBack  = 2131230967;
        public static final int iconMenu  = 2131230968;
        public static final int iconView  = 2131230969;
        public static final int iconHome  = 2131230970;
        public static final int iconNext  = 2131230971;
        public static final int iconAlert = 2131230972;
        public static final int iconTrash = 2131230973;
        public static final int iconPlay  = 2131230974;
        public static final int iconZoom  = 2131230975;
        public static final int iconEdit  = 2131230976;
        public static final int iconYes   = 2131230977;
    }

    /**
     * Dimension ids in two numeric blocks: dimenPadG through dimenPadA lie in the lower block and
     * the rest in a higher one. Neither block follows declaration order.
     */
    public static final class DimenIds {
        public static final int dimenHuge    = 2131165538;
        public static final int dimenLarge   = 2131165541;
        public static final int dimenMedium  = 2131165537;
        public static final int dimenBase    = 2131165535;
        public static final int dimenPadI    = 2131165539;
        public static final int dimenPadE    = 2131165536;
        public static final int dimenPadH    = 2131165540;
        public static final int dimenPadM    = 2131165534;
        public static final int dimenPadN    = 2131165533;
        public static final int dimenPadC    = 2131165532;
        public static final int dimenSmallB  = 2131165531;
        public static final int dimenSmallA  = 2131165530;
        public static final int dimenTiny    = 2131165527;
        public static final int dimenPadK    = 2131165529;
        public static final int dimenPadJ    = 2131165528;
        public static final int dimenPadG    = 2131165302;
        public static final int dimenPadL    = 2131165303;
        public static final int dimenPadB    = 2131165304;
        public static final int dimenPadD    = 2131165306;
        public static final int dimenPadF    = 2131165307;
        public static final int dimenPadO    = 2131165305;
        public static final int dimenPadA    = 2131165308;
    }

    /**
     * Color ids. colorPrimary and colorGrey are adjacent numbers, and the other two stand apart.
     */
    public static final class ColorIds {
        public static final int colorPrimary   = 2131099877;
        public static final int colorGrey      = 2131099878;
        public static final int colorText      = 2131099889;
        public static final int colorAccent    = 2131099891;
    }

    /**
     * Attribute ids. attrH, the lowest, is the last entry of panelAttrs. attrD, attrJ, attrK,
     * attrL, attrA and attrF, in that order, are the six entries of fontAttrs.
     */
    public static final class AttrIds {
        public static final int attrH = 2130968615;
        public static final int attrG = 2130968801;
        public static final int attrD = 2130968803;
        public static final int attrJ = 2130968804;
        public static final int attrK = 2130968805;
        public static final int attrL = 2130968806;
        public static final int attrA = 2130968807;
        public static final int attrF = 2130968808;
        public static final int attrE = 2130968809;
        public static final int attrB = 2130968810;
        public static final int attrI = 2130968811;
        public static final int attrC = 2130969076;
    }

    /**
     * Attribute-id arrays next to int constants whose names end in Index. The code ties none of
     * these constants to an array, and several share a value: sourceIndex and idIndex are both 0,
     * and startIndex and radiusIndex are both 7. The array references are final, but their
     * elements can still be assigned, so code must treat the arrays as read-only.
     */
    public static final class Styleable {
        /**
         * fontIndex is 0, the position of the attrD id in this array.
         */
        public static final int[] fontAttrs = new int[]{2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
        public static final int fontIndex = 0;

        /**
         * Holds three ids, the last equal to AttrIds.attrH; the two before it are not among the
         * AttrIds values.
         */
        public static final int[] panelAttrs = new int[]{16843173, 16843551, 2130968615};
        public static final int nameIndex      = 0;
        public static final int styleIndex     = 1;
        public static final int labelIndex     = 2;
        public static final int textIndex      = 3;
        public static final int hintIndex      = 4;
        public static final int paddingIndex   = 5;
        public static final int backgroundIndex = 6;

        /**
         * emptyAttrs and blankAttrs are both zero-length but are separate array objects, so a
         * reference comparison between them is false.
         */
        public static final int[] emptyAttrs = new int[0];

        public static final int[] blankAttrs = new int[0];

        /**
         * Holds two ids; the first is also the first entry of panelAttrs.
         */
        public static final int[] linearAttrs = new int[]{16843173, 16844052};
        public static final int valueIndex  = 0;
        public static final int kindIndex   = 1;
        public static final int xIndex      = 2;
        public static final int yIndex      = 3;
        public static final int widthIndex  = 4;
        public static final int heightIndex = 5;
        public static final int unitIndex   = 6;

        public static final int sourceIndex    = 0;
        public static final int idIndex        = 0;
        public static final int typeIndex      = 1;
        public static final int alphaIndex     = 1;
        public static final int weightIndex    = 1;
        public static final int modeIndex      = 2;
        public static final int colorIndex     = 2;
        public static final int sizeIndex      = 3;
        public static final int flagsIndex     = 4;
        public static final int timeoutIndex   = 5;
        public static final int startIndex     = 7;
        public static final int radiusIndex    = 7;
        public static final int endIndex       = 8;
        public static final int angleIndex     = 8;
        public static final int centerIndex    = 9;
        public static final int variationIndex = 9;
        public static final int tileIndex      = 10;
        public static final int offsetIndex    = 11;
    }
}
