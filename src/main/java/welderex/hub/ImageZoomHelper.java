package welderex.hub;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;

import kotlin.reflect.KProperty;

/**
 * Zoom and pan for an ImageView, shown through the image matrix. The draw matrix is baseMatrix
 * then suppMatrix. baseMatrix fits the drawable to the view, and suppMatrix holds the user's zoom
 * and pan on top.
 */
public final class ImageZoomHelper implements View.OnTouchListener, View.OnLayoutChangeListener {
	public final ImageView imageView;
	/**
	 * The interpolator used by the scale animations
	 */
	public Interpolator interpolator = new LinearInterpolator();
	/**
	 * The duration of the scale animations in milliseconds
	 */
	public int animationDuration = 100;
	/**
	 * Allowed minimum scale
	 */
	public float minScale = 1f;
	/**
	 * Allowed medium scale. Double tapping on the image may zoom to this scale.
	 */
	public float midScale = 1.75f;
	/**
	 * Allowed large scale. Double tapping on the image may zoom to this scale.
	 */
	public float largeScale = 2f;
	/**
	 * Allowed maximum scale
	 */
	public float maxScale = 3.0f;
	public boolean zoomEnabled = true;
	/**
	 * This is the Image View's GestureDetector, used to detect simple gestures (double tap, long press, etc)
	 */
	public GestureDetector gestureDetector;
	/**
	 * Active FlingRunnable. We need to keep track of this so that we can cancel the current fling.
	 */
	public FlingRunnable flingRunnable;
	/**
	 * Combined matrix that is applied to the Image View.
	 */
	public final Matrix drawMatrix = new Matrix();
	/**
	 * Matrix containing the initial image transformations.
	 * Calculated by updateBaseMatrix()
	 */
	public final Matrix baseMatrix = new Matrix();
	/**
	 * Matrix containing the additional user-specified transformations on top of the base matrix.
	 */
	public final Matrix suppMatrix = new Matrix();
	/**
	 * Reused rectangle for the displayed bounds of the drawable.
	 */
	public final RectF displayRect = new RectF();
	/**
	 * Buffer for the matrix values, used when calculating the scale.
	 */
	public final float[] matrixValues = new float[9];
	public ThreeFloatCallback scaleCallback;
	public TouchGestureHelper scaleDetector;
	public View.OnLongClickListener longClickListener;
	public SceneImageListener sceneImageListener;
	/**
	 * The right edge of the image is at the right border of the view.
	 */
	private static final int HORIZONTAL_EDGE_RIGHT = 1;
	/**
	 * The bottom edge of the image is at the bottom border of the view.
	 */
	private static final int VERTICAL_EDGE_BOTTOM = 1;
	/**
	 * No horizontal edge of the image is at a border of the view.
	 */
	private static final int HORIZONTAL_EDGE_NONE = -1;
	/**
	 * The left edge of the image is at the left border of the view.
	 */
	private static final int HORIZONTAL_EDGE_LEFT = 0;
	/**
	 * The top edge of the image is at the top border of the view.
	 */
	private static final int VERTICAL_EDGE_TOP = 0;
	/**
	 * The image fits horizontally inside the view.
	 */
	private static final int HORIZONTAL_EDGE_BOTH = 2;
	/**
	 * No vertical edge of the image is at a border of the view.
	 */
	private static final int VERTICAL_EDGE_NONE = -1;
	/**
	 * The image fits vertically inside the view.
	 */
	private static final int VERTICAL_EDGE_BOTH = 2;
	/**
	 * Both edge fields hold one of the EDGE constants and are rewritten on every checkMatrixBounds
	 * call.
	 */
	public int horizontalEdge = HORIZONTAL_EDGE_BOTH;
	public int verticalEdge = VERTICAL_EDGE_BOTH;

	public boolean fitToView = true;
	public ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

	public View.OnClickListener clickListener;

	/**
	 * Listeners are attached before the edit-mode check, so a layout preview gets listeners but no
	 * detectors. onTouch and the layout handler work with null detectors.
	 */
	public ImageZoomHelper(ImageView image) {
		imageView = image;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		if (image.isInEditMode()) return;
		scaleDetector = new TouchGestureHelper(image.getContext(), scaleListener);
		gestureDetector = new GestureDetector(image.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (longClickListener != null) {
					longClickListener.onLongClick(imageView);
				}
				final RectF displayRect = getDisplayRect();
				final float x = e.getX(), y = e.getY();
				if (displayRect != null) {
					if (displayRect.contains(x, y)) {
						final float width = displayRect.width(), height = displayRect.height();
					} else if (sceneImageListener != null) {
						// Press outside the displayed image
						((OutsideTapHandler) sceneImageListener).getClass();
					}
				}
			}
		});
		gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e2) {
				if (clickListener != null) {
					clickListener.onClick(imageView);
				}
				final RectF rect = getDisplayRect();
				final float x = e2.getX(), y = e2.getY();
				if (rect != null) {
					if (rect.contains(x, y)) {
						final float width = rect.width(), height = rect.height();
						return true;
					} else if (sceneImageListener != null) {
						// Tap outside the displayed image
						((OutsideTapHandler) sceneImageListener).getClass();
					}
				}
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent ev) {
				try {
					// With the default scales the thresholds work out as follows. Below 1.225
					// zooms to 1.75. From 1.225 to 1.6 zooms to 2. From 1.6 to 2.1 goes back to 1.
					// Below 3 zooms to 1.75, and at 3 or more zooms to 2. So repeated taps toggle
					// between 1 and 1.75.
					final float scale = getScale(), x = ev.getX(), y = ev.getY();
					if (scale < midScale * 0.7f) {
						zoomTo(midScale, x, y, true);
					} else if (scale < midScale * 1.2f) {
						if (scale < largeScale * 0.8f)
							zoomTo(largeScale, x, y, true);
						else if (scale > minScale * 1.5f) {
							zoomTo(minScale, x, y, true);
						} else if (scale < largeScale) {
							zoomTo(largeScale, x, y, true);
						} else {
							zoomTo(midScale, x, y, true);
						}
					} else if (scale < largeScale * 1.5f) {
						zoomTo(midScale, x, y, true);
					} else {
						zoomTo(largeScale, x, y, true);
					}
				} catch (ArrayIndexOutOfBoundsException ignored) {
				}
				// The double tap counts as consumed even when no zoom ran.
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
		});
	}

	public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
		if (scale < minScale || scale > maxScale)
			try {
				throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
			} catch (Exception ignored) {
			}

		if (animate) {
			imageView.post(new ScaleAnimationRunnable(getScale(), scale, focalX, focalY));
		} else {
			// setScale replaces the whole user matrix, so any pan is dropped. checkMatrixBounds
			// then recentres or re-aligns the image.
			suppMatrix.setScale(scale, scale, focalX, focalY);
			applyMatrix();
		}
	}

	/**
	 * Bounds are corrected before the matrix reaches the view, so the view never shows an
	 * out-of-place image. With no drawable nothing is applied.
	 */
	public void applyMatrix() {
		if (checkMatrixBounds()) {
			imageView.setImageMatrix(getDrawMatrix());
		}
	}

	/**
	 * Helper method that maps the supplied Matrix to the current Drawable
	 *
	 * @param matrix
	 *            - Matrix to map Drawable against
	 * @return RectF - Displayed Rectangle
	 */
	public RectF getRectForMatrix(Matrix matrix) {
		// The shared displayRect is returned and overwritten by the next call, so callers that
		// keep it must copy it. Null means there is no drawable.
		final Drawable d = imageView.getDrawable();
		if (d != null) {
			final RectF rect = displayRect;
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
			return rect;
		}
		return null;
	}

	public boolean checkMatrixBounds() {
		final RectF rect = getRectForMatrix(getDrawMatrix());
		if (rect == null) {
			return false;
		}

		final float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;

		// Sizes exclude padding. Example: a view 1000 high and an image 600 high at top 100 under
		// FIT_CENTER gives deltaY = (1000-600)/2-100 = 100, which centres it at 200..800.
		final int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (height <= viewHeight) {
			switch (mScaleType) {
				case FIT_START:
					deltaY = -rect.top;
					break;
				case FIT_END:
					deltaY = viewHeight - height - rect.top;
					break;
				default:
					deltaY = (viewHeight - height) / 2 - rect.top;
					break;
			}
			verticalEdge = VERTICAL_EDGE_BOTH;
		} else if (rect.top > 0) {
			verticalEdge = VERTICAL_EDGE_TOP;
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			verticalEdge = VERTICAL_EDGE_BOTTOM;
			deltaY = viewHeight - rect.bottom;
		} else {
			verticalEdge = VERTICAL_EDGE_NONE;
		}

		final int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		if (width <= viewWidth) {
			switch (mScaleType) {
				case FIT_START:
					deltaX = -rect.left;
					break;
				case FIT_END:
					deltaX = viewWidth - width - rect.left;
					break;
				default:
					deltaX = (viewWidth - width) / 2 - rect.left;
					break;
			}
			horizontalEdge = HORIZONTAL_EDGE_BOTH;
		} else if (rect.left > 0) {
			horizontalEdge = HORIZONTAL_EDGE_LEFT;
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			horizontalEdge = HORIZONTAL_EDGE_RIGHT;
		} else {
			horizontalEdge = HORIZONTAL_EDGE_NONE;
		}

		// The correction goes into suppMatrix, so it persists into later gestures.
		suppMatrix.postTranslate(deltaX, deltaY);
		return true;
	}

	/**
	 * Returns the displayed rectangle
	 *
	 * @return RectF - Displayed rectangle
	 */
	public RectF getDisplayRect() {
		// This corrects the bounds first, so merely reading the rect can move the image.
		checkMatrixBounds();
		return getRectForMatrix(getDrawMatrix());
	}

	/**
	 * Calculates the base matrix for the drawable and the current view size.
	 *
	 * @param drawable Drawable to update base matrix for
	 */
	public void updateBaseMatrix(Drawable drawable) {
		if (drawable == null) {
			return;
		}

		final float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		final float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		final int drawableWidth = drawable.getIntrinsicWidth();
		final int drawableHeight = drawable.getIntrinsicHeight();

		final Matrix baseMatrix = this.baseMatrix;
		baseMatrix.reset();
		// A drawable with no intrinsic size (-1) or zero size gives negative or infinite scales
		// here.
		final float widthScale = viewWidth / drawableWidth;
		final float heightScale = viewHeight / drawableHeight;

		if (mScaleType == ImageView.ScaleType.CENTER) {
			baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);

		} else if (mScaleType == ImageView.ScaleType.CENTER_CROP) {
			final float scale = Math.max(widthScale, heightScale);
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
					(viewHeight - drawableHeight * scale) / 2F);

		} else if (mScaleType == ImageView.ScaleType.CENTER_INSIDE) {
			// CENTER_INSIDE only shrinks. A 200x100 drawable in a 1080x1920 view keeps scale 1 and
			// is centred at (440, 910).
			final float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
					(viewHeight - drawableHeight * scale) / 2F);

		} else {
			// Example for FIT_CENTER: a 540x1280 drawable in a 1080x1920 view scales by min(2,
			// 1.5) = 1.5 to 810x1920, offset 135 on x.
			RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);
			if ((int) 0f % 180 != 0) {
				mTempSrc = new RectF(0, 0, drawableHeight, drawableWidth);
			}

			switch (mScaleType) {
				case FIT_CENTER:
					baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
					break;

				case FIT_START:
					baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
					break;

				case FIT_END:
					baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
					break;

				case FIT_XY:
					baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
					break;

				default:
					break;
			}
		}

		// Rebuilding the base discards the user's zoom and pan.
		suppMatrix.reset();
		suppMatrix.postRotate(0f);
		applyMatrix();
		imageView.setImageMatrix(getDrawMatrix());
		checkMatrixBounds();
	}

	public Matrix getDrawMatrix() {
		// The one drawMatrix instance is reused and overwritten on each call.
		final Matrix matrix = this.drawMatrix;
		matrix.set(baseMatrix);
		matrix.postConcat(suppMatrix);
		return matrix;
	}

	public float getScale() {
		// Only suppMatrix is read, so 1 means "as fitted" whatever the base scale. scaleX and
		// skewY are combined so rotation does not change the result: an unrotated 2x gives
		// sqrt(4+0) = 2.
		suppMatrix.getValues(matrixValues);
		final float scaleX = (float) Math.pow(matrixValues[Matrix.MSCALE_X], 2);
		suppMatrix.getValues(matrixValues);
		return (float) Math.sqrt(scaleX + (float) Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
	}

	/**
	 * Resets the user matrix, and then displays the image
	 */
	public void resetMatrix() {
		if (fitToView) {
			updateBaseMatrix(imageView.getDrawable());
		} else {
			suppMatrix.reset();
			final float mRotation = 0;
			suppMatrix.postRotate(mRotation % 360);
			applyMatrix();
			imageView.setImageMatrix(getDrawMatrix());
			checkMatrixBounds();
		}
	}

	/**
	 * One step per animation frame until animationDuration has passed. onScale multiplies, so each
	 * frame turns the absolute target into a ratio against the current scale.
	 */
	public final class ScaleAnimationRunnable implements Runnable {
		public final long startTime;
		public final float targetScale, startScale;
		public final float focalX, focalY;

		public ScaleAnimationRunnable(float startScale, float targetScale, float focalX, float focalY) {
			this.focalX = focalX;
			this.focalY = focalY;
			startTime = System.currentTimeMillis();
			this.startScale = startScale;
			this.targetScale = targetScale;
		}

		@Override
		public void run() {
			float t = 1f * (System.currentTimeMillis() - startTime);
			float v = t / animationDuration;
			v = Math.min(1f, v);
			v = interpolator.getInterpolation(v);
			// Example: 1 to 1.75 at half time gives 1.375. If the current scale is 1.2, this frame
			// applies 1.375/1.2 ≈ 1.146.
			float mScale = startScale + (targetScale - startScale) * v;
			float deltaScale = mScale / getScale();
			scaleListener.onScale(deltaScale, focalX, focalY);
			if (v < 1f) {
				imageView.postOnAnimation(this);
			}
		}
	}

	/**
	 * lastX and lastY must hold the fling's start position before the first run, or the first step
	 * jumps.
	 */
	public final class FlingRunnable implements Runnable {
		public final OverScroller scroller;
		public int lastX;
		public int lastY;

		public FlingRunnable(Context context) {
			scroller = new OverScroller(context);
		}

		@Override
		public void run() {
			if (scroller.isFinished()) {
				return;
			}
			if (scroller.computeScrollOffset()) {
				final int newX = scroller.getCurrX();
				final int newY = scroller.getCurrY();
				// The image moves opposite to the scroller position. Rescheduling stops once the
				// scroller finishes or is forced to finish on ACTION_DOWN.
				suppMatrix.postTranslate(lastX - newX, lastY - newY);
				applyMatrix();
				lastX = newX;
				lastY = newY;
				// Post On animation
				imageView.postOnAnimation(this);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without fitToView or a drawable, events go to the view untouched.
		if (!fitToView || ((ImageView) v).getDrawable() == null) {
			return false;
		}
		boolean handled = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops a parent such as a pager from taking over a drag that is meant for the
				// image.
				final ViewParent parent = v.getParent();
				// Disallow parents from intercepting touch events.
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				// If we're flinging, stop it
				final FlingRunnable flingRunnable = this.flingRunnable;
				if (flingRunnable != null) {
					flingRunnable.scroller.forceFinished(true);
					this.flingRunnable = null;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// onScale accepts any zoom-out, and its last zoom-in step can pass maxScale, so
				// the range is restored once the fingers lift.
				if (getScale() < minScale) {
					// Animate back to the minimum.
					RectF rect = getDisplayRect();
					if (rect != null) {
						v.post(new ScaleAnimationRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
						handled = true;
					}
				} else if (getScale() > maxScale) {
					// Animate back to the maximum.
					RectF rect = getDisplayRect();
					if (rect != null) {
						v.post(new ScaleAnimationRunnable(getScale(), maxScale, rect.centerX(), rect.centerY()));
						handled = true;
					}
				}
				break;
		}

		if (scaleDetector != null) {
			final ScaleGestureDetector detector = scaleDetector.scaleGestureDetector;
			boolean wasScaling = detector.isInProgress();
			boolean wasDragging = scaleDetector.isDragging;
			// If the detectors throw IllegalArgumentException for an event, it is dropped here,
			// but the gesture detector below still receives it.
			try {
				detector.onTouchEvent(event);
				scaleDetector.handleTouchEvent(event);
			} catch (IllegalArgumentException ignored) {
			}

			boolean scaling = detector.isInProgress();
			boolean dragging = scaleDetector.isDragging;
			// True only if no scale or drag was in progress before or after this event.
			touchHandled = !wasScaling && !scaling && !wasDragging
					&& !dragging;

			// Whenever a scale detector exists, every event is consumed.
			handled = true;
		}

		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			handled = true;
		}
		return handled;
	}
	public boolean touchHandled = false;

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The base is rebuilt only when the bounds change, and this also resets the user's zoom.
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			updateBaseMatrix(imageView.getDrawable());
		}
	}

	public final ScaleListener scaleListener = new ScaleListener() {

		@Override
		public void onScale(float scaleFactor, float focusX, float focusY) {
			// Zoom-in is allowed only below maxScale, while zoom-out is always allowed. The
			// callback sees the factor before the matrix changes.
			if (getScale() < maxScale || scaleFactor < 1f) {
				if (scaleCallback != null) {
					scaleCallback.onValues(scaleFactor, focusX, focusY);
				}
				suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
				applyMatrix();
			}
		}
	};
}
