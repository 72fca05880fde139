/*
 * Groups fixed int values into static nested classes, each holding only constants or int arrays,
 * with no methods.
 */
package com.almeren.cardcommand;

public final class Resources2 {
	public final static class StyleableAttrs {
		/**
		 * final fixes only the array reference, so code that holds it can still change the
		 * elements. This array has three entries, so an index into it must be 0, 1 or 2.
		 */
		public static final int[] colorAttrs = { 16843173, 16843551, 2130968615 };
		/**
		 * Six entries, so valid indexes are 0 to 5. These six values equal dimenN, dimenO, dimenY,
		 * dimenH, dimenQ and dimenS in DimenRes, in that order.
		 */
		public static final int[] sizeAttrs = { 2130968803, 2130968804, 2130968805, 2130968806,
				2130968807, 2130968808 };

		/**
		 * The index constants below range from 0 to 11, and many share a value; attrA, attrR,
		 * attrS, attrEi and attrC all equal 1.
		 */
		public static final int attrWi = 0;
		public static final int attrQ = 2;
		public static final int attrSlot3 = 8;
		public static final int attrA = 1;
		public static final int attrM = 7;
		public static final int attrO = 2;
		public static final int attrR = 1;
		public static final int attrJ = 9;
		public static final int attrL = 3;
		public static final int attrP = 2;
		/**
		 * At 11, this is above the last index of every array declared in this class.
		 */
		public static final int attrBt = 11;
		public static final int attrT = 5;
		public static final int attrS = 1;
		public static final int attrVc = 10;
		public static final int attrW = 4;
		public static final int attrDi = 8;
		public static final int attrEi = 1;
		/**
		 * Empty array, so reading any index throws ArrayIndexOutOfBoundsException.
		 */
		public static final int[] unusedAttrsA = {
                
                };
		public static final int attrOh = 5;
		public static final int attrH = 3;
		public static final int attrRb = 4;
		public static final int attrE = 0;
		public static final int attrG = 2;
		public static final int attrC = 1;
		public static final int attrO3 = 6;
		public static final int attrZ = 5;
		public static final int attrN1 = 7;
		/**
		 * Empty array, so reading any index throws ArrayIndexOutOfBoundsException.
		 */
		public static final int[] unusedAttrsB = {
                
                };
		public static final int attrF = 0;
		public static final int attrJb = 9;
		public static final int attrB = 6;
		public static final int attrN = 3;
		public static final int attrU = 4;
		/**
		 * Two entries; the first equals the first element of colorAttrs.
		 */
		public static final int[] sizeAttrsAlt = { 16843173, 16844052 };
		public static final int attrX = 0;
		public static final int attrI = 0;

	}

	/**
	 * The ints here and in the later groups are compile-time constants, so the compiler copies
	 * their values into the code that reads them. Any code using them must be recompiled after one
	 * changes.
	 */
	public final static class IdRes {

		public static final int idCardC = 2131755471;
		public static final int idCardM = 2131755301;
		public static final int idCardF = 2131755472;
		public static final int idCardT = 2131755296;
		public static final int idCardH = 2131755298;
		public static final int idCardD = 2131755303;
		public static final int idCardS = 2131755295;

	}

	public final static class StyleRes {

		public static final int styleN = 2131690372;

	}

	public final static class LayoutRes {

		public static final int layoutO = 2131493042;
		public static final int layoutQ = 2131493035;
		public static final int layoutX = 2131493034;
		public static final int layoutV = 2131493043;
		public static final int layoutF = 2131493047;
		public static final int layoutS = 2131493048;

	}

	public final static class AnimatorRes {

		public static final int animN = 2131361845;

	}

	public final static class IdValues {

		public static final int idValueSlot3 = 2131296290;
		public static final int idValueE = 2131296742;
		public static final int idValueF = 2131296809;
		public static final int idValueA = 2131296345;
		public static final int idValueU = 2131297059;
		public static final int idValueK = 2131296976;
		public static final int idValueC = 2131296300;
		public static final int idValueH = 2131296299;
		public static final int idValueG = 2131296884;
		public static final int idValueT = 2131296986;
		public static final int idValueL = 2131296984;
		public static final int idValueI = 2131296333;
		public static final int idValueY = 2131296462;
		public static final int idValueW = 2131296293;
		public static final int idValueZ = 2131296812;
		public static final int idValueD = 2131296631;
		public static final int idValueB = 2131296563;
		public static final int idValueV = 2131296977;
		public static final int idValueP = 2131296618;
		public static final int idValueN = 2131296811;
		public static final int idValueM = 2131296588;
		public static final int idValueO = 2131296292;
		public static final int idValueR = 2131296978;
		public static final int idValueM1 = 2131297069;
		public static final int idValueJ = 2131296883;
		public static final int idValueS = 2131296810;
		public static final int idValueQ = 2131296586;
		public static final int idValueX = 2131296743;

	}

	public final static class DrawableRes {

		public static final int drawableB = 2131230974;
		public static final int drawableO = 2131230969;
		public static final int drawableX = 2131230973;
		public static final int drawableA = 2131230970;
		public static final int drawableU = 2131230972;
		public static final int drawableW = 2131230971;
		public static final int drawableP = 2131230967;
		public static final int drawableE = 2131230968;
		public static final int drawableI = 2131230975;
		public static final int drawableT = 2131230966;
		public static final int drawableY = 2131230977;
		public static final int drawableR = 2131230976;

	}

	public final static class ColorRes {
		public static final int colorSlot3 = 2131165541;
		public static final int colorO = 2131165527;
		public static final int colorF = 2131165307;
		public static final int colorK = 2131165530;
		public static final int colorR = 2131165303;
		public static final int colorI = 2131165528;
		public static final int colorN = 2131165536;
		public static final int colorP = 2131165531;
		public static final int colorM = 2131165532;
		public static final int colorX = 2131165539;
		public static final int colorS = 2131165533;
		public static final int colorB = 2131165304;
		public static final int colorV = 2131165534;
		public static final int colorH = 2131165537;
		public static final int colorD = 2131165540;
		public static final int colorT = 2131165538;
		public static final int colorW = 2131165305;
		public static final int colorY = 2131165535;
		public static final int colorJ = 2131165308;
		public static final int colorE = 2131165529;
		public static final int colorU = 2131165302;
		public static final int colorC = 2131165306;

	}

	public final static class BoolRes {
		public static final int boolX = 2131099889;
		public static final int boolD = 2131099878;
		public static final int boolN = 2131099877;
		public static final int boolK = 2131099891;

	}

	public final static class DimenRes {
		/**
		 * Several values in this group repeat array elements from StyleableAttrs; dimenU equals
		 * the third element of colorAttrs.
		 */
		public static final int dimenO = 2130968804;
		public static final int dimenH = 2130968806;
		public static final int dimenB = 2130968809;
		public static final int dimenU = 2130968615;
		public static final int dimenF = 2130968810;
		public static final int dimenY = 2130968805;
		public static final int dimenL = 2130968801;
		public static final int dimenN = 2130968803;
		public static final int dimenV = 2130969076;
		public static final int dimenS = 2130968808;
		public static final int dimenQ = 2130968807;
		public static final int dimenC = 2130968811;

	}

}
