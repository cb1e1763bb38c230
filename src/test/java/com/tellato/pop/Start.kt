/*
 * Drives a real launch under Robolectric until a time limit, then reports where it ended. Each
 * step sleeps 50 ms of real time and advances the main looper by 200 ms. After each step, the
 * newest started activity, if any, is built and becomes the one followed. The capture uses the
 * splash's preferred popup when it is showing, and otherwise the activity's decor view; texts()
 * walks that same view.
 */
package com.tellato.pop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.Duration
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * README's start: the Application from the manifest, then the manifest's launcher activity, with
 * the local backend running. It runs the main looper on for "start.seconds" (default 20) seconds,
 * following each activity the app opens, then writes target/start.png of the window it reached and
 * prints that activity's name and visible texts. Not part of the test run (see the pom).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // !! throws when the manifest declares no launcher activity.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        // There are five steps of 200 ms per second, so the default "20" gives 100 steps and 20
        // seconds of looper time; a property that is not an integer throws NumberFormatException.
        repeat(System.getProperty("start.seconds", "20").toInt() * 5) {
            // The real sleep gives work running on other threads real time between looper
            // advances.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // nextStartedActivity removes the intent it returns, so each started activity is built
            // once, and at most one is picked up per step.
            shadowOf(activity).nextStartedActivity?.let { next ->
                intent = next
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
        }
        // A showing PopupWindow draws in its own window, not the activity's decor view, so its
        // content view is captured instead.
        val window = (activity as? SplashActivity)?.preferredPopup?.takeIf { it.isShowing }?.contentView
            ?: activity.window.decorView
        // A view never laid out has width or height 0, which createBitmap rejects, so each side is
        // kept at least 1.
        val bitmap = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Activity: " + activity.javaClass.name)
        println("Screenshot: " + png.absolutePath)
        println("Texts: " + texts(window).joinToString(" | "))
    }

    /**
     * Collects texts in depth-first child order. A subtree that is not shown is skipped whole, and
     * blank texts are dropped. Buttons and EditTexts count, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
