package keydraw

/** Visual attributes of the keys, read by views that draw keys of their own. */
class KeyVisualAttr(val textSize: Float)
