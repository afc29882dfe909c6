package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import p3.b_2;

/**
 * Stand-in for the ripple library's RippleBackground: t its ripples (p3.b_2), q the animation that grows
 * and fades them, p true while it runs.
 */
public class RippleBackground extends RelativeLayout
{
    public boolean p = false;
    public final AnimatorSet q = new AnimatorSet();
    public final ArrayList t = new ArrayList();

    public RippleBackground(Context context,AttributeSet attrs)
    {
        super(context,attrs);
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0;i < 3;i++)
        {
            // Color, count, size, timing and the 3x scale are fixed in this stub and the layout's
            // attributes are ignored, unlike the library, which reads them from its styled
            // attributes.
            b_2 ripple = new b_2(context,0x4026A69A);
            LayoutParams params = new LayoutParams(160,160);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple,0,params);
            t.add(ripple);
            for (String property:new String[]{"scaleX","scaleY","alpha"})
            {
                ObjectAnimator animator = property.equals("alpha") ? ObjectAnimator.ofFloat(ripple,property,1f,0f)
                        : ObjectAnimator.ofFloat(ripple,property,1f,3f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(3000);
                animator.setStartDelay(i * 1000L);
                animators.add(animator);
            }
        }
        q.playTogether(animators);
    }
}
