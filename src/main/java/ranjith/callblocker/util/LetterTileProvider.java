package ranjith.callblocker.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import ranjith.smartblocker.R;

/**
 * Reuses one canvas, paint and buffers across calls, so an instance must not draw tiles from
 * several threads at once.
 */
public class LetterTileProvider {

    /**
     * ASCII only: accented letters and other scripts get the default icon.
     */
    private static boolean isAlphaNumeric(char ch) {
        return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9');
    }

    private final TextPaint textPaint = new TextPaint();
    private final Rect textBounds = new Rect();
    private final Canvas canvas = new Canvas();
    private final char[] charBuffer = new char[1];

    private final Bitmap defaultIcon;
    private final TypedArray colors;
    private final int fontSize;

    /**
     * Sets up the text paint and loads the tile colors, the letter font size and the
     * fallback icon from the resources.
     *
     * @param context Context whose resources are used
     */
    public LetterTileProvider(final Context context) {
        final Resources res = context.getResources();
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // The TypedArray is held for the lifetime of this object and never recycled.
        colors = res.obtainTypedArray(R.array.letter_tile_colors);
        fontSize = res.getDimensionPixelSize(R.dimen.tile_letter_font_size);
        defaultIcon = BitmapFactory.decodeResource(res, android.R.drawable.sym_def_app_icon);
    }

    /**
     * Picks one of the tile colors by the hash of the given key.
     *
     * @param key Key used to generate the tile color
     * @return The tile color, or the palette index if the color could not be read.
     */
    public int getColor(final String key) {
        // Only the first 8 palette entries are used. Math.abs(Integer.MIN_VALUE) stays negative,
        // giving a negative index that fails the lookup and returns that index itself. Example:
        // hashCode 13 gives index 5.
        int rgbColor = Math.abs(key.hashCode()) % 8;
        try {
            // A palette entry that is not a color falls back to opaque black.
            rgbColor = colors.getColor(rgbColor, 0xFF000000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rgbColor;
    }

    /**
     * Builds a tile filled with the key's color, showing the upper-cased first character of
     * the letter, or the default icon if that character is not a letter or digit.
     *
     * @param letter Text whose first character is drawn
     * @param key    Key used to generate the tile color
     * @param width  Width of the tile
     * @param height Height of the tile.
     * @return Either a letter tile or the default icon tile.
     */
    public Bitmap createLetterTile(final String letter, final String key, final int width,
                                   final int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Throws on an empty letter string; callers must pass at least one character.
        final char firstChar = letter.charAt(0);
        final Rect bounds = new Rect(0, 0, width, height);
        final Canvas c = canvas;
        c.setBitmap(bitmap);
        c.drawColor(getColor(key));
        if (isAlphaNumeric(firstChar)) {
            charBuffer[0] = Character.toUpperCase(firstChar);
            textPaint.setTextSize(fontSize);
            textPaint.getTextBounds(charBuffer, 0, 1, textBounds);
            // Adding half the glyph height to the center baseline centers the letter vertically;
            // for a 40 px glyph in a 100 px tile the baseline sits at 70.
            c.drawText(charBuffer, 0, 1, bounds.centerX(),
                    bounds.centerY() +
                            (textBounds.bottom - textBounds.top) / 2, textPaint);
        } else {
            // Draw the default image if we couldn't render a letter
            c.drawBitmap(defaultIcon, 0, 0, null);
        }
        return bitmap;
    }
}
