/*
 * Compile-time settings for third-party login: an encryption flag, the WeChat OAuth token
 * endpoint, the Sina callback URL and the Sina permission scopes; interface fields are implicitly
 * public static final.
 */
package appcore.utility;

public interface ConstantS {

	boolean encrypt = true;

	String WEIXIN_LOGIN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";

	String SINA_REDIRECT_URL = "http://api.shop.example";// 授权的回调地址
	/**
	 * 新浪授权的Scope权限，多个权限用逗号分隔
	 */
	String SINA_SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

}
