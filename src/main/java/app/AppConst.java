package app;

import appcore.utility.UserAppConst;

public class AppConst {

	/**
	 * A new photo's file name with a leading "/", to follow a directory's path.
	 */
	public static String imageName() {
		return "/" + UserAppConst.imageName();
	}
}
