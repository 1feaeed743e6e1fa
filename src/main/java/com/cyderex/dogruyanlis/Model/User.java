/*
 * Holds the signed-in name. MainActivity creates it only from a non-empty name.
 */
package com.cyderex.dogruyanlis.Model;

public class User {
    private String userName;

    public User(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
