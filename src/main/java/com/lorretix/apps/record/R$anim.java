/*
 * Gives animation resources int IDs; each value here packs 0x7f in the top byte, type byte 0x04
 * next and an entry index in the low 16 bits, so feather_push_up_in, 0x7f040004, is entry 4.
 */
package com.lorretix.apps.record;

public final class R$anim {
     
    public static final int feather_fade_out_fast=0x7f040000;
     
    public static final int feather_itoast_exit=0x7f040001;
     
    public static final int feather_push_down_out=0x7f040002;
     
    public static final int feather_push_up_cannister=0x7f040003;
     
    public static final int feather_push_up_in=0x7f040004;
     
    public static final int feather_push_up_out=0x7f040005;
     
    public static final int feather_slide_in_left=0x7f040006;
     
    public static final int feather_slide_out_right=0x7f040007;
     
    public static final int layout_anim_cont=0x7f040008;
     
    /**
     * Entry 9; in this table the indices run up in listing order.
     */
    public static final int progressbar=0x7f040009;
     
    public static final int umeng_share_popup_enter=0x7f04000a;
     
    public static final int umeng_share_popup_exit=0x7f04000b;
}
