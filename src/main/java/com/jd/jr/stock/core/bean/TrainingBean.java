package com.jd.jr.stock.core.bean;

/** The parameters of an "ssp" jump: the page id and the code it opens with. */
public class TrainingBean {

    public String pid;

    public String code;
}
