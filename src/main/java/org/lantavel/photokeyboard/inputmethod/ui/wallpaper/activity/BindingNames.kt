package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import app.ui.binding.ActivityDetailBinding
import app.ui.binding.ActivityListBinding
import app.ui.binding.EditorBinding
import app.ui.binding.LottieRowBinding
import app.ui.binding.MainPagerBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.PagerToolbarBinding
import app.ui.binding.SecondaryPagerBinding

// The screens name binding views by their role (download button, error layout, ...); each name
// points at the view of that role in the binding.
internal val MainPagerBinding.adNative get() = adsView
internal val MainPagerBinding.buttonDownload get() = firstButton
internal val MainPagerBinding.buttonSetAs get() = secondButton
internal val MainPagerBinding.downloadLayout get() = relativeLayout
internal val MainPagerBinding.viewPager get() = pager
internal val SecondaryPagerBinding.adNative get() = adsView
internal val SecondaryPagerBinding.buttonDownload get() = firstButton
internal val SecondaryPagerBinding.buttonSetAs get() = secondButton
internal val SecondaryPagerBinding.downloadLayout get() = relativeLayout
internal val SecondaryPagerBinding.viewPager get() = pager
internal val EditorBinding.adNative get() = ads
internal val EditorBinding.buttonDownload get() = primaryButton
internal val EditorBinding.buttonSetAs get() = secondaryButton
internal val EditorBinding.downloadLayout get() = container
internal val EditorBinding.viewPager get() = pager
internal val PagerToolbarBinding.adNative get() = adsView
internal val PagerToolbarBinding.buttonDownload get() = button
internal val PagerToolbarBinding.buttonSetAs get() = secondaryButton
internal val PagerToolbarBinding.downloadLayout get() = contentLayout
internal val ActivityListBinding.buttonTryAgain get() = actionButton
internal val ActivityListBinding.layoutErrorParent get() = headerFrame
internal val ActivityListBinding.progressCircular get() = card
internal val ActivityDetailBinding.buttonTryAgain get() = actionButton
internal val ActivityDetailBinding.layoutErrorParent get() = headerFrame
internal val ActivityDetailBinding.progressCircular get() = card
internal val MainScreenBinding.buttonTryAgain get() = button
internal val MainScreenBinding.layoutErrorParent get() = topFrame
internal val MainScreenBinding.progressCircular get() = card
internal val LottieRowBinding.retryButton get() = container
