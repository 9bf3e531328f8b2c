/*
 * Completion callback given to the Glide listener for wallpaper thumbnails.
 */
package wallpaper.ui

import app.util.OnCompleteListener

class WallpaperCompleteCallback : OnCompleteListener
