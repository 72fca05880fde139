/*
 * Holds fixed integer ids in nested holder classes, plus a StyleableIds class with small index
 * constants and three int arrays of attribute ids. Every member except those arrays is a static
 * final int with a literal initializer, so javac copies the value into each class that reads it,
 * and a changed value reaches callers only after they are recompiled. The arrays are filled once,
 * in StyleableIds' static initializer, from AttrIds constants, so editing one of those AttrIds
 * values also changes the matching array element. No method is declared; reading a field is the
 * only use.
 */
package com.almeren.cardcommand;

/** Resource constants across the application. */
public final class AppResourceIds4 {

    /**
     * Twenty-nine ids, not in numeric order. StyleableIds reads six of them (attrIdF, attrIdL,
     * attrIdN, attrIdD, attrIdUnderscore3, attrIdE) to build styleableZ and styleableP6, so those
     * six also fix the contents of those arrays.
     */
    public static final class AttrIds {
        /** Integer.*/
        public static final int attrIdUnderscore3 = 2130968730;
        /** Integer.*/
        public static final int attrIdA = 2130968864; 
        /** Integer.*/
        public static final int attrIdB = 2130969081; 
        /** Integer.*/
        public static final int attrIdC = 2130968617; 
        /** Integer.*/
        public static final int attrIdD = 2130968664; 
        /** Integer.*/
        public static final int attrIdE = 2130968938; 
        /** Integer.*/
        public static final int attrIdEh = 2130969085; 
        /** Integer.*/
        public static final int attrIdF = 2130968707; 
        /** Integer.*/
        public static final int attrIdG = 2130968862; 
        /** Integer.*/
        public static final int attrIdH = 2130968673; 
        /** Integer.*/
        public static final int attrIdI = 2130968669; 
        /** Integer.*/
        public static final int attrIdJ = 2130968861; 
        /** Integer.*/
        public static final int attrIdK = 2130968894; 
        /** Integer.*/
        public static final int attrIdL = 2130968839; 
        /** Integer.*/
        public static final int attrIdM = 2130969082;
        /** Integer.*/
        public static final int attrIdN = 2130968840;
        /** Integer.*/
        public static final int attrIdO = 2130968674;
        /** Integer.*/
        public static final int attrIdP = 2130968672; 
        /** Integer.*/
        public static final int attrIdQ = 2130968891; 
        /** Integer.*/
        public static final int attrIdR = 2130969077; 
        /** Integer.*/
        public static final int attrIdS = 2130968670; 
        /** Integer.*/
        public static final int attrIdT = 2130969078; 
        /** Integer.*/
        public static final int attrIdU = 2130968863;
        /** Integer.*/
        public static final int attrIdU1 = 2130969100; 
        /** Integer.*/
        public static final int attrIdV = 2130968671; 
        /** Integer.*/
        public static final int attrIdW = 2130968675; 
        /** Integer.*/
        public static final int attrIdX = 2130969079; 
        /** Integer.*/
        public static final int attrIdY = 2130969083; 
        /** Integer.*/
        public static final int attrIdZ = 2130969080; 

    }

    /**
     * Sixteen ids in no numeric order. viewT holds 2131296809, the same value as
     * ViewIds2.themeViewQ in AppResourceIds22, so the two names compare equal with == and can
     * stand for each other.
     */
    public static final class ViewIds {
        /** Integer.*/
        public static final int viewC = 2131296959;
        /** Integer.*/
        public static final int viewD = 2131296492;
        /** Integer.*/
        public static final int viewB = 2131296585;
        /** Integer.*/
        public static final int viewQ = 2131297220;
        /** Integer.*/
        public static final int viewR = 2131296307;
        /** Integer.*/
        public static final int viewM = 2131297210;
        /** Integer.*/
        public static final int viewN = 2131296589;
        /** Integer.*/
        public static final int viewU = 2131296808;
        /** Integer.*/
        public static final int viewT = 2131296809;
        /** Integer.*/
        public static final int viewH = 2131297219;
        /** Integer.*/
        public static final int viewK = 2131296892;
        /** Integer.*/
        public static final int viewF = 2131296324;
        /** Integer.*/
        public static final int viewI = 2131296741;
        /** Integer.*/
        public static final int viewS = 2131296334;
        /** Integer.*/
        public static final int viewO = 2131296308;
        /** Integer.*/
        public static final int viewG = 2131296983;
    }

    /**
     * Three consecutive values in declaration order: layoutE is 2131492892, layoutP is 2131492893
     * and layoutC is 2131492894.
     */
    public static final class LayoutIds {
        /** Integer.*/
        public static final int layoutE = 2131492892;
        /** Integer.*/
        public static final int layoutP = 2131492893;
        /** Integer.*/
        public static final int layoutC = 2131492894;
    }

    /**
     * attrA through attrUx rise from 0 to 0x16 (22), with attrIo and attrW both 2; the five after
     * attrUx drop back to small values that repeat earlier ones, e.g. attrY is 2 like attrIo, and
     * attrJ and attrY2 are 0 like attrA. Because these are plain ints, equal values are
     * interchangeable, and a value only selects an element when it is below the length of the
     * array it is used with.
     */
    public static final class StyleableIds {
        /** int.*/
        public static final int attrA = 0x00000000;
        /** int.*/
        public static final int attrE = 0x00000001;
        /** int.*/
        public static final int attrIo = 0x00000002;
        /** int.*/
        public static final int attrW = 0x00000002;
        /** int.*/
        public static final int attrUnderscore3 = 0x00000003;
        /** int.*/
        public static final int attrO = 0x00000004;
        /** int.*/
        public static final int attrF = 0x00000005;
        /** int.*/
        public static final int attrC = 0x00000006;
        /** int.*/
        public static final int attrX = 0x00000007;
        /** int.*/
        public static final int attrN = 0x00000008;
        /** int.*/
        public static final int attrQ = 0x00000009;
        /** int.*/
        public static final int attrU = 0x0000000a;
        /** int.*/
        public static final int attrB = 0x0000000b;
        /** int.*/
        public static final int attrR = 0x0000000c;
        /** int.*/
        public static final int attrL = 0x0000000d;
        /** int.*/
        public static final int attrT = 0x0000000e;
        /** int.*/
        public static final int attrG = 0x0000000f;
        /** int.*/
        public static final int attrV = 0x00000010;
        /** int.*/
        public static final int attrS = 0x00000011;
        /** int.*/
        public static final int attrP = 0x00000012;
        /** int.*/
        public static final int attrM = 0x00000013;
        /** int.*/
        public static final int attrH = 0x00000014;
        /** int.*/
        public static final int attrD = 0x00000015;
        /** int.*/
        public static final int attrUx = 0x00000016;
        /** int.*/
        public static final int attrY = 0x00000002;
        /** int.*/
        public static final int attrY2 = 0x00000000;
        /** int.*/
        public static final int attrJ = 0x00000000;
        /** int.*/
        public static final int attrK = 0x00000001;
        /** int.*/
        public static final int attrU0 = 0x00000001;

        /**
         * These three are declared final without an initializer, so Java requires the static block
         * below to assign each exactly once; final pins only the reference, and every reader
         * shares the one array object.
         */
        public static final int[] styleableZ;
        public static final int[] styleableI;
        public static final int[] styleableP6;

        static {
            // Index 0 is attrIdF (2130968707), 1 is attrIdL (2130968839) and 2 is attrIdN
            // (2130968840); only index constants equal to 0, 1 or 2 select an element here.
            styleableZ = new int[]{
                AttrIds.attrIdF,
                AttrIds.attrIdL,
                AttrIds.attrIdN
            };
            // Length zero, so any index, even 0, throws ArrayIndexOutOfBoundsException when used
            // to read it.
            styleableI = new int[]{

            };
            // Index 0 is attrIdD (2130968664), 1 is attrIdUnderscore3 (2130968730) and 2 is
            // attrIdE (2130968938); as in styleableZ, the values ascend from first to last.
            styleableP6 = new int[]{
                AttrIds.attrIdD,
                AttrIds.attrIdUnderscore3,
                AttrIds.attrIdE
            };
        }
    }

    /**
     * Holds a single id, 2131361837, and nothing else.
     */
    public static final class AnimatorIds {
        /** int.*/
        public static final int animR = 2131361837;
    }

    /**
     * Despite the class name, every field is named string…; the twenty values form one unbroken
     * run from 2131623936 (stringK) to 2131623955 (stringG), so each field has its own value and
     * no two compare equal.
     */
    public static final class ColorIds {
        /** int.*/
        public static final int stringUnderscore3 = 2131623938;
        /** int.*/
        public static final int stringC = 2131623937;
        /** int.*/
        public static final int stringK = 2131623936;
        /** int.*/
        public static final int stringM = 2131623939;
        /** int.*/
        public static final int stringV = 2131623940;
        /** int.*/
        public static final int stringR = 2131623941;
        /** int.*/
        public static final int stringP = 2131623942;
        /** int.*/
        public static final int stringS = 2131623943;
        /** int.*/
        public static final int stringI = 2131623944;
        /** int.*/
        public static final int stringO = 2131623945;
        /** int.*/
        public static final int stringL = 2131623946;
        /** int.*/
        public static final int stringW = 2131623947;
        /** int.*/
        public static final int stringB = 2131623948;
        /** int.*/
        public static final int stringE = 2131623949;
        /** int.*/
        public static final int stringD = 2131623950;
        /** int.*/
        public static final int stringT = 2131623951;
        /** int.*/
        public static final int stringZ = 2131623952;
        /** int.*/
        public static final int stringX = 2131623953;
        /** int.*/
        public static final int stringY = 2131623954;
        /** int.*/
        public static final int stringG = 2131623955;
    }

    /**
     * Ten values, each one above the last in declaration order, from colorZ at 2131099764 to
     * colorJ at 2131099773.
     */
    public static final class ColorResIds {
        /** int .*/
        public static final int colorZ = 2131099764;
        /** int. */
        public static final int colorV = 2131099765;
        /** int. */
        public static final int colorQ = 2131099766;
        /** int. */
        public static final int colorK = 2131099767;
        /** int. */
        public static final int colorP = 2131099768;
        /** int. */
        public static final int colorN = 2131099769;
        /** int. */
        public static final int colorA = 2131099770;
        /** int. */
        public static final int colorT = 2131099771;
        /** int. */
        public static final int colorH = 2131099772;
        /** int. */
        public static final int colorJ = 2131099773;
    }

    /**
     * The fields here are named integer…; their three values run consecutively from 2131755520
     * (integerH) to 2131755522 (integerQ).
     */
    public static final class IdIds {
        /** int.*/
        public static final int integerH = 2131755520;
        /** int.*/
        public static final int integerY = 2131755521;
        /** int.*/
        public static final int integerQ = 2131755522;
    }

    /**
     * Sixteen values between 2131690020 (dimenB) and 2131690037 (dimenK), declared out of numeric
     * order; 2131690024 and 2131690026 fall inside that range but belong to no field here.
     */
    public static final class DimenIds {
        /** int.*/
        public static final int dimenUnderscore3 = 2131690030;
        /** int. */
        public static final int dimenJ = 2131690035;
        /** int. */
        public static final int dimenA = 2131690036;
        /** int. */
        public static final int dimenK = 2131690037;
        /** int. */
        public static final int dimenC = 2131690025;
        /** int. */
        public static final int dimenS = 2131690029;
        /** int. */
        public static final int dimenG = 2131690023;
        /** int. */
        public static final int dimenB = 2131690020;
        /** int. */
        public static final int dimenD = 2131690021;
        /** int. */
        public static final int dimenO = 2131690027;
        /** int. */
        public static final int dimenW = 2131690028;
        /** int. */
        public static final int dimenX = 2131690022;
        /** int. */
        public static final int dimenF = 2131690033;
        /** int. */
        public static final int dimenN = 2131690032;
        /** int. */
        public static final int dimenQ = 2131690031;
        /** int. */
        public static final int dimenV = 2131690034;
    }

    /**
     * Fifteen values from 2131230818 (drawableS) to 2131230891 (drawableC), declared out of
     * numeric order and with gaps, e.g. no field lies between drawableY at 2131230819 and
     * drawableR at 2131230874.
     */
    public static final class DrawableIds {
        /** int.*/
        public static final int drawableUnderscore3 = 2131230884;
        /** int. */
        public static final int drawableY = 2131230819;
        /** int. */
        public static final int drawableS = 2131230818;
        /** int. */
        public static final int drawableZ = 2131230875;
        /** int. */
        public static final int drawableV = 2131230877;
        /** int. */
        public static final int drawableR = 2131230874;
        /** int. */
        public static final int drawableP = 2131230876;
        /** int. */
        public static final int drawableU = 2131230881;
        /** int. */
        public static final int drawableM = 2131230882;
        /** int. */
        public static final int drawableK = 2131230886;
        /** int. */
        public static final int drawableJ = 2131230885;
        /** int. */
        public static final int drawableG = 2131230880;
        /** int. */
        public static final int drawableL = 2131230890;
        /** int. */
        public static final int drawableH = 2131230889;
        /** int. */
        public static final int drawableC = 2131230891;

    }

}
