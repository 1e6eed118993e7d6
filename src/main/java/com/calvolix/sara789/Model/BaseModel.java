/*
 * Every response model extends this class, so callers compare getStatus with "success" and show
 * getMessage otherwise.
 */
package com.calvolix.sara789.Model;

/**
 * Status and message that every server answer carries.
 */
public class BaseModel {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
