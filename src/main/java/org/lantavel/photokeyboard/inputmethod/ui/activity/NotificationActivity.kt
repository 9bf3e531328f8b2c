/*
 * Lets a user push a notification about a theme and check how many notifications were sent.
 * onCreate reads a ResThemeItem from the launching intent, pre-fills the tag field and shows the
 * item's small preview. The send button builds a NotificationData from the item and the two text
 * fields, then posts it asynchronously through ApiClient. The ok button fetches the notification
 * list and only logs its size.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import app.ui.binding.InputFormBinding
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.NotificationData
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseData
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseViewNotification
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("DEPRECATION")
public class NotificationActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any click listener can run.
     */
    private lateinit var binding: InputFormBinding
    private var themeItem: ResThemeItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Comes from the "themeData" intent extra and may be null.
        themeItem = intent.getParcelableExtra("themeData")
        // finish() does not return from onCreate, so the lines below still run; the safe calls and
        // empty-string fallbacks keep them from throwing on a null item.
        if (themeItem==null){
            finish()
        }
        val tags = themeItem?.themeTag ?: ""
        binding.emailInput.setText(tags)
        Glide.with(this).load(themeItem?.themeSmallPreview).placeholder(R.drawable.placeholder_theme).override(Target.SIZE_ORIGINAL).into(binding.iconRight);
        binding.iconLeft.setOnClickListener {
            onBackPressed()
        }
        binding.btnSend.setOnClickListener {
            // The title in passwordInput is checked before the tags in emailInput, so an empty
            // title hides a missing-tags error until it is filled in.
            if (binding.passwordInput.text?.isNotEmpty()==true){
                if (binding.emailInput.text?.isNotEmpty()==true){
                    // The button stays disabled until one of the callbacks below re-enables it, so
                    // repeated taps cannot queue duplicate sends.
                    binding.btnSend.text = "Sending..."
                    ViewUtils2.disableView(binding.btnSend)
                    val includedSegments = listOf("All")
                    // Each theme field falls back to "" when the item is null, so no value in the
                    // map is ever null.
                    val data: MutableMap<String, String> = HashMap()
                    data["theme_id"] = themeItem?.id ?: ""
                    data["theme_name"] = themeItem?.name ?: ""
                    data["big_preview_image"] = themeItem?.themeBigPreview ?: ""
                    data["zip_url"] = themeItem?.themeZip ?: ""
                    // Uses the tag text as edited by the user, not the item's original themeTag.
                    data["theme_tag"] = binding.emailInput.text.toString()
                    val contents: MutableMap<String, String> = HashMap()
                    // The title is the only body text and is sent under the single "en" language
                    // key.
                    contents["en"] = binding.passwordInput.text.toString()
                    val notification = NotificationData(
                        "YOUR_APP_ID",
                        includedSegments,
                        data,
                        contents,
                        themeItem?.themeBigPreview ?: "",
                        themeItem?.themeSmallPreview ?: ""
                    )
                    val pref = "YzM1M2I2NWEtNTA5OC00ZTcyLThkOWQtZTU2Y2NkOGMxZjU5"

                    // createApiService can return null, and the safe calls then skip the request
                    // entirely.
                    val call = ApiClient.createApiService(pref)?.sendNotification("notifications", notification)
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers these callbacks on the main thread, so they can touch views
                    // directly.
                    call?.enqueue(object : Callback<ResponseData> {
                        override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                            Log.e("TAG", "onResponse:notification "+response.isSuccessful() +"   " + response.message())
                            // isSuccessful is true only for an HTTP status in the 200–299 range;
                            // any other status shows the failure toast.
                            if (response.isSuccessful){
                                Toast.makeText(this@NotificationActivity, "Send Success...", Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(this@NotificationActivity, "Send Fail ...", Toast.LENGTH_SHORT).show()
                            }
                            // Both the success and error paths restore the label and re-enable the
                            // button.
                            binding.btnSend.text = "Send Notification"
                            ViewUtils2.enableView(binding.btnSend)

                        }
                        override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                            Log.e("TAG", "onFailure: "+t.message)
                            Toast.makeText(this@NotificationActivity, "Send Fail ...", Toast.LENGTH_SHORT).show()
                            binding.btnSend.text = "Send Notification"
                            ViewUtils2.enableView(binding.btnSend)
                        }

                    })

                }else{
                    binding.emailInput.error = "Enter Tags"
                }

            }else{
                binding.passwordInput.error = "Enter Title"
            }


        }
        // Only checks the request: the result is written to the log and the UI is not changed.
        binding.okButton.setOnClickListener {
            val pref = "YzM1M2I2NWEtNTA5OC00ZTcyLThkOWQtZTU2Y2NkOGMxZjU5"
            val url = "notifications?app_id=${"YOUR_APP_ID"}"
            ApiClient.createApiService(pref)?.fetchViewNotification(url)?.enqueue(object :
                Callback<ResponseViewNotification> {
                override fun onResponse(
                    call: Call<ResponseViewNotification>,
                    response: Response<ResponseViewNotification>
                ) {
                    Log.e("TAG", "onResponse:... "+response.isSuccessful )
                    if (response.isSuccessful){
                        var notification = response.body()
                        // The size is null when either the body or its notifications list is null,
                        // and the log then prints "null".
                        var size = notification?.notifications?.size
                        Log.e("TAG", "onResponse: "+size )
                    }
                }
                // Network failures are ignored here, with no log entry or toast.
                override fun onFailure(call: Call<ResponseViewNotification>, t: Throwable) {
                }
            })

        }

    }
}
