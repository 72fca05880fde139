/*
 * Mirrors AppResources value for value: each nested holder here pairs with one there and holds the
 * same set of ints under other letter names. Letters are not a reliable guide, because a name
 * found in both classes can hold different values, as DRAWABLE_A does. The int fields are
 * compile-time constants, so Java inlines them into callers, while the arrays are created once
 * when the nested class is first loaded. Neither class refers to the other, so a changed value has
 * to be edited in each copy that uses it.
 */
package com.almeren.cardcommand;

public final class LibraryResources {

	/**
	 * Holds the same seven values as StringRes; for example, STRING_W here equals STRING_A there,
	 * and STRING_H equals STRING_I.
	 */
	public static final class StringLibRes {
		public static final int STRING_H = 2131755298;
		public static final int STRING_J = 2131755296;
		public static final int STRING_K = 2131755471;
		public static final int STRING_N = 2131755295;
		public static final int STRING_R = 2131755303;
		public static final int STRING_W = 2131755472;
		public static final int STRING_X = 2131755301;
	}

	/**
	 * Twelve consecutive values in scrambled order, matching DrawableRes; DRAWABLE_C here equals
	 * DRAWABLE_Y there.
	 */
	public static final class DrawableLibRes {
		public static final int DRAWABLE_A = 2131230977;
		public static final int DRAWABLE_C = 2131230966;
		public static final int DRAWABLE_G = 2131230976;
		public static final int DRAWABLE_K = 2131230972;
		public static final int DRAWABLE_L = 2131230974;
		public static final int DRAWABLE_M = 2131230973;
		public static final int DRAWABLE_P = 2131230971;
		public static final int DRAWABLE_Q = 2131230975;
		public static final int DRAWABLE_T = 2131230968;
		public static final int DRAWABLE_V = 2131230970;
		public static final int DRAWABLE_Y = 2131230969;
		public static final int DRAWABLE_Z = 2131230967;
	}

	/**
	 * LAYOUT_B and LAYOUT_Q exist in both classes with different values: LAYOUT_B here equals
	 * LAYOUT_I in AppResources, and LAYOUT_Q here equals LAYOUT_B there.
	 */
	public static final class LayoutLibRes {
		public static final int LAYOUT_H = 2131493034;
		public static final int LAYOUT_M = 2131493047;
		public static final int LAYOUT_N = 2131493043;
		public static final int LAYOUT_Q = 2131493048;
		public static final int LAYOUT_B = 2131493042;
		public static final int LAYOUT_Z = 2131493035;
	}

	/**
	 * Single value, equal to STYLE_I in AppResources.
	 */
	public static final class StyleLibRes {
		public static final int STYLE_A = 2131690372;
	}

	/**
	 * The 28 values match IdRes one for one, with the two-letter ID_VW standing in for ID_QX; ID_3
	 * here equals ID_N there.
	 */
	public static final class IdLibRes {
		public static final int ID_3 = 2131296618;
		public static final int ID_A = 2131296984;
		public static final int ID_B = 2131296290;
		public static final int ID_C = 2131296978;
		public static final int ID_D = 2131296293;
		public static final int ID_E = 2131296977;
		public static final int ID_F = 2131296976;
		public static final int ID_G = 2131296883;
		public static final int ID_H = 2131296333;
		public static final int ID_I = 2131296300;
		public static final int ID_J = 2131296884;
		public static final int ID_K = 2131296812;
		public static final int ID_L = 2131296586;
		public static final int ID_M = 2131296810;
		public static final int ID_N = 2131296809;
		public static final int ID_O = 2131296743;
		public static final int ID_P = 2131296299;
		public static final int ID_Q = 2131296462;
		public static final int ID_R = 2131296811;
		public static final int ID_S = 2131296631;
		public static final int ID_T = 2131296588;
		public static final int ID_U = 2131296986;
		public static final int ID_V = 2131296345;
		public static final int ID_W = 2131297059;
		public static final int ID_X = 2131296563;
		public static final int ID_Y = 2131296742;
		public static final int ID_Z = 2131296292;
		public static final int ID_VW = 2131297069;
	}

	/**
	 * The same two consecutive runs as DimenRes, one of seven values and one of fifteen; DIMEN_3
	 * here equals DIMEN_U there.
	 */
	public static final class DimenLibRes {
		public static final int DIMEN_A = 2131165535;
		public static final int DIMEN_C = 2131165533;
		public static final int DIMEN_D = 2131165541;
		public static final int DIMEN_E = 2131165306;
		public static final int DIMEN_F = 2131165540;
		public static final int DIMEN_G = 2131165539;
		public static final int DIMEN_H = 2131165527;
		public static final int DIMEN_K = 2131165531;
		public static final int DIMEN_L = 2131165302;
		public static final int DIMEN_N = 2131165305;
		public static final int DIMEN_O = 2131165538;
		public static final int DIMEN_P = 2131165530;
		public static final int DIMEN_Q = 2131165532;
		public static final int DIMEN_R = 2131165529;
		public static final int DIMEN_T = 2131165303;
		public static final int DIMEN_U = 2131165537;
		public static final int DIMEN_V = 2131165536;
		public static final int DIMEN_W = 2131165534;
		public static final int DIMEN_Y = 2131165307;
		public static final int DIMEN_Z = 2131165528;
		public static final int DIMEN_3 = 2131165308;
		public static final int DIMEN_B = 2131165304;
	}

	/**
	 * COLOR_I here equals COLOR_A in AppResources, and COLOR_N equals COLOR_X.
	 */
	public static final class ColorLibRes {
		public static final int COLOR_I = 2131099891;
		public static final int COLOR_J = 2131099878;
		public static final int COLOR_N = 2131099877;
		public static final int COLOR_V = 2131099889;
	}

	/**
	 * ATTR_V, ATTR_G, ATTR_B, ATTR_P, ATTR_Z and ATTR_R, in that order, are the six elements of
	 * STYLEABLE_ARRAY_D, and ATTR_H is the last element of STYLEABLE_ARRAY_M.
	 */
	public static final class AttrLibRes {
		public static final int ATTR_H = 2130968615;
		public static final int ATTR_B = 2130968805;
		public static final int ATTR_G = 2130968804;
		public static final int ATTR_L = 2130968810;
		public static final int ATTR_N = 2130968801;
		public static final int ATTR_P = 2130968806;
		public static final int ATTR_R = 2130968808;
		public static final int ATTR_T = 2130968811;
		public static final int ATTR_U = 2130969076;
		public static final int ATTR_V = 2130968803;
		public static final int ATTR_W = 2130968809;
		public static final int ATTR_Z = 2130968807;
	}

	/**
	 * Single value, equal to ITEM_G in AppResources.
	 */
	public static final class ItemLibRes {
		public static final int ITEM_M = 2131361845;
	}

	/**
	 * These small ints, 0 to 11, occur with the same counts as in StyleableRes, for example five
	 * zeros and five ones. Shared names still differ, though: STYLEABLE_3 is 1 here but 4 there.
	 */
	public static final class StyleableLibRes {
		public static final int STYLEABLE_3 = 1;
		public static final int STYLEABLE_A = 1;
		public static final int STYLEABLE_AX = 11;
		public static final int STYLEABLE_C = 2;
		public static final int STYLEABLE_DQ = 4;
		public static final int STYLEABLE_E = 5;
		public static final int STYLEABLE_EI = 0;
		public static final int STYLEABLE_F = 4;
		public static final int STYLEABLE_G = 0;
		public static final int STYLEABLE_H = 1;
		public static final int STYLEABLE_I = 5;
		public static final int STYLEABLE_J = 4;
		public static final int STYLEABLE_JW = 5;
		public static final int STYLEABLE_K = 3;
		public static final int STYLEABLE_L = 7;
		public static final int STYLEABLE_N = 3;
		public static final int STYLEABLE_O = 0;
		public static final int STYLEABLE_O8 = 10;
		public static final int STYLEABLE_OJ = 8;
		public static final int STYLEABLE_OX = 6;
		public static final int STYLEABLE_P = 0;
		public static final int STYLEABLE_PZ = 7;
		public static final int STYLEABLE_Q = 3;
		public static final int STYLEABLE_S = 0;
		public static final int STYLEABLE_T = 1;
		public static final int STYLEABLE_T3 = 9;
		public static final int STYLEABLE_U = 2;
		public static final int STYLEABLE_V = 6;
		public static final int STYLEABLE_W = 9;
		public static final int STYLEABLE_X = 8;
		public static final int STYLEABLE_Y = 2;
		public static final int STYLEABLE_YG = 1;
		public static final int STYLEABLE_Z = 2;

		/**
		 * The five arrays hold exactly the elements of AppResources' five styleable arrays, in the
		 * same order, with M matching I, D matching U, and GJ matching VV.
		 */
		public static final int[] STYLEABLE_ARRAY_M = { 16843173, 16843551, 2130968615 };
		public static final int[] STYLEABLE_ARRAY_D = { 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };
		/**
		 * Both of these arrays are zero-length, as their counterparts STYLEABLE_ARRAY_N and
		 * STYLEABLE_ARRAY_V are.
		 */
		public static final int[] STYLEABLE_ARRAY_B = {  };
		public static final int[] STYLEABLE_ARRAY_R = {  };
		public static final int[] STYLEABLE_ARRAY_GJ = { 16843173, 16844052 };
	}

}
