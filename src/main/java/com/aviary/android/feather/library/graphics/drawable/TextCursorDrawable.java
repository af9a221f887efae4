package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A single-line, upper-cased text drawable that scales its font so the text fills its layout
 * width. It draws a stroked outline under the fill and, while animating, a blinking cursor.
 * setSize sets the font-size cap and the horizontal padding. layout recomputes the font size,
 * horizontal offset and baseline when the text, size or bounds change, and draw reuses those
 * cached values. Before setSize is called, maxTextSize is 0, so layout would set a font size of 0.
 */
public class TextCursorDrawable extends TextDrawable implements TextContent, SizedDrawable {

    protected int width;
    protected int height;
    /**
     * This stroked copy of textPaint is drawn first as the outline. It alone holds the color used
     * by setColor and getColor. Its stroke width is one tenth of the font size.
     */
    protected Paint strokePaint2;
    private float textOffsetX;
    private float baseline;
    /**
     * maxTextSize is height / 7 and paddingX is width / 40, both set by setSize.
     */
    private float maxTextSize;
    private float paddingX;
    /**
     * Measures the text at referenceSize to get the ratio that layout scales by.
     */
    private Paint measurePaint;
    protected float referenceSize;
    /**
     * The minimum time, in milliseconds, between cursor visibility toggles.
     */
    protected int blinkInterval = 400;

    /**
     * dirty is set when the text or text size changes, and boundsChanged is set when layout
     * receives new bounds. Either one makes layout recompute.
     */
    private boolean dirty = true;
    private boolean boundsChanged = true;

    public TextCursorDrawable( String text, float referenceSize, Typeface typeface ) {
        super( text, referenceSize );
        this.referenceSize = referenceSize;
        
        // The typeface is set on textPaint before strokePaint2 copies it, so both paints share the
        // same settings.
        textPaint.setTypeface( typeface );
        strokePaint2 = new Paint( textPaint );
        strokePaint2.setStyle( Paint.Style.STROKE );
        strokePaint2.setTypeface( typeface );
        strokePaint2.setStrokeWidth( textPaint.getTextSize() / 10 );

        measurePaint = new Paint();
        measurePaint.setAntiAlias( false );
        measurePaint.setSubpixelText( true );
        measurePaint.setLinearText( false );
        measurePaint.setDither( true );
        measurePaint.setTypeface( typeface );

        setText( text );
    }

    @Override
    public void setTextSizePx( float textSizePx ) {
        super.setTextSizePx( textSizePx );
        strokePaint2.setTextSize( textPaint.getTextSize() );
        strokePaint2.setStrokeWidth( textPaint.getTextSize() / 10 );
        dirty = true;
    }

    @Override
    public void layout( float left, float top, float right, float bottom ) {
        // New bounds are stored, and the cached width follows their width.
        if ( 
                left != bounds.left || 
                top != bounds.top ||
                right != bounds.right || 
                bottom != bounds.bottom 
        ) {
            bounds.set( left, top, right, bottom );
            boundsChanged = true;
            width = (int) ( bounds.width() );
        }

        // Example: referenceSize 40, the text measuring 200 at size 40, bounds 420 wide, and
        // setSize(400, 700) giving paddingX 10 and cap 100. The required width is 420 - 20 = 400,
        // so the size is 400 / 200 * 40 = 80, and min(80, 100) = 80. The stroke width becomes 8.
        // The text, re-measured near 400, is centred with offset (420 - 400) / 2 = 10, and the
        // baseline is 80.
        if ( dirty || boundsChanged ) {

            // measure the original font-size in referenceSize
            float referenceProgressSize = referenceSize;
            measurePaint.setTextSize( referenceProgressSize );

            float currentTextWidth;
            if ( text.length() > 0 ) {
                currentTextWidth = measurePaint.measureText( text );
            } else {
                // Empty text is measured as "a", which keeps the divisor non-zero and gives the
                // cursor a sensible size.
                currentTextWidth = measurePaint.measureText( "a" );
            }

            float requiredTextWidth = ( bounds.width() - ( paddingX * 2 ) );
            float currentProgressSize = ( requiredTextWidth / currentTextWidth ) * referenceProgressSize;
            currentProgressSize = Math.min( currentProgressSize, maxTextSize );

            textPaint.setTextSize( currentProgressSize );
            strokePaint2.setTextSize( currentProgressSize );
            strokePaint2.setStrokeWidth( currentProgressSize / 10 );

            float textWidth;

            if ( text.length() > 0 ) {
                textWidth = textPaint.measureText( text );
            } else {
                textWidth = textPaint.measureText( "a" );
            }

            // The baseline is taken as the font size itself, counted down from the top of the
            // bounds.
            baseline = currentProgressSize;
            textOffsetX = ( bounds.width() - textWidth ) / 2;
            dirty = false;
        }
    }

    /**
     * Metrics and line breaking from the parent are bypassed, and getLineCount is fixed at 1, so
     * the text is always treated as one line.
     */
    @Override
    protected void updateMetrics() {
        // do nothing
    }

    @Override
    protected void updateLineBreaks() {
        updateMetrics();
    }

    @Override
    protected int getLineCount() {
        return 1;
    }

    @Override
    public void setText( String text ) {
        // The text is stored upper-cased. A null text throws a NullPointerException on
        // toUpperCase.
        super.setText( text.toUpperCase() );
        dirty = true;
    }

    @Override
    public boolean fitsWithin( RectF rectF ) {
        // This drawable sets no minimum size, so every rectangle fits.
        return true;
    }

    /**
     * Only the cached size values are set here, without marking the layout dirty. They take effect
     * at the next layout that recomputes.
     */
    public void setSize( float width, float height ) {
        this.width = (int) width;
        this.height = (int) height;
        this.maxTextSize = height / 7;
        this.paddingX = width / 40;
    }

    /**
     * Only the outline paint gets the color, so the fill in textPaint keeps whatever color it
     * already has.
     */
    @Override
    public void setColor( int color ) {
        strokePaint2.setColor( color );
    }

    @Override
    public void draw( Canvas canvas ) {
        canvas.save();

        RectF boundsF = new RectF();
        copyBoundsTo( boundsF );
        float textSize = getTextSize();
        // The outline is drawn first and the fill on top of it, so only the outer half of the
        // stroke stays visible.
        canvas.drawText( text, boundsF.left + textOffsetX, boundsF.top + baseline, strokePaint2 );
        canvas.drawText( text, boundsF.left + textOffsetX, boundsF.top + baseline, textPaint );

        if ( animating ) {

            // draw the cursor ...
            long current = System.currentTimeMillis();
            // The cursor toggles only while draw is being called, and at most once per call, after
            // more than blinkInterval ms.
            if ( ( current - lastBlinkTime ) > blinkInterval ) {
                cursorVisible = !cursorVisible;
                lastBlinkTime = current;
            }

            if ( cursorVisible ) {

                Rect bounds = new Rect();
                // The bounds of the single line give the text width, which places the cursor just
                // after the last glyph.
                getLineBounds( getLineCount() - 1, bounds );
                Paint.FontMetrics metrics = textPaint.getFontMetrics();

                // With no text, a 2 px bar sits at the horizontal centre. It runs from top +
                // textSize + ascent (ascent is negative) down to top + textSize, drawn in both
                // paints to match the text.
                if ( text.length() < 1 ) {
                    canvas.drawRect( 
                            boundsF.left + boundsF.width() / 2,
                            boundsF.top + textSize + metrics.ascent, 
                            boundsF.left + boundsF.width() / 2 + 2,
                            boundsF.top + textSize, 
                            strokePaint2 
                    );
                    canvas.drawRect( 
                            boundsF.left + boundsF.width() / 2,
                            boundsF.top + textSize + metrics.ascent, 
                            boundsF.left + boundsF.width() / 2 + 2,
                            boundsF.top + textSize, 
                            textPaint 
                    );

                } else {
                    float cursorOffsetY = baseline;
                    // For example, a font-metrics top of -30 and bottom of 8 give a cursor height
                    // of 30 - 8 = 22. The bar is 2 px wide and starts 2 px after the text's end.
                    int lineHeight = (int) ( Math.abs( metrics.top ) - metrics.bottom );
                    canvas.drawRect( 
                            boundsF.left + textOffsetX + bounds.width() + 2,
                            boundsF.top + cursorOffsetY - lineHeight, 
                            boundsF.left + textOffsetX + bounds.width() + 4,
                            boundsF.top + cursorOffsetY, 
                            strokePaint2 
                    );
                    canvas.drawRect( 
                            boundsF.left + textOffsetX + bounds.width() + 2,
                            boundsF.top + cursorOffsetY - lineHeight,  
                            boundsF.left + textOffsetX + bounds.width() + 4, 
                            boundsF.top + cursorOffsetY, 
                            textPaint 
                    );
                }
            }
        }
        // This matches the save at the start of draw.
        canvas.restore();
    }

    @Override
    public int getColor() {
        return strokePaint2.getColor();

    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic height is the font size chosen by the last layout. The width comes from
        // setSize or from the last change of bounds.
        return (int) textPaint.getTextSize();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * This and getBaseline return the values cached by the last layout that recomputed.
     */
    public float getTextOffsetX() {
        return textOffsetX;
    }

    public float getBaseline() {
        return baseline;
    }
}
