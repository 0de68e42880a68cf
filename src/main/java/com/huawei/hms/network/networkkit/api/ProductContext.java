/*
 * Mutable holder that groups several collaborators, a material and an int status for one product.
 * It has only plain getters and setters with no checks, so each reference stays null and the
 * status stays 0 until it is set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.aps.Material;

public class ProductContext {
    private BundleRequest bundle;
    private JumpHandler route;
    private ServiceChecker request;
    private ImageLoader channel;
    private Material material;

    private int status;

    public BundleRequest getBundle() {
        return bundle;
    }

    public JumpHandler getRoute() {
        return route;
    }

    public ServiceChecker getRequest() {
        return request;
    }

    public ImageLoader getChannel() {
        return channel;
    }

    public Material getMaterial() {
        return material;
    }

    public int getStatus() {
        return status;
    }

    public void setBundle(BundleRequest bundle) {
        this.bundle = bundle;
    }

    public void setRoute(JumpHandler route) {
        this.route = route;
    }

    public void setRequest(ServiceChecker request) {
        this.request = request;
    }

    public void setChannel(ImageLoader channel) {
        this.channel = channel;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
