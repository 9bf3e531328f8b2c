/*
 * Builds the keyboard's sticker and kaomoji panel: onFinishInflate finds the child views and wires
 * the switch key and dashboard button, and then setupPalettes fills both pagers. Each non-empty
 * subfolder of the stickers directory becomes one grid page in the sticker pager, and its first
 * file goes into the category strip. Each saved kaomoji item becomes one grid page in the kaomoji
 * pager. Tapping a sticker commits it to the current editor when the editor accepts the type, and
 * otherwise shares it through a chooser. Key and switch-key events go to the
 * KeyboardActionListener set by setKeyboardActionListener.
 */
package org.lantavel.photokeyboard.inputmethod.keyboard.stickers

import app.ui.adapter.FileArrayAdapter
import app.ui.adapter.StringListAdapter
import app.ui.adapter.ViewPagerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.Glide
import app.ui.binding.ImageRowBinding
import java.io.File
import internal.KeyDrawParams
import keydraw.KeyVisualAttr
import keyevent.KeyEventListener
import app.sticker.InputMimeTypes
import org.lantavel.photokeyboard.inputmethod.keyboard.Key
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyDrawables
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardActionListener
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.LatinIME
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.latin.utils.ResourceUtils
import org.lantavel.photokeyboard.inputmethod.ui.model.KamojiListItem
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity
import pager.ViewPagerHelper
import app.theme.ThemeAssets2
import app.util.FileUtils
import app.util.ViewUtils2

/**
 * It is the click and touch listener for its own switch key and receives key callbacks as a
 * KeyEventListener, and it forwards all of these to keyboardActionListener.
 */
class StickerPalettesView : LinearLayout, View.OnClickListener, View.OnTouchListener,
    KeyEventListener {

    /**
     * Both pagers are attached to this helper at the end of onFinishInflate.
     */
    private val viewPagerHelper: ViewPagerHelper = ViewPagerHelper(context.resources)
    private var stickerPager: ViewPager? = null
    private var kamojiPager: ViewPager? = null
    private var stickerCategoryList: RecyclerView? = null
    private var paletteTabs: LinearLayout? = null
    private var openDashboardButton: MaterialRippleLayout? = null
    private var switchKey: TextView? = null
    private var stickerAdapter: StickerPaletteAdapter? = null
    /**
     * Supplies the editor info, input connection and binding for sticker commits, and starts the
     * dashboard. While it is null, those lookups pass null, the package name becomes empty, and
     * the dashboard button does nothing.
     */
    var latinIME: LatinIME? = null

    private var stickerPagerAdapter: ViewPagerAdapter? = null
    private var numberPagerAdapter: ViewPagerAdapter? = null
    /**
     * Holds only the adapter of the last sticker page built, because each page's grid keeps its
     * own adapter.
     */
    private var fileAdapter: FileArrayAdapter? = null
    /**
     * Starts as the empty listener, so events forwarded before setKeyboardActionListener is called
     * need no null checks.
     */
    private var keyboardActionListener: KeyboardActionListener = KeyboardActionListener.EMPTY_LISTENER
    /**
     * A pressed and unpressed state drawable built from the theme, used as the switch key's
     * background.
     */
    private val keyBackground: Drawable = KeyDrawables.createStateDrawable(
        ThemeAssets2.getSidekeyPressedDrawable(context),
        ThemeAssets2.getSidekeyUnpressedDrawable(context)
    )
    /**
     * The constructor context, used to inflate pages, build FileProvider URIs and start intents.
     */
    private val viewContext: Context

    /**
     * Uses stickerPalettesViewStyle as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.stickerPalettesViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.viewContext = context
    }

    /**
     * Adds one icon tab. Tab "s" shows the sticker pager, the dashboard button and the category
     * strip and hides the kaomoji pager, and any other value does the reverse.
     */
    private fun addPaletteTab(icon: Int, tab: String) {
        val inflate =
            ImageRowBinding.inflate(LayoutInflater.from(context))

        Glide.with(inflate.imageView)
            .load(icon)
            .into(inflate.imageView)
        inflate.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (tab == "s") {
                    stickerPager?.let { ViewUtils2.setVisible(it) }
                    kamojiPager?.let { ViewUtils2.setGone(it) }
                    openDashboardButton?.let { ViewUtils2.setVisible(it) }
                    stickerCategoryList?.let { ViewUtils2.setVisible(it) }
                } else {
                    kamojiPager?.let { ViewUtils2.setVisible(it) }
                    stickerPager?.let { ViewUtils2.setGone(it) }
                    openDashboardButton?.let { ViewUtils2.setGone(it) }
                    stickerCategoryList?.let { ViewUtils2.setGone(it) }
                }
            }
        })
        paletteTabs?.addView(inflate.root)
    }

    /**
     * Applies the label, the theme icon color, the theme typeface and a pixel text size, which is
     * 10 when keyVisualAttr is null; a null textView is left untouched.
     */
    private fun setupSwitchKey(textView: TextView?, label: String, keyVisualAttr: KeyVisualAttr?) {
        if (textView != null) {
            textView.text = label
        }
        if (textView != null) {
            textView.setTextColor(
                Color.parseColor(
                    textView.getContext()
                        .let { ThemeAssets2.getIconColor(it) })
            )
        }
        if (textView != null) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (keyVisualAttr?.textSize ?: 10.0f).toFloat()
            )
        }
        if (textView != null) {
            textView.setTypeface(textView.getContext()?.let { ThemeAssets2.getTypeface(it) })
        }
    }

    /**
     * Code -4 sends the key's output text, and any other code is sent as code input with -1
     * coordinates. The release is reported in both cases.
     */
    override fun onKeyReleased(key: Key) {
        val code = key.getCode()

        if (code == -4) {

            keyboardActionListener.onTextInput(key.getOutputText())
        } else {
            keyboardActionListener.onCodeInput(
                code,
                -1,
                -1,
                false
            )
        }
        keyboardActionListener.onReleaseKey(code, false)
    }

    override fun onKeyPressed(key: Key) {
        val code = key.getCode()
        keyboardActionListener.onPressKey(code, 0, true)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        return super.dispatchTouchEvent(motionEvent)
    }


    fun shareSticker(filePath: String?) {
        if (filePath != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.setType("image/*")

            // Obtenez l'URI du fichier
            val file = File(filePath)
            val contentUri = FileProvider.getUriForFile(
                viewContext,
                viewContext.packageName + ".provider",
                file
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

            // Pour offrir un choix d'applications, utilisez Intent.createChooser
            val chooser = Intent.createChooser(shareIntent, "Share Emoji")
            chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            // Pour afficher la boîte de dialogue de partage
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            viewContext.startActivity(chooser)
        }
    }

    /**
     * Must run after onFinishInflate, because it fills views found there. Calling it again builds
     * new adapters and clears the tabs before adding them back.
     */
    fun setupPalettes(
        switchToAlphaLabel: String,
        keyVisualAttr: KeyVisualAttr?,
        iconSet: KeyDrawParams?
    ) {
        setupSwitchKey(switchKey, switchToAlphaLabel, keyVisualAttr)
        stickerAdapter = StickerPaletteAdapter(ArrayList(),
            object : StickerPaletteAdapter.OnItemClickListener {
                // Category index i selects sticker page i. The two stay in step because each
                // non-empty folder adds exactly one page and one category file.
                override fun onItemClick(position: Int) {
                    stickerPager?.setCurrentItem(position)
                    stickerCategoryList?.smoothScrollToPosition(position)
                }


            })


        stickerCategoryList?.adapter = stickerAdapter
        stickerPagerAdapter = ViewPagerAdapter()

        val i = 0
        // listFiles returns null when the directory is missing or unreadable, which leaves no
        // sticker pages, and its order is not guaranteed.
        val files = FileUtils.getStickersDir(viewContext).listFiles()
        // Counts the pages added. It serves as the insert index and decides whether the sticker
        // tab appears.
        var childCount = i

        if (files != null) {
            for (file in files) {
                // Plain files directly in the stickers directory are skipped.
                if (file.isDirectory) {
                    val listFiles2 = file.listFiles()
                    // The page is inflated for every folder but is added only when the folder has
                    // files.
                    val inflate = inflate(viewContext, R.layout.sticker_page, null) as RelativeLayout
                    val recycleView = inflate.findViewById<RecyclerView>(R.id.stickerGrid)

                    if (listFiles2 != null && listFiles2.isNotEmpty()) {
                        fileAdapter = FileArrayAdapter(listFiles2, object : FileArrayAdapter.FileSelectListener {
                            override fun onFileSelected(file: File?) {

                                // Files ending in .webp use sticker type 3. Every other file uses
                                // type 4. The commit below passes the extension for the same type.
                                val contentType: String = if (file?.absolutePath?.endsWith(".webp") == true) {
                                    InputMimeTypes.getStickerMimeType(
                                        3,
                                        latinIME?.getCurrentInputEditorInfo()
                                    )
                                } else {
                                    InputMimeTypes.getStickerMimeType(
                                        4,
                                        latinIME?.getCurrentInputEditorInfo()
                                    )
                                }
                                val isCommitContentSupported = InputMimeTypes.supportsMimeType(
                                    viewContext,
                                    latinIME?.getCurrentInputEditorInfo(),
                                    contentType,
                                    latinIME?.getCurrentInputConnection(),
                                    latinIME?.getCurrentInputBinding()
                                )
                                // Becomes empty when there is no editor info, and serves as the
                                // key for the mimeTypeMap lookup.
                                val packageName: String = latinIME?.getCurrentInputEditorInfo()?.packageName ?: ""
                                Log.e("msg", "file== " + file?.absolutePath)
                                Log.e("msg", "isCommitContentSupported== " + isCommitContentSupported)
                                Log.e("msg", "str== " + packageName)
                                Log.e(
                                    "msg", "stickersCommitContentBlackList== " +
                                            InputMimeTypes.mimeTypeMap.containsKey(packageName)
                                )
                                // Commits only when the editor supports the type and its package
                                // is absent from mimeTypeMap; otherwise the sticker is shared by
                                // file path.
                                if (isCommitContentSupported && !InputMimeTypes.mimeTypeMap
                                        .containsKey(packageName)
                                ) {
                                    latinIME?.commitContent(
                                        viewContext,
                                        contentType,
                                        file,
                                        InputMimeTypes.getExtensionForType(if (file?.absolutePath?.endsWith(".webp") == true) 3 else 4)
                                    )
                                } else {
                                    shareSticker(file?.getAbsolutePath())
                                }

                            }

                        })

                        // Sticker pages use five columns.
                        recycleView.layoutManager = GridLayoutManager(viewContext, 5)
                        recycleView.setAdapter(fileAdapter)

                        // Inserting at childCount keeps the pages in the order the folders were
                        // listed.
                        stickerPagerAdapter?.addViewAt(inflate, childCount)
                        stickerPagerAdapter?.notifyDataSetChanged()
                        childCount++

                        stickerPager?.setAdapter(stickerPagerAdapter)
                        // The folder's first file becomes its category icon, which keeps category
                        // positions aligned with page positions.
                        stickerAdapter?.addFile(listFiles2[0])
                    }
                }
            }
        }


        // Clearing first keeps repeated calls from stacking duplicate tabs. When there are neither
        // stickers nor kaomoji, no tab is added.
        paletteTabs?.removeAllViews()

        if (childCount > 0) {
            addPaletteTab(R.drawable.sticker_tab, "s")
        }

        val prefStore = PreferenceStore(viewContext)
        // Reads the saved list stored under the key "Kaomoji_list".
        val list =
            prefStore.getKamojiList("Kaomoji_list", KamojiListItem::class.java)

        if (list.size > 0) {
            addPaletteTab(R.drawable.kaomoji_tab, "k")
        }

        numberPagerAdapter = ViewPagerAdapter()


        // Each saved item becomes one three-column page.
        for (kamojiDbRoom in list) {
            val inflate = inflate(viewContext, R.layout.sticker_page, null) as RelativeLayout
            val recycleView = inflate.findViewById<RecyclerView>(R.id.stickerGrid)

            recycleView.layoutManager = GridLayoutManager(viewContext, 3)
            // Splits on the literal separator "kamoji", so "(^_^)kamoji(T_T)" gives ["(^_^)",
            // "(T_T)"]. A null item or null field gives a null list.
            val kamojiList: List<String>? =
                kamojiDbRoom?.kamoji?.split("kamoji")?.toList()

            recycleView.adapter =
                StringListAdapter(kamojiList, object : StringListAdapter.OnStringClickListener {
                    // Sends the chosen string as text and then reports a release with code -20.
                    override fun onStringSelected(str: String?) {
                        keyboardActionListener.onTextInput(str)
                        keyboardActionListener.onReleaseKey(-20, false)
                    }


                })


            // Appends the page after the pages already added.
            numberPagerAdapter?.addView(inflate)

            numberPagerAdapter?.notifyDataSetChanged()
            kamojiPager?.setAdapter(numberPagerAdapter)
        }
    }

    /**
     * Only Int tags are handled; the switch key carries -22. The code is sent as input and then
     * released.
     */
    override fun onClick(view: View) {
        val tag = view.getTag()
        if (tag is Int) {
            val intValue = (tag as Int?)!!
            keyboardActionListener.onCodeInput(intValue, -1, -1, false)
            keyboardActionListener.onReleaseKey(intValue, false)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // An id missing from the layout leaves its field null, and every later use goes through ?.
        // so it is skipped.
        stickerCategoryList = findViewById(R.id.stickerCategories)
        paletteTabs = findViewById(R.id.paletteTabs)
        openDashboardButton = findViewById(R.id.openDashboardButton)
        stickerPager = findViewById(R.id.stickerPager)
        kamojiPager = findViewById(R.id.kaomojiPager)

        openDashboardButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(
                    viewContext,
                    DashboardActivity::class.java
                )
                // The intent carries the extra "flg" set to 3 for DashboardActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("flg", 3)

                latinIME?.startActivity(intent)
            }
        })


        switchKey = findViewById(R.id.switchToAlphaKey)

        switchKey?.setBackground(keyBackground)
        switchKey?.setTextColor(Color.parseColor(ThemeAssets2.getIconColor(viewContext)))
        switchKey?.setTypeface(ThemeAssets2.getTypeface(viewContext))
        // This tag is the code that onTouch and onClick read from the switch key.
        switchKey?.setTag(-22)
        switchKey?.setOnTouchListener(this)
        switchKey?.setOnClickListener(this)
        viewPagerHelper.attach(stickerPager)
        viewPagerHelper.attach(kamojiPager)
    }

    /**
     * Replaces the size from super. The width is the ResourceUtils width plus horizontal padding,
     * and the height is the palette strip height plus the ResourceUtils height plus vertical
     * padding. For example, a 40 px strip, a 200 px height and 8 px top and bottom padding give
     * 256 px.
     */
    override fun onMeasure(i: Int, i2: Int) {
        super.onMeasure(i, i2)

        val resources = viewContext.getResources()
        setMeasuredDimension(
            paddingLeft + paddingRight + ResourceUtils.getWidth(resources),
            resources.getDimensionPixelSize(R.dimen.paletteStripHeight) + ResourceUtils.getHeight(
                resources
            ) + paddingTop + paddingBottom
        )
    }

    /**
     * Only ACTION_DOWN (0) reports a press. Returning false lets the click still fire on release,
     * and onClick then sends the code and the release.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.actionMasked != 0) {
            return false
        }
        val tag = view.getTag()
        if (tag is Int) {
            keyboardActionListener.onPressKey((tag as Int?)!!, 0, true)
        }
        return false
    }

    /**
     * Only switches hardware layers on; false leaves the current layer type unchanged.
     */
    fun setHardwareAcceleratedDrawingEnabled(enabled: Boolean) {
        if (!enabled) {
            return
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Replaces the listener that receives every key, text and release event from this view.
     */
    fun setKeyboardActionListener(listener: KeyboardActionListener) {
        keyboardActionListener = listener
    }
    }
