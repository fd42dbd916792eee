package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Renderer base class that can draw lines across the content area
 */
public abstract class GridLineRenderer extends BaseBarRenderer {
    /** path that is reused for the lines */
    public final Path path = new Path();

    public GridLineRenderer(ChartAnimator chart, MatrixZoomHelper viewPortHandler) {
        super(chart, viewPortHandler);
    }

    /** draws a vertical line at x and a horizontal line at y across the content area, each if enabled */
    public final void drawGridLines(Canvas c, float x, float y, GridLineStyle gridModel) {
        // The paint is set once, so both lines share the same colour, width and path effect.
        strokePaint.setColor(gridModel.getLineColor());
        strokePaint.setStrokeWidth(gridModel.getLineWidth());
        strokePaint.setPathEffect(gridModel.getLinePathEffect());
        if (gridModel.isVerticalLineEnabled()) {
            // The shared path is reset before each line so the previous line is not drawn again.
            path.reset();
            // Lines span only the content rectangle, not the whole canvas.
            path.moveTo(x, viewPortHandler.contentRect.top);
            path.lineTo(x, viewPortHandler.contentRect.bottom);
            c.drawPath(path, strokePaint);
        }
        if (gridModel.isHorizontalLineEnabled()) {
            path.reset();
            path.moveTo(viewPortHandler.contentRect.left, y);
            path.lineTo(viewPortHandler.contentRect.right, y);
            c.drawPath(path, strokePaint);
        }
    }
}
