/*
 * One subscription of the user: its id, the user, the ISO-8601 expiry and the product.
 */
package com.torbenix.epic.share;

public class UserSub {
    private final String id;
    private final String user;
    private final String expire;
    private final Sub product;

    public UserSub(String id, String user, String expire, Sub product) {
        this.id = id;
        this.user = user;
        this.expire = expire;
        this.product = product;
    }

    public String getExpire() {
        return expire;
    }

    public Sub getProduct() {
        return product;
    }
}
