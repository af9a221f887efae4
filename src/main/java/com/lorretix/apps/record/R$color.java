/*
 * Gives color resources int IDs under type byte 0x08 beneath package byte 0x7f; fields are listed
 * by name while their indices run from 0x00 to 0x31, so position here says nothing of the index.
 * Being static final int constants, the values are compiled into the classes that use them, so an
 * edit here reaches only classes rebuilt against it.
 */
package com.lorretix.apps.record;

public final class R$color {
     
    /**
     * 0x7f08001c splits into package 0x7f, type 0x08 and entry 0x001c, which is 28.
     */
    public static final int black=0x7f08001c;
     
    /**
     * Adjacent to bottomnoclick in index too: 0x23 against its 0x22.
     */
    public static final int botomclcik=0x7f080023;
     
    public static final int bottomnoclick=0x7f080022;
     
    /**
     * Takes index 0x28, one below girl at 0x29.
     */
    public static final int boy=0x7f080028;
     
    public static final int feather_crop_adapter_background_normal=0x7f080005;
     
    public static final int feather_crop_adapter_background_selected=0x7f080006;
     
    public static final int feather_crop_adapter_border_normal=0x7f080007;
     
    public static final int feather_crop_adapter_border_selected=0x7f080008;
     
    public static final int feather_crop_highlight=0x7f080009;
     
    public static final int feather_crop_highlight_down=0x7f08000a;
     
    public static final int feather_crop_highlight_internal=0x7f08000d;
     
    public static final int feather_crop_highlight_internal_down=0x7f08000e;
     
    public static final int feather_crop_highlight_outside=0x7f08000b;
     
    public static final int feather_crop_highlight_outside_down=0x7f08000c;
     
    public static final int feather_default_panel_color=0x7f080019;
     
    public static final int feather_drawable_highlight_down=0x7f080015;
     
    public static final int feather_drawable_highlight_focus=0x7f080014;
     
    /**
     * Opens a block of six entries, 0x2c through 0x31, held by the selector names here and
     * feather_toolbar_button.
     */
    public static final int feather_effect_text_color_selector=0x7f08002c;
     
    public static final int feather_infoscreen_button_textcolor_selector=0x7f08002d;
     
    public static final int feather_inline_loading_color=0x7f080018;
     
    public static final int feather_option_panel_text_selector=0x7f08002e;
     
    public static final int feather_panel_bottom_line_color=0x7f08001b;
     
    public static final int feather_panel_top_line_color=0x7f08001a;
     
    public static final int feather_primary_text_dark=0x7f080016;
     
    public static final int feather_rotate_highlight_grid_stroke_color=0x7f080001;
     
    public static final int feather_rotate_highlight_outside=0x7f080002;
     
    /**
     * Entry 0 of the type, though listed after the fields at 0x7f080001 and 0x7f080002.
     */
    public static final int feather_rotate_highlight_stroke_color=0x7f080000;
     
    public static final int feather_secondary_text_dark=0x7f080017;
     
    public static final int feather_sticker_highlight_outline=0x7f080011;
     
    public static final int feather_sticker_highlight_outline_down=0x7f080012;
     
    public static final int feather_sticker_highlight_stroke=0x7f08000f;
     
    public static final int feather_sticker_highlight_stroke_down=0x7f080010;
     
    public static final int feather_stickers_pack_text_color_selector=0x7f08002f;
     
    public static final int feather_text_highlight_stroke=0x7f080003;
     
    public static final int feather_text_highlight_stroke_down=0x7f080004;
     
    public static final int feather_tool_text_color_selector=0x7f080030;
     
    public static final int feather_toolbar_button=0x7f080031;
     
    public static final int feather_toolbar_color=0x7f080013;
     
    public static final int girl=0x7f080029;
     
    public static final int gray=0x7f08001e;
     
    public static final int gray1=0x7f080027;
     
    public static final int green=0x7f080020;
     
    public static final int ligt_gray=0x7f08001f;
     
    public static final int lili=0x7f080025;
     
    public static final int menu_blue=0x7f080026;
     
    public static final int notice_count=0x7f08002a;
     
    public static final int pik=0x7f080021;
     
    public static final int return_btn=0x7f08002b;
     
    public static final int white=0x7f08001d;
     
    /**
     * Index 0x24, which is 36; names without the feather_ prefix fill indices 0x1c through 0x2b,
     * while the feather_ names hold 0x00 through 0x1b and 0x2c through 0x31.
     */
    public static final int world=0x7f080024;
}
