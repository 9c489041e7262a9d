package com.selnonex.xx;

public final class R {
	public static final class drawable {
		public static final int applogo = 0x7f020011;
		public static final int guide1 = 0x7f02007a;
		public static final int guide2 = 0x7f02007b;
		public static final int guide3 = 0x7f02007c;
		public static final int guide4 = 0x7f02007d;
		public static final int guide5 = 0x7f02007e;
		public static final int splash = 0x7f0200f0;
	}
	public static final class string {
		public static final int app_name = 0x7f070026;
		public static final int ec_profile = 0x7f07007b;
		public static final int share_desp = 0x7f0701c0;
	}
}
