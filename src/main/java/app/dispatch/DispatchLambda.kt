/*
 * Routes many one-argument callbacks through a single invoke, choosing the body by classId. The
 * callbacks cover serializer descriptor builders, JSON tree encoding, a video player, the splash
 * screen, a file data store, follow-list rows, and coroutine or future completion. The host given
 * at construction is cast to whatever type the chosen branch expects, so a DispatchLambda works
 * only when host matches its classId; a mismatch throws at call time. Descriptor-builder and
 * completion branches change state and return Unit. Branches 2 and 4 return a label string, and
 * branch 13 returns a Boolean.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.work.JobListenableFuture
import app.ads.IntentExtras
import app.imageloader.SharedInstanceHolder
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.util.AppHelper
import com.tellato.pop.MainActivity
import com.tellato.pop.R
import com.tellato.pop.SplashActivity
import ui.binding.AddItemBinding
import datastore.FileDataStore
import datastore.FinalState
import lifecycle.scope.LifecycleCoroutineScope
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import serial.descriptors.EmptyDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import serial.descriptors.SerialDescriptorImpl
import serial.internal.PluginGeneratedDescriptor
import serializers.StringSerializer
import serial.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import serial.json.tree.TreeJsonEncoder
import ui.follow.FollowListPage
import ui.follow.FollowManagePage
import com.drake.brv.BindingAdapter
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** One-argument function shared by several small callbacks; [classId] selects which body runs. */
class DispatchLambda(val host: Any, val classId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Each branch first casts p1 to the type it expects, so an argument of another type throws at
     * the cast before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Builds the contextual serializer's descriptor; it only clears the annotations
                // and adds no elements.
                val builder = p1 as ClassSerialDescriptorBuilder
                host as SerializerHolder
                builder.annotations = emptyList()
                return Unit
            }
            1 -> {
                // Polymorphic descriptor with two elements, a string "type" and a contextual
                // "value". The value's serial name embeds the base class's simple name, e.g. base
                // class Animal gives "kotlinx.serialization.Polymorphic<Animal>". The serializer's
                // own annotations are then copied onto the descriptor.
                val builder = p1 as ClassSerialDescriptorBuilder
                String.serializer()
                builder.element("type", StringSerializer.descriptor)
                val serializer = host as PolymorphicSerializer
                builder.element(
                    "value",
                    IntentExtras.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        arrayOf<SerialDescriptor>(),
                        EmptyDescriptorBuilder
                    )
                )
                builder.annotations = serializer.annotations
                return Unit
            }
            2 -> {
                // Turns an element index into a "name: serialName" label. For example, index 0
                // naming "id" with a kotlin.Int descriptor gives "id: kotlin.Int". The index must
                // lie within elementNames, or the lookup throws.
                val intValue = (p1 as Number).toInt()
                val descriptor = host as SerialDescriptorImpl
                return descriptor.elementNames[intValue] + ": " + descriptor.elementDescriptors[intValue].serialName
            }
            3 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // The cast to a list of annotations is unchecked, so items that are not
                // annotations fail only when read.
                builder.annotations = (host as SerializerHolder).argumentList as List<Annotation>
                return Unit
            }
            4 -> {
                // Same label as branch 2, but the element descriptor comes from the generated
                // descriptor's getElementDescriptor.
                val intValue = (p1 as Number).toInt()
                val descriptor = host as PluginGeneratedDescriptor
                return descriptor.elementNames[intValue] + ": " + descriptor.getElementDescriptor(intValue).serialName
            }
            5 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = host as TripleSerializer
                // Adding first, second and third in this order fixes their element indices at 0, 1
                // and 2.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                return Unit
            }
            6 -> {
                val node = p1 as JsonElement
                val encoder = host as TreeJsonEncoder
                // Stores the encoded node under the tag on top of the encoder's stack. The stack
                // must be non-empty and its top a String, or last() or the cast throws.
                encoder.putElement(node, encoder.tagStack.last() as String)
                return Unit
            }
            7 -> {
                val node = p1 as JsonElement
                @Suppress("UNCHECKED_CAST")
                (host as Ref.ObjectRef<JsonElement?>).element = node
                return Unit
            }
            8 -> {
                val player = p1 as YouTubePlayer
                // Registers the host's listener on the player passed in.
                player.addListener(host as AbstractYouTubePlayerListener)
                return Unit
            }
            9 -> {
                val shown = p1 as Boolean
                val splashActivity = host as SplashActivity
                // Fills the progress bar, then appends the Boolean under the key showFirstInterAd
                // to extraIntent, which is added to rather than replaced.
                splashActivity.binding.progressBar.progress = 100
                splashActivity.extraIntent.add(Pair("showFirstInterAd", shown))
                val pairs = splashActivity.extraIntent.toTypedArray()
                val intent = Intent(splashActivity, MainActivity::class.java)
                if (pairs.isNotEmpty()) {
                    IntentExtras.putExtras(intent, *pairs)
                }
                splashActivity.startActivity(intent)
                // Finishing right after startActivity removes the splash screen from the back
                // stack, so Back from the main screen does not return to it.
                splashActivity.finish()
                return Unit
            }
            10 -> {
                // A non-null error is first pushed downstream as a FinalState, so collectors see
                // the failure before the path is released.
                val error = p1 as Throwable?
                if (error != null) {
                    (host as FileDataStore).downstreamFlow.updateState(null, FinalState(error))
                }
                val store = host as FileDataStore
                // The path is removed whether or not an error occurred. The removal is done under
                // activeFilesLock because activeFiles is a companion-level collection shared
                // across store instances.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            11 -> {
                // Binds one row whose model is a video id; the info looked up for that id supplies
                // the title and cover image.
                val recyclerItemHolder = p1 as BindingAdapter.BindingViewHolder
                val videoId = recyclerItemHolder.getModel<String>()
                val cached = recyclerItemHolder.viewBinding
                val binding: AddItemBinding
                // The binding is created by reflection only on a holder's first bind and is cached
                // on the holder, so recycled rows reuse it.
                if (cached == null) {
                    // The binding's static factory is looked up by its name
                    binding = AddItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, recyclerItemHolder.itemView) as AddItemBinding
                    recyclerItemHolder.viewBinding = binding
                } else {
                    binding = cached as AddItemBinding
                }
                val info = AppHelper.getVideoInfo(videoId)
                // When no info exists for the id, the row's title and image are left as they were.
                if (info != null) {
                    binding.titleText.text = info.title
                    val ivVideoImage = binding.videoImage
                    val coverImage = info.coverImage
                    val imageLoader = SharedInstanceHolder.getInstance(ivVideoImage.context)
                    val imageRequestBuilder = ImageRequest.Builder(ivVideoImage.context)
                    imageRequestBuilder.data(coverImage)
                    imageRequestBuilder.target(ivVideoImage)
                    // Corners are rounded by the host page's x4dp dimension, which getDimension
                    // returns in pixels.
                    imageRequestBuilder.transformations(
                        listOf(RoundedCornersTransformation((host as FollowListPage).resources.getDimension(R.dimen.x4dp)))
                    )
                    // enqueue loads asynchronously, so the image appears after this call returns.
                    imageLoader.enqueue(imageRequestBuilder.build())
                }
                return Unit
            }
            12 -> {
                // Same row binding as branch 11, but for the manage page; the add icon is hidden
                // even when no info is found.
                val recyclerItemHolder = p1 as BindingAdapter.BindingViewHolder
                val videoId = recyclerItemHolder.getModel<String>()
                val cached = recyclerItemHolder.viewBinding
                val binding: AddItemBinding
                if (cached == null) {
                    // The binding's static factory is looked up by its name
                    binding = AddItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, recyclerItemHolder.itemView) as AddItemBinding
                    recyclerItemHolder.viewBinding = binding
                } else {
                    binding = cached as AddItemBinding
                }
                val info = AppHelper.getVideoInfo(videoId)
                val ivAdd: View = binding.addIcon
                ivAdd.visibility = View.GONE
                if (info != null) {
                    binding.titleText.text = info.title
                    val ivVideoImage = binding.videoImage
                    val coverImage = info.coverImage
                    val imageLoader = SharedInstanceHolder.getInstance(ivVideoImage.context)
                    val imageRequestBuilder = ImageRequest.Builder(ivVideoImage.context)
                    imageRequestBuilder.data(coverImage)
                    imageRequestBuilder.target(ivVideoImage)
                    imageRequestBuilder.transformations(
                        listOf(RoundedCornersTransformation((host as FollowManagePage).resources.getDimension(R.dimen.x4dp)))
                    )
                    imageLoader.enqueue(imageRequestBuilder.build())
                }
                return Unit
            }
            13 -> {
                // Filter predicate over map entries whose values are views. It returns true when
                // the view's transition name is in the host collection; a view with no transition
                // name matches only if the collection holds null.
                val entry = p1 as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                val names = host as Collection<String?>
                val view = entry.value as View
                return names.contains(ViewCompat.getTransitionName(view))
            }
            14 -> {
                // Completion handler that mirrors the job's outcome onto the underlying future.
                val error = p1 as Throwable?
                val job = host as JobListenableFuture
                if (error == null) {
                    // With no error the future must already be done; otherwise require throws
                    // IllegalArgumentException.
                    require(job.underlying.isDone)
                } else if (error is CancellationException) {
                    // Cancellation cancels the future with interruption allowed.
                    job.underlying.cancel(true)
                } else {
                    val future = job.underlying
                    val cause = error.cause
                    // Other failures are unwrapped one level: the cause is set when present, else
                    // the error itself.
                    future.setException(cause ?: error)
                }
                return Unit
            }
            15 -> {
                p1 as Throwable?
                (host as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }
            16 -> {
                p1 as Throwable?
                (host as Semaphore).release()
                return Unit
            }
            else -> {
                p1 as Throwable?
                host as LifecycleCoroutineScope
                return Unit
            }
        }
    }
}
