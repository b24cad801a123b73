/*
 * Draws a map scale bar. refreshScaleView takes the AMap zoom and the latitude of the map center,
 * picks a round distance from level that fits within maxWidth pixels, and stores its pixel length
 * and label. It then requests layout and a redraw. onMeasure sizes the view from those values, and
 * onDraw centers the label above a bar that has end ticks at the bottom edge.
 */
package garneren.com.amap.BxsAmapAnim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

/**
 * 比例尺
 */
public class MapScaleView extends View {
    private int viewHeight;
    private String text = "";

    /**
     * Bar length in pixels, set by refreshScaleView. It also feeds the measured width.
     */
    private int lineWidth = 50;
    private Paint linePaint;
    private Paint textPaint;
    /**
     * Shared text bounds. onDraw overwrites them, and onMeasure reads them, so before the first
     * draw the preset height of 10 applies.
     */
    private Rect rect;

    /**
     * One density-independent pixel, rounded to whole pixels. The end ticks are three of these
     * tall.
     */
    private float dp1 = 0;
    private IPoint point;
    // 比例尺最大宽度
    private static final int maxWidth = 150;
    /**
     * Scale distances in meters, indexed by the truncated zoom level.
     */
    private final int[] level = new int[]{
            10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000
            , 50000, 30000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5
    };
    //四舍五入
    private static final float roundingOffset = 0.9f;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rect = new Rect(0, 0, 0, 10);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(1.8F);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18);
        dp1 = getDp1(context);
        point = new IPoint();
    }

    public void destroy() {
        linePaint = null;
        textPaint = null;
        rect = null;
        text = null;
        point = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //避免在地图未加载好时画比例尺
        if (text != null && !text.equals("") && lineWidth != 0) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // This baseline makes lineY equal to viewHeight, because textY + (height - 5) cancels
            // back to viewHeight.
            int textY = viewHeight - rect.height() + 5;
            canvas.drawText(text, (lineWidth - rect.width()) / 2 ,textY, textPaint);

            int lineY = textY + (rect.height() - 5);
            // 左竖线、底部横线、右竖线
            canvas.drawLine(1, lineY - dp1 * 3, 1
                    , lineY + roundingOffset, linePaint);
            canvas.drawLine(1, lineY - 1, lineWidth
                    , lineY - 1, linePaint);
            canvas.drawLine(lineWidth, lineY - dp1 * 3, lineWidth
                    , lineY + roundingOffset, linePaint);
        }
    }

    public void refreshScaleView(AMap map) {
        if (map == null) {
            return;
        }
        DPoint dPoint;
        try {
            float zoom = map.getCameraPosition().zoom;
            map.getP20MapCenter(point);
            if (point == null) {
                return;
            }
            // Converts the center from zoom-20 pixels to latitude and longitude. dPoint.y is the
            // latitude fed to the cosine.
            dPoint = VirtualEarthProjection.pixelsToLatLong(point.x, point.y, 20);
            // Web Mercator ground resolution: equatorial circumference times cos(latitude),
            // divided by 256·2^zoom. For example, at latitude 0 and zoom 10 this is 40075017 /
            // 262144 ≈ 152.9 m per pixel, so level[10] = 10000 gives 65 px labelled "10km".
            double sMetersPerPixel = (float) (2 * Math.PI * 6378137 * Math.cos(dPoint.y * Math.PI / 180) / (256 * Math.pow(2, zoom)));
            int scaleLength = (int) (level[(int) zoom] / (sMetersPerPixel * 1.0));
            String scaleLevelString = formatDistance(level[(int) zoom]);
            // 比例尺过长时换用更小的刻度，直到不超过最大宽度或缩放级别达到 19
            while (scaleLength > maxWidth && zoom < 19) {
                // Only the table index advances. sMetersPerPixel keeps the real zoom, so each step
                // tries a shorter distance.
                zoom++;
                scaleLength = (int) (level[(int) zoom] / (sMetersPerPixel * 1.0));
                scaleLevelString = formatDistance(level[(int) zoom]);
            }
            lineWidth = scaleLength;
            text = scaleLevelString;
            dPoint.recycle();
            // The width depends on lineWidth and the label, so layout must run before the redraw.
            requestLayout();
            invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthResult = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            // The view wraps the longer of the bar and the label, plus 2 px so the right tick at x
            // = lineWidth stays visible.
            widthResult = Math.max(lineWidth, rect.width()) + 2;
            if (widthMode == MeasureSpec.AT_MOST) {
                widthResult = Math.min(widthResult, widthSize);
            }
        }
        viewHeight = getHeightSize(heightMeasureSpec);
        setMeasuredDimension(widthResult, viewHeight);
    }

    private int getHeightSize(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                result = size;
                break;
            }
            case MeasureSpec.AT_MOST:
                // The label height, a 5 px gap, the tick height and the offset. The AT_MOST size
                // is not applied.
                result = (int) (rect.height() + 5 + dp1 * 3 + roundingOffset);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max((int) (rect.height() + 5 + dp1 * 3 + roundingOffset), size);
                break;
        }
        return result;
    }

    /**
     * Uses integer division for kilometers, so 5000 gives "5km" and 500 gives "500m".
     */
    public static String formatDistance(int distance) {
        if (distance < 1000) {
            return distance + "m";
        } else {
            return (distance / 1000) + "km";
        }
    }

    /**
     * Rounds density to the nearest pixel, so a density of 2.75 gives 3.
     */
    public static int getDp1(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (1 * scale + 0.5f);
    }
}
