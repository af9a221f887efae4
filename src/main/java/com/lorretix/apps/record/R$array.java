/*
 * Gives array resources int IDs under type byte 0x0a beneath package byte 0x7f, with the entry
 * index in the low 16 bits, so filters_list at 0x7f0a0007 is entry 7.
 */
package com.lorretix.apps.record;

public final class R$array {
     
    public static final int feather_brush_sizes=0x7f0a0006;
     
    public static final int feather_crop_names=0x7f0a0002;
     
    public static final int feather_crop_values=0x7f0a0003;
     
    public static final int feather_default_colors=0x7f0a0004;
     
    public static final int feather_spot_brush_sizes=0x7f0a0005;
     
    /**
     * Entry 0 though listed sixth, so the order of fields here does not follow the index.
     */
    public static final int feather_text_fill_colors=0x7f0a0000;
     
    public static final int feather_text_stroke_colors=0x7f0a0001;
     
    public static final int filters_list=0x7f0a0007;
     
    public static final int types=0x7f0a0008;
     
    public static final int types_values=0x7f0a0009;
     
    public static final int umeng_fb_UMageList=0x7f0a000a;
     
    public static final int umeng_fb_UMgenderList=0x7f0a000b;
}
