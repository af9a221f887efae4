package com.lorretix.apps.record;

/**
 * Holds 144 entries from about_activity at 2130903040 to welcome at 2130903183; the difference is
 * 143, so the ids fill that span with no gap and no repeat.
 */
public final class R$layout {
	/**
	 * The first entry sets the base: an entry's id is 2130903040 plus its zero-based position, so
	 * main_activity, 80 entries further down, is 2130903120.
	 */
	public static final int about_activity = 2130903040;
	/**
	 * The two baby_info names map to separate ids; nothing here links an edit layout to its
	 * viewing layout, so each must be referenced by its own constant.
	 */
	public static final int baby_info_activity = 2130903041;
	public static final int baby_info_edit_activity = 2130903042;
	public static final int comment_dialog = 2130903043;
	public static final int comment_list_activity = 2130903044;
	public static final int comment_list_item = 2130903045;
	public static final int fans_list_activity = 2130903046;
	public static final int fans_list_item = 2130903047;
	/**
	 * The feather_ entries form an unbroken block of 43 ids, 2130903048 through 2130903090,
	 * because the names share a prefix that sorts between fans_ and find_.
	 */
	public static final int feather_adjust_content = 2130903048;
	public static final int feather_adjust_panel = 2130903049;
	public static final int feather_bottombar = 2130903050;
	public static final int feather_checkbox_button = 2130903051;
	public static final int feather_color_button = 2130903052;
	public static final int feather_crop_button = 2130903053;
	public static final int feather_crop_content = 2130903054;
	public static final int feather_crop_panel = 2130903055;
	public static final int feather_default_blank_gallery_item = 2130903056;
	public static final int feather_drawing_content = 2130903057;
	public static final int feather_drawing_panel = 2130903058;
	public static final int feather_egg_info_view = 2130903059;
	public static final int feather_egg_view = 2130903060;
	public static final int feather_enhance_panel = 2130903061;
	public static final int feather_filter_pack = 2130903062;
	public static final int feather_filter_thumb = 2130903063;
	public static final int feather_full_shadow = 2130903064;
	public static final int feather_image_radiobutton = 2130903065;
	public static final int feather_infoscreen = 2130903066;
	public static final int feather_itoast_layout = 2130903067;
	public static final int feather_loading_view = 2130903068;
	public static final int feather_main = 2130903069;
	public static final int feather_meme_content = 2130903070;
	public static final int feather_meme_panel = 2130903071;
	public static final int feather_native_effects_content = 2130903072;
	public static final int feather_native_effects_panel = 2130903073;
	public static final int feather_native_range_effects_content = 2130903074;
	public static final int feather_option_panel_content = 2130903075;
	public static final int feather_pixelbrush_content = 2130903076;
	public static final int feather_pixelbrush_panel = 2130903077;
	public static final int feather_progress_view = 2130903078;
	public static final int feather_spotdraw_content = 2130903079;
	public static final int feather_sticker_pack = 2130903080;
	public static final int feather_sticker_thumb = 2130903081;
	public static final int feather_stickers_content = 2130903082;
	public static final int feather_stickers_panel = 2130903083;
	public static final int feather_text_content = 2130903084;
	public static final int feather_text_panel = 2130903085;
	public static final int feather_toolbar = 2130903086;
	public static final int feather_toolbar_title_text = 2130903087;
	public static final int feather_top_indicator = 2130903088;
	public static final int feather_wheel_panel = 2130903089;
	public static final int feather_workspace_screen = 2130903090;
	/**
	 * The find_ names continue the run without a gap after feather_workspace_screen, so in this
	 * list the alphabetical position, not the prefix, matches each id.
	 */
	public static final int find_follow_grid_activity = 2130903091;
	public static final int find_follow_grid_item = 2130903092;
	public static final int find_follow_list_activity = 2130903093;
	public static final int find_follow_list_item = 2130903094;
	public static final int find_follow_tab_activity = 2130903095;
	public static final int find_friend_activity = 2130903096;
	public static final int find_friend_item = 2130903097;
	public static final int find_hot_activity = 2130903098;
	public static final int find_hot_item = 2130903099;
	public static final int find_interesting_activity = 2130903100;
	public static final int find_interesting_item = 2130903101;
	public static final int find_like_activity = 2130903102;
	public static final int find_like_item = 2130903103;
	public static final int find_tab_indicator = 2130903104;
	public static final int find_tab_list_activity = 2130903105;
	public static final int find_tab_menu = 2130903106;
	public static final int find_tab_menu_indicator = 2130903107;
	public static final int followed_list_activity = 2130903108;
	public static final int followed_list_item = 2130903109;
	public static final int help_activity = 2130903110;
	public static final int include_toolbar = 2130903111;
	public static final int init_activity = 2130903112;
	public static final int liked_list_activity = 2130903113;
	public static final int liked_list_item = 2130903114;
	/**
	 * loadding_activity, loading and loading_info are three distinct ids, 2130903115 to
	 * 2130903117; the names differ by one letter or a suffix, so a mistyped constant can still
	 * compile while naming another layout.
	 */
	public static final int loadding_activity = 2130903115;
	public static final int loading = 2130903116;
	public static final int loading_info = 2130903117;
	public static final int login_activity = 2130903118;
	public static final int love_list_item = 2130903119;
	public static final int main_activity = 2130903120;
	public static final int my_babyrecord_gidv_item = 2130903121;
	public static final int notice_comment_dialog = 2130903122;
	public static final int notice_list_activity = 2130903123;
	public static final int notice_list_item = 2130903124;
	public static final int other_love_lv_list_activity = 2130903125;
	public static final int other_record_list_activity = 2130903126;
	/**
	 * otheruserrecordinfomation sorts after the other_ names because the underscore comes before
	 * letters in character order, which is why its id, 2130903127, follows
	 * other_record_list_activity.
	 */
	public static final int otheruserrecordinfomation = 2130903127;
	public static final int photo_activity = 2130903128;
	public static final int photo_post_activity = 2130903129;
	public static final int photo_post_menu = 2130903130;
	public static final int photo_take_activity = 2130903131;
	/**
	 * photo_type_1 and photo_type_2 differ only in the trailing digit and hold neighbouring ids,
	 * 2130903132 and 2130903133.
	 */
	public static final int photo_type_1 = 2130903132;
	public static final int photo_type_2 = 2130903133;
	public static final int pull_to_refresh_header = 2130903134;
	public static final int pull_to_refresh_list = 2130903135;
	/**
	 * The record_ names form the largest block, 28 entries from 2130903136 to 2130903163.
	 */
	public static final int record_activity = 2130903136;
	public static final int record_album_activity = 2130903137;
	public static final int record_album_grid = 2130903138;
	public static final int record_album_list_item = 2130903139;
	public static final int record_camera_activity = 2130903140;
	public static final int record_camera_gv_item = 2130903141;
	public static final int record_camera_lv_item = 2130903142;
	public static final int record_first_list_activity = 2130903143;
	public static final int record_first_list_item_activity = 2130903144;
	public static final int record_list_activity = 2130903145;
	public static final int record_list_search_result_activity = 2130903146;
	public static final int record_love_lv_list_activity = 2130903147;
	public static final int record_photo_list_activity = 2130903148;
	/**
	 * A name with an _item suffix sorts straight after its stem here, so record_publish_newtheme
	 * and record_publish_newtheme_item hold adjacent ids, 2130903149 and 2130903150.
	 */
	public static final int record_publish_newtheme = 2130903149;
	public static final int record_publish_newtheme_item = 2130903150;
	public static final int record_search_activity = 2130903151;
	public static final int record_search_child_activity = 2130903152;
	public static final int record_search_group_activity = 2130903153;
	public static final int record_search_result = 2130903154;
	public static final int record_search_result_item = 2130903155;
	public static final int record_single_photo = 2130903156;
	public static final int record_single_photo_item = 2130903157;
	public static final int record_theme_gv = 2130903158;
	public static final int record_theme_gv_item = 2130903159;
	public static final int record_theme_next_page = 2130903160;
	public static final int record_theme_next_page_item = 2130903161;
	public static final int record_theme_series = 2130903162;
	public static final int record_theme_series_item = 2130903163;
	public static final int register_activity = 2130903164;
	public static final int reloading = 2130903165;
	/**
	 * The three setting_ layouts take 2130903166 through 2130903168; setting_activity comes first
	 * because activity sorts before private and system.
	 */
	public static final int setting_activity = 2130903166;
	public static final int setting_private_activity = 2130903167;
	public static final int setting_system_activity = 2130903168;
	public static final int tab_indicator = 2130903169;
	public static final int tab_indicator_bottom = 2130903170;
	/**
	 * The umeng_ names, 12 ids from 2130903171 to 2130903182, sit in the same run as the other
	 * layouts, so they are referenced through this class like any other.
	 */
	public static final int umeng_analyse_download_notification = 2130903171;
	public static final int umeng_feedback_atom = 2130903172;
	public static final int umeng_feedback_conversation = 2130903173;
	public static final int umeng_feedback_conversation_item = 2130903174;
	public static final int umeng_feedback_conversations = 2130903175;
	public static final int umeng_feedback_conversations_item = 2130903176;
	public static final int umeng_feedback_download_notification = 2130903177;
	public static final int umeng_feedback_list_item = 2130903178;
	public static final int umeng_feedback_new_reply_alert_dialog = 2130903179;
	public static final int umeng_feedback_send_feedback = 2130903180;
	public static final int umeng_share_shareto = 2130903181;
	public static final int umeng_share_update = 2130903182;
	/**
	 * welcome sorts last by name and therefore ends the run with the highest id in this class.
	 */
	public static final int welcome = 2130903183;
}
