// Stand-in for the Alibaba IM SDK (not served on Maven Central): keeps the advice class bound to each part; the
// IM stand-in makes an instance (constructor taking a Pointcut) where it draws that part.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> sAdvices = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        sAdvices.put(pointCut, advice);
    }

    /** The bound advice of pointCut, newly made, or null when none is bound. */
    @SuppressWarnings("unchecked")
    public static <T> T create(PointCutEnum pointCut) {
        Class<?> advice = sAdvices.get(pointCut);
        if (advice == null) {
            return null;
        }
        try {
            return (T) advice.getConstructor(Pointcut.class).newInstance(new Pointcut());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
