/*
 * Feeds a list of ImageAlbum entries to a spinner and shows each album's name, using the
 * platform's stock layouts for both the closed row (getView) and the open dropdown
 * (getDropDownView). addAlbum appends to the shared list and refreshes the spinner.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.lantavel.photokeyboard.inputmethod.ui.model.ImageAlbum

class AlbumSpinnerAdapter(private val context: Context, private val dataList: MutableList<ImageAlbum>) : BaseAdapter() {

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): ImageAlbum = dataList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is, and only its text1 label is rewritten, so the stock
        // layout's text1 id is what links the data to the view.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)

        view.findViewById<TextView>(android.R.id.text1).text = dataList[position].name

        return view
    }

    fun addAlbum(album: ImageAlbum) {
        dataList.add(album)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = dataList[position].name
        return view
    }
}
