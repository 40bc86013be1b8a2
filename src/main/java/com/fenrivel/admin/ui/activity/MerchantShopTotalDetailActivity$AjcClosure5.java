/*
 * Carries the activity and its onDestroy join point for the rigger aspect; run unpacks both and
 * calls destroyBody, which then passes the destroy step to the swipe aspect.
 */
package com.fenrivel.admin.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MerchantShopTotalDetailActivity$AjcClosure5 extends AroundClosure {

    public MerchantShopTotalDetailActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MerchantShopTotalDetailActivity.destroyBody((MerchantShopTotalDetailActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
