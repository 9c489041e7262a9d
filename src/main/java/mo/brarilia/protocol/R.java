package mo.brarilia.protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

	public static final class style {
		/**
		 * Dialog
		 */
		public static final int AlertDialog=0x7f060001;
		public static final int AppBaseTheme=0x7f060002;
		/**
		 * Application theme.
		 */
		public static final int AppTheme=0x7f060003;
	};
}
