/*
 * Hit-tests touch points against regions in float coordinates, so a point such as 255.5 is tested
 * without rounding.
 */
package tsou.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class MathUtils {
	/** Whether the point lies in the rect (left and top edges in, right and bottom out). */
	public static boolean pointInPolygon(Rect rect, PointF point) {
		return new RectF(rect).contains(point.x, point.y);
	}
}
