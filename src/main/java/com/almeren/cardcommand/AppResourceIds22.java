package com.almeren.cardcommand;

/** Resource constants across the application. */
public final class AppResourceIds22 {

    public static final class MenuIds {
        /** int. */
        public static final int themeBoolB = 2131690372;
    }

    public static final class MipmapIds {
        /** int. */
        public static final int themeMenuG = 2131361845;
    }

    public static final class LayoutIds2 {

        /** int. */
        public static final int themeLayoutI = 2131493043;
        /** int. */
        public static final int themeLayoutQ = 2131493035;
        /** int. */
        public static final int themeLayoutS = 2131493047;
        /** int. */
        public static final int themeLayoutT = 2131493042;
        /** int. */
        public static final int themeLayoutG = 2131493048;
        /** int. */
        public static final int themeLayoutB = 2131493034;
    }

    public static final class ViewIds2 {
        /** int.*/
        public static final int themeViewLx = 2131297059;
        /** int.*/
        public static final int themeViewH = 2131296293;
        /** int.*/
        public static final int themeViewM = 2131296462;
        /** int.*/
        public static final int themeViewT9 = 2131297114;
        /** int.*/
        public static final int themeViewT2 = 2131297116;
        /** int.*/
        public static final int themeViewL = 2131296575;
        /** int.*/
        public static final int themeViewDp = 2131296977;
        /** int.*/
        public static final int themeViewD = 2131296586;
        /** int.*/
        public static final int themeViewZ = 2131296345;
        /** int.*/
        public static final int themeViewW = 2131296894;
        /** int.*/
        public static final int themeViewS = 2131296976;
        /** int.*/
        public static final int themeViewN = 2131296884;
        /** int.*/
        public static final int themeViewUnderscore3 = 2131296292;
        /** int.*/
        public static final int themeViewX = 2131296883;
        /** int.*/
        public static final int themeViewQ = 2131296809;
        /** int.*/
        public static final int themeViewO0 = 2131297113;
        /** int.*/
        public static final int themeViewO = 2131296812;
        /** int.*/
        public static final int themeViewJ = 2131296299;
        /** int.*/
        public static final int themeViewV = 2131296290;
        /** int.*/
        public static final int themeViewY = 2131296743;
        /** int.*/
        public static final int themeViewPq = 2131296984;
        /** int.*/
        public static final int themeViewG = 2131296618;
        /** int.*/
        public static final int themeViewFh = 2131297117;
        /** int.*/
        public static final int themeViewC = 2131296840;
        /** int.*/
        public static final int themeViewYj = 2131297115;
        /** int.*/
        public static final int themeViewR = 2131296811;
        /** int.*/
        public static final int themeViewI = 2131296895;
        /** int.*/
        public static final int themeViewGp = 2131297069;
        /** int.*/
        public static final int themeViewZ2 = 2131296978;
        /** int.*/
        public static final int themeViewB = 2131296742;
        /** int.*/
        public static final int themeViewK = 2131296893;
        /** int.*/
        public static final int themeViewP = 2131296300;
        /** int.*/
        public static final int themeViewW2 = 2131296986;
        /** int.*/
        public static final int themeViewU = 2131296563;
        /** int.*/
        public static final int themeViewF = 2131296810;
        /** int.*/
        public static final int themeViewE = 2131296333;
        /** int.*/
        public static final int themeViewA = 2131296588;
        /** int.*/
        public static final int themeViewT = 2131296631;
    }

    public static final class DrawableIds2 {
        /** int.*/
        public static final int themeDrawableJ = 2131230971;
        /** int.*/
        public static final int themeDrawableE = 2131230973;
        /** int.*/
        public static final int themeDrawableK = 2131230966;
        /** int.*/
        public static final int themeDrawableX = 2131230974;
        /** int.*/
        public static final int themeDrawableZ = 2131230975;
        /** int.*/
        public static final int themeDrawableO = 2131230976;
        /** int.*/
        public static final int themeDrawableP = 2131230967;
        /** int.*/
        public static final int themeDrawableQ = 2131230968;
        /** int.*/
        public static final int themeDrawableF = 2131230969;
        /** int.*/
        public static final int themeDrawableW = 2131230970;
        /** int.*/
        public static final int themeDrawableM = 2131230972;
        /** int.*/
        public static final int themeDrawableY = 2131230977;

    }

    public static final class StringIds {
        /** int.*/
        public static final int themeIntegerQ = 2131755472;
        /** int.*/
        public static final int themeIntegerN = 2131755471;
        /** int.*/
        public static final int themeIntegerUnderscore3 = 2131755303;
        /** int.*/
        public static final int themeIntegerT = 2131755301;
        /** int.*/
        public static final int themeIntegerV = 2131755298;
        /** int.*/
        public static final int themeIntegerE = 2131755295;
        /** int.*/
        public static final int themeIntegerB = 2131755296;

    }

    public static final class DimenIds2 {

        /** int.*/
        public static final int themeDimenS = 2131165302;
        /** int.*/
        public static final int themeDimenUnderscore3 = 2131165306;
        /** int.*/
        public static final int themeDimenM = 2131165303;
        /** int.*/
        public static final int themeDimenF = 2131165307;
        /** int.*/
        public static final int themeDimenI = 2131165304;
        /** int.*/
        public static final int themeDimenQ = 2131165305;
        /** int.*/
        public static final int themeDimenY = 2131165308;
        /** int.*/
        public static final int themeDimenT = 2131165529;
        /** int.*/
        public static final int themeDimenH = 2131165528;
        /** int.*/
        public static final int themeDimenW = 2131165531;
        /** int.*/
        public static final int themeDimenP = 2131165530;
        /** int.*/
        public static final int themeDimenD = 2131165532;
        /** int.*/
        public static final int themeDimenE = 2131165527;
        /** int.*/
        public static final int themeDimenC = 2131165533;
        /** int.*/
        public static final int themeDimenL = 2131165534;
        /** int.*/
        public static final int themeDimenX = 2131165535;
        /** int.*/
        public static final int themeDimenZ = 2131165536;
        /** int.*/
        public static final int themeDimenB = 2131165537;
        /** int.*/
        public static final int themeDimenG = 2131165538;
        /** int.*/
        public static final int themeDimenR = 2131165539;
        /** int.*/
        public static final int themeDimenU = 2131165540;
        /** int.*/
        public static final int themeDimenK = 2131165541;

    }

    public static final class ColorIds2 {
        /** int.*/
        public static final int themeColorQ = 2131099889;
        /** int.*/
        public static final int themeColorJ = 2131099877;
        /** int.*/
        public static final int themeColorB = 2131099878;
        /** int.*/
        public static final int themeColorA = 2131099891;

    }

    public static final class AttrIds2 {
        /** int.*/
        public static final int themeAttrIdUnderscore3 = 2130968615;
        /** int.*/
        public static final int themeAttrIdA = 2130968801;
        /** int.*/
        public static final int themeAttrIdE = 2130968805;
        /** int.*/
        public static final int themeAttrIdG = 2130968810;
        /** int.*/
        public static final int themeAttrIdJ = 2130968804;
        /** int.*/
        public static final int themeAttrIdK = 2130968803;
        /** int.*/
        public static final int themeAttrIdP = 2130968811;
        /** int.*/
        public static final int themeAttrIdQ = 2130968807;
        /** int.*/
        public static final int themeAttrIdR = 2130969076;
        /** int.*/
        public static final int themeAttrIdT = 2130968806;
        /** int.*/
        public static final int themeAttrIdU = 2130968808;
        /** int.*/
        public static final int themeAttrIdW = 2130968809;
    }

    public static final class StyleableIds2 {
        /**it consists int values.*/
        public static final int themeAttrA = 0x00000002;
        /**it consists int values.*/
        public static final int themeAttrB = 0x00000002;
        /**it consists int values.*/
        public static final int themeAttrJ = 0x00000004;
        /**it consists int values.*/
        public static final int themeAttrK = 0x00000000;
        /**it consists int values.*/
        public static final int themeAttrSy = 0x00000001;
        /**it consists int values.*/
        public static final int themeAttrKk = 0x00000004;
        /**it consists int values.*/
        public static final int themeAttrC = 0x00000008;
        /**it consists int values.*/
        public static final int themeAttrR = 0x00000006;
        /**it consists int values.*/
        public static final int themeAttrUc = 0x0000000b;
        /**it consists int values.*/
        public static final int themeAttrO1 = 0x00000008;
        /**it consists int values.*/
        public static final int themeAttrF6 = 0x00000007;
        /**it consists int values.*/
        public static final int themeAttrM = 0x00000004;
        /**it consists int values.*/
        public static final int themeAttrY = 0x00000002;
        /**it consists int values.*/
        public static final int themeAttrU = 0x00000000;
        /**it consists int values.*/
        public static final int themeAttrX = 0x00000001;
        /**it consists int values.*/
        public static final int themeAttrV = 0x00000002;
        /**it consists int values.*/
        public static final int themeAttrD = 0x00000003;
        /**it consists int values.*/
        public static final int themeAttrMf = 0x00000005;
        /**it consists int values.*/
        public static final int themeAttrM6 = 0x00000000;
        /**it consists int values.*/
        public static final int themeAttrG = 0x00000009;
        /**it consists int values.*/
        public static final int themeAttrO = 0x00000005;
        /**it consists int values.*/
        public static final int themeAttrH = 0x00000000;
        /**it consists int values.*/
        public static final int themeAttrM0 = 0x0000000a;
        /**it consists int values.*/
        public static final int themeAttrP = 0x00000003;
        /**it consists int values.*/
        public static final int themeAttrZ = 0x00000005;
        /**it consists int values.*/
        public static final int themeAttrE = 0x00000001;
        /**it consists int values.*/
        public static final int themeAttrL = 0x00000001;
        /**it consists int values.*/
        public static final int themeAttrI = 0x00000007;
        /**it consists int values.*/
        public static final int themeAttrJ4 = 0x00000009;
        /**it consists int values.*/
        public static final int themeAttrUnderscore1 = 0x00000006;
        /**it consists int values.*/
        public static final int themeAttrW = 0x00000003;
        /**it consists int values.*/
        public static final int themeAttrF = 0x00000001;
        /**it consists int values.*/
        public static final int themeAttrUnderscore3 = 0x00000000;

        public static final int[] themeStyleableT;
        public static final int[] themeStyleableQ;
        public static final int[] themeStyleableS;
        public static final int[] themeStyleableN;
        public static final int[] themeStyleableC4;

        static {

            themeStyleableT = new int[]{
                16843173,
                16843551,
                AttrIds2.themeAttrIdUnderscore3
            };

            themeStyleableQ = new int[]{
                AttrIds2.themeAttrIdK,
                AttrIds2.themeAttrIdJ,
                AttrIds2.themeAttrIdE,
                AttrIds2.themeAttrIdT,
                AttrIds2.themeAttrIdQ,
                AttrIds2.themeAttrIdU
            };

            themeStyleableS = new int[]{

            };

            themeStyleableN = new int[]{

            };

            themeStyleableC4 = new int[]{
                16843173,
                16844052
            };
        }
    }
}
