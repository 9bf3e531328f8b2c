/*
 * Completion callback given to the Glide listener for category thumbnails.
 */
package wallpaper.ui

import app.util.OnCompleteListener

class CategoryCompleteCallback : OnCompleteListener
