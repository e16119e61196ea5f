/*
 * One message held as strings; MessageAdapter shows its title, content and time, while id is read
 * only through getId.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

public class Messages implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String title;

    private String content;

    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
