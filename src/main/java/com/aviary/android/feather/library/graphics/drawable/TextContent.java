package com.aviary.android.feather.library.graphics.drawable;

/**
 * A contract for editable, colorable text content that can be laid out into a rectangle and
 * aligned. TextCursorDrawable implements it together with SizedDrawable.
 */
public interface TextContent {

    public void reset();

    public void layout( float left, float top, float right, float bottom );

    public void setGravity( int gravity );

    public void setText( CharSequence text );

    public void setText( String text );

    public void invalidate();

    public void setColor( int color );

    public boolean isEditable();

    public CharSequence getText();

    public boolean isVisible();

    public int getAlignment();

    public int getColor();

    public boolean isNoStroke();
}
