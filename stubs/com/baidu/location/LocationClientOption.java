package com.baidu.location;

/** Stand-in for the Baidu location SDK (a device service no registry serves): client options. */
public class LocationClientOption {
    private boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
