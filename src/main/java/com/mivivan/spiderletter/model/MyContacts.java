/*
 * Serializable holder for one contact's avatar, note name and phone.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class MyContacts implements Serializable {

    public String avatar;
    public String noteName;
    public String phone;
}
