package wallpaper.ui

import app.ui.binding.CardOverlayBinding
import app.ui.binding.CardPreviewBinding
import app.ui.binding.ImagePairBinding
import app.ui.binding.ImagePairBinding2
import app.ui.binding.ImagePairTextBinding
import app.ui.binding.ItemBannerBinding
import app.ui.binding.ItemButtonBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ItemShimmerBinding
import app.ui.binding.PlayerBinding
import app.ui.binding.RevealCardBinding
import app.ui.binding.RevealImageBinding
import app.ui.binding.RevealPanelBinding

// The adapters name binding views by their role (premium badge, preview button, ...); each name
// points at the view of that role in the binding.
internal val ItemBannerBinding.ivPremium get() = icon
internal val ItemShimmerBinding.ivPremium get() = icon
internal val ImagePairTextBinding.ivPremium get() = bottomImage
internal val RevealCardBinding.ivPremium get() = thumbnailImage
internal val RevealPanelBinding.ivPremium get() = thumbnailImage
internal val ImagePairBinding.ivPremium get() = imageSecond
internal val ImagePairBinding2.ivPremium get() = secondImage
internal val CardPreviewBinding.ivPremium get() = badgeImage
internal val CardOverlayBinding.ivPremium get() = badgeImage
internal val ItemCardBinding.ivPremium get() = badge
internal val RevealImageBinding.imagePremium get() = backImage
internal val ItemButtonBinding.buttonPreview get() = actionButton
internal val ItemButtonBinding.glpreview get() = container
internal val ItemButtonBinding.imageMedia get() = thumbnail
internal val ItemButtonBinding.imagePremium get() = avatar
internal val PlayerBinding.buttonPreview get() = button
internal val PlayerBinding.imageMedia get() = thumbnailImage
internal val PlayerBinding.imagePremium get() = coverImage
internal val PlayerBinding.videoView get() = playerView
