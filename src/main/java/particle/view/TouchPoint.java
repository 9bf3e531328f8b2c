package particle.view;

/** A touch position in the particle surface's pixels. */
public class TouchPoint {
    private final float x;
    private final float y;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
