package appcore.api.theme;

import java.io.File;

public class ThemeFile {
	// falls back to the @3x, then @2x variant when the plain image file is missing
	public static String getFile(String path){
		// The prefix is stripped for the existence checks and added back at the end, so callers
		// get back the form they passed in; a null path throws NullPointerException here.
		if(path.startsWith("file://")){
			path = path.replaceAll("file://", "");
			File file = new File(path);
			if(!file.exists()){
				if(path.endsWith(".png")){
					path = path.replaceAll(".png", "@3x.png");
					File _file = new File(path);
					if(!_file.exists()){
						path = path.replaceAll("@3x.png", "@2x.png");
					}
				}else if(path.endsWith(".jpg")){
					path = path.replaceAll(".jpg", "@3x.jpg");
					File _file = new File(path);
					if(!_file.exists()){
						path = path.replaceAll("@3x.jpg", "@2x.jpg");
					}
				}
			}
			path = "file://"+path;
		}else{
			// Paths that exist, or that end in neither .png nor .jpg, come back unchanged.
			File file = new File(path);
			if(!file.exists()){
				if(path.endsWith(".png")){
					path = path.replaceAll(".png", "@3x.png");
					File _file = new File(path);
					if(!_file.exists()){
						path = path.replaceAll("@3x.png", "@2x.png");
					}
				}else if(path.endsWith(".jpg")){
					path = path.replaceAll(".jpg", "@3x.jpg");
					File _file = new File(path);
					if(!_file.exists()){
						path = path.replaceAll("@3x.jpg", "@2x.jpg");
					}
				}
			}
		}
		return path;
	}
}
