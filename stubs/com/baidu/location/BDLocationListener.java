package com.baidu.location;

/** Stand-in for the Baidu location SDK (a device service no registry serves): receives fixes. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
