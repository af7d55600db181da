/*
 * Gives the router a provider index for this module that resolves no service. loadInto still has
 * to be present because IProviderGroup declares it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Provider index with no entries; loading it leaves the map unchanged.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
    }
}
