/*
 * Shows chat messages in a RecyclerView and picks a holder type for each message from its isSent
 * flag. getItemViewType maps each position to VIEW_TYPE_SENT or VIEW_TYPE_RECEIVED, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder casts back to that holder and
 * fills in the text and an optional image loaded through Glide. The messages list is the one the
 * caller passes in, so addMessage and any outside change to that list work on the same data.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ChatMessage

class ChatAdapter (
    private val context: Context,
    private val messages : ArrayList<ChatMessage>

) : RecyclerView.Adapter<ViewHolder>() {

    // Define view types
    private val VIEW_TYPE_SENT: Int = 1
    private val VIEW_TYPE_RECEIVED: Int = 2
    /**
     * Appends to the shared list and rebinds every row, so the new message appears at the end
     * without the caller having to notify the adapter.
     */
    fun addMessage(message: ChatMessage) {
        messages.add(message)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
         return if (messages[position].isSent) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View
        // Both branches inflate the same item_chat_message layout and differ only in the holder
        // class, which onBindViewHolder relies on to match the view type.
        return if (viewType == VIEW_TYPE_SENT) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_message, parent, false)
            SentViewHolder (view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_message, parent, false)
            ReceivedViewHolder (view)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val message = messages[position]
        // The cast below holds because onCreateViewHolder made a SentViewHolder for exactly this
        // view type.
        if (getItemViewType(position) == VIEW_TYPE_SENT) {
            val sentHolder = holder as SentViewHolder
            sentHolder.textView.text = message.message
            if(message.imageUrl!=null) {
                sentHolder.imageView.visibility = View.VISIBLE
                Glide.with(context)
                    .load(message.imageUrl)
                    .into(sentHolder.imageView)
            }
            else{
                // Holders are recycled, so the image must be hidden here, or a row reused from an
                // image message would keep showing the old picture.
                sentHolder.imageView.visibility = View.GONE
            }
        } else {
            val receivedHolder = holder as ReceivedViewHolder
            receivedHolder.textView.text = message.message
            if(message.imageUrl!=null) {
                receivedHolder.imageView.visibility = View.VISIBLE
                Glide.with(context)
                    .load(message.imageUrl)
                    .into(receivedHolder.imageView)
            }
            else{
                receivedHolder.imageView.visibility = View.GONE
            }
        }
    }

    // Create ViewHolder
    inner class SentViewHolder(itemView: View) : ViewHolder(itemView) {
        val textView: TextView
        val imageView: ImageView

        init {
            textView = itemView.findViewById(R.id.text_message)
            imageView = itemView.findViewById(R.id.image_message)
        }
    }

    inner class ReceivedViewHolder(itemView: View) : ViewHolder(itemView) {
        val textView: TextView
        val imageView: ImageView
        init {
            textView = itemView.findViewById(R.id.text_message)
            imageView = itemView.findViewById(R.id.image_message)
        }
    }

}
