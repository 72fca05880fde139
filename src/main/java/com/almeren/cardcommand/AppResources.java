/*
 * Holds int constants sorted into nested holder classes, one per resource kind named in the class,
 * with no logic or state beyond the values. Outside StyleableRes no two constants in one group
 * share a value. LibraryResources holds the same values under other letter names, but the two
 * classes are independent, so editing a value in one leaves the other unchanged. The int fields
 * are static final with constant initializers, so Java inlines them into the code that reads them.
 * Code that reads them must be recompiled before it sees a changed value.
 */
package com.almeren.cardcommand;

public final class AppResources {

	/**
	 * These seven values are the same seven held by StringLibRes, but the letters differ: STRING_K
	 * here and STRING_K there have different values.
	 */
	public static final class StringRes {
		public static final int STRING_A = 2131755472;
		public static final int STRING_D = 2131755295;
		public static final int STRING_G = 2131755471;
		public static final int STRING_I = 2131755298;
		public static final int STRING_K = 2131755301;
		public static final int STRING_L = 2131755303;
		public static final int STRING_P = 2131755296;
	}

	/**
	 * Covers twelve consecutive values with no gaps, listed out of numeric order, and
	 * DrawableLibRes repeats the same twelve.
	 */
	public static final class DrawableRes {
		public static final int DRAWABLE_3 = 2131230971;
		public static final int DRAWABLE_A = 2131230972;
		public static final int DRAWABLE_D = 2131230975;
		public static final int DRAWABLE_E = 2131230977;
		public static final int DRAWABLE_H = 2131230973;
		public static final int DRAWABLE_I = 2131230970;
		public static final int DRAWABLE_J = 2131230976;
		public static final int DRAWABLE_M = 2131230968;
		public static final int DRAWABLE_R = 2131230969;
		public static final int DRAWABLE_S = 2131230974;
		public static final int DRAWABLE_W = 2131230967;
		public static final int DRAWABLE_Y = 2131230966;
	}

	/**
	 * Six values, the same six as LayoutLibRes but paired with other letters; for example,
	 * LAYOUT_3 here equals LAYOUT_M there.
	 */
	public static final class LayoutRes {
		public static final int LAYOUT_3 = 2131493047;
		public static final int LAYOUT_B = 2131493048;
		public static final int LAYOUT_D = 2131493043;
		public static final int LAYOUT_I = 2131493042;
		public static final int LAYOUT_Q = 2131493035;
		public static final int LAYOUT_U = 2131493034;
	}

	/**
	 * A single value, equal to STYLE_A in LibraryResources.
	 */
	public static final class StyleRes {
		public static final int STYLE_I = 2131690372;
	}

	/**
	 * Holds 28 distinct values, including the two-letter ID_QX, which matches ID_VW in IdLibRes;
	 * the rest pair with single letters there.
	 */
	public static final class IdRes {
		public static final int ID_3 = 2131296812;
		public static final int ID_A = 2131296586;
		public static final int ID_B = 2131296631;
		public static final int ID_C = 2131296563;
		public static final int ID_D = 2131296588;
		public static final int ID_E = 2131296884;
		public static final int ID_F = 2131296986;
		public static final int ID_G = 2131296300;
		public static final int ID_H = 2131297059;
		public static final int ID_I = 2131296345;
		public static final int ID_J = 2131296293;
		public static final int ID_K = 2131296984;
		public static final int ID_L = 2131296978;
		public static final int ID_M = 2131296811;
		public static final int ID_N = 2131296618;
		public static final int ID_O = 2131296292;
		public static final int ID_P = 2131296976;
		public static final int ID_Q = 2131296977;
		public static final int ID_QX = 2131297069;
		public static final int ID_R = 2131296810;
		public static final int ID_S = 2131296742;
		public static final int ID_T = 2131296743;
		public static final int ID_U = 2131296809;
		public static final int ID_V = 2131296883;
		public static final int ID_W = 2131296333;
		public static final int ID_X = 2131296462;
		public static final int ID_Y = 2131296299;
		public static final int ID_Z = 2131296290;
	}

	/**
	 * The 22 values form two consecutive runs, one of seven and one of fifteen, and DimenLibRes
	 * holds the same two runs.
	 */
	public static final class DimenRes {
		public static final int DIMEN_B = 2131165540;
		public static final int DIMEN_C = 2131165302;
		public static final int DIMEN_D = 2131165527;
		public static final int DIMEN_F = 2131165303;
		public static final int DIMEN_G = 2131165529;
		public static final int DIMEN_H = 2131165539;
		public static final int DIMEN_I = 2131165538;
		public static final int DIMEN_J = 2131165530;
		public static final int DIMEN_K = 2131165306;
		public static final int DIMEN_L = 2131165533;
		public static final int DIMEN_M = 2131165304;
		public static final int DIMEN_N = 2131165535;
		public static final int DIMEN_O = 2131165528;
		public static final int DIMEN_P = 2131165531;
		public static final int DIMEN_Q = 2131165532;
		public static final int DIMEN_S = 2131165537;
		public static final int DIMEN_T = 2131165541;
		public static final int DIMEN_U = 2131165308;
		public static final int DIMEN_W = 2131165305;
		public static final int DIMEN_X = 2131165307;
		public static final int DIMEN_Y = 2131165534;
		public static final int DIMEN_Z = 2131165536;
	}

	/**
	 * Four values, matching the four in ColorLibRes; COLOR_A here equals COLOR_I there.
	 */
	public static final class ColorRes {
		public static final int COLOR_A = 2131099891;
		public static final int COLOR_C = 2131099878;
		public static final int COLOR_K = 2131099889;
		public static final int COLOR_X = 2131099877;
	}

	/**
	 * Six of these, ATTR_B, ATTR_Z, ATTR_M, ATTR_D, ATTR_H and ATTR_W, reappear in that order as
	 * the elements of STYLEABLE_ARRAY_U.
	 */
	public static final class AttrRes {
		public static final int ATTR_3 = 2130968615;
		public static final int ATTR_B = 2130968803;
		public static final int ATTR_C = 2130968809;
		public static final int ATTR_D = 2130968806;
		public static final int ATTR_H = 2130968807;
		public static final int ATTR_J = 2130968811;
		public static final int ATTR_M = 2130968805;
		public static final int ATTR_P = 2130968801;
		public static final int ATTR_U = 2130968810;
		public static final int ATTR_W = 2130968808;
		public static final int ATTR_Y = 2130969076;
		public static final int ATTR_Z = 2130968804;
	}

	/**
	 * A single value, equal to ITEM_M in LibraryResources.
	 */
	public static final class ItemRes {
		public static final int ITEM_G = 2131361845;
	}

	/**
	 * Unlike the other groups, these ints are small, 0 to 11, and many repeat. For example,
	 * STYLEABLE_D, STYLEABLE_K, STYLEABLE_M, STYLEABLE_O and STYLEABLE_RX are all 0, so a value
	 * does not identify a single constant.
	 */
	public static final class StyleableRes {
		public static final int STYLEABLE_3 = 4;
		public static final int STYLEABLE_A = 3;
		public static final int STYLEABLE_B = 1;
		public static final int STYLEABLE_C = 4;
		public static final int STYLEABLE_D = 0;
		public static final int STYLEABLE_E = 1;
		public static final int STYLEABLE_F = 2;
		public static final int STYLEABLE_FH = 8;
		public static final int STYLEABLE_FU = 5;
		public static final int STYLEABLE_G = 2;
		public static final int STYLEABLE_H = 1;
		public static final int STYLEABLE_I4 = 6;
		public static final int STYLEABLE_J = 5;
		public static final int STYLEABLE_J0 = 1;
		public static final int STYLEABLE_K = 0;
		public static final int STYLEABLE_KK = 9;
		public static final int STYLEABLE_L = 6;
		public static final int STYLEABLE_M = 0;
		public static final int STYLEABLE_O = 0;
		public static final int STYLEABLE_P = 3;
		public static final int STYLEABLE_Q = 7;
		public static final int STYLEABLE_R = 1;
		public static final int STYLEABLE_RO = 11;
		public static final int STYLEABLE_RX = 0;
		public static final int STYLEABLE_S = 2;
		public static final int STYLEABLE_S1 = 4;
		public static final int STYLEABLE_T = 5;
		public static final int STYLEABLE_VC = 10;
		public static final int STYLEABLE_W = 3;
		public static final int STYLEABLE_X = 9;
		public static final int STYLEABLE_Y = 8;
		public static final int STYLEABLE_Z = 2;
		public static final int STYLEABLE_ZL = 7;

		/**
		 * Its last element is ATTR_3, and its first element also opens STYLEABLE_ARRAY_VV.
		 */
		public static final int[] STYLEABLE_ARRAY_I = { 16843173, 16843551, 2130968615 };
		public static final int[] STYLEABLE_ARRAY_U = { 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };
		/**
		 * STYLEABLE_ARRAY_N and STYLEABLE_ARRAY_V are zero-length, so any index into them throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int[] STYLEABLE_ARRAY_N = {  };
		public static final int[] STYLEABLE_ARRAY_V = {  };
		public static final int[] STYLEABLE_ARRAY_VV = { 16843173, 16844052 };
	}

}
