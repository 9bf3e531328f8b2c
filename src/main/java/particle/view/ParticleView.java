/*
 * Hosts a ParticleRenderer in a transparent libGDX surface placed over other views and turns touch
 * points into new effects.
 */
package particle.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class ParticleView extends FrameLayout {


    public ParticleRenderer renderer;

    public ParticleView(Context context, boolean isLeft, String effectFolder) {
        super(context);
        // Any failure here, including OutOfMemoryError, is printed and leaves the view without a
        // surface.
        try {
            this.renderer = new ParticleRenderer(getContext(), isLeft, effectFolder);
            View gdxView = new ViewFactory(context).initializeForView(renderer, makeConfig());
            SurfaceView surfaceView = (SurfaceView) gdxView;
            // A transparent format and top Z-order let effects draw above the window while cleared
            // pixels stay see-through.
            surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            surfaceView.setZOrderOnTop(true);
            this.addView(gdxView, new LayoutParams(-1, -1));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void spawnEffect(int sx, int sy, boolean isLeft) {
        this.renderer.spawn(new TouchPoint(sx, sy), isLeft);
    }


    /**
     * Requests 8 bits per colour channel including alpha, a 16-bit depth buffer and no stencil
     * buffer.
     */
    private AndroidApplicationConfiguration makeConfig() {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.a = 8;
        cfg.b = 8;
        cfg.g = 8;
        cfg.r = 8;
        cfg.depth = 16;
        cfg.stencil = 0;
        return cfg;
    }

}
