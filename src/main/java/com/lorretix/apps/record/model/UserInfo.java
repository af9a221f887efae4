/*
 * Builds a user profile record from a server JSON object through the static fromJson factory,
 * starting from the field defaults and overwriting each one only when its key is present. The
 * login token and the nickname-edit flag sit at the top level, while the profile fields come from
 * a nested user_info object. Every value is kept as a string, counts and flags included.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends RecordBase {
	public String loginString = "";
	/**
	 * Stored as text, so callers compare against the string "true" rather than a boolean.
	 */
	public String canModifyNickname = "true";
	public String encodeId = "";
	public String userName = "";
	public String babyName = "";
	public String avatarUrl = "";
	public String babySex = "none";
	public String babyAge = "";
	public String babyBirthday = "";
	/**
	 * The counts and the followed flag default to the string "0", so a response without them still
	 * shows zero.
	 */
	public String followCount = "0";
	public String fansCount = "0";
	public String isFollowed = "0";
	/**
	 * json 转Class
	 */
	public static UserInfo fromJson(JSONObject json) throws JSONException {
		// Keys missing from the input keep the defaults above, and a missing user_info object
		// leaves every profile field at its default.
		UserInfo result = new UserInfo();
		if (json.has("login_string")) {
			result.loginString = json.getString("login_string");
		}

		if (json.has("can_modify_nickname")) {
			result.canModifyNickname = json.getString("can_modify_nickname");
		}

		if (json.has("user_info")) {
			JSONObject userInfo = json.getJSONObject("user_info");

			if (userInfo.has("user_name")) {
				result.userName = userInfo.getString("user_name");
			}

			if (userInfo.has("baby_name")) {
				result.babyName = userInfo.getString("baby_name");
			}

			if (userInfo.has("baby_sex")) {
				result.babySex = userInfo.getString("baby_sex");
			}

			if (userInfo.has("baby_age")) {
				result.babyAge = userInfo.getString("baby_age");
			}

			if (userInfo.has("baby_birthday")) {
				// Removes every "null" substring, so a literal "null" becomes an empty string and
				// never shows as a birthday.
				result.babyBirthday = userInfo.getString("baby_birthday")
						.replaceAll("null", "");
			}

			if (userInfo.has("follow_count")) {
				result.followCount = userInfo.getString("follow_count");
			}

			if (userInfo.has("fans_count")) {
				result.fansCount = userInfo.getString("fans_count");
			}

			if (userInfo.has("is_followed")) {
				result.isFollowed = userInfo.getString("is_followed");
			}

			if (userInfo.has("avatar_url")) {
				result.avatarUrl = userInfo.getString("avatar_url");
			}

			// Two keys can supply the same id, and encode_id is read after enc_user_id, so
			// encode_id wins when both are present.
			if (userInfo.has("enc_user_id")) {
				result.encodeId = userInfo.getString("enc_user_id");
			}

			if (userInfo.has("encode_id")) {
				result.encodeId = userInfo.getString("encode_id");
			}

			// Read after user_name, so nickname overrides it when both keys appear.
			if (userInfo.has("nickname")) {
				result.userName = userInfo.getString("nickname");
			}
		}
		return result;
	}
}
