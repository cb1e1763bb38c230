/*
 * Runs one of many small deferred jobs, picked by taskType and applied to the untyped registry
 * object, so a single Runnable class can be posted to handlers, views and executors. Most branches
 * cast registry and make one call with it. A few carry real logic: flushing dirty cache entries,
 * loading emoji font metadata, reporting native ad callbacks, dispatching process pause and stop,
 * showing the soft keyboard and saving a queue to preferences. Case 23 posts a case-24 instance,
 * and any taskType outside 0–28 reaches the final branch.
 */
package lifecycle

import actions.ActionDispatcher
import app.support2.toAdInfo
import ads.registry.AdRegistry
import ads.model.AdFormat
import ads.model.AdUnit
import app.ads.FontLoadCallback
import app.ads2.AdTracker
import app.ads3.AdDisplayTask
import app.dispatch2.AppsFlyerInternals
import app.ui.shorts.YoutubeVideoFragment
import app.prefetch.KeysMap
import cache.CacheStore
import cache.SerializeableKeysMap
import emoji.MetadataRepo
import app.emoji.FontRequestConfig
import prefs.ManifestInfo
import reports.ReportSender
import scheduling.ListDispatcher
import startup.PermissionRequester
import tasks.ScrollRunnable
import typeface.FontBuilder

import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.ComponentActivity
import androidx.activity.l_2
import androidx.activity.n_2
import androidx.appcompat.widget.f1_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.A_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.tellato.pop.ui.search.SearchActivity
import com.zhpan.bannerview.BannerViewPager

import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * The real type of registry must match taskType: each branch casts it on entry, so a wrong pairing
 * fails with ClassCastException only when the task runs, not when it is built.
 */
class WorkRunnable(val registry: Any, val taskType: Int) : Runnable {
    /**
     * Wraps a plain function as task 0.
     */
    constructor(registry: Function0<*>) : this(registry as Any, 0)
    override fun run() {
        when (taskType) {
            0 -> {
                val ext = registry as Function0<*>
                ext.invoke()
            }

            1 -> {
                val cb = registry as LevelPlayNativeAd
                // Like cases 2, 5, 7, 15 and 17–22, this only casts registry and hands it to a
                // single static call.
                LevelPlayNativeAd.c(cb)
            }

            2 -> {
                val msg = registry as ActionDispatcher
                ActionDispatcher.runPending(msg)
            }

            3 -> {
                val metadata = registry as f1_2
                // The mark works as a dirty flag. The value and mark are read, and the mark
                // cleared, under the reference's lock, so a value set and marked afterwards is
                // written by a later run rather than lost.
                val ref = metadata.g as AtomicMarkableReference<Any?>
                var data: String? = null
                var changed = false
                synchronized(ref) {
                    if (ref.isMarked) {
                        data = ref.reference as String?
                        ref.set(data, false)
                        changed = true
                    }
                }
                // The store write happens after the lock is released and only when a marked value
                // was taken; data itself may be null.
                if (changed) {
                    (metadata.a as CacheStore).upsert(metadata.c as String, data)
                }
            }

            4 -> {
                val finder = registry as SerializeableKeysMap
                (finder.pendingKey as AtomicReference<Any?>).set(null)
                var map: Map<String, String?>? = null
                synchronized(finder) {
                    val target = finder.cacheRef as AtomicMarkableReference<Any?>
                    if (target.isMarked) {
                        val entries = target.reference as KeysMap
                        synchronized(entries) {
                            // The entries are copied into a new HashMap under their own lock, so
                            // the store receives a read-only snapshot that later edits to the live
                            // map cannot change.
                            map = Collections.unmodifiableMap(HashMap(entries.entries))
                        }
                        // Only the mark is cleared; the same KeysMap instance stays referenced.
                        target.set(target.reference as KeysMap, false)
                    }
                }

                // map stays null when the mark was not set, so unmarked runs write nothing.
                if (map != null) {
                    val metadata = finder.holder as f1_2
                    (metadata.a as CacheStore).upsertAll(metadata.c as String, map, finder.isInternal)
                }
            }

            5 -> {
                val effect = registry as ReportSender
                ReportSender.flush(effect)
            }

            6 -> {
                val sender = registry as AdDisplayTask
                // Two separate reports go to the same listener: first reportAdEvent with false and
                // null, then onAdDisplayed, both tagged drama_tag_page. Each is skipped when maxAd
                // or AdRegistry.listener is null at that point.
                sender.maxAd?.let { ad ->
                    val listener = AdRegistry.listener
                    if (listener != null) {
                        val adUnit = AdUnit("native", 1, ad.adUnitId)
                        adUnit.format = AdFormat.NATIVE
                        val maxAd = sender.maxAd!!
                        val adInfo = maxAd.toAdInfo()
                        listener.reportAdEvent(
                            adUnit,
                            false,
                            null,
                            "drama_tag_page",
                            adInfo
                        )
                    }
                }
                sender.maxAd?.let { ad ->
                    val listener = AdRegistry.listener
                    if (listener != null) {
                        val adUnit = AdUnit("native", 1, ad.adUnitId)
                        adUnit.format = AdFormat.NATIVE
                        val maxAd = sender.maxAd!!
                        val adInfo = maxAd.toAdInfo()
                        listener.onAdDisplayed(
                            adUnit,
                            "drama_tag_page",
                            adInfo
                        )
                    }
                }
            }

            7 -> {
                val viewController = registry as BannerViewPager<*>
                BannerViewPager.h(viewController)
            }

            8 -> {
                val delegate = registry as PermissionRequester
                // The requester is wrapped as ScrollRunnable task 12 and queued on its own
                // dispatcher instead of being run here.
                val changes = ScrollRunnable(delegate, 12)
                val scheduler = delegate.dispatcher as ListDispatcher
                scheduler.dispatch(changes)
            }

            9 -> {
                val activity = registry as SearchActivity
                activity.binding.searchInput.requestFocus()
            }

            10 -> {
                val fragment = registry as YoutubeVideoFragment
                // binding must still be set when this runs, because the !! throws otherwise.
                val binding = fragment.binding!!
                binding.llWatchAll.visibility = View.VISIBLE
            }

            11 -> {
                val newInstance = registry as FontRequestConfig
                synchronized(newInstance.lock) {
                    // Without a callback there is nobody to notify, so the fetch is skipped; the
                    // check is made under the lock.
                    if (newInstance.callback == null) {
                        return
                    }
                }
                try {
                    val fetchResult = newInstance.fetchFonts()
                    val initialValue = fetchResult.statusCode
                    if (initialValue == 2) {
                        synchronized(newInstance.lock) {
                        }
                    }
                    // Only status 0 continues. For example, status 1 throws with a message ending
                    // in (1), which the catch below passes to onError.
                    if (initialValue != 0)
                        throw RuntimeException("fetchFonts result is not OK. ($initialValue)")

                    val blob = try {
                        // Trace sections are nested and each one is ended in a finally block,
                        // which keeps begin and end balanced when building the typeface or reading
                        // the table throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val family = FontBuilder.instance.createTypeface(newInstance.context, arrayOf(fetchResult), 0)
                        val config = FontLoadCallback.openFontBuffer(newInstance.context, fetchResult.uri)
                        if (config == null || family == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The repo combines the typeface with the metadata table read from the
                            // opened font buffer.
                            MetadataRepo(family, AdTracker.readMetadataTable(config))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and skipped if null; cleanUp
                    // follows delivery on both the success and the error path.
                    synchronized(newInstance.lock) {
                        newInstance.callback?.onLoaded(blob)
                    }
                    newInstance.cleanUp()
                } catch (th: Throwable) {
                    synchronized(newInstance.lock) {
                        newInstance.callback?.onError(th)
                    }
                    newInstance.cleanUp()
                }
            }

            12 -> {
                val manager = registry as CarouselLayoutManager
                manager.requestLayout()
            }

            13 -> {
                val proto = registry as ComponentActivity
                proto.invalidateMenu()
            }

            14 -> {
                val executor = registry as l_2
                // The stored action runs at most once per assignment: c is cleared after it runs,
                // so later runs find null and do nothing.
                val action = executor.c
                if (action != null) {
                    action.run()
                    executor.c = null
                }
            }

            15 -> {
                val block = registry as n_2
                n_2.a(block)
            }

            16 -> {
                val controller = registry as ProcessLifecycleOwner
                val resumedCounter = controller.c
                val lifecycleRegistry = controller.h
                // Pause is dispatched to the registry in h when counter c is zero, and d records
                // that. Stop is then sent only if counter b is also zero and d is set, with f
                // recording it. For example, c=0 and b=0 gives ON_PAUSE then ON_STOP, while c=1
                // and b=0 gives ON_STOP only if d was set earlier.
                if (resumedCounter == 0) {
                    controller.d = true
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                val startedCounter = controller.b
                if (startedCounter == 0) {
                    if (controller.d) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        controller.f = true
                    }
                }
            }

            17 -> {
                val dialog = registry as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.a(dialog)
            }

            18 -> {
                val window = registry as com.applovin.exoplayer2.ui.b_2
                com.applovin.exoplayer2.ui.b_2.b(window)
            }

            19 -> {
                val it = registry as AppLovinCommunicatorMessage
                MessagingServiceImpl.c(it)
            }

            20 -> {
                val cache = registry as MaxNativeAdView
                MaxNativeAdView.c(cache)
            }

            21 -> {
                val controller = registry as MaxAdPlacer
                MaxAdPlacer.c(controller)
            }

            22 -> {
                val configManager = registry as Function1<*, *>
                AppsFlyerInternals.a(configManager)
            }

            23 -> {
                val editText = registry as EditText
                editText.requestFocus()
                // Showing the keyboard is posted to the view's queue as task 24, so it runs in a
                // later message, after the focus change.
                editText.post(WorkRunnable(editText, 24))
            }

            24 -> {
                val view = registry as View
                val imm = ContextCompat.getSystemService(view.context,
                        InputMethodManager::class.java)
                // showSoftInput uses SHOW_IMPLICIT, and the !! throws if no InputMethodManager is
                // returned.
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            25 -> {
                val scrollView = registry as com.google.android.material.textfield.c_2
                scrollView.t(true)
            }

            26 -> {
                val component = registry as com.google.android.material.textfield.h
                val imm = component.h
                val result = imm.isPopupShowing
                val cache = result
                // isPopupShowing is read once from h, then passed to t and saved in m, so both see
                // the same value.
                component.t(cache)
                component.m = result
            }

            27 -> {
                val layout = registry as TextInputLayout
                val editText = layout.f
                editText.requestLayout()
            }

            28 -> {
                val dataSource = registry as ManifestInfo
                val items = dataSource.items as ArrayDeque<*>
                // Items are joined while holding the deque's monitor, each followed by the
                // separator, so the string always ends with one: items "a" and "b" with separator
                // ";" give "a;b;".
                synchronized(items) {
                    val editor = (dataSource.prefs as SharedPreferences)
                        .edit()
                        .putString(
                            dataSource.key as String,
                            buildString {
                                for (child in dataSource.items as ArrayDeque<*>) {
                                    append(child).append(dataSource.separator as String)
                                }
                            }
                        )
                    // commit writes synchronously, blocking the running thread while the deque's
                    // monitor is still held.
                    editor.commit()
                }
            }

            else -> {
                // Every other taskType lands here. It logs a warning with the action from a and
                // completes b with null; trySetResult does not throw if b is already completed.
                val worker = registry as A_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + worker.a.action + " finishing.")
                worker.b.trySetResult(null)
            }
        }
    }
}
