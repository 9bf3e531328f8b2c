package org.lantavel.photokeyboard.inputmethod.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.theme.ThemeAssets2Kt;
import internal.KeyboardLayoutBase;
import org.lantavel.photokeyboard.inputmethod.latin.utils.ResourceUtils;
import particle.view.ParticleView;
import settings.AdManager;
import settings.CurrentSettings;

/**
 * The letter keyboard: a grid of keys (letters, shift, delete, ?123, the palette key, the language
 * key when there is another language, comma, space, dot and enter) drawn with the current theme's
 * images, colours and font, that sends each key through the KeyboardActionListener: a press, then
 * the code, then a release. ?123 swaps the letters for digits and symbols, ABC brings them back.
 */
public class MainKeyboardView extends View {
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SYMBOLS = -2;
    public static final int CODE_LANGUAGE = -14;
    public static final int CODE_DELETE = -5;
    public static final int CODE_PALETTE = -21;
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOL_ROWS = {"1234567890", "@#$%&-+()/", "*\"':;!?"};

    private KeyboardActionListener listener = KeyboardActionListener.EMPTY_LISTENER;
    private KeyboardBase keyboard;
    private KeyboardPanel shownPanel;
    private Key pressedKey;
    private boolean shifted;
    private boolean symbols;
    private String spaceLabel = " ";
    private boolean languageKey;
    private ParticleView touchOverlay;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private PopupWindow preview;
    private final int textColor;
    private final int symbolColor;
    private final Drawable[] letterKey;
    private final Drawable[] sideKey;
    private final Drawable[] spaceKey;
    private final Drawable[] dotKey;

    /** Each key kind has an unpressed and a pressed image, in that order. */
    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(ThemeAssets2Kt.getKeyboardImage(context));
        letterKey = new Drawable[]{ThemeAssets2Kt.getKeyUnpressedDrawable(context), ThemeAssets2Kt.getKeyPressedDrawable(context)};
        sideKey = new Drawable[]{ThemeAssets2Kt.getSidekeyUnpressedDrawable(context), ThemeAssets2Kt.getSidekeyPressedDrawable(context)};
        spaceKey = new Drawable[]{ThemeAssets2Kt.getSpacekeyUnpressedDrawable(context), ThemeAssets2Kt.getSpacekeyPressedDrawable(context)};
        dotKey = new Drawable[]{ThemeAssets2Kt.getDotUnpressedDrawable(context), ThemeAssets2Kt.getDotPressedDrawable(context)};
        textColor = Color.parseColor(ThemeAssets2Kt.getTextColor(context));
        symbolColor = Color.parseColor(ThemeAssets2Kt.getSymbolColor(context));
        labelPaint.setTypeface(ThemeAssets2Kt.getTypeface(context));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor(ThemeAssets2Kt.getBorderColor(context)));
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    public KeyboardBase getKeyboard() {
        return keyboard;
    }

    /** The space bar shows the input language; the language key is there when there is another one. */
    public void setLanguage(String label, boolean switchable) {
        spaceLabel = label;
        languageKey = switchable;
        keyboard = buildKeyboard(getWidth(), getHeight());
        invalidate();
    }

    /** The applied touch effect, spawned where each key is pressed; null when there is none. */
    public void setTouchOverlay(ParticleView overlay) {
        touchOverlay = overlay;
    }

    public void onPanelShown(KeyboardPanel panel) {
        shownPanel = panel;
    }

    public void onPanelHidden() {
        shownPanel = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) ResourceUtils.INSTANCE.getKeyboardHeight(getResources(), null));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        keyboard = buildKeyboard(w, h);
    }

    /** Four rows: three of letters or symbols (the third between shift and delete), then ?123 or ABC,
     * palette, the language key, comma, space, dot, enter. */
    private KeyboardBase buildKeyboard(int width, int height) {
        KeyboardLayoutBase params = new KeyboardLayoutBase();
        int rowHeight = height / 4;
        int unit = width / 10;
        params.defaultRowHeight = rowHeight;
        params.horizontalGap = unit / 10;
        params.verticalGap = rowHeight / 10;
        params.baseWidth = params.occupiedWidth = width;
        params.baseHeight = params.occupiedHeight = height;
        for (int row = 0; row < LETTER_ROWS.length; row++) {
            String letters = (symbols ? SYMBOL_ROWS : LETTER_ROWS)[row];
            int x = (width - letters.length() * unit) / 2;
            int y = row * rowHeight;
            if (row == 2) {
                params.addKey(newKey(params, "⇧", CODE_SHIFT, 0, y, x));
                params.addKey(newKey(params, "⌫", CODE_DELETE, width - x, y, x));
            }
            for (char c : letters.toCharArray()) {
                params.addKey(newKey(params, String.valueOf(c), c, x, y, unit));
                x += unit;
            }
        }
        int y = 3 * rowHeight;
        int x = unit * 3 / 2;
        int space = languageKey ? unit * 3 : unit * 4;
        params.addKey(newKey(params, symbols ? "ABC" : "?123", CODE_SYMBOLS, 0, y, x));
        params.addKey(newKey(params, "☺", CODE_PALETTE, x, y, unit));
        if (languageKey) {
            params.addKey(newKey(params, "🌐", CODE_LANGUAGE, x += unit, y, unit));
        }
        params.addKey(newKey(params, ",", ',', x += unit, y, unit));
        params.addKey(newKey(params, spaceLabel, ' ', x += unit, y, space));
        params.addKey(newKey(params, ".", '.', x += space, y, unit));
        params.addKey(newKey(params, "⏎", '\n', x += unit, y, width - x));
        return new KeyboardBase(params);
    }

    private static Key newKey(KeyboardLayoutBase params, String label, int code, int x, int y, int width) {
        return new Key(label, 0, code, null, null, 0, 0, x, y, width, params.defaultRowHeight,
                params.horizontalGap, params.verticalGap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }
        CurrentSettings settings = settings();
        labelPaint.setTextSize(getHeight() / 10f * (settings.getFirstOption() ? settings.getTextScale() : 1f));
        labelPaint.setFakeBoldText(settings.getFifthOption());
        for (Key key : keyboard.getKeys()) {
            int code = key.getCode();
            Drawable[] images = code == ' ' ? spaceKey : code == ',' || code == '.' ? dotKey
                    : code > ' ' ? letterKey : sideKey;
            Drawable image = images[key == pressedKey ? 1 : 0];
            image.setBounds(key.getX(), key.getY(), key.getX() + key.getWidth(), key.getY() + key.getHeight());
            image.draw(canvas);
            if (settings.getThirdOption()) {
                canvas.drawRect(image.getBounds(), borderPaint);
            }
            labelPaint.setColor(images == letterKey ? textColor : symbolColor);
            canvas.drawText(labelOf(key), key.getX() + key.getWidth() / 2f,
                    key.getY() + (key.getHeight() + labelPaint.getTextSize()) / 2f, labelPaint);
        }
    }

    private String labelOf(Key key) {
        return (shifted || settings().getFourthOption()) && Character.isLetter(key.getCode()) ? key.getLabel().toUpperCase() : key.getLabel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressedKey = keyboard == null ? null : keyboard.getKeyAt(x, y);
            if (pressedKey != null) {
                listener.onPressKey(pressedKey.getCode(), 0, true);
                // The effect's camera counts y up from the bottom.
                if (touchOverlay != null) {
                    touchOverlay.spawnEffect(x, getHeight() - y, true);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pressedKey != null) {
            Key key = pressedKey;
            pressedKey = null;
            sendKey(key, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pressedKey = null;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            showPreview(pressedKey);
        }
        invalidate();
        return true;
    }

    /** Shift as auto-capitalisation sets it. */
    public void setShifted(boolean shifted) {
        this.shifted = shifted;
        invalidate();
    }

    /** The Appearance screen's settings (text size, popup, borders, capitals, bold), read at each use. */
    private static CurrentSettings settings() {
        return AdManager.getInstance().getSettings();
    }

    /** "Popup on keypress": the pressed key's label, larger, in the theme's popup above the key; null hides it. */
    private void showPreview(Key key) {
        if (preview != null) {
            preview.dismiss();
        }
        if (key == null || key.getCode() <= ' ' || !settings().getSecondOption()) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText(labelOf(key));
        label.setTextColor(textColor);
        label.setTypeface(labelPaint.getTypeface());
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelPaint.getTextSize() * 1.5f);
        label.setGravity(Gravity.CENTER);
        label.setBackground(ThemeAssets2Kt.getPopupBackground(getContext()));
        preview = new PopupWindow(label, key.getWidth(), key.getHeight());
        preview.setClippingEnabled(false);
        preview.setTouchable(false);
        int[] origin = new int[2];
        getLocationInWindow(origin);
        preview.showAtLocation(this, Gravity.NO_GRAVITY, origin[0] + key.getX(), origin[1] + key.getY() - key.getHeight());
    }

    /** Letters go out in the case shift shows; shift and ?123/ABC only change the keys shown. */
    private void sendKey(Key key, int x, int y) {
        int code = key.getCode();
        if (code == CODE_SHIFT) {
            shifted = !shifted;
        } else if (code == CODE_SYMBOLS) {
            symbols = !symbols;
            keyboard = buildKeyboard(getWidth(), getHeight());
        } else {
            listener.onCodeInput(shifted && Character.isLetter(code) ? Character.toUpperCase(code) : code, x, y, false);
            if (Character.isLetter(code)) {
                shifted = false;
            }
        }
        listener.onReleaseKey(code, false);
    }
}
