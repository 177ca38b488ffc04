// Stand-in for the game SDK core (not served by any registry): the signed-in user.
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
    public String uid;
    public String name;
    public String ext;
}
