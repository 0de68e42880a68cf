/*
 * Bundles the VSIM server clients: the constructor builds the interface 01, 02 and 04 clients,
 * each from its own SERVER_URLS entry, and creates a TimeoutThreadPool with the string
 * "vsim-server".
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.skytone.framework.ability.concurrent.TimeoutThreadPool;

import java.util.Arrays;
import java.util.List;

/**
 * VSIM服务器客户端访问类。
 *
 */
public class ServerClients {
    static final List<String> SERVER_URLS = Arrays.asList("SERVER_URL_1", "SERVER_URL_2", "SERVER_URL_3", "SERVER_URL_4", "SERVER_URL_5");
    final ServerInterface01Client interface01;
    final ServerInterface02Client interface02;
    final ServerInterface04Client interface04;
    TimeoutThreadPool executor;

    public ServerClients() {
        // Each client takes the list entry at its number minus one, so 01 uses index 0, 02 uses
        // index 1 and 04 uses index 3.
        interface01 = new ServerInterface01Client(SERVER_URLS.get(0));
        interface02 = new ServerInterface02Client(SERVER_URLS.get(1));
        interface04 = new ServerInterface04Client(SERVER_URLS.get(3));
        executor = new TimeoutThreadPool(3, 3, "vsim-server");
    }
}
