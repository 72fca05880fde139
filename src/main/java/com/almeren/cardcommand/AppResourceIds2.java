/*
 * Holds tables of integer resource identifiers grouped by kind: attributes, booleans, colors,
 * drawables, view ids, layouts, one dimension, one style and strings. It also holds arrays of
 * attribute ids, each followed by index constants that name positions within that array. Every
 * field is a static final int or int array with a constant initializer, so the int values are
 * compile-time constants. Java copies such constants into the classes that read them, so a changed
 * value here only takes effect once those classes are recompiled too. Nothing here computes a
 * value; each number is only looked up by its name.
 */
package com.almeren.cardcommand;

public final class AppResourceIds2 {
	/**
	 * Attribute identifiers. Six of them reappear, in a different order, as entries of
	 * StyleableAttrs.attrsN, and attrW appears again in attrsO, so a change here must be matched
	 * in those arrays.
	 */
	public static final class AttrResources {
		public static final int attrW = 2130968615;
		public static final int attrB = 2130968805;
		public static final int attrO = 2130968804;
		public static final int attrE = 2130968803;
		public static final int attrS = 2130968806;
		public static final int attrQ = 2130968807;
		public static final int attrT = 2130968809;
		public static final int attrI = 2130968810;
		public static final int attrU = 2130968811;
		public static final int attrF = 2130968801;
		public static final int attrC = 2130968808;
		public static final int attrN = 2130969076;
	}

	/**
	 * Boolean resource identifiers, read only through these names.
	 */
	public static final class BoolResources {
		public static final int boolY = 2131099877;
		public static final int boolSlot3 = 2131099878;
		public static final int boolH = 2131099889;
		public static final int boolV = 2131099891;
	}

	/**
	 * Color resource identifiers. They fall into two blocks of close values whose order differs
	 * from the order of the names.
	 */
	public static final class ColorResources {
		public static final int colorQ = 2131165304;
		public static final int colorZ = 2131165303;
		public static final int colorN = 2131165302;
		public static final int colorM = 2131165305;
		public static final int colorP = 2131165306;
		public static final int colorR = 2131165307;
		public static final int colorSlot3 = 2131165308;
		public static final int colorJ = 2131165529;
		public static final int colorA = 2131165527;
		public static final int colorE = 2131165531;
		public static final int colorB = 2131165530;
		public static final int colorT = 2131165528;
		public static final int colorF = 2131165532;
		public static final int colorI = 2131165533;
		public static final int colorU = 2131165534;
		public static final int colorO = 2131165535;
		public static final int colorC = 2131165536;
		public static final int colorL = 2131165537;
		public static final int colorY = 2131165538;
		public static final int colorD = 2131165539;
		public static final int colorK = 2131165540;
		public static final int colorX = 2131165541;
	}

	/**
	 * Drawable resource identifiers with consecutive values, listed here in ascending order.
	 */
	public static final class DrawableResources {
		public static final int drawableR = 2131230966;
		public static final int drawableT = 2131230967;
		public static final int drawableH = 2131230968;
		public static final int drawableN = 2131230969;
		public static final int drawableB = 2131230970;
		public static final int drawableY = 2131230971;
		public static final int drawableJ = 2131230972;
		public static final int drawableM = 2131230973;
		public static final int drawableK = 2131230974;
		public static final int drawableI = 2131230975;
		public static final int drawableE = 2131230976;
		public static final int drawableD = 2131230977;
	}

	/**
	 * View identifiers; the order of the names does not follow the order of the values.
	 */
	public static final class IdResources {
		public static final int idL = 2131296290;
		public static final int idP = 2131296292;
		public static final int idX = 2131296293;
		public static final int idA = 2131296300;
		public static final int idE = 2131296299;
		public static final int idV = 2131296811;
		public static final int idZ = 2131296883;
		public static final int idS = 2131296884;
		public static final int idSlot3 = 2131296631;
		public static final int idG = 2131296345;
		public static final int idM = 2131296333;
		public static final int idI = 2131296563;
		public static final int idY = 2131296812;
		public static final int idJ = 2131296586;
		public static final int idB = 2131296743;
		public static final int idD = 2131296742;
		public static final int idT = 2131296588;
		public static final int idUj = 2131297069;
		public static final int idW = 2131296977;
		public static final int idU = 2131296976;
		public static final int idH = 2131296618;
		public static final int idR = 2131296978;
		public static final int idQ = 2131296986;
		public static final int idN = 2131296984;
		public static final int idK = 2131296809;
		public static final int idO = 2131297059;
		public static final int idC = 2131296462;
		public static final int idF = 2131296810;
	}

	/**
	 * Layout identifiers, listed in an order that differs from their values.
	 */
	public static final class LayoutResources {
		public static final int layoutO = 2131493048;
		public static final int layoutV = 2131493043;
		public static final int layoutJ = 2131493042;
		public static final int layoutF = 2131493035;
		public static final int layoutI = 2131493047;
		public static final int layoutB = 2131493034;
	}

	/**
	 * Holds a single identifier, named as a dimension.
	 */
	public static final class StaticResource1 {
		public static final int dimenR = 2131361845;
	}

	/**
	 * Holds a single style identifier.
	 */
	public static final class StyleResources {
		public static final int styleU = 2131690372;
	}

	/**
	 * String resource identifiers, listed in an order that differs from their values.
	 */
	public static final class StringResources {
		public static final int stringM = 2131755471;
		public static final int stringD = 2131755472;
		public static final int stringA = 2131755296;
		public static final int stringO = 2131755298;
		public static final int stringG = 2131755295;
		public static final int stringV = 2131755301;
		public static final int stringZ = 2131755303;
	}

	/**
	 * Follows the Android styleable pattern: an int array lists attribute ids, and the int
	 * constants after it give positions within that array. Several index values repeat because
	 * each one belongs to a different array.
	 */
	public static final class StyleableAttrs {
		public static final int[] attrsY = new int[] { };
		public static final int attrA = 0;
		public static final int attrK = 1;
		public static final int attrE = 2;
		public static final int attrC = 3;
		public static final int attrAk = 4;
		public static final int attrM = 5;
		public static final int attrU = 6;
		public static final int attrV = 7;
		public static final int attrZ = 8;
		public static final int attrT = 9;
		public static final int attrUr = 10;
		public static final int attrQ2 = 11;

		/**
		 * Lists the values of attrE, attrO, attrB, attrS, attrQ and attrC in that order, so
		 * position 0 holds attrE's id and position 5 holds attrC's.
		 */
		public static final int[] attrsN = new int[] { 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };

		public static final int attrF = 0;
		public static final int attrI = 4;
		public static final int attrP = 2;
		public static final int attrL = 2;
		public static final int attrG = 4;
		public static final int attrTf = 5;
		public static final int attrXm = 6;
		public static final int attrZ4 = 7;
		public static final int attrBj = 8;
		public static final int attrBp = 9;

		/**
		 * Position 2 holds the same value as AttrResources.attrW. attrS, attrX and attrQ below are
		 * the positions 0, 1 and 2 in this three-entry array.
		 */
		public static final int[] attrsO = new int[] { 16843173, 16843551, 2130968615 };
		public static final int attrS = 0;
		public static final int attrX = 1;
		public static final int attrQ = 2;

		public static final int[] attrsD = new int[] { };
		public static final int attrW = 0;

		/**
		 * Its first entry is the same value as the first entry of attrsO.
		 */
		public static final int[] attrsHi = new int[] { 16843173, 16844052 };
		public static final int attrR = 1;
		public static final int attrH = 3;

		public static final int attrJ = 3;

		public static final int attrL8 = 1;

		public static final int attrV4 = 0;

		public static final int attrB = 5;
		public static final int attrSlot3 = 1;
	}
}
