package app.camera

import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * One class serves many roles: kind selects what payload holds and which branch of each override
 * runs, and every member casts payload to the type its kind expects.
 */
class CameraTarget(@JvmField val kind: Int, @JvmField var payload: Any?) :
  ModeSource,
  cache.BitmapCache,
  adapter.CompleterAttacher,
  futures.AsyncTransform,
  futures.ResultCallback,
  capture.SurfaceProvider,
  animation.SpecProvider {

  constructor(kind: Int, flag: Boolean) : this(kind, null)

  constructor(provider: source.Provider) : this(
    25,
    registry.Entry(registry.Policies.DEFAULT, provider)
  )

  // Builds one row of arc segments for every interval between two consecutive times.
  constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) : this(
    26,
    run {
      // One row per pair of consecutive times; an empty times array makes the count negative and
      // the allocation throws.
      val count = times.size - 1
      val segments = arrayOfNulls<Array<animation.ArcSegment?>>(count)
      var lastArc = 1
      var mode = 1
      for (i in 0 until count) {
        when (modes[i]) {
          // Mode 0 leaves lastArc alone, and any other mode value keeps the previous segment's
          // mode.
          0 -> mode = 3
          1 -> {
            lastArc = 1
            mode = lastArc
          }
          2 -> {
            lastArc = 2
            mode = lastArc
          }
          // Alternates the arc direction on every segment of this kind.
          3 -> {
            // Modes 1 and 2 reset lastArc, so after a mode-1 segment, three mode-3 segments get 2,
            // 1, 2.
            lastArc = if (lastArc != 1) 1 else 2
            mode = lastArc
          }
          4 -> mode = 4
          5 -> mode = 5
        }
        val points = values[i]
        // Each segment takes an x,y pair at k and k+1 from this time and the next, so 4 values
        // give 2 segments.
        val rowSize = points.size % 2 + points.size / 2
        val row = arrayOfNulls<animation.ArcSegment>(rowSize)
        for (j in 0 until rowSize) {
          val k = j * 2
          row[j] = animation.ArcSegment(
            mode,
            times[i],
            times[i + 1],
            values[i][k],
            values[i][k + 1],
            values[i + 1][k],
            values[i + 1][k + 1],
          )
        }
        segments[i] = row
      }
      segments
    }
  )

  constructor(kind: Int) : this(
    kind,
    when (kind) {
      11 -> graphics.DrawingBuffer()
      21 -> collection.LongMap(null)
      23 -> AtomicInteger(0)
      24 -> flow.StateFlows.create(datastate.Uninitialized.SINGLETON)
      else -> Guard(Any())
    }
  )

  constructor(quirkSet: QuirkSet) : this(
    5,
    quirkSet.get(quirks.DeviceQuirk::class.java) as quirks.DeviceQuirk
  )

  constructor(view: View) : this(
    14,
    if (Build.VERSION.SDK_INT >= 30) {
      val holder = compat.ViewHolder(13, view)
      holder.view = view
      holder
    } else {
      // Before API 30 the view is wrapped in a kind-13 target instead of a ViewHolder.
      CameraTarget(13, view)
    }
  )

  constructor(
    store: androidx.lifecycle.h0_2,
    factory: androidx.lifecycle.f0_2,
    defaultCreationExtras: extras.Extras,
  ) : this(22, support.Delegate(store, factory, defaultCreationExtras))

  constructor(dampingRatio: Float, stiffness: Float) : this(
    28,
    animation.FloatSpring(dampingRatio, stiffness, 0.01f)
  )

  fun produce(event: input.RawPointerEvent, calculator: pointerinput.PositionCalculator): InternalEvent {
    val pointers = event.pointers as List<*>
    val size = pointers.size
    val changes = collection.LongMap(size)
    val count = pointers.size
    for (i in 0 until count) {
      val data = pointers[i] as pointerinput.PointerData
      val id = data.id
      val previousData = payload as collection.LongMap
      // A slot marked DELETED counts as no previous pointer.
      val index = search.ArrayLookup.binarySearch(previousData.keys, previousData.size, id)
      val found: Any? =
        if (index < 0 || previousData.values[index] === collection.LongMapMarkers.DELETED) {
          null
        } else {
          previousData.values[index]
        }
      val previous = found as pointerinput.PreviousPointer?
      val previousTime: Long
      val previousPosition: Long
      val previousDown: Boolean
      // On first sight the change reuses the current time and position and reports not-down, so it
      // shows no movement.
      if (previous == null) {
        previousTime = data.uptime
        previousPosition = data.position
        previousDown = false
      } else {
        // The previous position is kept in screen coordinates and mapped to local space now, so
        // layout moves between events are accounted for.
        previousPosition = (calculator as layout.LayoutOwner).screenToLocal(previous.screenPosition)
        previousTime = previous.uptime
        previousDown = previous.down
      }
      changes.put(
        data.id,
        pointerinput.PointerChange(
          data.id,
          data.uptime,
          data.position,
          data.down,
          data.pressure,
          previousTime,
          previousPosition,
          previousDown,
          data.type,
          data.historical as ArrayList<*>,
          data.scrollDelta,
          data.originalPosition,
        )
      )
      // Only pointers still down are remembered; after a release the same id starts fresh.
      if (data.down) {
        previousData.put(data.id, pointerinput.PreviousPointer(data.uptime, data.screenPosition, data.down))
      } else {
        previousData.remove(data.id)
      }
    }
    return InternalEvent(changes, event)
  }

  fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
    val transform = (payload as support.Delegate).transform()
    // Translating to the pivot, scaling, then translating back keeps the pivot fixed: with pivot
    // (10,10) and scale 2, (10,10) maps to itself.
    transform.translate(geometry.Offsets.x(pivot), geometry.Offsets.y(pivot))
    transform.scale(scaleX, scaleY)
    transform.translate(-geometry.Offsets.x(pivot), -geometry.Offsets.y(pivot))
  }

  fun submit(value: Any?): adapter.AdapterFuture {
    support.Threads.checkMainThread()
    return capture.FutureAdapter.getFuture(tasks.ResolverTask(this, 2, value))
  }

  fun show() {
    val view = payload as View? ?: return
    val focused: View?
    if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
      focused = view.rootView.findFocus()
    } else {
      view.requestFocus()
      focused = view
    }
    val target = focused ?: view.rootView.findViewById<View>(android.R.id.content)
    // Posting only with window focus keeps the task from running for a window that cannot receive
    // input.
    if (target != null && target.hasWindowFocus()) {
      target.post(TaskRunnable(12, target))
    }
  }

  fun translate(dx: Float, dy: Float) {
    (payload as support.Delegate).transform().translate(dx, dy)
  }

  // Replaces the stored state unless it is final or a newer read error.
  fun updateState(newState: datastate.StoreState) {
    var state: flow.MutableValue
    var current: Any?
    var next: datastate.StoreState
    // Lock-free update: each pass rereads the value and compareAndSet retries if another thread
    // changed it in between.
    do {
      state = payload as flow.MutableValue
      current = state.value
      next = current as datastate.StoreState
      // DataState and Uninitialized are always replaced; any state outside the handled kinds
      // throws.
      if (if (next is datastate.DataState) false else next != datastate.Uninitialized.SINGLETON) {
        if (next !is datastate.ReadErrorState) {
          if (next !is datastate.FinalState) {
            throw errors.MissingBranchException()
          }
          // In a do-while, continue jumps to the condition, so compareAndSet(current, current)
          // succeeds and the stored FinalState is kept.
          continue
        }
        // An equal version also keeps the stored error; only a strictly newer version replaces it.
        if (newState.version <= next.version) {
          continue
        }
      }
      next = newState
    } while (!state.compareAndSet(current, next))
  }

  override fun apply(value: Any?): concurrent.ObservableFuture {
    return futures.FutureUtils.forward((payload as function.Mapper).map(value))
  }

  override fun trim(level: Int) {}

  override fun get(index: Int): animation.FloatSpec {
    return when (kind) {
      28 -> payload as animation.FloatSpring
      else -> payload as animation.FloatSpec
    }
  }

  override fun lookup(key: cache.CacheKey): cache.CacheValue? {
    return null
  }

  override fun onSurfaceRequested(request: capture.SurfaceRequest) {
    val onMainThread = support.Threads.isMainThread()
    val pane = payload as preview.PreviewPane
    // Off the main thread the request is re-posted to the main executor, so pane fields are only
    // changed on the main thread.
    if (!onMainThread) {
      executors.ContextExecutors.main(pane.context).execute(PairedTask(this, 27, request))
      return
    }
    logging.Logger.debug("PreviewView", "Surface requested by Preview.")
    val camera = request.camera
    pane.cameraInfo = camera.cameraInfo()
    request.setInfoListener(
      executors.ContextExecutors.main(pane.context),
      processing.ListenerTask(this, camera, request, 3),
    )
    val current = pane.implementation
    val currentMode = pane.implementationMode
    // An existing SurfacePreview is reused only when no texture view is required; any other
    // implementation is replaced.
    if (current !is preview.SurfacePreview || preview.PreviewPane.needsTextureView(request, currentMode)) {
      val useTexture = preview.PreviewPane.needsTextureView(request, pane.implementationMode)
      val transform = pane.transform
      val implementation: preview.PreviewImplementation
      if (useTexture) {
        val texturePreview = preview.TexturePreview(pane, transform)
        implementation = texturePreview
        texturePreview.surfaceReleased = false
        texturePreview.pendingFrame = AtomicReference()
      } else {
        implementation = preview.SurfacePreview(pane, transform)
      }
      pane.implementation = implementation
    }
    // The observer is registered before the request is handed over, so stream state follows this
    // camera from the start.
    val observer = preview.StreamStateObserver(camera.cameraInfo(), pane.streamState, pane.implementation)
    pane.activeObserver.set(observer)
    camera.cameraState().addObserver(executors.ContextExecutors.main(pane.context), observer)
    pane.implementation.onSurfaceRequested(request, processing.ListenerTask(this, observer, camera, 4))
  }

  override fun attachCompleter(completer: adapter.Completer): Any? {
    when (kind) {
      2 -> {
        val chain = payload as futures.ChainedFuture
        checks.Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
      }
      else -> {
        val combined = payload as futures.CombinedFuture
        checks.Checks.checkState("The result can only set once!", combined.completer == null)
        combined.completer = completer
        return "ListFuture[$this]"
      }
    }
  }

  override fun store(key: cache.CacheKey, bitmap: Bitmap, metadata: Map<*, *>) {
    val size = utils.Extensions.byteCount(bitmap)
    (payload as cache.WeakBitmapCache).store(key, bitmap, metadata, size)
  }

  override fun mode(): Mode {
    return Modes.PRESET
  }

  override fun onFailure(e: Throwable) {
    when (kind) {
      6 -> logging.Logger.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e)
      9 -> {
        payload as video.VideoRecorder
        checks.Checks.checkState("In-progress recording shouldn't be null", false)
        throw NullPointerException()
      }
      10 -> {
        logging.Logger.warn("VideoEncoderSession", "VideoEncoder configuration failed.", e)
        (payload as video.EncoderSession).terminate()
      }
      15 -> {
        val isCodecError = e is MediaCodec.CodecException
        val target = payload as CameraTarget
        // Codec errors are reported with code 1, all others with code 0.
        if (isCodecError) {
          val mediaEncoder = target.payload as encoding.MediaEncoder
          val codecError: Throwable = e as MediaCodec.CodecException
          mediaEncoder.reportError(1, codecError.message, codecError)
        } else {
          (target.payload as encoding.MediaEncoder).reportError(0, e.message, e)
        }
      }
      16 -> (payload as encoding.MediaEncoder).reportError(0, "Unable to acquire InputBuffer.", e)
      else -> if (e is capture.CanceledOperationException) {
        logging.Logger.debug("CameraController", "Tap-to-focus is canceled by new action.")
      } else {
        if (logging.Logger.isLoggable("CameraController", 3)) {
          Log.d("CameraController", "Tap to focus failed.", e)
        }
        (payload as preview.FocusController).focusState.post(4)
      }
    }
  }

  override fun onSuccess(v: Any?) {
    when (kind) {
      6 -> {
        val output = v as processing.OutputSurface
        val edge = (payload as support.Delegate).target as processing.Edge
        if (edge.closed.get()) {
          output.close()
        } else {
          edge.dispatch(PairedTask(edge, 5, output), TaskRunnable(4, output))
        }
      }
      9 -> {
        val encodings = v as List<*>?
        logging.Logger.debug("Recorder", "Encodings end successfully.")
        val state = (payload as video.VideoRecorder).state
        throw AssertionError(
          "Attempted to finalize in-progress recording, but no recording is in progress."
        )
      }
      10 -> {
        val encodedData = v as encoding.EncodedData?
      }
      15 -> {
        val done = v as Void?
      }
      16 -> {
        val inputBuffer = v as encoding.InputBuffer
        val mediaEncoder = payload as encoding.MediaEncoder
        val offset: Long = Clock.uptimeMicros()
        // Termination is checked before setting the time and again before marking end of stream;
        // getAndSet below still lets only one caller queue the buffer.
        if (inputBuffer.terminated.get()) throw IllegalStateException(
          "The buffer is submitted or canceled."
        )
        checks.Checks.checkArgument(offset >= 0L)
        inputBuffer.timeUs = offset
        val terminated = inputBuffer.terminated
        if (terminated.get()) throw IllegalStateException(
          "The buffer is submitted or canceled."
        )
        inputBuffer.endOfStream = true
        val completer = inputBuffer.completer
        val byteBuffer = inputBuffer.buffer
        if (!terminated.getAndSet(true)) {
          try {
            // Flag 4 is MediaCodec's end-of-stream flag, always set here since endOfStream was
            // just made true.
            inputBuffer.codec.queueInputBuffer(
              inputBuffer.index,
              byteBuffer.position(),
              byteBuffer.limit(),
              inputBuffer.timeUs,
              if (inputBuffer.endOfStream) 4 else 0,
            )
            completer.set(null)
          } catch (e: IllegalStateException) {
            completer.setException(e)
          }
        }
        val future = futures.FutureUtils.detach(inputBuffer.terminationFuture)
        // Termination failures come back through the kind-15 branch, which reports them on this
        // encoder.
        val callback = CameraTarget(15, this)
        future.addListener(futures.CallbackRunnable(future, 0, callback), mediaEncoder.executor)
      }
      else -> {
        val future = v as capture.FocusResult?
        if (future != null) {
          val successful = future.successful
          logging.Logger.debug("CameraController", "Tap to focus onSuccess: $successful")
          (payload as preview.FocusController).focusState.post(if (successful) 2 else 3)
        }
      }
    }
  }

  fun currentState(): datastate.StoreState {
    return (payload as flow.MutableValue).value as datastate.StoreState
  }

  fun hide() {
    val view = payload as View?
    if (view != null) {
      (view.context.getSystemService("input_method") as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
    }
  }

  fun inset(left: Float, top: Float, right: Float, bottom: Float) {
    val delegate = payload as support.Delegate
    val transform = delegate.transform()
    // For a 100x50 size with insets 10, 5, 20, 5 the new size is 70x40, then content shifts by
    // (10, 5).
    val size = utils.Extensions.packSize(
      geometry.Sizes.width(delegate.size()) - (right + left),
      geometry.Sizes.height(delegate.size()) - (bottom + top),
    )
    // Written as !(x >= 0) so NaN is rejected as well as negative sizes.
    if (!(geometry.Sizes.width(size) >= 0.0f) || !(geometry.Sizes.height(size) >= 0.0f)) {
      throw IllegalArgumentException("Width and height must be greater than or equal to zero")
    }
    delegate.resize(size)
    transform.translate(left, top)
  }
}
