package com.lorretix.apps.record;

/**
 * The ids span 2131296256, feather_text_default_font, to 2131296477, umeng_share_tenc; look a
 * value up by name, since its place in the list gives no clue to its number.
 */
public final class R$string {
	/**
	 * The first ten UM-prefixed names hold 2131296406 through 2131296415 in shuffled order:
	 * UMGprsCondition is 2131296409 yet is declared before UMNewVersion at 2131296408.
	 */
	public static final int UMGprsCondition = 2131296409;
	public static final int UMNewVersion = 2131296408;
	public static final int UMToast_IsUpdating = 2131296414;
	public static final int UMUpdateNow = 2131296410;
	public static final int UMUpdateTitle = 2131296407;
	public static final int UMUpdatingNow = 2131296412;
	public static final int UMBreak_Network = 2131296406;
	public static final int UMDialog_InstallAPK = 2131296415;
	public static final int UMAppUpdate = 2131296411;
	public static final int UMNotNow = 2131296413;
	/**
	 * adjust is 2131296282 while the next line, app_name, jumps to 2131296351, so ids from
	 * different name groups are interleaved throughout the class.
	 */
	public static final int adjust = 2131296282;
	public static final int app_name = 2131296351;
	public static final int back_enhance_label = 2131296298;
	public static final int balance_enhance_label = 2131296327;
	public static final int blemish = 2131296275;
	public static final int brightness = 2131296280;
	public static final int camera = 2131296364;
	public static final int confirm = 2131296295;
	public static final int confirm_quit_message = 2131296331;
	public static final int contrast = 2131296299;
	public static final int crop = 2131296290;
	public static final int dialog_loadding_message = 2131296361;
	public static final int dialog_message = 2131296360;
	public static final int draw = 2131296339;
	public static final int edit_bottom_text = 2131296262;
	public static final int edit_top_text = 2131296342;
	public static final int edit_your_photo = 2131296308;
	public static final int effect_loading_message = 2131296329;
	public static final int effects = 2131296277;
	public static final int effet_loading_title = 2131296265;
	public static final int enhance = 2131296285;
	public static final int enter_text_here = 2131296260;
	public static final int error_download_image_message = 2131296261;
	/**
	 * The thirteen feather_plugin_filter_ names are not consecutive: andy is 2131296310 and aqua
	 * is 2131296341, with other strings' ids between them.
	 */
	public static final int feather_plugin_filter_andy_name = 2131296310;
	public static final int feather_plugin_filter_aqua_name = 2131296341;
	public static final int feather_plugin_filter_blackandwhite_name = 2131296336;
	public static final int feather_plugin_filter_edgewood_name = 2131296345;
	public static final int feather_plugin_filter_indiglow_name = 2131296283;
	public static final int feather_plugin_filter_joecool_name = 2131296343;
	public static final int feather_plugin_filter_sancarmen_name = 2131296301;
	public static final int feather_plugin_filter_sepia_name = 2131296267;
	public static final int feather_plugin_filter_singe_name = 2131296293;
	public static final int feather_plugin_filter_softfocus_name = 2131296325;
	public static final int feather_plugin_filter_thresh_name = 2131296258;
	public static final int feather_plugin_filter_undefined_name = 2131296316;
	public static final int feather_plugin_filter_vivid_name = 2131296270;
	public static final int feather_tool_temperature = 2131296323;
	public static final int feather_close = 2131296278;
	public static final int feather_delete = 2131296302;
	public static final int mirror = 2131296292;
	public static final int feather_meme_default_font = 2131296257;
	public static final int feather_effects_unknown_error = 2131296294;
	public static final int feather_effects_error_loading_pack = 2131296330;
	public static final int feather_view_file = 2131296297;
	public static final int square = 2131296288;
	public static final int whiten = 2131296287;
	/**
	 * feather_text_default_font and feather_meme_default_font hold the two lowest ids, 2131296256
	 * and 2131296257, though they are declared several lines apart.
	 */
	public static final int feather_text_default_font = 2131296256;
	public static final int filter_name = 2131296322;
	public static final int feather_error_saving_image = 2131296289;
	public static final int feather_image_saved_in = 2131296309;
	public static final int feather_effects_error_update_pack = 2131296276;
	public static final int feather_effects_error_update_editor = 2131296281;
	public static final int feather_error_saving_aviary_folder = 2131296269;
	public static final int feather_activity_not_found = 2131296317;
	public static final int feather_crash_toast_text = 2131296319;
	public static final int remove = 2131296291;
	public static final int infoscreen_bottom_button = 2131296314;
	public static final int feather_save_progress = 2131296334;
	public static final int feather_update = 2131296337;
	public static final int get_more = 2131296274;
	public static final int saturation = 2131296273;
	public static final int generic_error_title = 2131296271;
	public static final int save = 2131296272;
	public static final int meme = 2131296318;
	public static final int rotate = 2131296279;
	public static final int zoom_mode = 2131296340;
	public static final int keep_editing = 2131296335;
	public static final int menu_cancel = 2131296333;
	public static final int sticker_delete_message = 2131296320;
	/**
	 * sticker_pack_updated_1 to _3 hold consecutive ids 2131296303 to 2131296305, and
	 * filter_pack_updated and infoscreen_submit continue the run to 2131296307, one of the few
	 * stretches where line order and numeric order agree.
	 */
	public static final int sticker_pack_updated_1 = 2131296303;
	public static final int sticker_pack_updated_2 = 2131296304;
	public static final int sticker_pack_updated_3 = 2131296305;
	public static final int filter_pack_updated = 2131296306;
	public static final int infoscreen_submit = 2131296307;
	public static final int stickers = 2131296332;
	public static final int yes_leave = 2131296296;
	public static final int attention = 2131296300;
	public static final int apply = 2131296311;
	public static final int tool_leave_question = 2131296286;
	public static final int custom = 2131296315;
	public static final int menu_reset = 2131296313;
	public static final int menu_premium = 2131296326;
	public static final int auto_enhance_label = 2131296312;
	public static final int night_enhance_label = 2131296263;
	public static final int revert_dialog_title = 2131296264;
	public static final int revert_dialog_message = 2131296284;
	public static final int text = 2131296259;
	public static final int loading_image = 2131296328;
	public static final int red_eye = 2131296266;
	public static final int tool = 2131296321;
	public static final int sticker_name = 2131296344;
	public static final int infoscreen_text = 2131296338;
	public static final int original = 2131296346;
	public static final int sharpen = 2131296324;
	public static final int tool_name = 2131296268;
	/**
	 * The four pull_to_refresh_ labels are numbered 2131296347 to 2131296350 in the order pull,
	 * release, refreshing, tap, while the lines list refreshing first and tap last, after an
	 * unrelated entry.
	 */
	public static final int pull_to_refresh_refreshing_label = 2131296349;
	public static final int pull_to_refresh_pull_label = 2131296347;
	public static final int pull_to_refresh_release_label = 2131296348;
	public static final int my_baby_record = 2131296356;
	public static final int pull_to_refresh_tap_label = 2131296350;
	public static final int other_user_title = 2131296357;
	public static final int item_date = 2131296359;
	public static final int mess_baby = 2131296358;
	public static final int list_to_morecomment_tv = 2131296387;
	public static final int my_record = 2131296362;
	public static final int find = 2131296363;
	/**
	 * find_tab_1 to find_tab_4 hold four consecutive ids, 2131296352 to 2131296355, even though
	 * first is declared between the first two of them.
	 */
	public static final int find_tab_1 = 2131296352;
	public static final int first = 2131296366;
	public static final int find_tab_2 = 2131296353;
	public static final int find_tab_3 = 2131296354;
	public static final int find_tab_4 = 2131296355;
	public static final int love = 2131296368;
	public static final int record = 2131296365;
	public static final int theme = 2131296367;
	public static final int setcolumns = 2131296369;
	public static final int showtoasttextve = 2131296370;
	public static final int now_go = 2131296371;
	public static final int photograph = 2131296372;
	/**
	 * cancle, 2131296373, and menu_cancel, 2131296333, are two distinct ids; picking the wrong
	 * constant still compiles and points at another string.
	 */
	public static final int cancle = 2131296373;
	public static final int define = 2131296374;
	public static final int love_date = 2131296375;
	public static final int photograph_head = 2131296376;
	public static final int searchphoto = 2131296377;
	public static final int nosdkd = 2131296378;
	/**
	 * search, 2131296380, and record_search, 2131296379, are declared in reverse of their numeric
	 * order, which again shows position cannot be used to derive an id.
	 */
	public static final int search = 2131296380;
	public static final int record_search = 2131296379;
	public static final int record_search_title = 2131296389;
	public static final int record_theme = 2131296381;
	public static final int record_add_attention = 2131296382;
	public static final int record_is_empty = 2131296396;
	public static final int share_content = 2131296393;
	public static final int share_subject = 2131296392;
	public static final int share_title = 2131296391;
	public static final int to_comment = 2131296390;
	public static final int record_album_return = 2131296385;
	public static final int record_face = 2131296383;
	public static final int record_notice = 2131296384;
	public static final int record_single_photo_address_tv = 2131296386;
	public static final int share_message = 2131296397;
	public static final int columns = 2131296395;
	public static final int down_more_comment = 2131296388;
	public static final int loading_text = 2131296394;
	/**
	 * The photo_type_ and dialog_type_ names fill 2131296398 to 2131296405 together, interleaved,
	 * with button_ref at 2131296402 in the middle.
	 */
	public static final int photo_type_shopping1 = 2131296400;
	public static final int photo_type_shopping2 = 2131296401;
	public static final int dialog_type_height = 2131296404;
	public static final int photo_type_weight = 2131296399;
	public static final int photo_type_height = 2131296398;
	public static final int dialog_type_title = 2131296403;
	public static final int button_ref = 2131296402;
	public static final int dialog_type_weight = 2131296405;
	/**
	 * The 26 umeng_share_ names hold each id from 2131296452 to 2131296477 exactly once; the three
	 * short ones at this point, renr, tenc and sina, take the top of that range, 2131296475 to
	 * 2131296477.
	 */
	public static final int umeng_share_renr = 2131296475;
	public static final int umeng_share_update_contentEmpty = 2131296459;
	public static final int umeng_share_oauth_linkserver = 2131296470;
	public static final int umeng_share_tenc = 2131296477;
	public static final int umeng_share_sina = 2131296476;
	public static final int umeng_share_update_imgLoadFailed = 2131296458;
	public static final int umeng_share_snsservice_linkServer = 2131296471;
	public static final int umeng_share_snsservice_noNetwork = 2131296474;
	public static final int umeng_share_snsservice_oauthFailed = 2131296473;
	public static final int umeng_share_snsservice_oauthSuccessed = 2131296472;
	public static final int umeng_share_shareto_top = 2131296452;
	public static final int umeng_share_shareto_sina = 2131296454;
	public static final int umeng_share_shareto_tenc = 2131296455;
	public static final int umeng_share_shareto_renr = 2131296453;
	public static final int umeng_share_update_send = 2131296457;
	public static final int umeng_share_update_edittext_hint = 2131296456;
	public static final int umeng_share_update_repeated = 2131296462;
	public static final int umeng_share_update_fileToLarge = 2131296463;
	public static final int umeng_share_update_fileNotExist = 2131296464;
	public static final int umeng_share_update_msgLengthExtendsLimit = 2131296465;
	public static final int umeng_share_update_networkUnavailable = 2131296466;
	public static final int umeng_share_update_extendsSendLimit = 2131296467;
	public static final int umeng_share_update_uidNotExist = 2131296468;
	public static final int umeng_share_update_appBlocked = 2131296469;
	public static final int umeng_share_update_updated = 2131296461;
	public static final int umeng_share_update_uneditTopic = 2131296460;
	/**
	 * The 36 umeng_fb_ names hold each id from 2131296416 to 2131296451 exactly once, mostly in
	 * line order; only two neighbouring pairs are swapped.
	 */
	public static final int umeng_fb_UMEmptyFbNotAllowed = 2131296416;
	public static final int umeng_fb_UMContentTooLong = 2131296417;
	public static final int umeng_fb_UMFbList_ListItem_State_ReSend = 2131296418;
	public static final int umeng_fb_UMFbList_ListItem_State_Sending = 2131296419;
	public static final int umeng_fb_UMFbList_ListItem_State_Fail = 2131296420;
	public static final int umeng_fb_UMFb_Atom_State_Sending = 2131296421;
	public static final int umeng_fb_UMFb_Atom_State_Resend = 2131296422;
	public static final int umeng_fb_UMFeedbackUmengTitle = 2131296423;
	public static final int umeng_fb_UMFeedbackListTitle = 2131296424;
	public static final int umeng_fb_UMFeedbackConversationTitle = 2131296425;
	public static final int umeng_fb_UMFeedbackTitle = 2131296426;
	public static final int umeng_fb_UMFeedbackContent = 2131296427;
	public static final int umeng_fb_UMFeedbackSummit = 2131296428;
	public static final int umeng_fb_UMFeedbackGoBack = 2131296429;
	public static final int umeng_fb_UMFeedbackGotIt = 2131296430;
	public static final int umeng_fb_UMFeedbackSeeDetail = 2131296431;
	public static final int umeng_fb_UMViewThread = 2131296432;
	public static final int umeng_fb_UMNewReplyAlertTitle = 2131296433;
	public static final int umeng_fb_UMDeleteThread = 2131296434;
	public static final int umeng_fb_UMViewFeedback = 2131296435;
	public static final int umeng_fb_UMDeleteFeedback = 2131296436;
	/**
	 * UMDeleteMsg at 2131296438 is declared before UMResendFeedback at 2131296437, the first
	 * swapped pair in this block.
	 */
	public static final int umeng_fb_UMDeleteMsg = 2131296438;
	public static final int umeng_fb_UMResendFeedback = 2131296437;
	public static final int umeng_fb_UMNewReplyFlick = 2131296439;
	public static final int umeng_fb_UMNewReplyTitle = 2131296440;
	public static final int umeng_fb_UMNewReplyHint = 2131296441;
	/**
	 * umeng_fb_UMBreak_Network, 2131296442, repeats the suffix of UMBreak_Network, 2131296406,
	 * near the top, yet the ids differ, so the two names point at separate strings; the same holds
	 * for the umeng_fb_ update names that follow and their UM-prefixed twins.
	 */
	public static final int umeng_fb_UMBreak_Network = 2131296442;
	public static final int umeng_fb_UMUpdateTitle = 2131296443;
	public static final int umeng_fb_UMNewVersion = 2131296444;
	public static final int umeng_fb_UMGprsCondition = 2131296445;
	public static final int umeng_fb_UMUpdateNow = 2131296446;
	public static final int umeng_fb_UMAppUpdate = 2131296447;
	/**
	 * umeng_fb_UMNotNow, 2131296449, precedes umeng_fb_UMUpdatingNow, 2131296448, the second
	 * swapped pair.
	 */
	public static final int umeng_fb_UMNotNow = 2131296449;
	public static final int umeng_fb_UMUpdatingNow = 2131296448;
	public static final int umeng_fb_UMToast_IsUpdating = 2131296450;
	/**
	 * umeng_fb_UMDialog_InstallAPK closes the class with 2131296451, which is not the largest id
	 * here; the umeng_share_ block above reaches 2131296477.
	 */
	public static final int umeng_fb_UMDialog_InstallAPK = 2131296451;
}
