/*
 * An ImageView that pans with one finger and pinch-zooms with two by editing a Matrix and setting
 * it on the view. When a finger lifts, fixBounds snaps the scale and position back with a 300 ms
 * animation. Moves rebuild imageMatrix from savedMatrix, the snapshot taken when the gesture
 * starts, so each move applies its total offset or ratio. While animating, touches are ignored. A
 * background thread waits out the animation, then posts a second fixBounds pass to the UI thread.
 * Bounds use the bitmap given to setImageBitmap; without one, fixBounds does nothing.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class ZoomImageView extends ImageView {
   public Bitmap bitmap;
   public float lastScale;
   public final Matrix imageMatrix;
   public final Matrix savedMatrix;
   // 0: idle, 1: dragging, 2: zooming
   public int touchMode;
   /**
    * Both limits start at 1 and this class never changes them, so fixBounds drives any other scale
    * back to 1.
    */
   public float minScale;
   public float maxScale;
   public boolean animating;
   public final PointF lastTouch;
   public final PointF midPoint;
   /**
    * Finger spacing when the pinch began; each zoom move divides by it.
    */
   public float oldDistance;
   public float scaleValue;
   public boolean touched;
   /**
    * Refreshed at every touch event before fixBounds can use it.
    */
   public Rect drawingRect;

   public ZoomImageView(Context context) {
      super(context);
      this.imageMatrix = new Matrix();
      this.savedMatrix = new Matrix();
      this.touchMode = 0;
      this.minScale = (float)1;
      this.maxScale = (float)1;
      this.lastTouch = new PointF();
      this.midPoint = new PointF();
      this.oldDistance = (float)1;
      this.drawingRect = new Rect();
      this.getDrawingRect(this.drawingRect);
   }

   /**
    * Distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50. With one pointer
    * it returns 0, which the callers' 10-pixel threshold rejects.
    */
   public static float spacing(MotionEvent event) {
      if (event.getPointerCount() < 2) {
         return 0.0F;
      } else {
         float dx = event.getX(0) - event.getX(1);
         float dy = event.getY(0) - event.getY(1);
         return (float)Math.sqrt(dy * dy + dx * dx);
      }
   }

   // Brings the scale back into range and the image back into the view, animating the change.
   public final void fixBounds() {
      if (this.bitmap != null) {
         float viewWidth = (float)(this.drawingRect.width());
         float viewHeight = (float)(this.drawingRect.height());
         Matrix matrix = this.imageMatrix;
         float[] values = new float[9];
         matrix.getValues(values);
         // Slots 0, 2 and 5 are the x scale and the x and y translation. Only the x scale is read,
         // so the y scale is taken to match it.
         float transX = values[2];
         float transY = values[5];
         float scale = values[0];
         Animation animation;
         if (scale > this.minScale) {
            // For example, minScale 1 and scale 2 give scaleValue 0.5. The matrix drops to scale 1
            // around midPoint, and the animation starts at 1/0.5 = 2, so the image shrinks visibly
            // from its old size.
            this.scaleValue = this.minScale / scale;
            matrix.postScale(this.scaleValue, this.scaleValue, this.midPoint.x, this.midPoint.y);
            this.setImageMatrix(matrix);
            animation = new ScaleAnimation(1.0F / this.scaleValue, 1.0F, 1.0F / this.scaleValue, 1.0F,
                  this.midPoint.x, this.midPoint.y);
         } else if (scale < this.maxScale) {
            // Raises the scale to maxScale around midPoint and animates from 1 up to scaleValue.
            this.scaleValue = this.maxScale / scale;
            matrix.postScale(this.scaleValue, this.scaleValue, this.midPoint.x, this.midPoint.y);
            animation = new ScaleAnimation(1.0F, this.scaleValue, 1.0F, this.scaleValue,
                  this.midPoint.x, this.midPoint.y);
         } else {
            float imageWidth = (float)this.bitmap.getWidth() * scale;
            float imageHeight = (float)this.bitmap.getHeight() * scale;
            int left = this.drawingRect.left;
            // offsetLeft and offsetTop are how far the image reaches past the view's left and top
            // edges; a negative value means a gap shows there.
            float offsetLeft = (float)left - transX;
            int top = this.drawingRect.top;
            float offsetTop = (float)top - transY;
            boolean moved = false;
            if (offsetLeft < 0.0F) {
               transX = (float)left;
               moved = true;
            }

            if (offsetTop < 0.0F) {
               transY = (float)top;
               moved = true;
            }

            // These checks use the original offsets and override the earlier snap, so an image
            // narrower than the view ends up right-aligned. For example, left 0, view width 1000,
            // image width 800 and transX 50 give offsetLeft -50 and first transX 0. Then 850 <
            // 1000 sets transX to 200.
            if (imageWidth - offsetLeft < viewWidth) {
               transX = (float)left - (imageWidth - viewWidth);
               moved = true;
            }

            if (imageHeight - offsetTop < viewHeight) {
               transY = (float)top - (imageHeight - viewHeight);
               moved = true;
            }

            if (moved) {
               // The animation starts at the old offset and slides to zero; for example, transX 50
               // corrected to 0 starts 50 pixels right.
               float fromX = values[2] - transX;
               float fromY = values[5] - transY;
               values[2] = transX;
               values[5] = transY;
               matrix.setValues(values);
               this.setImageMatrix(matrix);
               animation = new TranslateAnimation(fromX, 0.0F, fromY, 0.0F);
            } else {
               this.setImageMatrix(matrix);
               animation = null;
            }
         }

         if (animation != null) {
            // Touch stays blocked until FixRunnable clears this flag after the thread's 300 ms
            // wait.
            this.animating = true;
            animation.setDuration(300L);
            this.startAnimation(animation);
            (new Thread(new ResetRunnable(this))).start();
         }
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (this.animating) {
         return true;
      }

      this.getDrawingRect(this.drawingRect);

      // Masking strips the pointer index, so second-finger events arrive as POINTER_DOWN and
      // POINTER_UP.
      int action = event.getAction() & MotionEvent.ACTION_MASK;
      PointF lastTouch = this.lastTouch;
      Matrix savedMatrix = this.savedMatrix;
      Matrix imageMatrix = this.imageMatrix;
      if (action == MotionEvent.ACTION_DOWN) {
         // The working matrix starts from what the view currently shows, and savedMatrix keeps
         // that as the base for every move in the gesture.
         imageMatrix.set(this.getImageMatrix());
         savedMatrix.set(imageMatrix);
         lastTouch.set(event.getX(), event.getY());
         this.touchMode = 1;
      } else if (action == MotionEvent.ACTION_UP) {
         this.fixBounds();
         this.touchMode = 0;
      } else if (action == MotionEvent.ACTION_MOVE) {
         if (this.touchMode == 1) {
            imageMatrix.set(savedMatrix);
            // Translates by the total offset from the down point rather than the last step, so the
            // image follows the finger without drift.
            imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
            this.setImageMatrix(imageMatrix);
         } else if (this.touchMode == 2) {
            imageMatrix.set(imageMatrix);
            float distance = spacing(event);
            // At 10 pixels or less the previous matrix stays. Above that, the scale is the ratio
            // to the starting spacing; for example, 100 at the start and 150 now give 1.5.
            if (distance > (float)10) {
               imageMatrix.set(savedMatrix);
               float scale = distance / this.oldDistance;
               imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
            }

            this.setImageMatrix(imageMatrix);
         }
      } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
         this.oldDistance = spacing(event);
         // Fingers 10 pixels or closer do not start a zoom, and the mode stays as it was.
         if (this.oldDistance > (float)10) {
            savedMatrix.set(imageMatrix);
            // Without a bitmap, the pivot keeps its previous value.
            if (this.bitmap != null) {
               // zoom around a point weighted by how much of the image is hidden on each side
               float[] values = new float[9];
               imageMatrix.getValues(values);
               float transX = values[2];
               float transY = values[5];
               float scale = values[0];
               float imageWidth = (float)this.bitmap.getWidth() * scale;
               float imageHeight = (float)this.bitmap.getHeight() * scale;
               // Hidden amounts of 1 or less are raised to 1, so the weights stay positive and
               // their sum is never zero. For example, a width of 1000 with 900 hidden on the left
               // and 100 on the right puts midX at 900, and equal amounts give 500.
               float hiddenLeft = (float)this.drawingRect.left - transX;
               if (hiddenLeft <= (float)1) {
                  hiddenLeft = (float)1;
               }

               float hiddenRight = transX + imageWidth - (float)this.drawingRect.right;
               if (hiddenRight <= (float)1) {
                  hiddenRight = (float)1;
               }

               float midX = (float)this.drawingRect.width() * hiddenLeft / (hiddenRight + hiddenLeft)
                     + (float)this.drawingRect.left;
               float hiddenTop = (float)this.drawingRect.top - transY;
               float hiddenBottom = transY + imageHeight - (float)this.drawingRect.bottom;
               if (hiddenTop <= (float)1) {
                  hiddenTop = (float)1;
               }

               if (hiddenBottom <= (float)1) {
                  hiddenBottom = (float)1;
               }

               this.midPoint.set(midX, (float)this.drawingRect.height() * hiddenTop / (hiddenBottom + hiddenTop)
                     + (float)this.drawingRect.top);
            }

            this.touchMode = 2;
         }
      } else if (action == MotionEvent.ACTION_POINTER_UP) {
         // Lifting either finger ends the gesture. The remaining finger's moves do nothing until a
         // new down, because mode 0 matches no move branch.
         this.fixBounds();
         this.touchMode = 0;
      }

      this.touched = true;
      return true;
   }

   @Override
   public void setImageBitmap(Bitmap bm) {
      super.setImageBitmap(bm);
      // Keeps the bitmap whose size fixBounds and the pinch pivot use; null turns fixBounds off.
      this.bitmap = bm;
      if (bm != null) {
         this.bitmap = bm;
      }

   }

   /**
    * Runs on the UI thread after the animation. It clears the animation, reopens touch input and
    * checks bounds again, which can start another correction if the image is still out of place.
    */
   public static final class FixRunnable implements Runnable {
      public final ZoomImageView.ResetRunnable resetRunnable;

      public FixRunnable(ZoomImageView.ResetRunnable resetRunnable) {
         this.resetRunnable = resetRunnable;
      }

      @Override
      public final void run() {
         this.resetRunnable.zoomView.clearAnimation();
         this.resetRunnable.zoomView.animating = false;
         this.resetRunnable.zoomView.fixBounds();
      }
   }

   public static final class ResetRunnable implements Runnable {
      public final ZoomImageView zoomView;

      public ResetRunnable(ZoomImageView zoomView) {
         this.zoomView = zoomView;
      }

      @Override
      public final void run() {
         try {
            // The wait matches the 300 ms animation. An interrupt only cuts it short, and the post
            // still happens.
            Thread.sleep(300L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         this.zoomView.post(new ZoomImageView.FixRunnable(this));
         // The animating flag is cleared by FixRunnable on the view's thread.
      }
   }
}
