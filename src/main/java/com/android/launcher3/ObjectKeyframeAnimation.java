package com.android.launcher3;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class ObjectKeyframeAnimation extends BaseKeyframeAnimation {

    public ObjectKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * The start value holds for the whole keyframe. A null end value keeps the start value even at
     * completion.
     */
    @Override
    public Object getValue(Keyframe keyframe, float f) {
        Object obj = keyframe.endValue;
        // The end value is only used once the keyframe has fully completed
        if (f != 1.0f || obj == null) {
            return (DocumentData) keyframe.startValue;
        }
        return (DocumentData) obj;
    }
}
