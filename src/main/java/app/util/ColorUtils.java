/*
 * Converts between packed ARGB ints and HSV floats, with hue, saturation and value each in 0..1.
 * rgbToHsv and rgbToHue scale the red, green and blue bytes to 0..1 and pass their max and min to
 * computeHue and computeSaturation, with value equal to the max. hsvToRgb chooses a hue sector and
 * packs the channels through toChannel, which rounds and clamps. Input alpha is ignored, and
 * hsvToRgb always produces an opaque colour.
 */
package app.util;

import androidx.core.math.MathUtils;

public abstract class ColorUtils {

    public static final float[] rgbToHsv(int argb, float[] out) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;

        float max = maxComponent(r, g, b);
        float min = minComponent(r, g, b);

        // Passing null allocates a new array; otherwise the caller's array is filled and returned.
        if (out == null) {
            out = new float[3];
        }

        out[0] = computeHue(r, g, b, max, min);
        out[1] = computeSaturation(max, min);
        out[2] = max;

        return out;
    }

    public static final int hsvToRgb(float hue, float saturation, float value) {
        // Zero saturation is grey, so all three channels equal the value.
        if (saturation <= 0) {
            return hsvToOpaqueColor(value, value, value);
        }

        // The integer part picks one of six 60-degree sectors, and f is the position within that
        // sector. For hue 0.5 with saturation 1 and value 1, the sector is 3 and f is 0, giving
        // rgb (0, 1, 1), which packs to 0xFF00FFFF.
        int tempColor = (int) (hue * 6f);
        float r, g, b, f, p, q, t;
        f = hue * 6f - tempColor;
        p = (value * (1f - saturation));
        q = (value * (1f - f * saturation));
        t = (value * (1f - (1f - f) * saturation));

        switch (tempColor) {
            case 0:
                r = value;
                g = t;
                b = p;
                break;
            case 1:
                r = q;
                g = value;
                b = p;
                break;
            case 2:
                r = p;
                g = value;
                b = t;
                break;
            case 3:
                r = p;
                g = q;
                b = value;
                break;
            case 4:
                r = t;
                g = p;
                b = value;
                break;
            case 5:
                r = value;
                g = p;
                b = q;
                break;
            // Hue 1.0 gives sector 6, which lands here and is handled like sector 0.
            default:
                r = value;
                g = t;
                b = p;
        }

        return hsvToOpaqueColor(r, g, b);
    }

    private static final float computeHue(float red, float green, float blue, float vmax, float vmin) {
        float delta = vmax - vmin;

        // Equal components mean grey, whose hue is defined as 0.
        if (delta == 0f) {
            return 0f;
        }

        float hue;
        if (vmax == red) {
            hue = (green - blue) / delta;
            if (hue < 0f) {
                // Red-dominant colours leaning toward blue produce a negative value, which this
                // wraps into 0..6.
                hue += 6f;
            }
        } else if (vmax == green) {
            hue = 2f + (blue - red) / delta;
        } else {
            hue = 4f + (red - green) / delta;
        }

        // Scaling the 0..6 sector range down to 0..1 turns pure green (sector 2) into about 0.333.
        hue /= 6f;
        return MathUtils.clamp(hue, 0f, 1f);
    }

    private static final float computeSaturation(float vmax, float vmin) {
        // For black, max is 0, so saturation would divide by zero; 0 is returned instead.
        if (vmax != 0f) {
            float delta = vmax - vmin;
            return delta / vmax;
        }
        return 0f;
    }
    private static final float maxComponent(float a, float b, float c) {
        return Math.max(Math.max(a, b), c);
    }

    private static final float minComponent(float a, float b, float c) {
        return Math.min(Math.min(a, b), c);
    }

    private static final int hsvToOpaqueColor(float r, float g, float b) {
        int color = (255 << 24) | ((toChannel(r)) << 16) | ((toChannel(g)) << 8) | toChannel(b);

        return color;
    }

    public static final int toChannel(float v) {
        // Adding 0.5 rounds to the nearest step, so 0.5 becomes 128; the clamp absorbs inputs
        // outside 0..1.
        final int ch = (int) ((v * 255f) + 0.5f);

        return MathUtils.clamp(ch, 0, 255);
    }

    public static final int withAlpha(int color, int alpha) {
        // Only the low 8 bits of alpha survive the shift into the top byte.
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    public static final int opaque(int color) {
        return withAlpha(color, 255);
    }

    public static final int grayFromSaturation(float saturation, float value) {
        float saturation2 = 1f - saturation * value;
        float value2 = 0f;

        // When saturation and value are both 1, the divisor is 0, so the result stays transparent
        // black.
        if (saturation2 != 0f) {
            value2 = (value * (1f - saturation)) / saturation2;
            value2 = MathUtils.clamp(value2, 0f, 1f);
        }

        // The divisor becomes the alpha. For example, saturation 0.5 and value 1 give alpha 0.5
        // (128) over a white channel value of 1.
        return hsvaToColor(saturation2, value2, value2, value2);
    }

    public static final float rgbToHue(int argb) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;

        float max = maxComponent(r, g, b);
        float min = minComponent(r, g, b);

        return computeHue(r, g, b, max, min);
    }
    private static final int hsvaToColor(float a, float r, float g, float b) {
        return (toChannel(a) << 24) | (toChannel(r) << 16) | (toChannel(g) << 8) | toChannel(b);
    }
}
