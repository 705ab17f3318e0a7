/*
 * Holds a user's data: a token string, numeric id, type, status and level, and picture and
 * nickname strings, with plain getters and setters. Every int reads 0 and every String null until
 * set, so a fresh UserBean has no token.
 */
package com.cybevia.market.bean;

public class UserBean {
    private String token;
    private int user_id;
    private int user_type;
    private int status;
    private int level;
    private String head;
    private String nickname;
    /**
     * An int used as a flag, 0 until set; the class gives its values no names.
     */
    private int is_authentication;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }
}
