// Stand-in for FragmentRigger's swiper (com.jkb.fragment.swiper.aop.SwipeInjection): the aspect that
// already-woven activity code calls. Nothing is woven here; the advice just runs the join point it is given.
package com.jkb.fragment.swiper.aop;

import org.aspectj.lang.ProceedingJoinPoint;

public class SwipeInjection {
    private static final SwipeInjection INSTANCE = new SwipeInjection();

    public static SwipeInjection aspectOf() {
        return INSTANCE;
    }

    public Object onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
