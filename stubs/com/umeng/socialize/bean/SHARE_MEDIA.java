package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK (a share service no registry serves): share targets. */
public enum SHARE_MEDIA {
    QQ, SINA
}
