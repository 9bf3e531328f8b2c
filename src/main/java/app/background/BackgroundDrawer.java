/*
 * Draws a keyboard background onto a Canvas. The background is either a bitmap decoded from a file
 * path, center-cropped to fill the current size, or a plain color when no bitmap is usable. When
 * ads are enabled, an overlay image is drawn on top. setBackground and setSize change state that
 * drawBackground reads, and the crop rectangles are rebuilt on the next draw only when the size or
 * image changed. A ScreenMonitor keeps a screen-on flag that gates the overlay, and release
 * unregisters it.
 */
package app.background;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import ads.AdConfigs;

public class BackgroundDrawer {

    private final Context context;

    private String bgPath; // 背景图路径，文件路径
    private Bitmap bgBitmap; // 背景图 Bitmap

    private int bgColor; // 默认背景色
    private Paint paint;

    private boolean dirty; // 标记：图片有变更
    protected int width;
    protected int height;

    protected boolean initialized; // 是否已初始化
    protected boolean released; // 是否已释放
    private ValueAnimator animator;
    /**
     * Cached source-crop and destination rectangles, rebuilt by drawBackground only when the size
     * or the image changes and reused on every other frame.
     */
    private Rect bgSrcRect;
    private Rect destRect;

    private int lastWidth; // 上次绘制尺寸，避免重复计算
    private int lastHeight;

    private HandlerThread workerThread;
    private ScreenMonitor screenMonitor;

    private Bitmap overlayBitmap; // overlay贴图
    private Rect overlaySrc; // overlay源范围
    private RectF overlayRect; // overlay目标区域
    private float overlayScale = 1f; // overlay缩放比例
    private boolean overlayVisible = false; // overlay是否可见

    public BackgroundDrawer(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true); // 启用抗锯齿，提高边缘平滑度
        paint.setDither(true); // 启用抖动，优化渐变色彩平滑
        screenMonitor = new ScreenMonitor(context);
        // Setting a listener is what registers the screen broadcast receiver, which keeps the
        // monitor's screen-on flag used by drawOverlay current; the callbacks themselves do
        // nothing.
        screenMonitor.setListener(new ScreenMonitor.ScreenListener() {
            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Sets the flag, stops the animator and thread and unregisters the screen receiver.
        // Bitmaps are not recycled here.
        released = true;
        screenMonitor.release();

        if (animator != null) {
            animator.cancel();
        }
        if (workerThread != null) {
            workerThread.quit();
        }
    }

    public final void drawBackground(Canvas canvas) {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            // Recompute only when the size differs from the last draw or setBackground loaded a
            // new image; dirty is cleared first so later frames reuse the cached rects.
            if (lastWidth != width || lastHeight != height || dirty) {
                dirty = false;
                // 计算 bitmap 和绘制区域比例
                float bmpW = bgBitmap.getWidth();
                float bmpH = bgBitmap.getHeight();
                float areaW = width;
                float areaH = height;
                float bitmapRatio = bmpW / bmpH;
                float areaRatio = areaW / areaH;

                // 创建裁剪/绘制 rect
                bgSrcRect = new Rect(0, 0, (int) bmpW, (int) bmpH);
                destRect = new Rect(0, 0, width, height);

                lastWidth = width;
                lastHeight = height;

                // Center-crop so the image fills the area without distortion, e.g. bitmap 1000x500
                // into 600x600: ratio 2 > 1, xOffset = (1000 - 500)/2 = 250, so source columns
                // 250..750 are drawn.
                if (bitmapRatio > areaRatio) {
                    // bitmap 更胖，左右裁剪，填满高
                    int xOffset = (int) ((bmpW - areaRatio * bmpH) / 2f);
                    bgSrcRect.left = xOffset;
                    bgSrcRect.right = (int) (bmpW - xOffset);
                } else {
                    // bitmap 更瘦，上下裁剪，填满宽
                    int yOffset = (int) ((bmpH - bmpW / areaRatio) / 2f);
                    // E.g. bitmap 500x1000 into 600x300: ratio 0.5 < 2, yOffset = (1000 - 250)/2 =
                    // 375, so source rows 375..625 keep the 2:1 shape.
                    bgSrcRect.top = yOffset;
                    bgSrcRect.bottom = (int) (bmpH - yOffset);
                }
            }
            // 直接绘制缓存好的裁剪区域
            canvas.drawBitmap(bgBitmap, bgSrcRect, destRect, null);
        } else {
            // With no usable bitmap (none set, decode returned null, or recycled), the last color
            // passed to setBackground is drawn.
            canvas.drawColor(bgColor);
        }
        if (AdConfigs.isEnabled(context)) {
            drawOverlay(canvas);
        }
    }

    public void drawOverlay(Canvas canvas) {
        if (!overlayVisible) return;
        // Reads the cached flag that screen broadcasts update, not a fresh power query.
        if (!screenMonitor.isScreenOn2()) return;
        // 初始化overlay资源
        if (overlayBitmap == null || overlayBitmap.isRecycled()) {
            // Decoded on the first visible draw, and again whenever the cached bitmap has been
            // recycled; it is fitted without cropping into a baseSizePx by scaledSizePx box.
            Bitmap orig = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_image);
            overlayBitmap = BitmapFitter.fitBitmap(orig, ScreenDimens.baseSizePx, ScreenDimens.scaledSizePx, false);
            overlaySrc = new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
            overlayRect = new RectF();
        }
        // overlay居中，缩放
        float dstW = ScreenDimens.baseSizePx * overlayScale;
        float dstH = ScreenDimens.scaledSizePx * overlayScale;
        // The unscaled box has its top-left corner at (bgWidth, bgHeight), and scaling shrinks it
        // about its center, e.g. base 180 and scale 0.5 give dstW 90 and left = bgWidth + 45.
        float left = ScreenDimens.bgWidth + (ScreenDimens.baseSizePx - dstW) / 2f;
        float top = ScreenDimens.bgHeight + (ScreenDimens.scaledSizePx - dstH) / 2f;
        overlayRect.set(left, top, left + dstW, top + dstH);
        canvas.drawBitmap(overlayBitmap, overlaySrc, overlayRect, null);
    }

    /**
     * 标记初始化
     */
    public void markInitialized() {
        this.initialized = true;
    }

    /**
     * 设置overlay图片可见性
     */
    public void setOverlayVisible(boolean visible) {
        this.overlayVisible = visible;
    }

    public void setBackground(String bg, int color) {
        this.bgColor = color;
        try {
            Log.e("TAG", "updateBG:.. " + bg);
            // A non-empty new path decodes the file and marks the crop dirty; passing the same
            // path again skips decoding and only updates the color.
            if (!TextUtils.isEmpty(bg) && !TextUtils.equals(bgPath, bg)) {
                bgPath = bg;
                bgBitmap = BitmapFactory.decodeFile(bg);
                dirty = true;
            } else if (TextUtils.isEmpty(bg)) {
                // An empty path clears the image and recycles the bitmap, so drawBackground shows
                // bgColor from then on.
                bgPath = null;
                if (bgBitmap != null) {
                    bgBitmap.recycle();
                    bgBitmap = null;
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

    public void setBackgroundImage(String bg) {
        if (!initialized) markInitialized();
        // Red is the color shown when the path is empty or the file does not decode.
        setBackground(bg, Color.RED);
    }

    public void setSize(int w, int h) {
        if (!initialized) markInitialized();
        // A changed size no longer matches lastWidth and lastHeight, so the next drawBackground
        // recomputes the crop.
        width = w;
        height = h;
    }
}
