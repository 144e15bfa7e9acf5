package com.example.jingjing.xiwanghaian;

import com.example.jingjing.xiwanghaian.login.MyApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The app's own MyApplication as Robolectric hosts it. Robolectric gives the application no native
 * library folder, which Fresco's SoLoader reads in Fresco.initialize; this names an empty one. This
 * host has no network beyond this machine: a connection to any other host (X5's core download, say)
 * goes to a closed local port instead. Then MyApplication.onCreate runs whole.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        // Retrofit hands its answers to the main thread, as on a device, only when it sees Android's VM
        // name: its platform is made while the name says so (this JVM's name is put back after).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A spinner reports its selection once laid out, with the selected row's view, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        super.onCreate();
    }
}
