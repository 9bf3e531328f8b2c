/*
 * Scales a bitmap into a new ARGB_8888 bitmap of exactly the target size. It either center-crops
 * the source to fill the target or letterboxes the whole source inside it. It returns null for a
 * null or recycled source and leaves the source bitmap untouched.
 */
package app.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BitmapFitter {

    public static Bitmap fitBitmap(Bitmap source, int targetWidth, int targetHeight, boolean crop) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // 创建目标 bitmap
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int width = source.getWidth();
        int height = source.getHeight();
        Rect srcRect = new Rect(0, 0, width, height);
        Rect dstRect = new Rect(0, 0, targetWidth, targetHeight);

        float sourceRatio = (float) width / height;
        float targetRatio = (float) targetWidth / targetHeight;

        if (crop) {
            // 缩放后铺满目标区域，裁剪多余部分
            float ratio = sourceRatio;
            if (ratio > targetRatio) {
                // 原图更宽，裁剪左右
                int newWidth = (int) (height * targetRatio);
                int xOffset = (width - newWidth) / 2;
                // E.g. a 400x200 source into 100x100 gives newWidth 200 and xOffset 100, so source
                // columns 100..300 are drawn.
                srcRect.set(xOffset, 0, xOffset + newWidth, height);
            } else {
                // 原图更高，裁剪上下
                int newHeight = (int) (width / targetRatio);
                int yOffset = (height - newHeight) / 2;
                srcRect.set(0, yOffset, width, yOffset + newHeight);
            }
        } else {
            // 等比例缩放，内接目标区域，不裁剪
            if (sourceRatio > targetRatio) {
                // 原图更宽，以宽度为准缩放
                int newHeight = (int) (targetWidth / sourceRatio);
                int yOffset = (targetHeight - newHeight) / 2;
                // E.g. a 400x200 source into 100x100 gives newHeight 50 and yOffset 25, so it is
                // drawn into rows 25..75 and the uncovered bands stay transparent.
                dstRect.set(0, yOffset, targetWidth, yOffset + newHeight);
            } else {
                // 原图更高，以高度为准缩放
                int newWidth = (int) (targetHeight * sourceRatio);
                int xOffset = (targetWidth - newWidth) / 2;
                dstRect.set(xOffset, 0, xOffset + newWidth, targetHeight);
            }
        }
        // Bitmap filtering smooths the scaling between the source and destination rects.
        canvas.drawBitmap(source, srcRect, dstRect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
