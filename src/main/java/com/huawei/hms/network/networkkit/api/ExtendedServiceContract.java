/*
 * Combines KeyPathResolver and NamedNode into one type and adds no members of its own.
 */
package com.huawei.hms.network.networkkit.api;

public interface ExtendedServiceContract extends KeyPathResolver, NamedNode {

}
