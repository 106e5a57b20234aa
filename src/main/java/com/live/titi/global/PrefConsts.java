/*
 * Names the preference keys for stored login and profile fields; token_format is a pattern that
 * puts a token after the word Token.
 */
package com.live.titi.global;

public interface PrefConsts {
    String  username = "username";
    String  password = "password";
    String  displayName = "displayName";
    String  avatar = "avatar";
    String  userid = "userid";
    String  token = "token";
    String  uuid = "uuid";
    String token_format = "Token %s";
}
