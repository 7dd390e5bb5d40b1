/*
 * Plain holder of the Facebook profile fields, filled through setters; every field is a String and
 * stays null until it is set.
 */
package com.talredex.ui.facebookLogin.model;

/**
 * User data read from the Facebook profile after a successful login.
 */
public class SocilaData {
    private String id;
    private String name;
    private String firstname;
    private String lastname;
    private String email;
    private String picture;
    private String loginfrom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * name and loginfrom have setters but no getters, so outside this class they can only be read
     * through toString.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setLoginfrom(String loginfrom) {
        this.loginfrom = loginfrom;
    }

    @Override
    public String toString() {
        // Builds one line with all seven fields for logging; unset fields print as null, and email
        // and picture appear as they are.
        return "SocilaData{id=" + id + ", name=" + name + ", firstname=" + firstname + ", lastname=" + lastname
                + ", email=" + email + ", picture=" + picture + ", loginfrom=" + loginfrom + "}";
    }
}
