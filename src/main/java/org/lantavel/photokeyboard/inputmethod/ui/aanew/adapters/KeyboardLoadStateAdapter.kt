/*
 * Shows the footer of a paged list from Paging's load state. onCreateViewHolder builds a spinner
 * and a retry button in code and stacks them in the same centred spot of a full-width frame.
 * onBindViewHolder then shows whichever one matches the state. Each tap on the button runs the
 * retry lambda passed to the constructor.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme grid's footer: a spinner while the next page loads, a retry button when it failed.
 */
class KeyboardLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<KeyboardLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(val root: FrameLayout, val progress: ProgressBar, val retryButton: Button) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val centred = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        val progress = ProgressBar(parent.context)
        val retryButton = Button(parent.context).apply { setText(android.R.string.ok) }
        root.addView(progress, centred)
        /**
         * Each child gets its own copy of the centred params, so a later change to one child's
         * params cannot move the other.
         */
        root.addView(retryButton, FrameLayout.LayoutParams(centred))
        retryButton.setOnClickListener { retry() }
        return LoadStateViewHolder(root, progress, retryButton)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // Loading shows only the spinner and Error only the button, while NotLoading hides both
        // and leaves the frame empty.
        holder.progress.isVisible = loadState is LoadState.Loading
        holder.retryButton.isVisible = loadState is LoadState.Error
    }
}
