/*
 * Routes one incoming object to one of two typed callbacks. ComponentBehaviors values go to the
 * behaviors action and Product values go to the product action. Anything else, including null, is
 * only logged. Both callbacks are supplied together through the public constructor and are exposed
 * through the getters.
 */
package com.huawei.hiskytone.ui.been;

import com.huawei.android.vsim.interfaces.message.ComponentBehaviors;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.skytone.framework.ability.concurrent.Action1;

/**
 * 消息封装
 *
 */
public class ComposeAction implements Action1 {

    Action1<Product> productAction;

    Action1<ComponentBehaviors> behaviorsAction;

    public Action1<ComponentBehaviors> getBehaviorsAction() {
        return behaviorsAction;
    }

    public Action1<Product> getProductAction() {
        return productAction;
    }

    /**
     * Private, so instances are built only through the two-argument constructor that sets both
     * callbacks.
     */
    private ComposeAction() {
    }

    public ComposeAction(Action1<Product> productAction, Action1<ComponentBehaviors> behaviorsAction) {
        this.productAction = productAction;
        this.behaviorsAction = behaviorsAction;
    }

    @Override
    public void perform(Object data) {
        // The ComponentBehaviors check comes first, so it wins for any object that is an instance
        // of both types.
        if (data instanceof ComponentBehaviors) {

            ComponentBehaviors componentBehaviors = ClassCastUtils.cast(data, ComponentBehaviors.class);
            behaviorsAction.perform(componentBehaviors);

        } else if (data instanceof Product) {
            Product product = ClassCastUtils.cast(data, Product.class);
            productAction.perform(product);
        } else {
            Logger.i("ComposeAction", "do nothing .");
        }
    }
}
