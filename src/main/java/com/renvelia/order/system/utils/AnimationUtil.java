/*
 * Builds horizontal slide animations for a view. createTranslateAnimation picks start and end X
 * offsets from one of the four type constants, sized by the view's current width. It then sets the
 * duration, attaches the animation to the view, adds the listener if one is given, and returns the
 * animation to the caller.
 */
package com.renvelia.order.system.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    public static final int GOTO_LEFT_IN = 0;
    public static final int GOTO_LEFT_OUT = 1;
    public static final int GOTO_RIGHT_IN = 2;
    public static final int GOTO_RIGHT_OUT = 3;

    public static TranslateAnimation createTranslateAnimation(int type_param,
                                                              View view, Animation.AnimationListener animationListener, long durationMillis) {
        TranslateAnimation translateAnimation = null;
        //设置属性
        /*
         * @param fromXDelta  动画开始的点离当前View X坐标上的差值
         * @param toXDelta 动画结束的点离当前View X坐标上的差值
         * @param fromYDelta 动画开始的点离当前View Y坐标上的差值
         * @param toYDelta 动画结束的点离当前View Y坐标上的差值
         */
        if (type_param == GOTO_LEFT_IN) {
            // With a view 300 px wide, LEFT_IN moves from +300 to 0 (enters from the right,
            // heading left), LEFT_OUT from 0 to -300, RIGHT_IN from -300 to 0 and RIGHT_OUT from 0
            // to +300. A view not yet laid out has width 0 and does not visibly move.
            translateAnimation = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        } else if (type_param == GOTO_LEFT_OUT) {
            translateAnimation = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        } else if (type_param == GOTO_RIGHT_IN) {
            translateAnimation = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        } else if (type_param == GOTO_RIGHT_OUT) {
            translateAnimation = new TranslateAnimation(0, view.getWidth(), 0, 0);
        } else {
            // Any other type value fails here, before the view is touched or a duration is set.
            throw new IllegalArgumentException();
        }
        translateAnimation.setDuration(durationMillis);
        view.setAnimation(translateAnimation);
        if (animationListener != null) {
            // 设置动画执行结束的监听
            translateAnimation.setAnimationListener(animationListener);
        }
        return translateAnimation;
    }

}
