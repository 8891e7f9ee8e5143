package com.android.launcher3;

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
            return (nkPP9P0xuGvB75HkOgdxfucF7SIqA) keyframe.startValue;
        }
        return (nkPP9P0xuGvB75HkOgdxfucF7SIqA) obj;
    }
}
