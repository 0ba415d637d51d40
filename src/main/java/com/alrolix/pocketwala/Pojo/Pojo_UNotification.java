/*
 * Holds one notification as Gson reads it, mapping the JSON keys Title and Message onto the two
 * fields the notification list reads.
 */
package com.alrolix.pocketwala.Pojo;

import com.google.gson.annotations.SerializedName;

public class Pojo_UNotification {

    @SerializedName("Title")
    private  String Title;

    @SerializedName("Message")
    private  String Message;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
