/*
 * Groups fixed int identifiers into nested holder classes by kind: dimensions, layouts, views,
 * drawables, one integer, one string, styles, colors and attributes, plus index constants and int
 * arrays under StyleableIds. Nothing here runs or holds state, and callers read the constants
 * directly. Every int field is static final with a constant value, so Java copies it into each
 * caller at compile time. A changed value therefore takes effect only in classes recompiled
 * against it.
 */
package com.almeren.cardcommand;

/**
 * Holds no fields of its own; every constant lives in a nested class.
 */
public final class AppResourceIds {
	/**
	 * Dimension identifiers whose numeric order does not follow the name order: dimenId04 through
	 * dimenId07 sit below dimenId01, so no identifier can be derived from another by arithmetic on
	 * names or values.
	 */
	public final static class DimenIds {
		public final static int dimenId01 = 2131165306;
		public final static int dimenId02 = 2131165307;
		public final static int dimenId03 = 2131165308;
		public final static int dimenId04 = 2131165302;
		public final static int dimenId05 = 2131165303;
		public final static int dimenId06 = 2131165304;
		public final static int dimenId07 = 2131165305;
		/**
		 * From dimenId14 on, each value is one above the previous, rising by 14 in all up to
		 * dimenId28.
		 */
		public final static int dimenId14 = 2131165527;
		public final static int dimenId15 = 2131165528;
		public final static int dimenId16 = 2131165529;
		public final static int dimenId17 = 2131165530;
		public final static int dimenId18 = 2131165531;
		public final static int dimenId19 = 2131165532;
		public final static int dimenId20 = 2131165533;
		public final static int dimenId21 = 2131165534;
		public final static int dimenId22 = 2131165535;
		public final static int dimenId23 = 2131165536;
		public final static int dimenId24 = 2131165537;
		public final static int dimenId25 = 2131165538;
		public final static int dimenId26 = 2131165539;
		public final static int dimenId27 = 2131165540;
		public final static int dimenId28 = 2131165541;
	}
	
	/**
	 * Layout identifiers whose values fall as the number in the name rises, from 2131493048 for
	 * layoutId01 down to 2131493034 for layoutId06.
	 */
	public final static class LayoutIds {
		public final static int layoutId01 = 2131493048;
		public final static int layoutId02 = 2131493047;
		public final static int layoutId03 = 2131493043;
		public final static int layoutId04 = 2131493042;
		public final static int layoutId05 = 2131493035;
		public final static int layoutId06 = 2131493034;
	}
	
	/**
	 * View identifiers listed in no numeric order, so each name has to be matched to its own value
	 * rather than inferred from a neighbor.
	 */
	public final static class ViewIds {
		public final static int viewId01 = 2131296978;
		public final static int viewId02 = 2131296984;
		public final static int viewId03 = 2131296884;
		public final static int viewId04 = 2131296976;
		public final static int viewId05 = 2131296742;
		public final static int viewId06 = 2131296812;
		public final static int viewId07 = 2131296977;
		public final static int viewId08 = 2131296986;
		public final static int viewId09 = 2131297059;
		public final static int viewId10 = 2131296293;
		public final static int viewId11 = 2131296333;
		public final static int viewId12 = 2131297069;
		public final static int viewId13 = 2131296290;
		public final static int viewId14 = 2131296809;
		public final static int viewId15 = 2131296462;
		public final static int viewId16 = 2131296883;
		public final static int viewId17 = 2131296811;
		public final static int viewId18 = 2131296586;
		public final static int viewId19 = 2131296345;
		public final static int viewId20 = 2131296588;
		public final static int viewId21 = 2131296618;
		public final static int viewId22 = 2131296299;
		public final static int viewId23 = 2131296743;
		public final static int viewId24 = 2131296810;
		public final static int viewId25 = 2131296300;
		public final static int viewId26 = 2131296631;
		public final static int viewId27 = 2131296292;
		public final static int viewId28 = 2131296563;
	}
	
	/**
	 * Drawable identifiers: twelve distinct values that together fill the range 2131230966 to
	 * 2131230977, assigned to names in no numeric order.
	 */
	public final static class DrawableIds {
		public final static int drawableId01 = 2131230972;
		public final static int drawableId02 = 2131230970;
		public final static int drawableId03 = 2131230976;
		public final static int drawableId04 = 2131230969;
		public final static int drawableId05 = 2131230975;
		public final static int drawableId06 = 2131230966;
		public final static int drawableId07 = 2131230971;
		public final static int drawableId08 = 2131230974;
		public final static int drawableId09 = 2131230967;
		public final static int drawableId10 = 2131230968;
		public final static int drawableId11 = 2131230977;
		public final static int drawableId12 = 2131230973;
	}
	
	/**
	 * Holder for a single integer identifier.
	 */
	public final static class IntegerIds {
		public final static int integerId01 = 2131361845;
	}
	
	/**
	 * Holder for a single string identifier.
	 */
	public final static class StringIds {
		public final static int stringId01 = 2131690372;
	}
	
	/**
	 * Style identifiers; styleId05 and styleId06 are adjacent to each other and well apart from
	 * the others.
	 */
	public final static class StyleIds {
		public final static int styleId01 = 2131755298;
		public final static int styleId02 = 2131755295;
		public final static int styleId03 = 2131755301;
		public final static int styleId04 = 2131755303;
		public final static int styleId05 = 2131755471;
		public final static int styleId06 = 2131755472;
		public final static int styleId07 = 2131755296;
	}
	
	public final static class ColorIds {
		public final static int colorId01 = 2131099891;
		public final static int colorId02 = 2131099877;
		public final static int colorId03 = 2131099889;
		public final static int colorId04 = 2131099878;
	}
	
	/**
	 * Attribute identifiers; attrId02 and attrId11 fall outside the run of consecutive values that
	 * the other ten share.
	 */
	public final static class AttrIds {
		public final static int attrId01 = 2130968808;
		public final static int attrId02 = 2130968615;
		public final static int attrId03 = 2130968810;
		public final static int attrId04 = 2130968804;
		public final static int attrId05 = 2130968811;
		public final static int attrId06 = 2130968803;
		public final static int attrId07 = 2130968809;
		public final static int attrId08 = 2130968805;
		public final static int attrId09 = 2130968801;
		public final static int attrId10 = 2130968807;
		public final static int attrId11 = 2130969076;
		public final static int attrId12 = 2130968806;
	}
	
	/**
	 * Where one of these indices is used to read one of the arrays, it has to be below that
	 * array's length. styleableArray14 has six entries (positions 0 to 5) and styleableArray13 has
	 * three, so an index of 5 fits the first but not the second. Several indices share a value:
	 * styleableIndex01, 11, 17, 25 and 33 are all 0.
	 */
	public final static class StyleableIds {
		public final static int styleableIndex01 = 0;
		public final static int styleableIndex02 = 5;
		public final static int styleableIndex03 = 1;
		/**
		 * Length zero, so reading any index from it throws ArrayIndexOutOfBoundsException; the
		 * same holds for styleableArray02.
		 */
		public final static int[] styleableArray01 = {};
		public final static int styleableIndex04 = 4;
		public final static int styleableIndex05 = 3;
		public final static int styleableIndex06 = 11;
		public final static int[] styleableArray02 = {};
		public final static int styleableIndex07 = 3;
		public final static int styleableIndex08 = 7;
		public final static int styleableIndex09 = 3;
		public final static int styleableIndex10 = 5;
		public final static int styleableIndex11 = 0;
		public final static int styleableIndex12 = 6;
		public final static int styleableIndex13 = 9;
		public final static int styleableIndex14 = 7;
		public final static int styleableIndex15 = 2;
		public final static int styleableIndex16 = 8;
		public final static int styleableIndex17 = 0;
		public final static int styleableIndex18 = 10;
		public final static int styleableIndex19 = 1;
		public final static int styleableIndex20 = 2;
		public final static int styleableIndex21 = 6;
		public final static int styleableIndex22 = 1;
		public final static int styleableIndex23 = 2;
		public final static int styleableIndex24 = 4;
		public final static int styleableIndex25 = 0;
		public final static int styleableIndex26 = 1;
		public final static int styleableIndex27 = 8;
		public final static int styleableIndex28 = 1;
		public final static int styleableIndex29 = 4;
		public final static int styleableIndex30 = 2;
		public final static int styleableIndex31 = 5;
		public final static int styleableIndex32 = 9;
		public final static int styleableIndex33 = 0;
		/**
		 * final fixes only the array reference. Any code that reaches the array can still write
		 * its elements, and every reader sees such a write.
		 */
		public final static int[] styleableArray13 = { 0x010101a5, 0x0101031f, 0x7f04001f };
		public final static int[] styleableArray14 = { 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8 };
		public final static int[] styleableArray15 = { 0x010101a5, 0x01010514 };
	}
}
