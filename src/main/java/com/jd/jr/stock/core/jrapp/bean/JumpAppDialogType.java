package com.jd.jr.stock.core.jrapp.bean;

/**
 * What a "followed" dialog is about: following a person.
 */
public enum JumpAppDialogType {
    PERSON
}
