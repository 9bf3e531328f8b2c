/*
 * Lets the user pick a keyboard background from four sources: a camera photo, a gallery image, a
 * downloadable image list, or a list of colors. Camera and gallery picks first pass a runtime
 * permission check, then an activity result, then crop. Downloaded images also go through crop.
 * Crop always writes to the same keyboard_image.webp in the theme directory, and that path is
 * reported to the host through the interaction listener. Color picks skip cropping: the file is
 * copied straight to that path. Both lists share one RecyclerView through a ConcatAdapter, and
 * each list fills in after a delayed coroutine load.
 */
package org.lantavel.photokeyboard.inputmethod.ui.fragment

import app.ui.adapter.ColorBackgroundAdapter
import app.ui.adapter.DiyBackgroundAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ScrollContentBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AdManager
import app.network.ContentLoader
import app.util.AppUtils
import app.util.FileUtils
import app.util.FragmentInteractionListener
import app.util.PermissionUtils
import app.util.ThemeElement
import app.util.ViewUtils2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.lantavel.photokeyboard.inputmethod.latin.utils.ResourceUtils
import org.lantavel.photokeyboard.inputmethod.ui.activity.CropActivity
import org.lantavel.photokeyboard.inputmethod.ui.activity.GalleryActivity
import org.lantavel.photokeyboard.inputmethod.ui.model.DiyBackgroundItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseColorBgItem

/**
 * A Kotlin [Fragment] subclass.
 */
class BackgroundFragment : Fragment() {
    /**
     * Inflated in onCreateView; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: ScrollContentBinding2
    /**
     * Stays null when the host activity does not implement the listener interface, and then every
     * selection result is silently dropped.
     */
    private var listener: FragmentInteractionListener? = null
    private var diyAdapter: DiyBackgroundAdapter? = null
    private var colorAdapter: ColorBackgroundAdapter? = null
    /**
     * Filled in onViewCreated and passed to ResourceUtils.getKeyboardHeight whenever a crop aspect
     * ratio is computed.
     */
    private var settings: AdManager? = null
    /**
     * Written by createImageFile and read back by cameraLauncher. The camera result carries no
     * path of its own, so this field is the only link between the two steps.
     */
    private var cameraFilePath: String? = null
    /**
     * Cancelled by an observer when the view lifecycle reaches ON_DESTROY.
     */
    private var loadJob: Job? = null

    /**
     * Ignores the granted map and re-checks the permissions directly, so the camera opens only
     * when every required permission is actually held.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            try {
                val currentContext = context

                if (currentContext != null && PermissionUtils.hasPermissions(currentContext, PermissionUtils.requiredPermissions)) {
                    val intent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    var f: File? = null
                    try {
                        // Besides returning the file, this also stores its path in cameraFilePath
                        // for the later camera result.
                        f = this.createImageFile()
                    } catch (ex: IOException) {
                        Toast.makeText(currentContext, "Unable to create image file", Toast.LENGTH_SHORT).show()
                    }
                    if (f != null) {
                        // The authority is the package name plus ".provider"; FileProvider accepts
                        // it only if a provider with that authority is declared.
                        val fileUri: Uri = FileProvider.getUriForFile(
                            requireActivity(),
                            activity?.packageName + ".provider",
                            f
                        )
                        // With EXTRA_OUTPUT set, the camera writes the full image to this URI
                        // instead of returning it in the result intent.
                        intent!!.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                        cameraLauncher.launch(intent)
                    }
                }
            } catch (e: Exception) {
            }
        }

    /**
     * Like the camera flow, this re-checks permissions rather than reading the callback's map,
     * then opens the in-app GalleryActivity.
     */
    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            val currentContext = context
            if (currentContext != null && PermissionUtils.hasPermissions(currentContext, PermissionUtils.requiredPermissions)) {
                val intent = Intent(currentContext, GalleryActivity::class.java)
                galleryLauncher.launch(intent)
            }
        }

    /**
     * Expects the chosen image's file path under the "SelectedImage" extra; a cancelled result or
     * missing path does nothing.
     */
    private var galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val filePath = result.data?.getStringExtra("SelectedImage")
            if (filePath != null) {
                // Every crop flow targets this one fixed file name, so a new background overwrites
                // the previous one.
                val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
                val currentActivity = activity
                if (currentActivity != null && context != null) {
                    // The aspect ratio is screen width over keyboard height. For example, a
                    // 1080-pixel width and 700-pixel keyboard give 1080:700, so the crop matches
                    // the keyboard's shape.
                    launchCrop(Uri.fromFile(File(filePath)), outFile,
                        AppUtils.getScreenSize(currentActivity).width.toFloat(),
                        ResourceUtils.getKeyboardHeight(resources, settings?.getCurrent())
                    )
                }
            }
        }
    }

    /**
     * Uses the path saved by createImageFile, because EXTRA_OUTPUT leaves the result data empty.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
            val cameraPath = cameraFilePath
            if (cameraPath != null) {
                val currentActivity = activity
                if (currentActivity != null) {
                    launchCrop(Uri.fromFile(File(cameraPath)), outFile,
                        AppUtils.getScreenSize(currentActivity).width.toFloat(),
                        ResourceUtils.getKeyboardHeight(resources, settings?.getCurrent())
                    )
                }
            }
        }
    }

    private var cameraCropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val filePath = result.data?.getStringExtra("filePath")
            val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
            val currentActivity = activity
            if (currentActivity != null && context != null) {
                launchCrop(Uri.fromFile(filePath?.let { File(it) }), outFile,
                    AppUtils.getScreenSize(currentActivity).width.toFloat(),
                    ResourceUtils.getKeyboardHeight(resources, settings?.getCurrent())
                )
            }
        }
    }

    /**
     * Assumes CropActivity has written into keyboard_image.webp, and reports that path as the
     * background with the flag set to true; the color flow reports false.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
            listener?.onFragmentInteraction(ThemeElement.BG, outFile.absolutePath ?: "", true)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // File.createTempFile appends its own unique digits after this prefix, so two shots within
        // the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Uses the app-specific Pictures directory and needs an attached activity at this point.
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        cameraFilePath = image.absolutePath
        return image
    }

    /**
     * CropActivity reads the source from the intent data, and reads the destination and ratio from
     * the "output_uri", "ASPECT_RATIO_X" and "ASPECT_RATIO_Y" extras. Its result arrives in
     * cropLauncher.
     */
    private fun launchCrop(input: Uri, dest: File, ratioX: Float, ratioY: Float) {
        val intent = Intent()
        if (activity != null) {
            intent.setClass(activity!!, CropActivity::class.java)
        }
        intent.data = input
        intent.putExtra("output_uri", dest.absolutePath)
        intent.putExtra("ASPECT_RATIO_X", ratioX)
        intent.putExtra("ASPECT_RATIO_Y", ratioY)
        cropLauncher.launch(intent)
    }

    /**
     * Shared by both loaders, so a failure in either list hides the whole list. Retry reloads
     * images and colors together.
     */
    private fun showErrorState() {
        ViewUtils2.setVisible(binding.footer.clNoNetwork)
        ViewUtils2.setGone(binding.list)
        ViewUtils2.setGone(binding.header.layoutLoading)
        binding.header.shimmerLayout.stopShimmer()
        binding.footer.retryButton.setOnClickListener { loadBackgrounds(); loadColors() }
    }

    /**
     * Shows the loading shimmer at once, then launches the fetch on an IO-dispatched scope that is
     * not tied to the fragment.
     */
    private fun loadBackgrounds() {
        ViewUtils2.setGone(binding.footer.clNoNetwork)
        ViewUtils2.setGone(binding.list)
        ViewUtils2.setVisible(binding.header.layoutLoading)
        binding.header.shimmerLayout.startShimmer()

        val dispatcher = Dispatchers.IO
        val scope = CoroutineScope(dispatcher)

        loadJob = scope.launch {
            // After this 500 ms pause, the loading state is applied again on the main thread
            // before the fetch starts.
            delay(500L)

            withContext(Dispatchers.Main) {
                ViewUtils2.setGone(binding.footer.clNoNetwork)
                ViewUtils2.setVisible(binding.header.layoutLoading)
                binding.header.shimmerLayout.startShimmer()
                ViewUtils2.setGone(binding.list)
            }

            // Load new content
            ContentLoader.loadBackgrounds(
                { if (view != null) updateBackgrounds(it) },
                { if (view != null) showErrorState() }
            )
        }
        // Captures the job that was just started, so the observer cancels this load even if
        // loadJob is replaced later.
        val job = loadJob
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job?.cancel()
        })
    }

    /**
     * Sorts by category name, hands the items to the image adapter, and swaps the shimmer for the
     * list.
     */
    private fun updateBackgrounds(data: List<DiyBackgroundItem>?) {
        val sortedData = data?.sortedWith { a, b -> compareDiy(a, b) }
        diyAdapter?.setItems(sortedData)
        ViewUtils2.setGone(binding.footer.clNoNetwork)
        ViewUtils2.setGone(binding.header.layoutLoading)
        binding.header.shimmerLayout.stopShimmer()
        ViewUtils2.setVisible(binding.list)
    }

    /**
     * Splits each name into a leading non-digit prefix and the digits that follow. Prefixes are
     * compared as text, then numbers as integers: "Cat2" sorts before "Cat10" because 2 < 10. When
     * either number is absent or too large for an Int, the whole names are compared as strings. A
     * null name counts as empty and sorts first.
     */
    private fun compareDiy(a: DiyBackgroundItem?, b: DiyBackgroundItem?): Int {
        // Both groups can match empty, so find always succeeds at index 0 for any non-null string.
        val pattern = Regex("(\\D*)(\\d*)")
        val m1 = a?.catName?.let { pattern.find(it) }
        val m2 = b?.catName?.let { pattern.find(it) }

        if (m1 != null && m2 != null) {
            val str1 = m1.groupValues[1]
            val str2 = m2.groupValues[1]
            val num1 = m1.groupValues[2].toIntOrNull()
            val num2 = m2.groupValues[2].toIntOrNull()

            if (str1 != str2) return str1.compareTo(str2)
            if (num1 != null && num2 != null) return num1.compareTo(num2)
        }

        val name1 = a?.catName ?: ""
        val name2 = b?.catName ?: ""
        return name1.compareTo(name2)
    }

    /**
     * Shows no loading state of its own and relies on the shimmer started by loadBackgrounds. Its
     * failure goes to the same showErrorState.
     */
    private fun loadColors() {
        val dispatcher = Dispatchers.IO
        val scope = CoroutineScope(dispatcher)

        loadJob = scope.launch {
            delay(500L)

            launch(Dispatchers.Main) {
            }

            // Load new content
            ContentLoader.loadColorBackgrounds(
                { if (view != null) updateColors(it) },
                { if (view != null) showErrorState() }
            )
        }
    }

    /**
     * Only refreshes the color adapter; list visibility is left to the image load.
     */
    private fun updateColors(data: List<ResponseColorBgItem>?) {
        val sortedData = data?.sortedWith { a, b -> compareColors(a, b) }
        colorAdapter?.setItems(sortedData?.toMutableList())
    }

    /**
     * Orders colors by id with the same prefix-then-number rule as compareDiy, so "c9" comes
     * before "c12".
     */
    private fun compareColors(a: ResponseColorBgItem, b: ResponseColorBgItem): Int {
        val pat = Regex("(\\D*)(\\d*)")
        val m1 = a.id?.let { pat.find(it) }
        val m2 = b.id?.let { pat.find(it) }

        if (m1 != null && m2 != null) {
            val str1 = m1.groupValues[1]
            val str2 = m2.groupValues[1]
            val num1 = m1.groupValues[2].toIntOrNull()
            val num2 = m2.groupValues[2].toIntOrNull()

            if (str1 != str2) return str1.compareTo(str2)
            if (num1 != null && num2 != null) return num1.compareTo(num2)
        }

        val name1 = a.id ?: ""
        val name2 = b.id ?: ""
        return name1.compareTo(name2)
    }

    private fun setupClickListeners() {
        // The secondary button starts the gallery flow and the primary button starts the camera
        // flow; both request the same permission set.
        binding.secondaryButton.setOnClickListener {
            galleryPermissionLauncher.launch(PermissionUtils.requiredPermissions)
        }

        binding.primaryButton.setOnClickListener {
            try {
                cameraPermissionLauncher.launch(PermissionUtils.requiredPermissions)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses a 5-column grid in which full-width rows (view type 0) span all columns and the other
     * items take one cell each.
     */
    private fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(activity, 5)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 spans all five columns; -1 hands the position on to the color adapter
                val viewType = diyAdapter?.getItemViewType(position)
                // Type -1 from the image adapter marks a position beyond its own items. That
                // position is shifted by the image item count and looked up in the color adapter:
                // with 8 image items, position 10 becomes color position 2.
                return when {
                    viewType != null && viewType == 0 -> 5
                    viewType != null && viewType == -1 -> {
                        val value = colorAdapter?.getItemViewType(position - (diyAdapter?.itemCount ?: 0))
                        if (value != null && value == 0) 5 else 1
                    }
                    else -> 1
                }
            }
        })

        binding.list.layoutManager = gridLayoutManager

        // Once an item's image has been downloaded, it goes through the same crop step as camera
        // and gallery picks.
        diyAdapter = activity?.let {
            DiyBackgroundAdapter(it, ArrayList(), object : DiyBackgroundAdapter.OnItemDownloadedListener {
                override fun onItemDownloaded(imageFile: File) {
                    val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
                    val currentActivity = this@BackgroundFragment.activity
                    if (currentActivity != null && context != null) {
                        launchCrop(Uri.fromFile(imageFile), outFile,
                            AppUtils.getScreenSize(currentActivity).width.toFloat(),
                            ResourceUtils.getKeyboardHeight(resources, settings?.getCurrent())
                        )
                    }
                }
            })
        }

        // Reports the color code as the text color first, then copies the downloaded image into
        // keyboard_image.webp without cropping and reports it as the background.
        colorAdapter = activity?.let {
            ColorBackgroundAdapter(it, ArrayList(), object : ColorBackgroundAdapter.OnThemeDownloadedListener {
                override fun onThemeDownloaded(imageFile: File, colorCode: String?) {
                    listener?.onFragmentInteraction(ThemeElement.TEXT_COLOR, colorCode.orEmpty())

                    val outFile = File(activity?.let { FileUtils.getDefaultThemeDir(it) }, "keyboard_image.webp")
                    if (imageFile != null) {
                        FileUtils.copyFile(imageFile, outFile)
                    }
                    listener?.onFragmentInteraction(ThemeElement.BG, outFile.absolutePath, false)
                }
            })
        }

        // The image adapter must come first, because the span lookup assumes color positions
        // follow all image positions.
        binding.list.adapter = ConcatAdapter(diyAdapter, colorAdapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollContentBinding2.inflate(inflater, container, false)
        // Initialization happens here so that AdManager.getInstance in onViewCreated has something
        // to return.
        AdManager.init(activity)
        return binding.root
    }

    /**
     * The adapters are created before either load starts, so the update callbacks find them in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settings = AdManager.getInstance()
        setupRecyclerView()
        loadBackgrounds()
        loadColors()
        setupClickListeners()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }
}
