// Stand-in for FragmentRigger (com.jkb.fragment.rigger.aop.ActivityInjection): the aspect that already-woven
// activity code calls. Nothing is woven here; each advice just runs the join point it is given, so the
// activity's own code runs.
package com.jkb.fragment.rigger.aop;

import org.aspectj.lang.ProceedingJoinPoint;

public class ActivityInjection {
    private static final ActivityInjection INSTANCE = new ActivityInjection();

    public static ActivityInjection aspectOf() {
        return INSTANCE;
    }

    public Object constructProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
