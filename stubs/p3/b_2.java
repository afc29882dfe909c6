package p3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the ripple library's ripple: a filled circle, hidden until the ripple runs.
 */
public final class b_2 extends View
{
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context,int color)
    {
        super(context);
        paint.setColor(color);
        setVisibility(INVISIBLE);
    }

    @Override protected void onDraw(Canvas canvas)
    {
        float radius = Math.min(getWidth(),getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f,getHeight() / 2f,radius,paint);
    }
}
