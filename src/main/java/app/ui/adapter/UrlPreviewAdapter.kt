/*
 * Shows a grid of image URLs and, when one is tapped, opens a centered popup that plays that URL
 * through Fresco over a dimmed window. Binding loads each thumbnail with Glide, and the tap posts
 * showPreview to the image view. showPreview builds a Fresco request and puts it in a single
 * PopupWindow that is created once and reused. After the popup is shown, adjustPopupWindow finds
 * the popup's window view and adds a dim behind it.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquareImageBinding
import app.ui.binding.ThumbnailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.lantavel.photokeyboard.inputmethod.latin.R

class UrlPreviewAdapter(
    private val activity: Activity?,
    private var urls: List<String>?,
    private val listener: PreviewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface PreviewListener
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Created on the first preview and kept for later ones; each preview only swaps the popup's
     * content view.
     */
    private var popupWindow : PopupWindow? = null


    inner class PreviewViewHolder(val binding: SquareImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val binding = SquareImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  {
        bindPreview(holder as PreviewViewHolder, position)
    }

    fun bindPreview(viewHolder: PreviewViewHolder, index: Int) {
        val url = urls?.get(index)

        Glide.with(viewHolder.binding.image)
            .load(url)
            .placeholder(R.drawable.placeholder_image)
            .override(Target.SIZE_ORIGINAL)
            .into(viewHolder.binding.image)

        viewHolder.binding.image.setOnClickListener { view -> onPreviewClick(viewHolder, url, view) }
    }


    private fun onPreviewClick(viewHolder: PreviewViewHolder, url: String?, view: View) {
        // Posting runs showPreview on a later pass of the main thread's message loop instead of
        // inside the click callback.
        viewHolder.binding.image.post {
            showPreview(url)
        }
    }

    // Dims the window behind the popup
    private fun adjustPopupWindow(popupWindow: PopupWindow?) {
        val container: View
        // PopupWindow wraps the content in an extra background view when a background drawable is
        // set. The window's root view is therefore the parent when there is no background and the
        // grandparent when there is one.
        if (popupWindow?.background == null) {
            container = popupWindow?.contentView?.parent as View
        } else {
            container = popupWindow.contentView.parent.parent as View
        }
        val windowManager = popupWindow?.contentView?.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = container.layoutParams as WindowManager.LayoutParams
        // The flags field is set to FLAG_DIM_BEHIND alone, and a dimAmount of 0.5 darkens what
        // lies behind the popup by half. updateViewLayout applies both settings to the live
        // window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f
        windowManager.updateViewLayout(container, layoutParams)
    }


    override fun getItemCount(): Int = urls?.size ?: 0

    private fun showPreview(rList: String?) {
        val view = ThumbnailBinding.inflate(LayoutInflater.from(activity))
        view.root.setBackgroundColor(Color.TRANSPARENT)
        // Asks Fresco to downsample toward 300 by 300 pixels instead of decoding at full size, and
        // autoplay starts animated images as soon as they load.
        val rezizeOptions = ResizeOptions(300, 300)
        val imageRequest =  ImageRequestBuilder.newBuilderWithSource(Uri.parse(rList))
            .setResizeOptions(rezizeOptions).build()

        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true).build()

        view.thumbnail.controller = controller
        view.thumbnail.visibility = View.VISIBLE

        if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
            popupWindow?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                // A transparent drawable keeps the popup see-through while still giving it a
                // background, which is the case adjustPopupWindow handles by taking the
                // grandparent.
                setBackgroundDrawable(activity?.let { ContextCompat.getDrawable(it, android.R.color.transparent) })
            }
        }
        // Exceptions from showing or dimming are logged, so the preview may not appear, or may
        // appear without the dim.
        try {
            popupWindow?.contentView = view.root
            activity?.window?.decorView?.let { popupWindow?.showAtLocation(it, Gravity.CENTER, 0, 0) }
            adjustPopupWindow(popupWindow)
        } catch (e: Exception) {
            Log.e("UrlPreviewAdapter", "Could not show preview", e)
        }
    }


}
