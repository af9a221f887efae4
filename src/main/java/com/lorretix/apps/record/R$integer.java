/*
 * Gives each integer-valued Android resource a named int id, so code can refer to the value by
 * constant instead of by number; the class declares only constant fields, so it keeps no state and
 * needs no call order.
 */
package com.lorretix.apps.record;

/**
 * Every field is a static final int set from a literal, so Java copies the number into each class
 * that reads it; a changed value here reaches already compiled callers only after they are
 * rebuilt.
 */
public final class R$integer {
	/**
	 * The ids run consecutively in declaration order, each one above the previous, so the 38th
	 * entry, is_tool, is 2131165184 + 37 = 2131165221.
	 */
	public static final int feather_adjust_tool_anim_time = 2131165184;
	public static final int feather_adjust_tool_reset_anim_time = 2131165185;
	public static final int feather_adjust_tool_enable_3d_flip = 2131165186;
	public static final int feather_rotate_enable_free_rotate = 2131165187;
	public static final int feather_rotate_highlight_grid_stroke_width = 2131165188;
	public static final int feather_rotate_highlight_stroke_width = 2131165189;
	public static final int feather_text_minSize = 2131165190;
	public static final int feather_text_defaultSize = 2131165191;
	public static final int feather_text_padding = 2131165192;
	public static final int feather_text_highlight_stroke_width = 2131165193;
	public static final int feather_text_highlight_ellipse = 2131165194;
	public static final int feather_text_selected_color = 2131165195;
	public static final int feather_brightness_live_preview = 2131165196;
	public static final int feather_crop_min_size = 2131165197;
	public static final int feather_crop_allow_inverse = 2131165198;
	public static final int feather_crop_highlight_stroke_width = 2131165199;
	public static final int feather_crop_highlight_internal_stroke_width = 2131165200;
	public static final int feather_crop_button_text_style = 2131165201;
	public static final int feather_crop_selected_value = 2131165202;
	public static final int feather_spot_brush_selected_size_index = 2131165203;
	public static final int feather_brush_softValue = 2131165204;
	public static final int feather_sticker_highlight_minsize = 2131165205;
	public static final int feather_sticker_highlight_padding = 2131165206;
	public static final int feather_sticker_highlight_stroke_width = 2131165207;
	public static final int feather_sticker_highlight_ellipse = 2131165208;
	public static final int feather_cannister_in_animation_duration = 2131165209;
	public static final int feather_filter_cell_width = 2131165210;
	public static final int feather_config_bottom_animTime = 2131165211;
	public static final int feather_bottombar_close_offset = 2131165212;
	public static final int feather_bottombar_open_offset = 2131165213;
	public static final int feather_config_infoscreen_animTime = 2131165214;
	public static final int feather_config_mediumAnimTime = 2131165215;
	public static final int feather_config_shortAnimTime = 2131165216;
	public static final int feather_config_portraitRows = 2131165217;
	/**
	 * These last four names lack the feather_ prefix yet continue the same consecutive run, so the
	 * prefix does not mark a separate id range.
	 */
	public static final int dragTolerance = 2131165218;
	public static final int is_sticker = 2131165219;
	public static final int is_filter = 2131165220;
	public static final int is_tool = 2131165221;
}
