/*
 * Runs image requests as coroutines. Both enqueue and execute start executeMain on the main
 * dispatcher, which merges the request with the loader's defaults and shows a placeholder. It then
 * resolves the size, runs the interceptor chain and reports the result to the target and
 * listeners. The registry of mappers, keyers, fetchers and decoders is built once in the
 * constructor. MainInterceptor is appended after the registry's interceptors.
 */
package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import coil.memory.MemoryCache

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class RealImageLoader(
    context: Context,
    override val defaults: ImageRequestOptions2,
    memoryCacheLazy: SynchronizedLazy<MemoryCache?>,
    fetcherFactoryLazy: SynchronizedLazy<*>,
    interceptorFactoryLazy: SynchronizedLazy<*>,
    registryBuilder: ExecutorImpl,
    config: UpConfig
) : ImageLoader2 {

    val memoryCacheLazy: Lazy2<MemoryCache?> = memoryCacheLazy
    private val listener: TaskCallback.Defaults = TaskCallback.Defaults.DEFAULT
    /**
     * SupervisorJob keeps one failing request from cancelling the scope and the other requests in
     * it. Main.immediate starts work without a redispatch when the caller is already on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate +
        CoroutineErrorHandler(CoroutineExceptionHandler.Key, this))
    private val systemCallbacks = NetworkObserver(this, context, config.callbacksOption)
    private val requestService = BitmapRequestFactory(this, systemCallbacks)
    private val memoryCacheDelegate: Lazy2<MemoryCache?> = memoryCacheLazy
    /**
     * Each read goes through the delegate's value rather than storing the cache in a field.
     */
    override val memoryCache: MemoryCache?
        get() = memoryCacheDelegate.value
    override val registry: ExecutorImpl
    val interceptors: List<ResponseInterceptor>

    init {
        // The built-in entries below are added to a builder seeded from registryBuilder.
        val builder = ExecutorImpl.Builder(registryBuilder)
        // Mappers.
        builder.addMapper(ReadOnlyCollections(), SourceAddress::class.java)
        builder.addMapper(StringToUriConverter(), String::class.java)
        builder.addMapper(UriToFileMapper(), Uri::class.java)
        builder.addMapper(AndroidResourceUriResolver(), Uri::class.java)
        builder.addMapper(ResourceUriResolver(), Int::class.javaObjectType)
        builder.addMapper(ByteBufferDecoder(), ByteArray::class.java)
        // Keyers.
        builder.keyers.add(UriCacheKeyer() to Uri::class.java)
        builder.keyers.add(FileKeyGenerator(config.fileKeyerOption) to File::class.java)
        // Fetchers.
        builder.addFetcher(UriFetcher.Factory(interceptorFactoryLazy, fetcherFactoryLazy, config.uriFetcherOption), Uri::class.java)
        builder.addFetcher(FileDecoder.Factory(), File::class.java)
        builder.addFetcher(DrawableFetcher.Factory(), Uri::class.java)
        builder.addFetcher(ByteBufferFetcher.Factory(), Uri::class.java)
        builder.addFetcher(AssetFetcher.Factory(), Uri::class.java)
        builder.addFetcher(DrawableInputFetcher.Factory(), Drawable::class.java)
        builder.addFetcher(BitmapFetcher.Factory(), Bitmap::class.java)
        builder.addFetcher(ByteBufferInputFetcher.Factory(), ByteBuffer::class.java)
        // Decoders.
        builder.decoders.add(ImageDecoders.DecodeTransformer(config.decoderLimit, config.decoderPolicy))
        // Each builder list is converted with toReadOnlyList before the registry is built from it.
        registry = ExecutorImpl(
            builder.interceptors.toReadOnlyList(),
            builder.mappers.toReadOnlyList(),
            builder.keyers.toReadOnlyList(),
            builder.fetchers.toReadOnlyList(),
            builder.decoders.toReadOnlyList()
        )
        // Every InterceptorChain receives this list, so MainInterceptor always sits after all
        // registry interceptors.
        interceptors = registry.interceptors + MainInterceptor(this, requestService)
    }

    private val shutdown = AtomicBoolean(false)

    init {
        // Registering as component callbacks lets systemCallbacks receive the system's
        // configuration and memory notifications.
        context.registerComponentCallbacks(systemCallbacks)
    }

    /** Enqueue the [request] and return a [Disposable] to manage it. */
    override fun enqueue(request: ImageRequest): Disposable {
        // Start executing the request on the main thread.
        val job = scope.async {
            // Type 0 marks an enqueued request, which makes executeMain wait for the request's
            // lifecycle to start.
            executeMain(request, 0)
        }

        // Attach the job to the target's view.
        val target = request.target
        // For ViewProvider targets, the view's decor takes the job and returns the Disposable.
        // Other targets get a ViewRequestDisposable that wraps the job.
        return if (target is ViewProvider) {
            target.view.decor().attach(job)
        } else {
            ViewRequestDisposable(job)
        }
    }

    /** Execute the [request] and return an [ImageResult]. */
    override suspend fun execute(request: ImageRequest): ImageResult = coroutineScope {
        // Start executing the request on the main thread.
        val job = async(Dispatchers.Main.immediate) {
            // Type 1 skips the lifecycle wait, so an executed request proceeds at once.
            executeMain(request, 1)
        }

        // Attach the job to the target's view.
        val target = request.target
        if (target is ViewProvider) {
            target.view.decor().attach(job)
        }

        // Awaiting inside coroutineScope ties the request to the caller, so cancelling the caller
        // cancels the load.
        job.await()
    }

    private suspend fun executeMain(initialRequest: ImageRequest, type: Int): ImageResult {
        // Wrap the request so it follows the target's lifecycle.
        val job = coroutineContext.job
        val lifecycle = initialRequest.lifecycle
        val initialTarget = initialRequest.target
        val targetDelegate = if (initialTarget is ViewProvider) {
            ViewTargetDelegate(requestService.imageLoader, initialRequest, initialTarget, lifecycle, job)
        } else {
            LifecycleDelegate(lifecycle, job)
        }
        // This runs before the try block, so anything it throws skips the error result, the
        // listeners and detach.
        targetDelegate.checkActive()

        // Combine the request with the loader's defaults.
        val builder = ImageRequest.newBuilder(initialRequest)
        builder.defaults = defaults
        builder.index = 0
        val request = builder.build()
        // Events in this method go to TaskCallback.NONE, not to the listener field.
        val eventListener = TaskCallback.NONE

        try {
            // NullData is thrown inside the try, so it ends as an ErrorResult reported to the
            // target instead of escaping.
            if (request.data == NullData) {
                throw RequestDataNullException()
            }

            targetDelegate.restart()

            // Enqueued requests wait for the lifecycle to start.
            if (type == 0) {
                awaitStarted(request.lifecycle)
            }

            // Use a cached bitmap as placeholder if there is one.
            val placeholderBitmap = memoryCache?.let { cache ->
                request.placeholderMemoryCacheKey?.let { cache[it] }?.bitmap
            }
            val placeholder = if (placeholderBitmap != null) {
                BitmapDrawable(request.context.resources, placeholderBitmap)
            } else {
                resolveDrawable(request, request.placeholderDrawable, request.placeholderResId, request.defaults.placeholder)
            }
            request.target?.onStart(placeholder)
            eventListener.onStart()
            request.listener?.onStart()

            eventListener.beforeSize()
            val size = request.sizeResolver.size()
            eventListener.afterSize()

            val result = withContext(request.interceptorDispatcher) {
                // The chain starts at index 0 on the request's interceptorDispatcher. The last
                // flag records whether the placeholder came from the memory cache.
                InterceptorChain(request, interceptors, 0, request, size, eventListener, placeholderBitmap != null)
                    .proceed(request)
            }

            when (result) {
                is SuccessResult -> result.notifyOnResult(request.target, eventListener)
                is ErrorResult -> result.notifyOnResult(request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is reported and rethrown so the coroutine still ends cancelled. Any
            // other throwable becomes an ErrorResult that is reported and returned, so failed
            // loads do not throw.
            if (throwable is CancellationException) {
                eventListener.onCancel()
                request.listener?.onCancel()
                throw throwable
            } else {
                val result = BitmapRequestFactory.errorResult(request, throwable)
                result.notifyOnResult(request.target, eventListener)
                return result
            }
        } finally {
            // Runs after success, error and cancellation alike.
            targetDelegate.detach()
        }
    }

    companion object {

        private fun SuccessResult.notifyOnResult(
            target: ImageTarget?,
            eventListener: TaskCallback
        ) {
            // When a PresentableTarget gets a presenter other than UnitValue, prompt runs between
            // the transition callbacks. Otherwise the target receives the drawable directly.
            if (target is PresentableTarget) {
                val presenter = request.imageLoader.createPresenter(target, this)
                if (presenter !is UnitValue) {
                    eventListener.beforeTransition()
                    presenter.prompt()
                    eventListener.afterTransition()
                } else {
                    target.onSuccess(drawable)
                }
            } else {
                target?.onSuccess(drawable)
            }
            // Listeners are notified only after the target has been handled, in every branch.
            eventListener.onSuccess()
            request.listener?.onSuccess()
        }

        private fun ErrorResult.notifyOnResult(
            target: ImageTarget?,
            eventListener: TaskCallback
        ) {
            // Mirrors the success path, but calls onError with the error drawable.
            if (target is PresentableTarget) {
                val presenter = request.imageLoader.createPresenter(target, this)
                if (presenter !is UnitValue) {
                    eventListener.beforeTransition()
                    presenter.prompt()
                    eventListener.afterTransition()
                } else {
                    target.onError(drawable)
                }
            } else {
                target?.onError(drawable)
            }
            eventListener.onError()
            request.listener?.onError()
        }
    }
}
