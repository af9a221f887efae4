/*
 * Draws a string, possibly spread over several lines, onto a Canvas inside a layout rectangle,
 * with an optional outline under the fill and a blinking bar cursor after the last line. Setting
 * the text splits it at newline characters into break indices, and the line count, minimum width
 * and intrinsic size are recomputed from those indices. layout and setBounds take the rectangle's
 * height and divide it evenly among the lines to choose the text size. The fill paint takes the
 * color passed to setGravity and returned by getAlignment. The stroke paint draws the outline and
 * takes the color passed to setColor and returned by getColor.
 */
package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class TextDrawable extends Drawable implements TextContent, SizedDrawable {
    protected String text = "";
    protected float spaceWidth;
    /**
     * Smallest height per line that fitsWithin accepts; initSizes sets it to defaultTextSize.
     */
    protected float threshold;
    /**
     * Half the width of a space character. It is added to intrinsicWidth and is the smallest width
     * getLineBounds reports.
     */
    protected int minWidth;
    /**
     * Layout rectangle that draw positions text in; only layout changes it.
     */
    protected final RectF bounds = new RectF( 0, 0, 0, 0 );
    /**
     * reset sets this and invalidate clears it. isEditable reports it, and draw blinks the cursor
     * only while it is set.
     */
    protected boolean animating = false;
    protected int intrinsicHeight;
    protected int intrinsicWidth;
    protected boolean cursorVisible = false;
    protected long lastBlinkTime = 0;
    /**
     * Holds the index of each newline in text, then text.length() as a final entry, so entry i is
     * where line i ends. Values are Integer.
     */
    protected final List lineBreaks = new ArrayList();

    protected float defaultTextSize = 16;
    protected boolean noStroke = false;

    /**
     * draw reuses this object on every frame instead of allocating new metrics.
     */
    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    protected final Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
            | Paint.LINEAR_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG );
    protected final Paint strokePaint;

    public TextDrawable( String text, float textSize ) {
        this.textPaint.setDither( true );
        this.textPaint.setColor( 0xFFFFFFFF );
        this.textPaint.setStyle( Style.FILL );

        // Sizes below 16 are raised to 16.
        if ( textSize < ( defaultTextSize ) )
            textSize = defaultTextSize;

        this.textPaint.setTextSize( textSize );

        // The copy is made after the fill paint is configured, so the outline inherits its flags,
        // color, dither and size. Stroke width is a tenth of the size: 40 gives 4.
        strokePaint = new Paint( textPaint );
        strokePaint.setStyle( Style.STROKE );
        strokePaint.setStrokeWidth( textSize / 10 );

        intrinsicWidth = 0;
        intrinsicHeight = 0;

        // setText computes line breaks and metrics with the paint already sized; initSizes then
        // sets the space width and the threshold.
        setText( text );
        initSizes();
    }

    /**
     * Adds the per-character advance widths of text[start, end). Intrinsic width and line bounds
     * use the same measure.
     */
    protected float measureSubstring( int start, int end ) {
        final float[] widths = new float[end - start];
        textPaint.getTextWidths( this.text, start, end, widths );
        return sumWidths( widths );
    }

    public float measureFontMetrics( FontMetrics fontMetrics ) {
        return textPaint.getFontMetrics( fontMetrics );
    }

    protected float sumWidths( float[] widths ) {
        float sum = 0;
        for ( float w : widths ) {
            sum += w;
        }
        return sum;
    }

    @Override
    public void reset() {
        this.animating = true;
    }

    public void setTextSizePx( float px ) {
        // The total height is split evenly among the lines: 120 px over 3 lines gives size 40 and
        // stroke width 4. Intrinsic sizes are not recomputed here; they change only when the text
        // changes.
        if ( px / getLineCount() != this.textPaint.getTextSize() ) {
            int lineCount = getLineCount();
            this.textPaint.setTextSize( px / lineCount );
            strokePaint.setTextSize( px / lineCount );
            strokePaint.setStrokeWidth( px / lineCount / 10 );
        }
    }

    @Override
    public void setMinSize( float width, float height ) {}

    @Override
    public void layout( float left, float top, float right, float bottom ) {
        // Nothing happens when the rectangle is unchanged, so repeated setBounds calls with the
        // same values leave the text size alone.
        if ( left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom ) {
            bounds.set( left, top, right, bottom );
            setTextSizePx( bottom - top );
        }
    }

    @Override
    public void setGravity( int color ) {
        textPaint.setColor( color );
    }

    /**
     * With more than one line, lineIndex must be at least 1, because line i is read from
     * lineBreaks[i-1]+1 up to lineBreaks[i]; draw passes the last index. The vertical extent comes
     * from glyph bounds and the right edge from summed advance widths.
     */
    public void getLineBounds( int lineIndex, Rect bounds ) {
        if ( text.length() > 0 ) {
            if ( getLineCount() == 1 ) {
                textPaint.getTextBounds( text, 0, text.length(), bounds );
                bounds.left = 0;
                bounds.right = (int) measureSubstring( 0, text.length() );
            } else {
                textPaint.getTextBounds( text, ( (Integer) lineBreaks.get( lineIndex - 1 ) ).intValue() + 1,
                        ( (Integer) lineBreaks.get( lineIndex ) ).intValue(), bounds );
                bounds.left = 0;
                bounds.right = (int) measureSubstring( ( (Integer) lineBreaks.get( lineIndex - 1 ) ).intValue() + 1,
                        ( (Integer) lineBreaks.get( lineIndex ) ).intValue() );
            }

        } else {
            textPaint.getTextBounds( text, 0, text.length(), bounds );
            bounds.left = 0;
            bounds.right = 0;
        }

        if ( bounds.width() < minWidth ) {
            bounds.right = minWidth;
        }

        // Moves the box down by text size times line count: 40 × 3 lines = 120.
        bounds.offset( 0, (int) ( getTextSize() * getLineCount() ) );
    }

    @Override
    public void setText( CharSequence text ) {
        setText( text.toString() );
    }

    /**
     * Every text change through this method turns the outline back on; setTextNoStroke changes the
     * text without it.
     */
    @Override
    public void setText( String text ) {
        this.text = text;
        noStroke = false;
        updateLineBreaks();
    }

    @Override
    public boolean fitsWithin( RectF bounds ) {
        // Each line needs at least threshold pixels: a 30 px box with 2 lines gives 15, below the
        // default 16, so it does not fit. Empty text never fits.
        return !( bounds.height() / getLineCount() < threshold ) && ( text.length() >= 1 );
    }

    @Override
    public void invalidate() {
        animating = false;
    }

    @Override
    public void setColor( int color ) {
        strokePaint.setColor( color );
    }

    protected void copyBoundsTo( RectF target ) {
        target.set( bounds );
    }

    public void setTextNoStroke( String text ) {
        this.text = text;
        noStroke = true;
        updateLineBreaks();
    }

    @Override
    public boolean isEditable() {
        return animating;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public void draw( final Canvas canvas ) {

        // draw works on a copy so the stored bounds stay unchanged while drawing.
        RectF local_bounds = new RectF();
        copyBoundsTo( local_bounds );
        int linesCount = getLineCount();
        float lineHeight = getTextSize();
        FontMetrics fm = fontMetrics;
        measureFontMetrics( fm );

        if ( linesCount == 1 ) {
            if ( !noStroke )
                canvas.drawText( text, local_bounds.left, local_bounds.top - fm.top - fm.bottom, strokePaint );
            canvas.drawText( text, local_bounds.left, local_bounds.top - fm.top - fm.bottom, textPaint );
        } else {
            float currentTop = local_bounds.top - fm.top - fm.bottom;
            float currentLeft = local_bounds.left;
            int index = 0;

            // Each break ends a line. The next line starts one character past the newline and is
            // drawn one text size lower.
            for ( int i = 0; i < lineBreaks.size(); i++ ) {
                int lineBreak = (Integer) lineBreaks.get( i );
                String line = text.substring( index, lineBreak );
                if ( !noStroke )
                    canvas.drawText( line, currentLeft, currentTop, strokePaint );
                canvas.drawText( line, currentLeft, currentTop, textPaint );

                index = lineBreak + 1;
                currentTop += lineHeight;
            }
        }

        // The cursor toggles only when draw runs and more than 300 ms have passed since the last
        // toggle, so it blinks only as fast as redraws arrive.
        if ( animating ) {
            long now = System.currentTimeMillis();
            if ( now - lastBlinkTime > 300 ) {
                cursorVisible = !cursorVisible;
                lastBlinkTime = now;
            }

            if ( cursorVisible ) {

                float offset = 2;
                float thickness = 2;
                Rect lineBounds = new Rect();

                // The cursor sits 2 px right of the last line's advance width and is 2 px wide.
                // Its bottom edge adds the ascent (-fm.top) once per line below the top of the
                // bounds, then subtracts fm.bottom.
                getLineBounds( getLineCount() - 1, lineBounds );
                float currentWidth = local_bounds.left + lineBounds.width() + offset;
                float _l = currentWidth;
                float _t = local_bounds.top;
                float _r = local_bounds.left + lineBounds.width() + thickness + offset;
                float _b = local_bounds.top - fm.top * ( linesCount - 1 ) - fm.top - fm.bottom;
                canvas.drawRect( _l, _t, _r, _b, strokePaint );
                canvas.drawRect( _l, _t, _r, _b, textPaint );

            }
        }
    }

    @Override
    public boolean isNoStroke() {
        return noStroke;
    }

    @Override
    public int getAlignment() {
        return textPaint.getColor();
    }

    @Override
    public int getColor() {
        return strokePaint.getColor();
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    };

    /**
     * minWidth must be computed first because computeIntrinsicWidth adds it.
     */
    protected void updateMetrics() {
        computeMinWidth();
        computeIntrinsicWidth();
        computeIntrinsicHeight();
    }

    protected void updateLineBreaks() {
        // "ab\ncd" yields [2, 5], two lines spanning [0,2) and [3,5). Empty text yields [0], one
        // line.
        lineBreaks.clear();
        int newIndex = 0;

        while ( true ) {
            newIndex = text.indexOf( '\n', newIndex );
            if ( newIndex > -1 ) {
                lineBreaks.add( Integer.valueOf( newIndex++ ) );
            } else {
                break;
            }
        }

        lineBreaks.add( Integer.valueOf( text.length() ) );
        updateMetrics();
    }

    protected int getLineCount() {
        return Math.max( lineBreaks.size(), 1 );
    }

    void initSizes() {
        spaceWidth = measureSpaceWidth();
        threshold = defaultTextSize;
    }

    protected float measureSpaceWidth() {
        float[] w = new float[1];
        textPaint.getTextWidths( " ", w );
        return w[0] / 2f;
    }

    protected void computeMinWidth() {
        this.minWidth = (int) measureSpaceWidth();
    }

    protected void computeIntrinsicHeight() {
        // Equals line count × text size, since the line count is at least 1: 3 lines at 40 give
        // 120.
        this.intrinsicHeight = (int) Math.max( getTextSize(), getLineCount() * getTextSize() );
    }

    /**
     * The widest line's advance width plus minWidth; empty text gives minWidth alone.
     */
    protected void computeIntrinsicWidth() {
        int textWidth = 0;
        if ( text.length() > 0 ) {
            if ( getLineCount() == 1 ) {
                textWidth = (int) measureSubstring( 0, text.length() );
            } else {
                int index = 0;
                for ( int i = 0; i < lineBreaks.size(); i++ ) {
                    int lineBreak = (Integer) lineBreaks.get( i );
                    textWidth = (int) Math.max( textWidth, measureSubstring( index, lineBreak ) );
                    index = lineBreak + 1;
                }
            }
        }

        this.intrinsicWidth = minWidth + textWidth;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @Override
    public void setAlpha( int alpha ) {
        // Only the fill paint takes the alpha; the outline keeps its own.
        textPaint.setAlpha( alpha );
    }

    @Override
    public void setBounds( int left, int top, int right, int bottom ) {
        // Keeps Drawable's own bounds and the internal layout rectangle in step, and resizes the
        // text through layout.
        super.setBounds( left, top, right, bottom );
        layout( left, top, right, bottom );
    }

    @Override
    public void setColorFilter( ColorFilter cf ) {
        textPaint.setColorFilter( cf );
        strokePaint.setColorFilter( cf );
    }
};
