/*
 * Gives typed, final references to the views of the settings_layout tree: the top bar, the
 * keyboard preview with its keys, labels, hints and icons, and the bottom panel. inflate builds
 * the tree unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * every required view by id in a fixed order and stops with an exception at the first one that is
 * absent; otherwise it passes them all to the private constructor. Key hints, special-key icons
 * and panel views each get one field, while key images and labels get two. Fields are set once and
 * never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

/**
 * Binds the DIY editor (layoutParent, the root): a top bar, the keyboard preview (background image,
 * a toolbar of icons, four rows of keys, each a key image with a label and a hint or an icon, and
 * the touch-effect layer) and the bottom panel (close, blur slider, tabs, fragment container).
 * CustomDiyActivity reaches the keys and labels as keyA and textViewa, ThemeUtilsKt as the short
 * names (linearC0, textQ1, ...); both name the same views.
 */
public final class SettingsLayoutBinding {
  /**
   * Returned by getRoot. The constructor stores the same LinearLayout in layoutParent, which has
   * no parameter of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. Use either name; there is only one root view.
   */
  @NonNull
  public final LinearLayout layoutParent;

  /**
   * Each view from ivBack to imageE gets a single field and no alias. bind finds these first,
   * starting with iv_back, btn_apply, preview_image and keyboard_layout.
   */
  @NonNull public final ImageView ivBack;
  @NonNull public final MaterialButton btnApply;
  @NonNull public final ImageView previewImage;
  @NonNull public final LinearLayout keyboardLayout;
  /**
   * imageM00 through imageE hold toolbar_icon_1 to toolbar_icon_8 in declaration order. So
   * imageRColor is icon 2, textW0 is icon 4 and is an ImageView, and imageE is icon 8.
   */
  @NonNull public final ImageView imageM00;
  @NonNull public final ImageView imageRColor;
  @NonNull public final ImageView tabV0;
  @NonNull public final ImageView textW0;
  @NonNull public final ImageView imageU0;
  @NonNull public final ImageView imageB;
  @NonNull public final ImageView linearN0;
  @NonNull public final ImageView imageE;
  /**
   * Each letter key has five fields over three views. keyQ and imageQ reference the key_q image,
   * textViewq and textQ1 reference the text_q label, and textQ0 alone references hint_q. The
   * groups below follow the same shape, but the alias names are irregular, so check the
   * constructor before assuming which view a short name holds.
   */
  @NonNull public final ImageView keyQ;
  @NonNull public final ImageView imageQ;
  @NonNull public final TextView textViewq;
  @NonNull public final TextView textQ1;
  @NonNull public final TextView textQ0;
  @NonNull public final ImageView keyW;
  @NonNull public final ImageView imageW;
  @NonNull public final TextView textVieww;
  @NonNull public final TextView textW1;
  /**
   * textW0b is the hint_w TextView. It is unrelated to textW0, the ImageView for toolbar_icon_4,
   * even though the names differ only by their suffix.
   */
  @NonNull public final TextView textW0b;
  @NonNull public final ImageView keyE;
  /**
   * constraintE0 is a second name for the key_e image, not a separate view.
   */
  @NonNull public final ImageView constraintE0;
  @NonNull public final TextView textViewe;
  @NonNull public final TextView textE1;
  @NonNull public final TextView textE0;
  @NonNull public final ImageView keyR;
  @NonNull public final ImageView imageR;
  @NonNull public final TextView textViewr;
  @NonNull public final TextView textR1;
  @NonNull public final TextView textR0;
  @NonNull public final ImageView keyT;
  @NonNull public final ImageView frameT;
  @NonNull public final TextView textViewt;
  @NonNull public final TextView textT1;
  @NonNull public final TextView textT0;
  @NonNull public final ImageView keyY;
  @NonNull public final ImageView imageY;
  @NonNull public final TextView textViewy;
  @NonNull public final TextView textY1;
  @NonNull public final TextView textY0b;
  @NonNull public final ImageView keyU;
  @NonNull public final ImageView imageU;
  @NonNull public final TextView textViewu;
  @NonNull public final TextView textU1;
  @NonNull public final TextView textU0;
  @NonNull public final ImageView keyI;
  @NonNull public final ImageView imageI;
  @NonNull public final TextView textViewi;
  @NonNull public final TextView textI1;
  @NonNull public final TextView textI0;
  @NonNull public final ImageView keyO;
  @NonNull public final ImageView linearO;
  @NonNull public final TextView textViewo;
  @NonNull public final TextView textO1;
  @NonNull public final TextView textO0;
  @NonNull public final ImageView keyP;
  @NonNull public final ImageView linearI0;
  @NonNull public final TextView textViewp;
  @NonNull public final TextView textP1;
  @NonNull public final TextView textP0;
  @NonNull public final ImageView keyA;
  /**
   * imageA0 aliases keyA; textA1 and textViewa are both the text_a label.
   */
  @NonNull public final ImageView imageA0;
  @NonNull public final TextView textViewa;
  @NonNull public final TextView textA1;
  @NonNull public final TextView textA0;
  @NonNull public final ImageView keyS;
  @NonNull public final ImageView imageS;
  @NonNull public final TextView textViews;
  @NonNull public final TextView textS1;
  /**
   * textS00 is hint_s. textS0, further down, is the ImageView for icon_space; the two are
   * different views of different types.
   */
  @NonNull public final TextView textS00;
  @NonNull public final ImageView keyD;
  @NonNull public final ImageView linearD0;
  @NonNull public final TextView textViewd;
  /**
   * textY00 is the second name of textViewd, the text_d label. The hint of key Y is textY0b and
   * the hint of key D is textD0.
   */
  @NonNull public final TextView textY00;
  @NonNull public final TextView textD0;
  @NonNull public final ImageView keyF;
  /**
   * imageM0 aliases keyF. imageM further down aliases keyM, and imageM00 is toolbar_icon_1, so
   * these are three different views.
   */
  @NonNull public final ImageView imageM0;
  @NonNull public final TextView textViewf;
  @NonNull public final TextView textF1;
  @NonNull public final TextView textF0;
  @NonNull public final ImageView keyG;
  @NonNull public final ImageView linearG0;
  @NonNull public final TextView textViewg;
  @NonNull public final TextView textG1;
  @NonNull public final TextView textG0;
  @NonNull public final ImageView keyH;
  @NonNull public final ImageView linearH0;
  @NonNull public final TextView textViewh;
  @NonNull public final TextView textH1;
  @NonNull public final TextView textH0;
  @NonNull public final ImageView keyJ;
  @NonNull public final ImageView linearJ0;
  @NonNull public final TextView textViewj;
  @NonNull public final TextView textJ1;
  @NonNull public final TextView textJ0;
  @NonNull public final ImageView keyK;
  @NonNull public final ImageView linearK0;
  @NonNull public final TextView textViewk;
  @NonNull public final TextView textK1;
  @NonNull public final TextView textK0;
  @NonNull public final ImageView keyL;
  @NonNull public final ImageView linearL0;
  @NonNull public final TextView textViewl;
  @NonNull public final TextView textL1;
  @NonNull public final TextView textL0;
  /**
   * Shift has no label or hint. keyShift and relativeZ reference the key_shift image, and imageD1
   * alone holds icon_shift.
   */
  @NonNull public final ImageView keyShift;
  @NonNull public final ImageView relativeZ;
  @NonNull public final ImageView imageD1;
  @NonNull public final ImageView keyZ;
  /**
   * imageJ aliases keyZ, not keyJ, whose alias is linearJ0.
   */
  @NonNull public final ImageView imageJ;
  @NonNull public final TextView textViewz;
  @NonNull public final TextView textZ1;
  @NonNull public final TextView textZ0b;
  @NonNull public final ImageView keyX;
  @NonNull public final ImageView imageX;
  @NonNull public final TextView textViewx;
  @NonNull public final TextView textX1;
  @NonNull public final TextView textX0b;
  @NonNull public final ImageView keyC;
  @NonNull public final ImageView linearC0;
  @NonNull public final TextView textViewc;
  @NonNull public final TextView textC1;
  /**
   * textC03 is hint_c and has no alias.
   */
  @NonNull public final TextView textC03;
  @NonNull public final ImageView keyV;
  @NonNull public final ImageView imageV;
  @NonNull public final TextView textViewv;
  @NonNull public final TextView textV1;
  @NonNull public final TextView textV0;
  @NonNull public final ImageView keyB;
  @NonNull public final ImageView relativeB0;
  @NonNull public final TextView textViewb;
  /**
   * textW00 aliases textViewb (text_b) and is not the hint of any key; the hint of key B is
   * textB0.
   */
  @NonNull public final TextView textW00;
  @NonNull public final TextView textB0;
  @NonNull public final ImageView keyN;
  /**
   * imageK aliases keyN. The key_k image is reached as keyK and linearK0.
   */
  @NonNull public final ImageView imageK;
  @NonNull public final TextView textViewn;
  /**
   * textX00 aliases textViewn (text_n), while the hint of key X is textX0b.
   */
  @NonNull public final TextView textX00;
  @NonNull public final TextView textN0;
  @NonNull public final ImageView keyM;
  @NonNull public final ImageView imageM;
  @NonNull public final TextView textViewm;
  @NonNull public final TextView textM1;
  @NonNull public final TextView textM0;
  /**
   * Delete has an icon instead of text. keyDelete and circularF0 reference key_delete, and imageR0
   * alone holds icon_delete; imageR (key_r) and imageR0 are different views.
   */
  @NonNull public final ImageView keyDelete;
  @NonNull public final ImageView circularF0;
  @NonNull public final ImageView imageR0;
  /**
   * The num key has a label (textViewnum, aliased as textN1) but no hint, so it has no third text
   * field.
   */
  @NonNull public final ImageView keyNum;
  @NonNull public final ImageView imageG;
  @NonNull public final TextView textViewnum;
  @NonNull public final TextView textN1;
  /**
   * keyEmoji and imageL share key_emoji. sliderQ0 is the icon_emoji ImageView and has nothing in
   * common with sliderBlur.
   */
  @NonNull public final ImageView keyEmoji;
  @NonNull public final ImageView imageL;
  @NonNull public final ImageView sliderQ0;
  @NonNull public final ImageView keyComma;
  @NonNull public final ImageView relativeP;
  @NonNull public final TextView textViewcomma;
  /**
   * textZ00 aliases textViewcomma, the text_comma label.
   */
  @NonNull public final TextView textZ00;
  @NonNull public final ImageView keySpace;
  @NonNull public final ImageView imageH;
  /**
   * textS0 is the icon_space ImageView and has one field only; keySpace and imageH share
   * key_space.
   */
  @NonNull public final ImageView textS0;
  @NonNull public final ImageView keyDot;
  @NonNull public final ImageView imageN;
  @NonNull public final TextView textViewdot;
  /**
   * textB1 aliases textViewdot (text_dot); the hint of key B is textB0.
   */
  @NonNull public final TextView textB1;
  @NonNull public final ImageView keyEnter;
  @NonNull public final ImageView imageF;
  /**
   * imageU00 is the icon_enter ImageView. imageU0 is toolbar_icon_5 and imageU aliases keyU.
   */
  @NonNull public final ImageView imageU00;
  /**
   * Each view from layoutEffect to the end has one field. layoutEffect is the FrameLayout found at
   * layout_effect.
   */
  @NonNull public final FrameLayout layoutEffect;
  /**
   * ivBottom, layoutBottom, ivClose and layoutBlur are bound to the ids iv_bottom, layout_bottom,
   * iv_close and layout_blur.
   */
  @NonNull public final ImageView ivBottom;
  @NonNull public final LinearLayout layoutBottom;
  @NonNull public final ImageView ivClose;
  @NonNull public final LinearLayout layoutBlur;
  /**
   * sliderBlur is a Material Components Slider found at slider_blur; tabLayout is the TabLayout at
   * tab_layout.
   */
  @NonNull public final Slider sliderBlur;
  @NonNull public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind. It takes one parameter per distinct view, in the
   * order bind finds them, and fills the alias fields from those same parameters. Most parameters
   * are ImageView or TextView, so moving one in the call inside bind compiles silently and binds
   * fields to the wrong views. Keep the parameter list, the call and the lookups in the same
   * order.
   */
  private SettingsLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull MaterialButton btnApply,
      @NonNull ImageView previewImage,
      @NonNull LinearLayout keyboardLayout,
      @NonNull ImageView imageM00,
      @NonNull ImageView imageRColor,
      @NonNull ImageView tabV0,
      @NonNull ImageView textW0,
      @NonNull ImageView imageU0,
      @NonNull ImageView imageB,
      @NonNull ImageView linearN0,
      @NonNull ImageView imageE,
      @NonNull ImageView keyQ,
      @NonNull TextView textViewq,
      @NonNull TextView textQ0,
      @NonNull ImageView keyW,
      @NonNull TextView textVieww,
      @NonNull TextView textW0b,
      @NonNull ImageView keyE,
      @NonNull TextView textViewe,
      @NonNull TextView textE0,
      @NonNull ImageView keyR,
      @NonNull TextView textViewr,
      @NonNull TextView textR0,
      @NonNull ImageView keyT,
      @NonNull TextView textViewt,
      @NonNull TextView textT0,
      @NonNull ImageView keyY,
      @NonNull TextView textViewy,
      @NonNull TextView textY0b,
      @NonNull ImageView keyU,
      @NonNull TextView textViewu,
      @NonNull TextView textU0,
      @NonNull ImageView keyI,
      @NonNull TextView textViewi,
      @NonNull TextView textI0,
      @NonNull ImageView keyO,
      @NonNull TextView textViewo,
      @NonNull TextView textO0,
      @NonNull ImageView keyP,
      @NonNull TextView textViewp,
      @NonNull TextView textP0,
      @NonNull ImageView keyA,
      @NonNull TextView textViewa,
      @NonNull TextView textA0,
      @NonNull ImageView keyS,
      @NonNull TextView textViews,
      @NonNull TextView textS00,
      @NonNull ImageView keyD,
      @NonNull TextView textViewd,
      @NonNull TextView textD0,
      @NonNull ImageView keyF,
      @NonNull TextView textViewf,
      @NonNull TextView textF0,
      @NonNull ImageView keyG,
      @NonNull TextView textViewg,
      @NonNull TextView textG0,
      @NonNull ImageView keyH,
      @NonNull TextView textViewh,
      @NonNull TextView textH0,
      @NonNull ImageView keyJ,
      @NonNull TextView textViewj,
      @NonNull TextView textJ0,
      @NonNull ImageView keyK,
      @NonNull TextView textViewk,
      @NonNull TextView textK0,
      @NonNull ImageView keyL,
      @NonNull TextView textViewl,
      @NonNull TextView textL0,
      @NonNull ImageView keyShift,
      @NonNull ImageView imageD1,
      @NonNull ImageView keyZ,
      @NonNull TextView textViewz,
      @NonNull TextView textZ0b,
      @NonNull ImageView keyX,
      @NonNull TextView textViewx,
      @NonNull TextView textX0b,
      @NonNull ImageView keyC,
      @NonNull TextView textViewc,
      @NonNull TextView textC03,
      @NonNull ImageView keyV,
      @NonNull TextView textViewv,
      @NonNull TextView textV0,
      @NonNull ImageView keyB,
      @NonNull TextView textViewb,
      @NonNull TextView textB0,
      @NonNull ImageView keyN,
      @NonNull TextView textViewn,
      @NonNull TextView textN0,
      @NonNull ImageView keyM,
      @NonNull TextView textViewm,
      @NonNull TextView textM0,
      @NonNull ImageView keyDelete,
      @NonNull ImageView imageR0,
      @NonNull ImageView keyNum,
      @NonNull TextView textViewnum,
      @NonNull ImageView keyEmoji,
      @NonNull ImageView sliderQ0,
      @NonNull ImageView keyComma,
      @NonNull TextView textViewcomma,
      @NonNull ImageView keySpace,
      @NonNull ImageView textS0,
      @NonNull ImageView keyDot,
      @NonNull TextView textViewdot,
      @NonNull ImageView keyEnter,
      @NonNull ImageView imageU00,
      @NonNull FrameLayout layoutEffect,
      @NonNull ImageView ivBottom,
      @NonNull LinearLayout layoutBottom,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutBlur,
      @NonNull Slider sliderBlur,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    // layoutParent has no parameter of its own; it is the root, the same object as rootView.
    this.layoutParent = rootView;
    this.ivBack = ivBack;
    this.btnApply = btnApply;
    this.previewImage = previewImage;
    this.keyboardLayout = keyboardLayout;
    this.imageM00 = imageM00;
    this.imageRColor = imageRColor;
    this.tabV0 = tabV0;
    this.textW0 = textW0;
    this.imageU0 = imageU0;
    this.imageB = imageB;
    this.linearN0 = linearN0;
    this.imageE = imageE;
    this.keyQ = keyQ;
    // Second name for the key_q image. Every letter key is stored this way, so setting a drawable
    // through imageQ also changes keyQ. Pointing one assignment at another parameter without its
    // pair would leave the two names on different views.
    this.imageQ = keyQ;
    this.textViewq = textViewq;
    // textQ1 is the same text_q TextView as textViewq, so setting text through either updates the
    // one label.
    this.textQ1 = textViewq;
    // Hints get a single field, so textQ0 has no alias.
    this.textQ0 = textQ0;
    this.keyW = keyW;
    this.imageW = keyW;
    this.textVieww = textVieww;
    this.textW1 = textVieww;
    this.textW0b = textW0b;
    this.keyE = keyE;
    // The alias name does not follow the key letter here (constraintE0 for E); the assignment, not
    // the name, decides which view a field holds.
    this.constraintE0 = keyE;
    this.textViewe = textViewe;
    this.textE1 = textViewe;
    this.textE0 = textE0;
    this.keyR = keyR;
    this.imageR = keyR;
    this.textViewr = textViewr;
    this.textR1 = textViewr;
    this.textR0 = textR0;
    this.keyT = keyT;
    this.frameT = keyT;
    this.textViewt = textViewt;
    this.textT1 = textViewt;
    this.textT0 = textT0;
    this.keyY = keyY;
    this.imageY = keyY;
    this.textViewy = textViewy;
    this.textY1 = textViewy;
    this.textY0b = textY0b;
    this.keyU = keyU;
    this.imageU = keyU;
    this.textViewu = textViewu;
    this.textU1 = textViewu;
    this.textU0 = textU0;
    this.keyI = keyI;
    this.imageI = keyI;
    this.textViewi = textViewi;
    this.textI1 = textViewi;
    this.textI0 = textI0;
    this.keyO = keyO;
    this.linearO = keyO;
    this.textViewo = textViewo;
    this.textO1 = textViewo;
    this.textO0 = textO0;
    this.keyP = keyP;
    this.linearI0 = keyP;
    this.textViewp = textViewp;
    this.textP1 = textViewp;
    this.textP0 = textP0;
    this.keyA = keyA;
    // imageA0 takes the key A image.
    this.imageA0 = keyA;
    this.textViewa = textViewa;
    this.textA1 = textViewa;
    this.textA0 = textA0;
    this.keyS = keyS;
    this.imageS = keyS;
    this.textViews = textViews;
    this.textS1 = textViews;
    this.textS00 = textS00;
    this.keyD = keyD;
    this.linearD0 = keyD;
    this.textViewd = textViewd;
    // textY00 takes the key D label, not anything belonging to key Y.
    this.textY00 = textViewd;
    this.textD0 = textD0;
    this.keyF = keyF;
    // imageM0 takes the key F image.
    this.imageM0 = keyF;
    this.textViewf = textViewf;
    this.textF1 = textViewf;
    this.textF0 = textF0;
    this.keyG = keyG;
    this.linearG0 = keyG;
    this.textViewg = textViewg;
    this.textG1 = textViewg;
    this.textG0 = textG0;
    this.keyH = keyH;
    this.linearH0 = keyH;
    this.textViewh = textViewh;
    this.textH1 = textViewh;
    this.textH0 = textH0;
    this.keyJ = keyJ;
    this.linearJ0 = keyJ;
    this.textViewj = textViewj;
    this.textJ1 = textViewj;
    this.textJ0 = textJ0;
    this.keyK = keyK;
    this.linearK0 = keyK;
    this.textViewk = textViewk;
    this.textK1 = textViewk;
    this.textK0 = textK0;
    this.keyL = keyL;
    this.linearL0 = keyL;
    this.textViewl = textViewl;
    this.textL1 = textViewl;
    this.textL0 = textL0;
    this.keyShift = keyShift;
    // relativeZ takes keyShift, the key_shift image.
    this.relativeZ = keyShift;
    // imageD1 (icon_shift) is stored once.
    this.imageD1 = imageD1;
    this.keyZ = keyZ;
    // imageJ takes the key Z image.
    this.imageJ = keyZ;
    this.textViewz = textViewz;
    this.textZ1 = textViewz;
    this.textZ0b = textZ0b;
    this.keyX = keyX;
    this.imageX = keyX;
    this.textViewx = textViewx;
    this.textX1 = textViewx;
    this.textX0b = textX0b;
    this.keyC = keyC;
    this.linearC0 = keyC;
    this.textViewc = textViewc;
    this.textC1 = textViewc;
    this.textC03 = textC03;
    this.keyV = keyV;
    this.imageV = keyV;
    this.textViewv = textViewv;
    this.textV1 = textViewv;
    this.textV0 = textV0;
    this.keyB = keyB;
    this.relativeB0 = keyB;
    this.textViewb = textViewb;
    // textW00 takes the key B label.
    this.textW00 = textViewb;
    this.textB0 = textB0;
    this.keyN = keyN;
    // imageK takes the key N image.
    this.imageK = keyN;
    this.textViewn = textViewn;
    // textX00 takes the key N label.
    this.textX00 = textViewn;
    this.textN0 = textN0;
    this.keyM = keyM;
    this.imageM = keyM;
    this.textViewm = textViewm;
    this.textM1 = textViewm;
    this.textM0 = textM0;
    this.keyDelete = keyDelete;
    // circularF0 takes the delete key image; the delete icon stays in imageR0 only.
    this.circularF0 = keyDelete;
    this.imageR0 = imageR0;
    this.keyNum = keyNum;
    this.imageG = keyNum;
    this.textViewnum = textViewnum;
    // textN1 takes the num label, so it shares a view with textViewnum rather than with any hint.
    this.textN1 = textViewnum;
    this.keyEmoji = keyEmoji;
    // imageL takes the emoji key image; the emoji icon stays in sliderQ0 only.
    this.imageL = keyEmoji;
    this.sliderQ0 = sliderQ0;
    this.keyComma = keyComma;
    this.relativeP = keyComma;
    this.textViewcomma = textViewcomma;
    // textZ00 takes the comma label.
    this.textZ00 = textViewcomma;
    this.keySpace = keySpace;
    this.imageH = keySpace;
    // textS0 gets the space icon and is the only field holding it.
    this.textS0 = textS0;
    this.keyDot = keyDot;
    this.imageN = keyDot;
    this.textViewdot = textViewdot;
    // textB1 takes the dot label.
    this.textB1 = textViewdot;
    this.keyEnter = keyEnter;
    // imageF takes the enter key image; the enter icon stays in imageU00 only.
    this.imageF = keyEnter;
    this.imageU00 = imageU00;
    // Panel views from here on are stored once each.
    this.layoutEffect = layoutEffect;
    this.ivBottom = ivBottom;
    this.layoutBottom = layoutBottom;
    this.ivClose = ivClose;
    this.layoutBlur = layoutBlur;
    this.sliderBlur = sliderBlur;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the LinearLayout root, the same object as layoutParent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false). With no parent, the root's layout_* attributes
    // yield no LayoutParams until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    // addView keeps the LayoutParams that inflate generated from parent, so the root is laid out
    // as if it had been inflated attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so no partly bound object leaves inflate.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry every id below. A view whose id
   * matches but whose class differs from the local's type throws ClassCastException at that
   * assignment rather than the missing-view exception. For example, if slider_blur were a plain
   * View, the Slider assignment would fail.
   */
  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.btn_apply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      // keyboard_layout is read as a LinearLayout, so the view with that id must be one.
      id = R.id.keyboard_layout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }
      // Toolbar icons are read in numeric order, and the Nth one is passed in the Nth toolbar slot
      // of the constructor call.
      id = R.id.toolbar_icon_1;
      ImageView imageM00 = ViewBindings.findChildViewById(rootView, id);
      if (imageM00 == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_2;
      ImageView imageRColor = ViewBindings.findChildViewById(rootView, id);
      if (imageRColor == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_3;
      ImageView tabV0 = ViewBindings.findChildViewById(rootView, id);
      if (tabV0 == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_4;
      ImageView textW0 = ViewBindings.findChildViewById(rootView, id);
      if (textW0 == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_5;
      ImageView imageU0 = ViewBindings.findChildViewById(rootView, id);
      if (imageU0 == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_6;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_7;
      ImageView linearN0 = ViewBindings.findChildViewById(rootView, id);
      if (linearN0 == null) {
        break missingId;
      }
      id = R.id.toolbar_icon_8;
      ImageView imageE = ViewBindings.findChildViewById(rootView, id);
      if (imageE == null) {
        break missingId;
      }
      // From here, each letter key takes three lookups, key_, text_ and hint_, in the same letter
      // order as the fields. A layout that drops a single hint fails the whole bind.
      id = R.id.key_q;
      ImageView keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }
      id = R.id.text_q;
      TextView textViewq = ViewBindings.findChildViewById(rootView, id);
      if (textViewq == null) {
        break missingId;
      }
      id = R.id.hint_q;
      TextView textQ0 = ViewBindings.findChildViewById(rootView, id);
      if (textQ0 == null) {
        break missingId;
      }
      id = R.id.key_w;
      ImageView keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }
      id = R.id.text_w;
      TextView textVieww = ViewBindings.findChildViewById(rootView, id);
      if (textVieww == null) {
        break missingId;
      }
      id = R.id.hint_w;
      TextView textW0b = ViewBindings.findChildViewById(rootView, id);
      if (textW0b == null) {
        break missingId;
      }
      id = R.id.key_e;
      ImageView keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }
      id = R.id.text_e;
      TextView textViewe = ViewBindings.findChildViewById(rootView, id);
      if (textViewe == null) {
        break missingId;
      }
      id = R.id.hint_e;
      TextView textE0 = ViewBindings.findChildViewById(rootView, id);
      if (textE0 == null) {
        break missingId;
      }
      id = R.id.key_r;
      ImageView keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }
      id = R.id.text_r;
      TextView textViewr = ViewBindings.findChildViewById(rootView, id);
      if (textViewr == null) {
        break missingId;
      }
      id = R.id.hint_r;
      TextView textR0 = ViewBindings.findChildViewById(rootView, id);
      if (textR0 == null) {
        break missingId;
      }
      id = R.id.key_t;
      ImageView keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }
      id = R.id.text_t;
      TextView textViewt = ViewBindings.findChildViewById(rootView, id);
      if (textViewt == null) {
        break missingId;
      }
      id = R.id.hint_t;
      TextView textT0 = ViewBindings.findChildViewById(rootView, id);
      if (textT0 == null) {
        break missingId;
      }
      id = R.id.key_y;
      ImageView keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }
      id = R.id.text_y;
      TextView textViewy = ViewBindings.findChildViewById(rootView, id);
      if (textViewy == null) {
        break missingId;
      }
      id = R.id.hint_y;
      TextView textY0b = ViewBindings.findChildViewById(rootView, id);
      if (textY0b == null) {
        break missingId;
      }
      id = R.id.key_u;
      ImageView keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }
      id = R.id.text_u;
      TextView textViewu = ViewBindings.findChildViewById(rootView, id);
      if (textViewu == null) {
        break missingId;
      }
      id = R.id.hint_u;
      TextView textU0 = ViewBindings.findChildViewById(rootView, id);
      if (textU0 == null) {
        break missingId;
      }
      id = R.id.key_i;
      ImageView keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }
      id = R.id.text_i;
      TextView textViewi = ViewBindings.findChildViewById(rootView, id);
      if (textViewi == null) {
        break missingId;
      }
      id = R.id.hint_i;
      TextView textI0 = ViewBindings.findChildViewById(rootView, id);
      if (textI0 == null) {
        break missingId;
      }
      id = R.id.key_o;
      ImageView keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }
      id = R.id.text_o;
      TextView textViewo = ViewBindings.findChildViewById(rootView, id);
      if (textViewo == null) {
        break missingId;
      }
      id = R.id.hint_o;
      TextView textO0 = ViewBindings.findChildViewById(rootView, id);
      if (textO0 == null) {
        break missingId;
      }
      id = R.id.key_p;
      ImageView keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }
      id = R.id.text_p;
      TextView textViewp = ViewBindings.findChildViewById(rootView, id);
      if (textViewp == null) {
        break missingId;
      }
      id = R.id.hint_p;
      TextView textP0 = ViewBindings.findChildViewById(rootView, id);
      if (textP0 == null) {
        break missingId;
      }
      id = R.id.key_a;
      ImageView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }
      id = R.id.text_a;
      TextView textViewa = ViewBindings.findChildViewById(rootView, id);
      if (textViewa == null) {
        break missingId;
      }
      id = R.id.hint_a;
      TextView textA0 = ViewBindings.findChildViewById(rootView, id);
      if (textA0 == null) {
        break missingId;
      }
      id = R.id.key_s;
      ImageView keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }
      id = R.id.text_s;
      TextView textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }
      id = R.id.hint_s;
      TextView textS00 = ViewBindings.findChildViewById(rootView, id);
      if (textS00 == null) {
        break missingId;
      }
      id = R.id.key_d;
      ImageView keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }
      id = R.id.text_d;
      TextView textViewd = ViewBindings.findChildViewById(rootView, id);
      if (textViewd == null) {
        break missingId;
      }
      id = R.id.hint_d;
      TextView textD0 = ViewBindings.findChildViewById(rootView, id);
      if (textD0 == null) {
        break missingId;
      }
      id = R.id.key_f;
      ImageView keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }
      id = R.id.text_f;
      TextView textViewf = ViewBindings.findChildViewById(rootView, id);
      if (textViewf == null) {
        break missingId;
      }
      id = R.id.hint_f;
      TextView textF0 = ViewBindings.findChildViewById(rootView, id);
      if (textF0 == null) {
        break missingId;
      }
      id = R.id.key_g;
      ImageView keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }
      id = R.id.text_g;
      TextView textViewg = ViewBindings.findChildViewById(rootView, id);
      if (textViewg == null) {
        break missingId;
      }
      id = R.id.hint_g;
      TextView textG0 = ViewBindings.findChildViewById(rootView, id);
      if (textG0 == null) {
        break missingId;
      }
      id = R.id.key_h;
      ImageView keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }
      id = R.id.text_h;
      TextView textViewh = ViewBindings.findChildViewById(rootView, id);
      if (textViewh == null) {
        break missingId;
      }
      id = R.id.hint_h;
      TextView textH0 = ViewBindings.findChildViewById(rootView, id);
      if (textH0 == null) {
        break missingId;
      }
      id = R.id.key_j;
      ImageView keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }
      id = R.id.text_j;
      TextView textViewj = ViewBindings.findChildViewById(rootView, id);
      if (textViewj == null) {
        break missingId;
      }
      id = R.id.hint_j;
      TextView textJ0 = ViewBindings.findChildViewById(rootView, id);
      if (textJ0 == null) {
        break missingId;
      }
      id = R.id.key_k;
      ImageView keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }
      id = R.id.text_k;
      TextView textViewk = ViewBindings.findChildViewById(rootView, id);
      if (textViewk == null) {
        break missingId;
      }
      id = R.id.hint_k;
      TextView textK0 = ViewBindings.findChildViewById(rootView, id);
      if (textK0 == null) {
        break missingId;
      }
      id = R.id.key_l;
      ImageView keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }
      id = R.id.text_l;
      TextView textViewl = ViewBindings.findChildViewById(rootView, id);
      if (textViewl == null) {
        break missingId;
      }
      id = R.id.hint_l;
      TextView textL0 = ViewBindings.findChildViewById(rootView, id);
      if (textL0 == null) {
        break missingId;
      }
      // Shift, and each special key after it, looks up one icon_ or text_ view in place of a label
      // and hint pair.
      id = R.id.key_shift;
      ImageView keyShift = ViewBindings.findChildViewById(rootView, id);
      if (keyShift == null) {
        break missingId;
      }
      id = R.id.icon_shift;
      ImageView imageD1 = ViewBindings.findChildViewById(rootView, id);
      if (imageD1 == null) {
        break missingId;
      }
      id = R.id.key_z;
      ImageView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }
      id = R.id.text_z;
      TextView textViewz = ViewBindings.findChildViewById(rootView, id);
      if (textViewz == null) {
        break missingId;
      }
      id = R.id.hint_z;
      TextView textZ0b = ViewBindings.findChildViewById(rootView, id);
      if (textZ0b == null) {
        break missingId;
      }
      id = R.id.key_x;
      ImageView keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }
      id = R.id.text_x;
      TextView textViewx = ViewBindings.findChildViewById(rootView, id);
      if (textViewx == null) {
        break missingId;
      }
      id = R.id.hint_x;
      TextView textX0b = ViewBindings.findChildViewById(rootView, id);
      if (textX0b == null) {
        break missingId;
      }
      id = R.id.key_c;
      ImageView keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }
      id = R.id.text_c;
      TextView textViewc = ViewBindings.findChildViewById(rootView, id);
      if (textViewc == null) {
        break missingId;
      }
      id = R.id.hint_c;
      TextView textC03 = ViewBindings.findChildViewById(rootView, id);
      if (textC03 == null) {
        break missingId;
      }
      id = R.id.key_v;
      ImageView keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }
      id = R.id.text_v;
      TextView textViewv = ViewBindings.findChildViewById(rootView, id);
      if (textViewv == null) {
        break missingId;
      }
      id = R.id.hint_v;
      TextView textV0 = ViewBindings.findChildViewById(rootView, id);
      if (textV0 == null) {
        break missingId;
      }
      id = R.id.key_b;
      ImageView keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }
      id = R.id.text_b;
      TextView textViewb = ViewBindings.findChildViewById(rootView, id);
      if (textViewb == null) {
        break missingId;
      }
      id = R.id.hint_b;
      TextView textB0 = ViewBindings.findChildViewById(rootView, id);
      if (textB0 == null) {
        break missingId;
      }
      id = R.id.key_n;
      ImageView keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }
      id = R.id.text_n;
      TextView textViewn = ViewBindings.findChildViewById(rootView, id);
      if (textViewn == null) {
        break missingId;
      }
      id = R.id.hint_n;
      TextView textN0 = ViewBindings.findChildViewById(rootView, id);
      if (textN0 == null) {
        break missingId;
      }
      id = R.id.key_m;
      ImageView keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }
      id = R.id.text_m;
      TextView textViewm = ViewBindings.findChildViewById(rootView, id);
      if (textViewm == null) {
        break missingId;
      }
      id = R.id.hint_m;
      TextView textM0 = ViewBindings.findChildViewById(rootView, id);
      if (textM0 == null) {
        break missingId;
      }
      // Delete keeps the key-then-icon order that the constructor parameters follow.
      id = R.id.key_delete;
      ImageView keyDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyDelete == null) {
        break missingId;
      }
      id = R.id.icon_delete;
      ImageView imageR0 = ViewBindings.findChildViewById(rootView, id);
      if (imageR0 == null) {
        break missingId;
      }
      id = R.id.key_num;
      ImageView keyNum = ViewBindings.findChildViewById(rootView, id);
      if (keyNum == null) {
        break missingId;
      }
      // num has text_num but no hint lookup.
      id = R.id.text_num;
      TextView textViewnum = ViewBindings.findChildViewById(rootView, id);
      if (textViewnum == null) {
        break missingId;
      }
      id = R.id.key_emoji;
      ImageView keyEmoji = ViewBindings.findChildViewById(rootView, id);
      if (keyEmoji == null) {
        break missingId;
      }
      // icon_emoji is read into sliderQ0 as an ImageView.
      id = R.id.icon_emoji;
      ImageView sliderQ0 = ViewBindings.findChildViewById(rootView, id);
      if (sliderQ0 == null) {
        break missingId;
      }
      id = R.id.key_comma;
      ImageView keyComma = ViewBindings.findChildViewById(rootView, id);
      if (keyComma == null) {
        break missingId;
      }
      id = R.id.text_comma;
      TextView textViewcomma = ViewBindings.findChildViewById(rootView, id);
      if (textViewcomma == null) {
        break missingId;
      }
      id = R.id.key_space;
      ImageView keySpace = ViewBindings.findChildViewById(rootView, id);
      if (keySpace == null) {
        break missingId;
      }
      // icon_space is read into textS0, which is typed ImageView.
      id = R.id.icon_space;
      ImageView textS0 = ViewBindings.findChildViewById(rootView, id);
      if (textS0 == null) {
        break missingId;
      }
      id = R.id.key_dot;
      ImageView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }
      id = R.id.text_dot;
      TextView textViewdot = ViewBindings.findChildViewById(rootView, id);
      if (textViewdot == null) {
        break missingId;
      }
      id = R.id.key_enter;
      ImageView keyEnter = ViewBindings.findChildViewById(rootView, id);
      if (keyEnter == null) {
        break missingId;
      }
      // Last key lookup. The key_enter image goes on to two fields and this icon to one.
      id = R.id.icon_enter;
      ImageView imageU00 = ViewBindings.findChildViewById(rootView, id);
      if (imageU00 == null) {
        break missingId;
      }
      // The remaining lookups cover the effect layer and the bottom panel, each stored in one
      // field.
      id = R.id.layout_effect;
      FrameLayout layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.layout_blur;
      LinearLayout layoutBlur = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlur == null) {
        break missingId;
      }
      id = R.id.slider_blur;
      Slider sliderBlur = ViewBindings.findChildViewById(rootView, id);
      if (sliderBlur == null) {
        break missingId;
      }
      // Final lookup. If tab_layout and some earlier view are both missing, only the earlier one
      // is reported.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Reached only when every lookup found its view. The cast needs the root itself to be a
      // LinearLayout; otherwise ClassCastException is thrown here, after all lookups have passed.
      // Arguments follow the lookup order and the constructor's parameter order.
      return new SettingsLayoutBinding((LinearLayout) rootView,
          ivBack,
          btnApply,
          previewImage,
          keyboardLayout,
          imageM00,
          imageRColor,
          tabV0,
          textW0,
          imageU0,
          imageB,
          linearN0,
          imageE,
          keyQ,
          textViewq,
          textQ0,
          keyW,
          textVieww,
          textW0b,
          keyE,
          textViewe,
          textE0,
          keyR,
          textViewr,
          textR0,
          keyT,
          textViewt,
          textT0,
          keyY,
          textViewy,
          textY0b,
          keyU,
          textViewu,
          textU0,
          keyI,
          textViewi,
          textI0,
          keyO,
          textViewo,
          textO0,
          keyP,
          textViewp,
          textP0,
          keyA,
          textViewa,
          textA0,
          keyS,
          textViews,
          textS00,
          keyD,
          textViewd,
          textD0,
          keyF,
          textViewf,
          textF0,
          keyG,
          textViewg,
          textG0,
          keyH,
          textViewh,
          textH0,
          keyJ,
          textViewj,
          textJ0,
          keyK,
          textViewk,
          textK0,
          keyL,
          textViewl,
          textL0,
          keyShift,
          imageD1,
          keyZ,
          textViewz,
          textZ0b,
          keyX,
          textViewx,
          textX0b,
          keyC,
          textViewc,
          textC03,
          keyV,
          textViewv,
          textV0,
          keyB,
          textViewb,
          textB0,
          keyN,
          textViewn,
          textN0,
          keyM,
          textViewm,
          textM0,
          keyDelete,
          imageR0,
          keyNum,
          textViewnum,
          keyEmoji,
          sliderQ0,
          keyComma,
          textViewcomma,
          keySpace,
          textS0,
          keyDot,
          textViewdot,
          keyEnter,
          imageU00,
          layoutEffect,
          ivBottom,
          layoutBottom,
          ivClose,
          layoutBlur,
          sliderBlur,
          tabLayout);
    }
    // Only a break reaches here, with id holding the failing lookup. getResourceName yields the
    // package-qualified name ending in id/ and the entry, e.g. id/hint_s. The label and this local
    // can share the name missingId because Java gives labels their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces the binding; nothing is constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
