/*
 * The product of a subscription, as the main app saves it with the login.
 */
package com.torbenix.epic.share;

public class Sub {
    private final String id;
    private final String type;
    private final String app;
    private final String name;
    private final String desc;
    private final String title;

    public Sub(String id, String type, String app, String name, String desc, String title) {
        this.id = id;
        this.type = type;
        this.app = app;
        this.name = name;
        this.desc = desc;
        this.title = title;
    }

    public String getName() {
        return name;
    }
}
