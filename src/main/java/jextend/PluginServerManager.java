/*
 * Holds one shared plugin server behind class-level locks; startServer replaces any earlier server
 * with a new, connected one, and getServer returns null before the first start.
 */
package jextend;

import solleza.ChartHost;

/** Starts and holds the plugin server. */
public class PluginServerManager {

    private static PluginServer server;

    public static synchronized PluginServer getServer() {
        return server;
    }

    public static synchronized void startServer(int id, ChartHost host) {
        server = new PluginServer();
        server.connect();
    }

    public static synchronized boolean isServerReady() {
        return server != null && server.isConnected();
    }
}
