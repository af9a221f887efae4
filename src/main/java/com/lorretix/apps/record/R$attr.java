/*
 * Gives attribute resources int IDs under type byte 0x01 beneath package byte 0x7f, with the entry
 * index in the low 16 bits. As static final int constants they are copied into each class that
 * reads them when that class is compiled, so changing a value here reaches only classes built
 * again against it.
 */
package com.lorretix.apps.record;

public final class R$attr {
     
    public static final int numRotations=0x7f010001;
     
    public static final int smallTicks=0x7f010002;
     
    public static final int bigTicks=0x7f010003;
     
    public static final int valueIndicatorColor=0x7f010004;
     
    public static final int bigIndicatorColor=0x7f010005;
     
    public static final int smallIndicatorColor=0x7f010006;
     
    public static final int buttonIcon=0x7f010007;
     
    public static final int buttonText=0x7f010008;
     
    public static final int checked=0x7f010009;
     
    public static final int checkedButton=0x7f01000a;
     
    /**
     * Index 0x0c sits before firstButton's 0x0b here, so neighbours in this list need not hold
     * neighbouring indices.
     */
    public static final int centerButton=0x7f01000c;
     
    public static final int firstButton=0x7f01000b;
     
    public static final int lastButton=0x7f01000d;
     
    public static final int fontname=0x7f01000e;
     
    public static final int indicatorId=0x7f01000f;
     
    public static final int defaultScreen=0x7f010010;
     
    public static final int overscroll=0x7f010011;
     
    public static final int startPadding=0x7f010012;
     
    public static final int endPadding=0x7f010013;
     
    /**
     * Entry 0 of the type, though listed after 0x7f010013 rather than first.
     */
    public static final int ticks=0x7f010000;
     
    public static final int topPadding=0x7f010014;
     
    public static final int bottomPadding=0x7f010015;
     
    public static final int horizontalPadding=0x7f010016;
     
    public static final int verticalPadding=0x7f010017;
     
    public static final int cells=0x7f010018;
     
    public static final int rows=0x7f010019;
     
    public static final int orientation=0x7f01001a;
     
    public static final int shadowDrawable=0x7f01001b;
     
    public static final int adapterViewBackground=0x7f01001c;
     
    public static final int headerBackground=0x7f01001d;
     
    public static final int headerTextColor=0x7f01001e;
     
    /**
     * Highest index in this table, 0x1f, which is 31.
     */
    public static final int mode=0x7f01001f;
}
