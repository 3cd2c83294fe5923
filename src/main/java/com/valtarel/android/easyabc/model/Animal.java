/*
 * Keeps the values the constructor was given; with no setters, the getters always return them
 * unchanged.
 */
package com.valtarel.android.easyabc.model;

/**
 * One entry of a data set: the drawable resource ID of its picture and its name.
 */
public class Animal {
    private int image;
    private String name;

    public Animal(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
