/*
 * Carries the activity and its onDestroy join point for the swipe aspect; run unpacks both and
 * calls superDestroyBody, which runs the base onDestroy and detaches the presenter.
 */
package com.fenrivel.admin.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MerchantShopTotalDetailActivity$AjcClosure3 extends AroundClosure {

    public MerchantShopTotalDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MerchantShopTotalDetailActivity.superDestroyBody((MerchantShopTotalDetailActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
