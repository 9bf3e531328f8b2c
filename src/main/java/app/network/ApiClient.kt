/*
 * Builds Retrofit clients for two kinds of server: a push endpoint that needs a bearer API key,
 * and content hosts reached through either the primary or the fallback URL. createApiService
 * returns a finished ApiService with authorization and logging, while buildRetrofit and
 * buildFallbackRetrofit return a Retrofit that callers turn into a service themselves. The URL
 * fields are read at each build, so reassigning one only changes clients built after it.
 */
package app.network

import app.util.FileUtils
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Every buildRetrofit and buildFallbackRetrofit call replaces this, so it holds whichever
     * Retrofit was built last.
     */
    private var retrofitInstance: Retrofit? = null

    // Base URLs, settable so that tests and the start example point the app at the stand-in
    // servers on this machine (stubs/java/contenthost).
    // The base URL is scheme + ":" + separator + primary host + "." + domain + "/"; Retrofit
    // needs the trailing slash to resolve relative paths such as "sound.php".
    @JvmStatic var primaryUrl = FileUtils.getScheme() + ":" + FileUtils.getAuthoritySeparator() + FileUtils.getPrimaryHost() + "." + FileUtils.getDomain() + "/"
    @JvmStatic var fallbackUrl = FileUtils.getScheme() + ":" + FileUtils.getAuthoritySeparator() + FileUtils.getSecondaryHost() + "." + FileUtils.getDomain() + "/"
    @JvmStatic var pushUrl = "https://onesignal.com/api/v1/"

    /**
     * Copies the request with an added "Bearer" Authorization header and forwards it down the
     * chain; addHeader appends, so any Authorization header already on the request is sent as
     * well.
     */
    private fun authorize(apiKey: String, chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $apiKey")
            .build()
        return chain.proceed(request)
    }

    fun createApiService(apiKey: String): ApiService {
        val logger: HttpLoggingInterceptor = HttpLoggingInterceptor()
        logger.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Keep the API key out of the request log
        logger.redactHeader("Authorization")
        // The auth interceptor is added before the logger, so the logger sees the Authorization
        // header, which is why that header is redacted above.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor { chain -> authorize(apiKey, chain) }
            .addInterceptor(logger)
            .build()

        // No RxJava call adapter is registered here, so Single-returning service methods can't be
        // created from this instance.
        val retrofit = Retrofit.Builder()
            .baseUrl(pushUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        return retrofit.create(ApiService::class.java)
    }

    fun buildRetrofit(): Retrofit {
        // A fresh OkHttpClient is made on every call, so clients built here share no connection
        // pool with each other.
        val okHttpClient = OkHttpClient.Builder().build()
        retrofitInstance = Retrofit.Builder()
            .baseUrl(primaryUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .build()
        return retrofitInstance!!
    }

    fun buildFallbackRetrofit(): Retrofit {
        val okHttpClient = OkHttpClient.Builder().build()
        // Same setup as buildRetrofit except for the base URL; with Schedulers.io(), each
        // Single-returning call performs its request on the io scheduler without an explicit
        // subscribeOn.
        retrofitInstance = Retrofit.Builder()
            .baseUrl(fallbackUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .build()
        return retrofitInstance!!
    }
}
