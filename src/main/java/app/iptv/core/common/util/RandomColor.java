/*
 * Makes random opaque colours, drawing red, green and blue each from 0 to 255.
 */
package app.iptv.core.common.util;

import android.graphics.Color;

import java.util.Random;

/**
 * Draws opaque colours at random.
 */
public class RandomColor {
    private final Random random = new Random();

    public int nextColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
