// Stand-in for FragmentRigger (com.jkb.fragment.rigger.annotation.Puppet): marks an activity or fragment that
// hosts or is hosted by Rigger; containerViewId names the view its own child fragments go into.
package com.jkb.fragment.rigger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Puppet {
    int containerViewId() default 0;
}
