/*
 * Gives dimension resources int IDs under type byte 0x06 beneath package byte 0x7f, and here the
 * indices rise by one in listing order, from 0x00 to 0x18. As compile-time constants the values
 * are copied into the classes that read them, so an edit here reaches only those rebuilt against
 * it.
 */
package com.lorretix.apps.record;

public final class R$dimen {
     
    public static final int feather_workspace_height=0x7f060000;
     
    public static final int feather_workspace_start_padding=0x7f060001;
     
    public static final int feather_workspace_end_padding=0x7f060002;
     
    public static final int feather_workspace_top_padding=0x7f060003;
     
    public static final int feather_workspace_bottom_padding=0x7f060004;
     
    public static final int feather_workspace_cell_horizontal_padding=0x7f060005;
     
    public static final int feather_workspace_cell_vertical_padding=0x7f060006;
     
    public static final int feather_crop_button_text_size=0x7f060007;
     
    public static final int feather_sticker_pack_text_size=0x7f060008;
     
    public static final int feather_toolbar_text_size=0x7f060009;
     
    /**
     * 0x7f06000a is package 0x7f, type 0x06 and entry 10, the eleventh field listed.
     */
    public static final int feather_toolbar_height=0x7f06000a;
     
    public static final int feather_tool_text_size=0x7f06000b;
     
    public static final int feather_filter_text_size=0x7f06000c;
     
    public static final int feather_filter_pack_text_size=0x7f06000d;
     
    public static final int feather_options_button_text_size=0x7f06000e;
     
    public static final int feather_options_panel_height=0x7f06000f;
     
    public static final int feather_options_panel_height_shadow=0x7f060010;
     
    /**
     * Entry 0x11, which is 17, follows the two feather_options_panel_height fields at 0x0f and
     * 0x10.
     */
    public static final int feather_options_panel_height_with_shadow=0x7f060011;
     
    public static final int feather_default_panel_checkbox_width=0x7f060012;
     
    public static final int feather_default_panel_checkbox_padding_bottom=0x7f060013;
     
    public static final int feather_inline_progress_text_size=0x7f060014;
     
    public static final int feather_panel_top_line_height=0x7f060015;
     
    public static final int feather_panel_bottom_line_height=0x7f060016;
     
    public static final int indicator_head_bg_height=0x7f060017;
     
    /**
     * Last entry, 0x18 or 24, making 25 dimension IDs in all.
     */
    public static final int indicator_head_bg_width=0x7f060018;
}
