/*
 * Base class for the app's Robolectric tests. One LocalBackend starts per test class, and its URL
 * is published through the pop.host system property before any app code reads it. Before each
 * test, process-wide singletons are put back to the state a fresh process would have, and after
 * each test ad filling is turned off. Helpers drain the main looper, poll until a condition holds
 * while requests finish on other threads, log in at the backend and read tracked DataEye events.
 */
package com.tellato.pop

import ads.registry.AdRegistry
import analytics.DataEyeTracker
import android.animation.ValueAnimator
import android.os.Looper
import app.activitytrack.ActivityTracker2
import app.session.AttributionListener
import backend.LocalBackend
import com.applovin.mediation.ads.MaxAdStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Tests start the app as Android does (ShortApp from the manifest) against the local backend,
 * which the "pop.host" setting points the app at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var backend: LocalBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The property is set before any test starts the app, so the app's host setting
            // resolves to this backend.
            backend = LocalBackend().start()
            System.setProperty("pop.host", backend.url)
        }
    }

    @Before
    fun resetProcessState() {
        // A new process would start with these empty; the JVM keeps them between tests.
        AdRegistry.adsByName.clear()
        AdRegistry.defaultScene = "preload"
        AttributionListener.skipSplashAd = false
        ActivityTracker2.startedCount = 0
        ActivityTracker2.resumed = false
        backend.received.clear()
        backend.failing = false
        // As with animations off on a device: the splash's progress animation would otherwise move
        // the test clock by its whole duration.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun stopFilling() {
        MaxAdStandIn.fill = false
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds; requests run on other threads meanwhile. */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        // Real time bounds the wait, because the awaited work runs on other threads; idle before
        // each check delivers what they posted to the main looper.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Logs [uuId] in at the backend, as the app's anonymous login does; returns the token. */
    fun login(uuId: String): String {
        // The body's data field is itself a JSON string holding uuId, so its inner quotes are
        // escaped.
        val body = """{"data":"{\"uuId\":\"$uuId\"}"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(backend.url + "login/v1").post(body).build()).execute()
        // The answer nests the same way: its data field is a JSON string that is parsed again to
        // reach accessToken.
        return JSONObject(JSONObject(answer.body!!.string()).getString("data")).getString("accessToken")
    }

    /** The properties of each DataEye event called [name], in order. */
    fun events(name: String): List<JSONObject> =
        DataEyeTracker.sdk!!.tracked.filter { it.name == name }.map { it.properties }
}
