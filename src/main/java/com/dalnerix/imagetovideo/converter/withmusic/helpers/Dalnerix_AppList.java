/*
 * Record for one promoted app parsed from the server reply: its numeric code, display title,
 * package name, image path and button colour string. The constructor sets the values and getters
 * expose them, and Code also decides the star rating shown in the app grid.
 */
package com.dalnerix.imagetovideo.converter.withmusic.helpers;

public class Dalnerix_AppList {


    int Code;
    String Title;
    String PackgeName;
    String ImgPath;
    String ButtonColor;

    public Dalnerix_AppList(int code, String title, String packgeName, String imgPath, String buttonColor) {
        Code = code;
        Title = title;
        PackgeName = packgeName;
        ImgPath = imgPath;
        ButtonColor = buttonColor;
    }

    public int getCode() {
        return Code;
    }

    public String getTitle() {
        return Title;
    }
    public String getPackgeName() {
        return PackgeName;
    }
    public String getImgPath() {
        return ImgPath;
    }
    public String getButtonColor() {
        return ButtonColor;
    }
}
